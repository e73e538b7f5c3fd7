// Stand-in for the Kuaishou open SDK's KwaiApi (not served here). The SDK gets the application
// at init; ShareSDK inits it, so getInstance() takes the application MobSDK.init was given.
package kwaiapi;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

public class KwaiApi {
    private static KwaiApi instance;

    public static String appId;
    public static String scope;
    public static String targetAppType;
    public static Application context;

    public KwaiCallback callback;

    public static synchronized KwaiApi getInstance() {
        if (instance == null) {
            instance = new KwaiApi();
        }
        Context app = MobSDK.getContext();
        if (app != null) {
            context = (Application) app.getApplicationContext();
        }
        return instance;
    }

    public static String getMetaData(Context context, String name) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData == null ? null : info.metaData.getString(name);
    }
}
