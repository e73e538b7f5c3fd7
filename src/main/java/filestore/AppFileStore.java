/*
 * Reads the stored cipher key as UTF-8 text from the app's private files directory.
 */
package filestore;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public final class AppFileStore {
    public final Context context;

    public AppFileStore(Context context) {
        this.context = context;
    }

    // 读取保存的DES秘钥（文件despassword），没有时返回空字符串
    public String readKey() {
        File file = new File(this.context.getFilesDir(), "despassword");
        if (!file.exists()) {
            return "";
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64];
            int n;
            // Reads in 64-byte chunks until the end of the stream, so a key of any length is
            // collected whole before decoding.
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            inputStream.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
