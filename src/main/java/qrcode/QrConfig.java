/*
 * Global mutable size value in pixels, shared through a static field.
 */
package qrcode;

public final class QrConfig {
    // 二维码中间logo的半边长（像素）
    public static int moduleSize;
}
