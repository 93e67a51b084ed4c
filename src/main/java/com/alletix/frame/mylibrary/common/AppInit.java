/*
 * Application that keeps a static reference to itself and, once init() is called, starts a
 * location client whose results are forwarded to RxBus.
 */
package com.alletix.frame.mylibrary.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;

import app.location.LocationListener;
import app.rxbus.RxBusHelper;

public class AppInit extends Application {
    public static AppInit instance;
    public LocationClient locationClient;

    public static AppInit getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs, and PrefsUtils relies on it.
        instance = this;
    }

    /**
     * 同意隐私政策后启动定位，定位结果发到 RxBus：1101 发地址 Bundle，失败发错误码
     */
    public void init() {
        locationClient = new LocationClient(this);
        // The handler runs its callback on the main looper, so every RxBus post made here happens
        // on the main thread; returning true marks the message as handled.
        locationClient.registerLocationListener(new LocationListener(new Handler(Looper.getMainLooper(), msg -> {
            RxBusHelper.post(msg.what == 1101 ? msg.getData() : msg.what);
            return true;
        })));
        locationClient.start();
    }
}
