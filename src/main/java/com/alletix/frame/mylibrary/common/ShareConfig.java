/*
 * Holds one fixed absolute file path under the app's external files directory.
 */
package com.alletix.frame.mylibrary.common;

public class ShareConfig {
    /**
     * 开屏广告图片，存在时由启动页显示
     */
    public static final String SPLASH_IMAGE_PATH = "/sdcard/Android/data/com.alletix.frame.mylibrary/files/splash.png";
}
