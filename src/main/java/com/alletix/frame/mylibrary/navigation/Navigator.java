/*
 * Static helpers that build intents and start them from the given context: plain class launches,
 * the scan result screen with its payload, this app's system settings page, and a web page opened
 * by the system viewer.
 */
package com.alletix.frame.mylibrary.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alletix.frame.mylibrary.ui.MainActivity;
import com.alletix.frame.mylibrary.ui.ScanResultActivity;

import java.io.Serializable;

/**
 * 页面跳转
 */
public class Navigator {
    /**
     * Key shared with ScanResultActivity, which reads the Serializable stored under it.
     */
    public static final String EXTRA_DATA = "data";

    public static void launch(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void toMain(Context context) {
        launch(context, MainActivity.class);
    }

    public static void toScanResult(Context context, Serializable data) {
        context.startActivity(new Intent(context, ScanResultActivity.class).putExtra(EXTRA_DATA, data));
    }

    /**
     * 权限被拒绝：打开本应用的系统设置页
     */
    public static void handlePermissionDenied(Context context) {
        // The package URI makes the settings screen open on this app's own details entry.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void openWebPage(Context context, String title, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
