// Stand-in for the Kuaishou open SDK's app checks (not served here): asks the PackageManager
// whether a Kuaishou app is installed and new enough for the sign-in API.
package kwaiutils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CodecUtils {
    /** Lowest Kuaishou app version code that answers sign-in requests. */
    public static final long MIN_API_VERSION = 1;

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isApiSupported(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode() >= MIN_API_VERSION;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
