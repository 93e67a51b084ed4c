// Stand-in for Bugly crash reporting (a remote service): keeps what it is given and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static Context context;
    public static String appId;
    public static boolean debug;

    /**
     * Unlike Bugly, this installs no crash handler.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.context = context;
        CrashReport.appId = appId;
        CrashReport.debug = debug;
    }
}
