/*
 * Display names of the output formats, indexed by the selected mode.
 */
package cipher;

public final class CipherModes {
    // 输出格式，顺序与CryptoClickListener的format一致：0 Base64，1 十六进制，2 字节数组
    public static final String[] MODES = {"BASE64", "16进制", "字节数组"};
}
