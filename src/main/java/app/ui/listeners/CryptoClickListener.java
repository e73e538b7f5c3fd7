/*
 * Runs DES encryption or decryption of the activity's inputText when the key dialog's confirm
 * button is pressed, then saves the entered key to an app-private file and closes the dialog. mode
 * picks the direction: 1 encrypts and 2 decrypts. format picks the text form of the ciphertext: 0
 * is Base64, 1 is uppercase hex, and 2 is the bracketed list that Arrays.toString produces. The
 * result, or an error message built by ErrorFormatter, is written to the activity's outputEdit.
 * Decryption must use the same key and format that encryption used.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norbelia.decode.ui.MainActivity;

import errors.ErrorFormatter;
import filestore.AppFileStore;
import utils.CodecUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CryptoClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText input;
    public final int mode;
    public final int format;
    public final AlertDialog storage;

    public CryptoClickListener(MainActivity activity, EditText input, int mode, int format, AlertDialog storage) {
        this.activity = activity;
        this.input = input;
        this.mode = mode;
        this.format = format;
        this.storage = storage;
    }

    @Override
    public void onClick(View v) {
        // The length is counted in characters, but DESKeySpec reads the first 8 bytes of the UTF-8
        // encoding. With a wrong length, only a toast is shown and the dialog stays open.
        if (this.input.getText().toString().length() != 8) {
            CodecUtils.showToast("请输入8位数秘钥");
        } else {
            String errorPrefix = "Error: ";
            // A mode other than 1 or 2 skips the cipher work but still saves the key and closes
            // the dialog.
            if (this.mode == 1) {//加密
                TextView outputView = activity.outputEdit;
                String text = activity.inputText;
                CharSequence password = this.input.getText();
                String result = "";
                try {
                    DESKeySpec dk = new DESKeySpec(password.toString().getBytes(StandardCharsets.UTF_8));
                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                    SecretKey key = keyFactory.generateSecret(dk);
                    Cipher cipher = Cipher.getInstance("DES");
                    // The bare "DES" transformation uses the provider's default mode and padding.
                    // Every decrypt branch asks for the same string, so output round-trips.
                    cipher.init(Cipher.ENCRYPT_MODE, key, new SecureRandom());
                    byte[] encryptedData = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));

                    // A format outside 0 to 2 leaves result empty, which clears the output view.
                    if (format == 0) {
                        // 编码为 base64 字符串
                        Base64.Encoder encoder = Base64.getEncoder();
                        result = encoder.encodeToString(encryptedData);
                    } else if (format == 1) {
                        // 转为16进制
                        final String hexString = "0123456789ABCDEF";
                        char[] hexChars = hexString.toCharArray();
                        StringBuilder sb = new StringBuilder();
                        for (byte item : encryptedData) {
                            // Each byte becomes two digits, high nibble first. For example, byte
                            // -3 (0xFD) gives (0xFD & 0xF0) >> 4 = 15, which is 'F', and then 0x0D
                            // = 13, which is 'D'. The masking keeps sign extension out of the
                            // index.
                            sb.append(hexChars[(item & 0xf0) >> 4]);
                            sb.append(hexChars[item & 0x0f]);
                        }
                        result = sb.toString().trim();
                    } else if (format == 2) {
                        // 转为字节数组字符串
                        result = Arrays.toString(encryptedData);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure, such as a rejected key or a cipher error, replaces the
                    // ciphertext in the output with the formatted message.
                    result = ErrorFormatter.format(e, new StringBuilder(errorPrefix));
                }
                outputView.setText(result);
            } else if (this.mode == 2) {//解密
                TextView outputView = this.activity.outputEdit;
                String text = this.activity.inputText;
                CharSequence key = this.input.getText();

                String tempResult = "";

                if (format == 0) {
                    try {
                        // 从 base64 字符串解码
                        byte[] encryptedData = Base64.getDecoder().decode(text);
                        DESKeySpec dk = new DESKeySpec(key.toString().getBytes(StandardCharsets.UTF_8));
                        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                        SecretKey cerKey = keyFactory.generateSecret(dk);
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.DECRYPT_MODE, cerKey, new SecureRandom());
                        byte[] decrypted = cipher.doFinal(encryptedData);
                        tempResult = new String(decrypted, StandardCharsets.UTF_8);
                    } catch (Throwable e) {
                        tempResult = ErrorFormatter.format(e, new StringBuilder(errorPrefix));
                    }
                } else if (format == 1) {
                    // 从16进制转换
                    char[] hexChars = text.toUpperCase().toCharArray();
                    // Two characters make each byte, high digit first, so "4F" gives 4 * 16 + 15 =
                    // 79. The text is uppercased first, so lowercase hex parses too. An odd
                    // trailing character is ignored. A character outside 0 to F makes indexOf
                    // return -1, which yields a different byte instead of an exception because
                    // this loop sits outside the try.
                    byte[] encryptedData = new byte[text.length() / 2];
                    for (int i = 0; i < encryptedData.length; i++) {
                        int index = i * 2;
                        int resultTemp = "0123456789ABCDEF".indexOf(hexChars[index]) * 16 + "0123456789ABCDEF".indexOf(hexChars[index + 1]);
                        encryptedData[i] = (byte) (resultTemp & 0xff);
                    }
                    try {
                        DESKeySpec dk = new DESKeySpec(key.toString().getBytes(StandardCharsets.UTF_8));
                        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                        SecretKey cerKey = keyFactory.generateSecret(dk);
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.DECRYPT_MODE, cerKey, new SecureRandom());
                        byte[] decrypted = cipher.doFinal(encryptedData);
                        tempResult = new String(decrypted, StandardCharsets.UTF_8);
                    } catch (Throwable e) {
                        tempResult = ErrorFormatter.format(e, new StringBuilder(errorPrefix));
                    }
                } else if (format == 2) {
                    // 解析字节数组字符串
                    String[] stringData = text.replace("[", "").replace("]", "").replace(" ", "").split(",");
                    byte[] encryptedData = new byte[stringData.length];
                    try {
                        for (int i = 0; i < stringData.length; i++) {
                            encryptedData[i] = Byte.parseByte(stringData[i]);
                        }
                        DESKeySpec dk = new DESKeySpec(key.toString().getBytes(StandardCharsets.UTF_8));
                        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                        SecretKey cerKey = keyFactory.generateSecret(dk);
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.DECRYPT_MODE, cerKey, new SecureRandom());
                        byte[] decrypted = cipher.doFinal(encryptedData);
                        tempResult = new String(decrypted, StandardCharsets.UTF_8);
                    } catch (Throwable e) {
                        tempResult = ErrorFormatter.format(e, new StringBuilder(errorPrefix));
                    }
                }
                outputView.setText(tempResult);
            }
            // The key is saved whatever the mode and whether or not the cipher step succeeded,
            // overwriting the file each time. Write errors are swallowed so the dialog still
            // closes.
            AppFileStore appFileStore = this.activity.appFileStore;
            String password = this.input.getText().toString();
            String filename = "despassword";
            File file = new File(appFileStore.context.getFilesDir(), filename);
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                if (!file.exists()) {
                    file.createNewFile();
                }
                outputStream.write(password.getBytes(StandardCharsets.UTF_8));
                outputStream.close();
            } catch (Exception ignored) {
            }
            // The dialog is closed only on the path where the key length was accepted.
            this.storage.dismiss();
        }
    }
}
