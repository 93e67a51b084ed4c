/*
 * Robolectric tests of SplashActivity's first-run flow. The privacy dialog's confirm stores
 * consent under the "initl" key and, after DELAY_MILLIS, opens GuideActivity; later launches skip
 * the dialog and open MainActivity. Denied permissions only add a toast, and cancelling finishes
 * the activity without storing anything.
 */
package com.alletix.frame.mylibrary.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.ui.MainActivity;
import com.alletix.frame.mylibrary.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.qrcode.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The permissions the splash requests after consent, in the order of the result array used
     * below.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Class<?> startedAfterDelay(SplashActivity activity) throws ClassNotFoundException {
        // Advances the main looper clock by the splash delay so that the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MILLIS));
        assertTrue(activity.isFinishing());
        // Returns the class that the finishing splash started.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmOpensGuideOnFirstRunAndMainAfterwards() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        dialog.findViewById(R.id.pop_confirm).performClick();
        // Confirm writes false; reading with a default of true proves the key was written.
        assertFalse(PrefsUtils.shared().get("initl", true));
        assertEquals(GuideActivity.class, startedAfterDelay(first));

        SplashActivity next = launch();
        // There is still only one shown dialog in total, so the second launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class, startedAfterDelay(next));
    }

    @Test
    public void deniedPermissionsToastAndGoOn() throws Exception {
        SplashActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first permission is denied, and one denial is enough for the toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("未授权权限，部分功能不能使用！", ShadowToast.getTextOfLatestToast());
        // The flow continues to the guide despite the denial.
        assertEquals(GuideActivity.class, startedAfterDelay(activity));
    }

    @Test
    public void cancelFinishes() {
        SplashActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_diss).performClick();
        assertTrue(activity.isFinishing());
        // Cancel leaves the key unwritten, so the default of true comes back.
        assertTrue(PrefsUtils.shared().get("initl", true));
    }
}
