/*
 * Robolectric tests that reach QrCodeActivity the way a user does, through MainActivity's right
 * title text. They feed it a QR code through either a fake camera preview frame or a picked album
 * photo, then read the text shown by ScanResultActivity. They also cover the permission paths: a
 * denial leads to a toast, the settings page and finish, and a rationale shows a dialog before the
 * request.
 */
package com.alletix.frame.mylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.alletix.frame.mylibrary.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {
    /**
     * Side length, in pixels, of both the QR bitmap and the preview frame.
     */
    private static final int SIZE = 200;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void addCamera() {
        // Registers camera 0 so that the scanner can open a camera under Robolectric.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    private static void grant() {
        // Tests that skip this go down the permission request path instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The scanner as the user reaches it: the main screen's 扫一扫.
     */
    private static QrCodeActivity openScanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.act_title_main_right).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), intent.getComponent().getClassName());
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        // Runs work the scanner posted to the main looper during startup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static BitMatrix qr(String text) throws Exception {
        // null gives an all-light matrix with no code, for the no-result case.
        return text == null ? new BitMatrix(SIZE) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
    }

    private static String shownResult(Activity activity) {
        // Builds the result screen from the Intent the scanner started, as the system would.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        return ((TextView) result.findViewById(R.id.scan_result)).getText().toString();
    }

    @Test
    public void cameraScanShowsTextAfterLastSlash() throws Exception {
        grant();
        QrCodeActivity activity = openScanner();
        Camera camera = activity.scanView.camera;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        BitMatrix matrix = qr("a/b/c42");
        // YUV 4:2:0 layout: 200*200 = 40,000 luma bytes, then 20,000 chroma bytes, 60,000 in all.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // Luma is 0 for a dark module and 255 for a light one, with x = i % SIZE and y = i /
            // SIZE; the chroma bytes stay at the neutral 128.
            frame[i] = (byte) (i >= SIZE * SIZE ? 128 : matrix.get(i % SIZE, i / SIZE) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Camera results keep only the text after the last slash, so "a/b/c42" shows "c42".
        assertEquals("c42", shownResult(activity));
    }

    /**
     * Picks the album photo showing matrix and waits for its decode.
     */
    private QrCodeActivity pickPhoto(BitMatrix matrix) throws Exception {
        grant();
        QrCodeActivity activity = openScanner();
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < SIZE * SIZE; i++) {
            // Draws dark modules black (0) and light ones white (0xFFFFFF) in the RGB image.
            image.setRGB(i % SIZE, i / SIZE, matrix.get(i % SIZE, i / SIZE) ? 0 : 0xFFFFFF);
        }
        File photo = folder.newFile("photo.png");
        ImageIO.write(image, "png", photo);
        // On the scanner, the right title text starts the album pick.
        activity.findViewById(R.id.act_title_main_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Replies to the pick with the PNG file's URI, as if it had been chosen in the album.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Blocks until the background decode finishes; the idle below then runs whatever the
        // decode posted to the main looper.
        activity.scanTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void albumPhotoShowsWholeText() throws Exception {
        // Album results are shown whole: unlike camera scans, the slashes in a URL do not cut it.
        assertEquals("https://a.cn/x?y=1", shownResult(pickPhoto(qr("https://a.cn/x?y=1"))));
    }

    @Test
    public void albumPhotoWithoutCodeToasts() throws Exception {
        QrCodeActivity activity = pickPhoto(qr(null));
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast());
        // A started scan result would come first, before the album pick.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPermissionsToastOpenSettingsAndFinish() {
        QrCodeActivity activity = openScanner();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Two denials, one for each requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有相关权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rationaleAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        QrCodeActivity activity = openScanner();
        // With a rationale due, no permission is requested on start.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // button1 is the dialog's positive button, and tapping it issues the request.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
