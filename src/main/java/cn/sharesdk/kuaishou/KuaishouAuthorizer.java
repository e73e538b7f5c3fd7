/*
 * Runs the Kuaishou OAuth login. authorize builds an auth request from the app id and scope held
 * by KwaiApi, checks that a supported Kuaishou app is installed, and posts the request to the UI
 * thread of the stored activity. KwaiApi reports back through authCallback; on success a new
 * thread exchanges the returned code for a token via requestAccessToken and hands the token fields
 * to the AuthorizeListener as a Bundle. One shared instance holds the activity, listener, app id
 * and secret, so setActivity, setAppId and setAppSecret must come before authorize, and
 * fetchUserInfo can then read the profile with the token.
 */
package cn.sharesdk.kuaishou;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.f_2;

import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.network.SSDKNetworkHelper;
import cn.sharesdk.framework.utils.SSDKLog;

import com.mob.tools.network.KVPair;
import com.mob.tools.utils.Hashon;

import java.util.ArrayList;
import java.util.HashMap;

import kwaiutils.CodecUtils;
import kwaiapi.KwaiApi;
import kwaiapi.KwaiCallback;
import kwairesponse.KwaiAuthResponse;
import kwairequest.KwaiAuthRequest;
import kwaiconfig.KwaiAuthConfig;

public class KuaishouAuthorizer {

    /**
     * Created lazily by getInstance; volatile so the double-checked read sees a fully built
     * object.
     */
    private static volatile KuaishouAuthorizer instance = null;

    public static String userInfoType = "user_info";

    /**
     * Fixed state sent with every auth request; authorize throws if it is empty, and onFailed
     * echoes it back in its error text.
     */
    public static String authState = "3421";

    /**
     * Must be set and not finishing when authorize runs, else the flow reports -1009
     * CODE_FAIL_GHOST_ACTIVITY.
     */
    private Activity activity;

    private AuthorizeListener authorizeListener;

    /**
     * Used only in the token exchange; the id sent in the auth request comes from KwaiApi, so this
     * must be set through setAppId before a code arrives.
     */
    private String appId;

    private String appSecret;

    private KuaishouAuthorizer() {

    }

    /**
     * Shared by requestAccessToken and fetchUserInfo for their blocking GET calls.
     */
    private SSDKNetworkHelper networkHelper = SSDKNetworkHelper.getInstance();


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * Swaps an authorization code for a token with a blocking GET and returns the raw JSON text.
     * When the call throws, it passes the error to the listener and returns null. Called from the
     * worker thread in authCallback.onSuccess.
     */
    public String requestAccessToken(String code) {
        String jsonStr = null;
        try {
            ArrayList<KVPair<String>> params = new ArrayList<>();
            params.add(new KVPair<>("grant_type", "code"));
            params.add(new KVPair<>("app_id", appId));
            params.add(new KVPair<>("app_secret", appSecret));
            params.add(new KVPair<>("code", code));

            jsonStr = networkHelper.httpGet("https://open.kuaishou.com/oauth2/access_token", params, "/oauth2/access_token", 68);
        } catch (Throwable t) {
            SSDKLog.b().a("Kuaishou getAuthorizeOpenId catch");
            SSDKLog.b().b(t);
            if (authorizeListener != null) {
                authorizeListener.onError(t);
            }
        }
        return jsonStr;
    }


    public void setAuthorizeListener(AuthorizeListener listener) {
        authorizeListener = listener;
    }

    /**
     * Stores the listener, then validates and fills the request. The app id and scope come from
     * KwaiApi or, when unset there, from manifest meta-data; missing values throw rather than call
     * back.
     */
    public void authorize(AuthorizeListener listener) {
        setAuthorizeListener(listener);
        String state = authState;
        KwaiAuthRequest req = new KwaiAuthRequest();
        KwaiApi.getInstance();
        if (TextUtils.isEmpty(KwaiApi.appId)) {
            try {
                // The first seven characters of the meta-data value are dropped before it is used
                // as the id. A lookup failure is only printed, and the null check below then
                // throws.
                KwaiApi.appId = KwaiApi.getMetaData(KwaiApi.context, "KWAI_APP_ID").substring(7);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (KwaiApi.appId == null) {
                throw new NullPointerException("KWAI_APP_ID meta-data cannot be null or empty");
            }
        }
        String kwaiAppId = KwaiApi.appId;
        // A value that exists but yields an empty string passes the null check and is rejected
        // here instead.
        if (TextUtils.isEmpty(kwaiAppId)) {
            throw new IllegalArgumentException("appId is empty, please set in build.gradle");
        }
        req.appId = kwaiAppId;
        KwaiApi.getInstance();
        if (TextUtils.isEmpty(KwaiApi.scope)) {
            try {
                KwaiApi.scope = KwaiApi.getMetaData(KwaiApi.context, "KWAI_SCOPE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (KwaiApi.scope == null) {
                throw new NullPointerException("KWAI_SCOPE meta-data cannot be null or empty");
            }
        }
        String scope = KwaiApi.scope;
        if (TextUtils.isEmpty(scope)) {
            throw new IllegalArgumentException("scope is empty");
        }
        req.scope = scope;
        if (TextUtils.isEmpty(state)) {
            throw new IllegalArgumentException("state is empty");
        }
        req.state = state;
        req.authMode = 1;//授权模式
        req.appTypes = new String[]{"kwai_app"};
        req.config = new KwaiAuthConfig(req.scope, state, "code", 0);//授权配置
        req.config.appId = req.appId;
        KwaiApi kwaiApi = KwaiApi.getInstance();
        Activity currentActivity = this.activity;
        // Installed before any failure path, so every onFailed below reaches this class's listener
        // as onError.
        kwaiApi.callback = authCallback;
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (req.authMode == 1) {
                //筛选已安装的快手应用
                Application context = KwaiApi.context;
                ArrayList<String> installedApps = new ArrayList<>(2);
                // With appTypes holding only kwai_app, the loop checks one package: if
                // com.smile.gifmaker is installed, installedApps becomes [kwai_app]; otherwise it
                // stays empty and -1005 is reported.
                for (String appType : req.appTypes) {
                    if (!appType.equals("kwai_app")) {
                        if (appType.equals("nebula_app") && CodecUtils.isAppInstalled(context, "com.kuaishou.nebula")) {
                            installedApps.add("nebula_app");
                        }
                    } else if (CodecUtils.isAppInstalled(context, "com.smile.gifmaker")) {
                        installedApps.add("kwai_app");
                    }
                }
                if (installedApps.isEmpty()) {
                    Log.e("KwaiApi", "Please install latest kwai app");
                    kwaiApi.callback.onFailed(req.state, -1005, "CODE_CANCEL_NO_APP");
                    return;
                }
                //筛选支持授权接口的应用版本
                Application apiContext = KwaiApi.context;
                ArrayList<String> supportedApps = new ArrayList<>(2);
                // Keeps installed apps whose version supports the API; for example, [kwai_app]
                // stays [kwai_app] when supported, otherwise the list empties and -1006 is
                // reported.
                for (String appType : installedApps) {
                    if (!appType.equals("kwai_app")) {
                        if (!appType.equals("nebula_app") || !CodecUtils.isApiSupported(apiContext, "com.kuaishou.nebula")) {
                            continue;
                        }
                        supportedApps.add("nebula_app");
                        continue;
                    }
                    if (CodecUtils.isApiSupported(apiContext, "com.smile.gifmaker")) {
                        supportedApps.add("kwai_app");
                    }
                }
                if (supportedApps.isEmpty()) {
                    Log.e("KwaiApi", "Please install latest kwai app that support kwai api");
                    kwaiApi.callback.onFailed(req.state, -1006, "CODE_CANCEL_APP_UNSUPPORT");
                    return;
                }
                // The first supported entry wins, so the order of appTypes sets the preference.
                KwaiApi.targetAppType = supportedApps.get(0);
            }
            String targetAppType = KwaiApi.targetAppType;
            // If the activity has started finishing by now, the request is reported as -1008
            // instead of posted.
            if (currentActivity.isFinishing()) {
                kwaiApi.callback.onFailed(req.state, -1008, "REQUEST_EXECUTE_FAIL");
            } else {
                currentActivity.runOnUiThread(new f_2(req, currentActivity, targetAppType, kwaiApi, 1));
            }
        } else {
            Log.e("KwaiApi", "Please don't finish activity");
            kwaiApi.callback.onFailed(req.state, -1009, "CODE_FAIL_GHOST_ACTIVITY");
        }
    }

        /**
         * Turns the result of the request posted by authorize into AuthorizeListener calls; a
         * missing listener is only logged.
         */
        KwaiCallback authCallback = new KwaiCallback() {
        @Override
        public void onSuccess(KwaiAuthResponse kwaiAuthResponse) {
            final String code = kwaiAuthResponse.code;
            // requestAccessToken blocks on HTTP, so the exchange and parsing run on a new thread,
            // and listener callbacks from this path arrive on that thread.
            Thread authorize = new Thread(){
                public void run() {
                    if (!TextUtils.isEmpty(code)) {
                        String accessToken = requestAccessToken(code);
                        // A null body covers both a request that threw and an empty response.
                        if (accessToken == null) {
                            if (authorizeListener != null) {
                                authorizeListener.onError(new Throwable("Authorize token is empty"));
                            }
                            return;
                        }
                        Hashon hashon = new Hashon();
                        Bundle baseResp = new Bundle();
                        HashMap<String, Object> codeMap = hashon.fromJson(accessToken);
                        //result 为 1 时成功，否则返回错误信息
                        if (codeMap.containsKey("result")) {
                            // The value is parsed through its string form, so a result that is not
                            // an integer string throws here on the worker thread. If the JSON has
                            // no result key, neither onComplete nor onError is called.
                            int result = Integer.parseInt(String.valueOf(codeMap.get("result")));
                            if (result == 1) {
                                // Every value goes through String.valueOf, so a missing key
                                // becomes the text null in the Bundle.
                                baseResp.putString("result", String.valueOf(codeMap.get("result")));
                                baseResp.putString("access_token", String.valueOf(codeMap.get("access_token")));
                                baseResp.putString("open_id", String.valueOf(codeMap.get("open_id")));
                                baseResp.putString("expires_in", String.valueOf(codeMap.get("expires_in")));
                                baseResp.putString("token_type", String.valueOf(codeMap.get("token_type")));
                                baseResp.putString("refresh_token", String.valueOf(codeMap.get("refresh_token")));
                                if (authorizeListener != null) {
                                    authorizeListener.onComplete(baseResp);
                                } else {
                                    SSDKLog.b().a("Please set authorizeListener");
                                }
                            } else {
                                String result1 = String.valueOf(codeMap.get("result"));
                                baseResp.putString("result", result1);
                                String error = String.valueOf(codeMap.get("error"));
                                baseResp.putString("error", error);
                                String errorMsg = String.valueOf(codeMap.get("error_msg"));
                                baseResp.putString("error_msg", errorMsg);
                                if (authorizeListener != null) {
                                    // The three fields are joined with single spaces; for example,
                                    // result 2, error x and message y give the message 2 x y.
                                    authorizeListener.onError(new Throwable(result1 + " " + error + " " + errorMsg));
                                }
                            }
                        }
                    } else if (authorizeListener != null) {
                        authorizeListener.onError(new Throwable("get code is null"));
                    }
                }
            };
            authorize.start();
        }

        @Override
        public void onFailed(String state, int errorCode, String errorMsg) {
            if (authorizeListener != null) {
                // Only the state and message reach the listener, not the numeric code; for
                // example, a missing app gives state 3421 with CODE_CANCEL_NO_APP.
                authorizeListener.onError(new Throwable("error: " + state + " error message: " + errorMsg));
            } else {
                SSDKLog.b().a("Please set authorizeListener");
            }
        }

        @Override
        public void onCancel() {
            if (authorizeListener != null) {
                authorizeListener.onCancel();
            } else {
                SSDKLog.b().a("Please set authorizeListener");
            }
        }
    };

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The synchronized method and the inner null check together ensure only one instance is ever
     * created.
     */
    public static synchronized KuaishouAuthorizer getInstance() {
        if (instance == null) {
            synchronized (KuaishouAuthorizer.class) {
                if (instance == null) {
                    instance = new KuaishouAuthorizer();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the user profile with a blocking GET and returns the parsed JSON map, or null when the
     * body is null. Network errors propagate to the caller, so this must run off the UI thread.
     */
    public HashMap<String, Object> fetchUserInfo(String token, String openId) throws Throwable{
        ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
        params.add(new KVPair<String>("app_id", openId));
        params.add(new KVPair<String>("access_token", token));
        String jsonStr = networkHelper.httpGet("https://open.kuaishou.com/openapi/user_info", params, "/openapi/user_info", 68);
        if (jsonStr != null) {
            return new Hashon().fromJson(jsonStr);
        }
        return null;
    }
}
