// Stand-in for the Umeng analytics SDK's UMConfigure (not served here): pre-init only logs the
// app key and channel; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit " + context.getPackageName() + " key " + appKey + " channel " + channel);
    }
}
