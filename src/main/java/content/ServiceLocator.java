/*
 * Typed lookup of a system service through ContextCompat, returning the service as the requested
 * class.
 */
package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ServiceLocator {
    // 按类取系统服务
    public static <T> T get(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
