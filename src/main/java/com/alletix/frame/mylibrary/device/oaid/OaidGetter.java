/*
 * Each fetch() call reads the value and hands it straight to the callback on the caller's thread;
 * the value can be null and is passed on unchanged.
 */
package com.alletix.frame.mylibrary.device.oaid;

import android.content.Context;
import android.provider.Settings;

/**
 * 取设备的匿名标识（系统的 ANDROID_ID）交给回调
 */
public class OaidGetter {
    public interface Callback {
        void onOaid(String oaid);
    }

    public final Callback callback;

    public OaidGetter(Callback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        callback.onOaid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
