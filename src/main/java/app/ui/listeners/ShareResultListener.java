/*
 * Reports the outcome of a share-platform action with a toast: success, the error's message, or
 * cancellation. The class keeps no state, so one instance can serve any platform and action.
 */
package app.ui.listeners;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import utils.CodecUtils;

import java.util.HashMap;

public final class ShareResultListener implements PlatformActionListener {
    @Override
    public final void onComplete(Platform platform, int action, HashMap hashMap) {
        CodecUtils.showToast("分享成功");
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        CodecUtils.showToast(throwable.getMessage());
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        CodecUtils.showToast("取消分享");
    }
}
