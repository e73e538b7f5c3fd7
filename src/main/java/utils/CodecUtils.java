/*
 * Static helpers shared across the app: one reused Toast for messages, UTF-8 URL encoding, float
 * rounding and a map-capacity calculation.
 */
package utils;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class CodecUtils {
    // 全局唯一的Toast，由Applications创建
    public static Toast toast;

    // 用同一个Toast显示文字
    public static void showToast(String text) {
        // toast must be assigned before the first call. Reusing one Toast replaces the text on
        // screen instead of queuing another toast.
        toast.setText(text);
        toast.show();
    }

    // URL编码（UTF-8）
    public static String encodeText(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch is not expected and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static int roundToInt(float value) {
        // Rounds half up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }

    // The initial capacity a LinkedHashMap needs to hold this many entries without rehashing.
    public static int mapCapacity(int expectedSize) {
        // Small sizes get one extra slot, so 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // Dividing by the 0.75 load factor keeps the size under the resize threshold: 12 gives
            // 12 / 0.75 + 1 = 17.
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        // At 2^30 and above the computed capacity would not fit, so the result saturates.
        return Integer.MAX_VALUE;
    }
}
