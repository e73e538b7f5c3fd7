/*
 * Holds one update description and fills it over HTTP. checkUpdate downloads a JSON document and
 * copies its fields into this object, and UpdateTask and UpdateWorker turn the result into a
 * download dialog. The network calls block the calling thread, so both callers run checkUpdate
 * from a background Runnable and switch to the UI thread afterwards. context and activity are
 * never set here; the caller must fill them in first.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateInfo {
    public String apkDescription;
    public String apkMD5;
    public String apkName;
    public String apkSize;
    public String apkUrl;
    public Context context;
    public boolean forced;
    public int versionCode;
    public String versionName;
    public Activity activity;

    public static JSONObject fetchJson(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Try-with-resources closes the reader before the finally block disconnects. An HTTP error
        // status makes getInputStream throw, and the exception propagates to the caller.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return new JSONObject(sb.toString());
                }
                sb.append(readLine);
                // readLine strips line terminators, so each line is rejoined with a newline.
                sb.append("\n");
            }
        } finally {
            connection.disconnect();
        }
    }

    public final boolean checkUpdate() {
        try {
            // Fields are assigned one by one. A missing or mistyped key returns false but leaves
            // the earlier fields updated and the later ones as they were.
            JSONObject json = fetchJson("https://app.updates.example/version");
            this.apkName = json.getString("Name");
            this.versionCode = json.getInt("VerCode");
            this.versionName = json.getString("VerName");
            this.apkMD5 = json.getString("Md5");
            this.apkSize = json.getString("Size");
            this.apkUrl = json.getString("Url");
            this.forced = json.getBoolean("Forced");
            this.apkDescription = json.getString("Description");
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static String fetchVersionText() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://app.updates.example/yy").openConnection();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        return sb.toString();
                    }
                    sb.append(readLine);
                    sb.append("\n");
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure comes back as text starting with "Error: " rather than as an exception.
            return "Error: " + e.getMessage();
        }
    }
}
