// Stand-in for ShareSDK's AuthorizeListener (not served here): sign-in outcome callbacks.
package cn.sharesdk.framework.authorize;

import android.os.Bundle;

public interface AuthorizeListener {
    void onComplete(Bundle values);

    void onError(Throwable throwable);

    void onCancel();
}
