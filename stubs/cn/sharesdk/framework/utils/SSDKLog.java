// Stand-in for ShareSDK's SSDKLog (not served here): b() gives the SDK logger, a() logs a
// message, b(Throwable) logs an error; both go to android.util.Log.
package cn.sharesdk.framework.utils;

import android.util.Log;

public class SSDKLog {
    private static final SSDKLog LOG = new SSDKLog();

    public static SSDKLog b() {
        return LOG;
    }

    public void a(String message) {
        Log.d("ShareSDK", message);
    }

    public void b(Throwable t) {
        Log.w("ShareSDK", t);
    }
}
