// Stub server standing in for the app's outside servers on this machine (not served here): the
// update server app.updates.example (/version, the package it names, /yy) and the Kuaishou
// sign-in server open.kuaishou.com (/oauth2/access_token, /openapi/user_info). One HTTPS server
// on port 443 with the key in target/stub.p12; hosts are told apart by the Host header. Runs
// reach it through -Djdk.net.hosts.file=stubs/hosts and a trust store holding target/stub.p12.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final File DATA = new File("stubs/stubserver");
    static final String KEY_STORE = "target/stub.p12";
    static final char[] PASSWORD = "changeit".toCharArray();

    private static final SecureRandom RANDOM = new SecureRandom();
    /** access_token -> open_id of the tokens this server issued */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** authorization codes already exchanged: a code is good for one exchange */
    private static final Map<String, Boolean> USED_CODES = new ConcurrentHashMap<>();
    private static HttpsServer server;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        } catch (BindException e) {
            return; // another copy's server already answers on 443
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            // default providers: under Robolectric Conscrypt comes first, and SunJSSE's engine
            // fails there (its EC groups), so none is named
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (Exception e) {
            https.stop(0);
            throw new IllegalStateException("cannot load " + KEY_STORE, e);
        }
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        https.createContext("/", StubServer::handle);
        // the dispatcher thread takes its daemon flag from the thread that starts it
        Thread starter = new Thread(https::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = https;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (host.equals("app.updates.example")) {
                updates(exchange, path);
            } else if (host.equals("open.kuaishou.com")) {
                kuaishou(exchange, path, query);
            } else {
                send(exchange, 404, "text/plain", "unknown host " + host);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void updates(HttpExchange exchange, String path) throws Exception {
        JSONObject version = new JSONObject(read(new File(DATA, "version.json")));
        String name = version.getString("Name");
        if (path.equals("/version")) {
            byte[] apk = Files.readAllBytes(new File(DATA, name).toPath());
            version.put("Md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
            version.put("Size", String.format(Locale.US, "%.1fKB", apk.length / 1024.0));
            version.put("Url", "https://app.updates.example/" + name);
            send(exchange, 200, "application/json", version.toString());
        } else if (path.equals("/yy")) {
            List<String> lines = Files.readAllLines(new File(DATA, "yy.txt").toPath(), StandardCharsets.UTF_8);
            lines.removeIf(String::isEmpty);
            send(exchange, 200, "text/plain", lines.get(RANDOM.nextInt(lines.size())));
        } else if (path.equals("/" + name)) {
            byte[] apk = Files.readAllBytes(new File(DATA, name).toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        } else {
            send(exchange, 404, "text/plain", "not found " + path);
        }
    }

    private static void kuaishou(HttpExchange exchange, String path, Map<String, String> query) throws Exception {
        JSONObject answer = new JSONObject();
        if (path.equals("/oauth2/access_token")) {
            // Only the code is checked here; Kuaishou's token endpoint also requires the app's id,
            // its secret and a grant_type, and these are ignored.
            String code = query.get("code");
            if (code == null || code.isEmpty()) {
                answer.put("result", 2).put("error", "invalid_request").put("error_msg", "code is missing");
            } else if (USED_CODES.putIfAbsent(code, true) != null) {
                answer.put("result", 2).put("error", "invalid_grant").put("error_msg", "code was already used");
            } else {
                String token = newId();
                String openId = newId();
                TOKENS.put(token, openId);
                // Tokens never expire here despite expires_in, and no path accepts the refresh
                // token, while Kuaishou's server does both.
                answer.put("result", 1).put("access_token", token).put("open_id", openId)
                        .put("expires_in", 172800).put("token_type", "bearer").put("refresh_token", newId());
            }
        } else if (path.equals("/openapi/user_info")) {
            // Only the token is checked; the app_id that Kuaishou's user_info also takes is
            // ignored here.
            String openId = TOKENS.get(String.valueOf(query.get("access_token")));
            if (openId == null) {
                answer.put("result", 3).put("error", "invalid_token").put("error_msg", "access_token is not valid");
            } else {
                // Apart from open_id, the profile here is fixed (the name is "user" plus the first
                // six characters of the open_id), while Kuaishou returns the signed-in user's own
                // profile.
                answer.put("result", 1).put("user_info", new JSONObject().put("open_id", openId)
                        .put("name", "user" + openId.substring(0, 6)).put("sex", "M").put("city", "Beijing"));
            }
        } else {
            send(exchange, 404, "text/plain", "not found " + path);
            return;
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    private static String newId() {
        return String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
