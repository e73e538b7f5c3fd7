// Stand-in for ShareSDK's SSDKNetworkHelper (not served here): a real HTTP GET of url with the
// parameters URL-encoded as its query; returns the response body.
package cn.sharesdk.framework.network;

import cn.sharesdk.framework.utils.SSDKLog;

import com.mob.tools.network.KVPair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Builds a UTF-8 URL-encoded query from the pairs, where a null value becomes empty, and joins it
 * with ? or & depending on whether url already has one. It then does a blocking GET, throws
 * IOException on a non-2xx status and otherwise returns the body decoded as UTF-8.
 */
public class SSDKNetworkHelper {
    private static final SSDKNetworkHelper INSTANCE = new SSDKNetworkHelper();

    public static SSDKNetworkHelper getInstance() {
        return INSTANCE;
    }

    /** path names the API in the log; timeout is in seconds (connect and read). */
    public String httpGet(String url, ArrayList<KVPair<String>> values, String path, int timeout) throws Throwable {
        StringBuilder query = new StringBuilder();
        if (values != null) {
            for (KVPair<String> pair : values) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(pair.name, "UTF-8")).append('=')
                        .append(pair.value == null ? "" : URLEncoder.encode(pair.value, "UTF-8"));
            }
        }
        String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        SSDKLog.b().a("GET " + path);
        HttpURLConnection conn = (HttpURLConnection) new URL(full).openConnection();
        conn.setConnectTimeout(timeout * 1000);
        conn.setReadTimeout(timeout * 1000);
        try {
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
