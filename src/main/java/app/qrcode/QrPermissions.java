/*
 * Requests camera and external storage permission for the QR scanner activity and starts scanning
 * once both are granted. requestCameraPermission either starts scanning at once, asks the activity
 * to show a rationale with a request object, or asks the system directly. The activity must
 * forward its permission results to onRequestPermissionsResult, which either starts scanning or
 * reports denial. All requests use request code 0.
 */
package app.qrcode;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.alletix.frame.mylibrary.ui.QrCodeActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

public final class QrPermissions {

    public static final int REQUEST_CODE = 0;
    /**
     * getPermissions returns this array itself, so a caller that changes it changes every later
     * request.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    public static void requestCameraPermission(QrCodeActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.startScan();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.showPermissionRationale(new PermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(QrCodeActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Scanning starts only if every result is granted; a denial of either permission
            // counts as denied.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startScan();
            } else {
                activity.onPermissionDenied();
            }
        }

    }

    /**
     * proceed() asks for the permissions again; cancel() reports denial to the activity.
     */
    public static final class PermissionRequest implements permissions.dispatcher.PermissionRequest {

        /**
         * The weak reference keeps a pending rationale from holding the activity. Both callbacks
         * do nothing once the activity is gone.
         */
        public final WeakReference<QrCodeActivity> activityRef;

        public PermissionRequest(QrCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            QrCodeActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, QrPermissions.getPermissions(), REQUEST_CODE);
        }

        @Override
        public void cancel() {
            QrCodeActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onPermissionDenied();
        }
    }
}
