/*
 * Shows a live camera QR scanner, with a title-bar button that decodes a QR code from a photo in
 * the album instead. onStart asks QrPermissions for camera access each time the screen becomes
 * visible. When access is granted, startScan opens the camera and starts recognition; the
 * rationale and denial handlers cover the other outcomes. Live results arrive through the delegate
 * set in initView. A non-empty result vibrates and opens the result screen, and an empty one
 * restarts recognition. A photo decode runs as a QrDecodeTask kept in scanTask so that onDestroy
 * can cancel it, while onStop releases the camera.
 */
package com.alletix.frame.mylibrary.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import app.qrcode.QrDecodeTask;
import app.qrcode.QrPermissions;

import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.base.BaseActivity;
import com.alletix.frame.mylibrary.common.BasePresenter;
import com.alletix.frame.mylibrary.navigation.Navigator;
import com.alletix.frame.mylibrary.utils.LogUtils;
import com.alletix.frame.mylibrary.utils.PhotoSelector;
import com.alletix.frame.mylibrary.utils.ToastUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * @ClassName QrCodeActivity
 * @Description 二维码扫描
 */
@RuntimePermissions
public class QrCodeActivity extends BaseActivity {

    /**
     * Used only as the argument to startSpotDelay in startScan.
     */
    public static final int SCAN_MODE = 1;

    public ZXingView scanView;

    /**
     * Holds the most recent album decode; each photo pick replaces it, and onDestroy cancels it if
     * it is still set.
     */
    public AsyncTask scanTask;
    public PhotoSelector photoSelector;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getTitleText() {
        return titleWithRight("二维码扫描", "相册");
    }

    @Override
    public void initView() {
        scanView = findViewById(R.id.zxingview);
        // Created here so it exists before onViewClicked can use it for a title-bar click.
        photoSelector = new PhotoSelector(context, false);
        photoSelector.setCrop(false);
        scanView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                LogUtils.debug("二维码扫描结果", "result:" + result);
                if (!TextUtils.isEmpty(result)) {
                    vibrate();
                    // Passes only the text after the last '/', so "a/b/c9" becomes "c9"; with no
                    // '/', lastIndexOf gives -1, +1 gives 0, and the whole result is passed.
                    Navigator.toScanResult(context, result.substring(result.lastIndexOf("/") + 1, result.length()));
                } else {
                    // An empty decode restarts recognition so the camera keeps looking instead of
                    // stalling.
                    scanView.startSpot();
                }
            }
            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }
            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(context, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Gives 200 ms of feedback just before leaving for the result screen.
        vibrator.vibrate(200);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Releases the scanner view and cancels any running photo decode, interrupting it, before
        // the activity itself is torn down.
        scanView.onDestroy();
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the request begun in onStart reaches its grant or denial
        // handling.
        QrPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void startScan() {
        // The camera must be open before the scan rectangle is shown and recognition starts.
        scanView.startCamera();
        scanView.startSpotDelay(SCAN_MODE);
        scanView.showScanRect();
        scanView.startSpot();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("相机权限请通过")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues to the system permission prompt once the user acknowledges the
                        // message.
                        request.proceed();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionDenied() {
        ToastUtils.show(context, "没有相关权限");
        // The screen closes after denial because scanning cannot run without the camera.
        Navigator.handlePermissionDenied(context);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so scanning resumes after onStop has stopped the
        // camera.
        QrPermissions.requestCameraPermission(this);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.act_title_main_right) {
            photoSelector.pickPhoto(path -> {
                // Shows the scan rectangle, then decodes the picked image off the live camera
                // path; the task is stored so onDestroy can cancel it.
                scanView.showScanRect();
                scanTask = new QrDecodeTask(this, path).execute();
            });
        }
    }

    @Override
    public void onStop() {
        // Stops the camera while hidden; onStart restarts it through the permission check.
        scanView.stopCamera();
        super.onStop();
    }

}
