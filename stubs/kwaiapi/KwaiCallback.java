// Stand-in for the Kuaishou open SDK's KwaiCallback (not served here): the sign-in outcome.
package kwaiapi;

import kwairesponse.KwaiAuthResponse;

public interface KwaiCallback {
    void onSuccess(KwaiAuthResponse response);

    void onFailed(String state, int errorCode, String errorMsg);

    void onCancel();
}
