// Stand-in for the Kuaishou open SDK's request runnable (not served here). The Kuaishou app's
// consent is this stand-in's: for a sign-in request (type 1) it consents and
// hands a fresh authorization code to kwaiApi.callback.
package androidx.fragment.app;

import android.app.Activity;

import java.security.SecureRandom;

import kwaiapi.KwaiApi;
import kwairequest.KwaiAuthRequest;
import kwairesponse.KwaiAuthResponse;

public final class f_2 implements Runnable {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final KwaiAuthRequest request;
    private final Activity activity;
    private final String targetAppType;
    private final KwaiApi kwaiApi;
    private final int type;

    public f_2(KwaiAuthRequest request, Activity activity, String targetAppType, KwaiApi kwaiApi, int type) {
        this.request = request;
        this.activity = activity;
        this.targetAppType = targetAppType;
        this.kwaiApi = kwaiApi;
        this.type = type;
    }

    @Override
    public void run() {
        // type 1: the sign-in request; the Kuaishou app consents while the asking activity lives
        if (type != 1 || activity.isFinishing() || targetAppType == null) {
            kwaiApi.callback.onFailed(request.state, -1008, "REQUEST_EXECUTE_FAIL");
            return;
        }
        KwaiAuthResponse response = new KwaiAuthResponse();
        response.code = String.format("%016x", RANDOM.nextLong());
        kwaiApi.callback.onSuccess(response);
    }
}
