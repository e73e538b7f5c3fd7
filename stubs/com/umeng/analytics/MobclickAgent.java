// Stand-in for the Umeng analytics SDK's MobclickAgent (not served here): records page
// resume/pause and process end in the log instead of sending them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    /**
     * Only logs here; Umeng's agent records the session for its analytics upload.
     */
    public static void onResume(Context context) {
        Log.i("MobclickAgent", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "pause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "kill process " + context.getPackageName());
    }
}
