// Stand-in for the Mob share SDK's MobSDK (not served here): init keeps the application context;
// the SDK's platforms (the Kuaishou sign-in stand-in, kwaiapi.KwaiApi) take it from here.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {
    private static Context context;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
        Log.i("MobSDK", "init key " + appKey);
    }

    public static Context getContext() {
        return context;
    }
}
