/*
 * Gates app startup behind a one-time privacy consent, then initializes the crash reporter and map
 * SDK and requests storage and location permissions. After the permission answer, checkFirstLaunch
 * runs app init, fetches an OAID on newer Android versions, and schedules navigation through the
 * handler after DELAY_MILLIS. The first launch is routed to the guide and later launches to the
 * main screen. Navigation happens only by messages to the handler, so removing pending messages in
 * onDestroy cancels it. Cancelling the privacy dialog closes the screen without initializing
 * anything.
 */
package com.alletix.frame.mylibrary.ui.guide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.base.BaseActivity;
import com.alletix.frame.mylibrary.common.AppInit;
import com.alletix.frame.mylibrary.common.BasePresenter;
import com.alletix.frame.mylibrary.common.ShareConfig;
import com.alletix.frame.mylibrary.device.oaid.OaidGetter;
import com.alletix.frame.mylibrary.navigation.Navigator;
import com.alletix.frame.mylibrary.storage.SharedPrefsHelper;
import app.qrcode.PrivacyDialog;
import com.alletix.frame.mylibrary.utils.ImageLoader;
import com.alletix.frame.mylibrary.utils.PrefsUtils;
import com.alletix.frame.mylibrary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

/**
 * @ClassName SplashActivity
 */
public class SplashActivity extends BaseActivity {

    public ImageView splashImage;
    public boolean isFirstIn = false;
    /**
     * Created during field initialization on the UI thread, so it is bound to the main looper.
     * Every case returns false after acting.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_MAIN:
                    goToMain();
                    break;
                case MSG_GO_GUIDE:
                    startGuide();
                    break;
                case MSG_SHOW_AD:
                    // Loads a previously saved splash image if the file exists; both branches go
                    // to the main screen after the same delay.
                    File file = new File(ShareConfig.SPLASH_IMAGE_PATH);
                    if (file.exists()) {
                        ImageLoader.load(SplashActivity.this, splashImage, file);
                        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, DELAY_MILLIS);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, DELAY_MILLIS);
                    }
                    break;
            }
            return false;
        }
    });
    public static final int MSG_GO_MAIN = 1000;
    public static final int MSG_GO_GUIDE = 1001;
    public static final int MSG_SHOW_AD = 1002;

    public static final String FIRST_PREF_NAME = "first_pref";
    /**
     * 3000 ms between the permission answer and leaving the splash screen.
     */
    public static final long DELAY_MILLIS = 3000;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // The stored flag defaults to true, so the dialog keeps appearing until a confirm writes
        // false.
        if (PrefsUtils.shared().get("initl", true)) { // 如果初始化过了，就跳过
            PrivacyDialog privacyDialog = new PrivacyDialog(SplashActivity.this);
            privacyDialog.show();
            privacyDialog.setListener(new PrivacyDialog.PrivacyActionListener() {
                @Override
                public void onConfirm(View view) {
                    PrefsUtils.shared().put("initl", false);
                    initSdks();
                }

                @Override
                public void onCancel() {
                    // Declining consent closes the splash screen without starting any SDK or
                    // navigation.
                    finish();
                }
            });
        } else {
            initSdks();
        }
    }

    private void initSdks() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        RxPermissions rxPermissions = new RxPermissions(this);

        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // The subscriber gets one boolean, true only when all three are granted. checkFirstLaunch
        // runs either way, so refusing only shows a warning.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe(permission -> {
            if (!permission) {
                ToastUtils.show(context, "未授权权限，部分功能不能使用！");
            }
            checkFirstLaunch();
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_layout;
    }

    /**
     * 检查是否第一次启动
     */
    @SuppressLint("CheckResult")
    private void checkFirstLaunch() {
        AppInit.getInstance().init();
        // 获取 OAID 并保存至 sp
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only on Android 10 and later; the value is stored under "oaid" in the
            // "user_data_file" preferences.
            new OaidGetter(oaid -> PrefsUtils.of("user_data_file").put("oaid", oaid))
                    .fetch(this);
        }

        // Looked up here, before any handler message that could use it for the splash image is
        // sent.
        splashImage = findViewById(R.id.splash);
        SharedPreferences preferences = SharedPrefsHelper.getPreferences(this, FIRST_PREF_NAME, MODE_PRIVATE);
        // Defaults to false when nothing is stored, so a fresh install takes the guide branch
        // below.
        isFirstIn = preferences.getBoolean("isFirstIn", false);

        if (isFirstIn) {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, DELAY_MILLIS);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is saved before the delay, so a launch that is left during the wait still
            // counts, and the next launch goes straight to main.
            editor.putBoolean("isFirstIn", true);
            editor.apply();
            handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, DELAY_MILLIS);
        }
    }

    @Override
    public void onDestroy() {
        // Leaving within the delay cancels the pending move to the guide or main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 进入引导页面
     */
    private void startGuide() {
        // Finishing removes the splash from the back stack so Back does not return to it.
        Navigator.launch(this, GuideActivity.class);
        finish();
    }

    /**
     * 进入主页面
     */
    private void goToMain() {
        // The main screen is reached either directly after the delay or via the guide's last page.
        Navigator.toMain(this);
        finish();
    }
}
