/*
 * Decodes a QR code from an image file off the main thread. Back on the main thread, it either
 * shows a not-found toast or vibrates and opens the scan result screen with the decoded text. The
 * task holds the activity strongly until it finishes.
 */
package app.qrcode;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alletix.frame.mylibrary.ui.QrCodeActivity;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alletix.frame.mylibrary.navigation.Navigator;

/**
 * Description: 解析二维码任务
 */
public class QrDecodeTask extends AsyncTask<Void, Void, String> {


    public final QrCodeActivity activity;
    public final String imagePath;


    public QrDecodeTask(QrCodeActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public String doInBackground(Void... voids) {
        return QRCodeDecoder.syncDecodeQRCode(imagePath);
    }

    @Override
    public void onPostExecute(String qrResult) {
        // An empty or null result, whatever the cause, is treated as no QR code found.
        if (TextUtils.isEmpty(qrResult)) {
            Toast.makeText(activity, "未发现二维码", Toast.LENGTH_SHORT).show();
        } else {
            activity.vibrate();
            // 直接跳转
            Navigator.toScanResult(activity.context, qrResult);
        }
    }
}
