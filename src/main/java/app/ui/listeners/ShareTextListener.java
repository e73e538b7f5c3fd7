/*
 * Copies the fixed share prefix followed by the stored content to the clipboard through the
 * activity.
 */
package app.ui.listeners;

import android.view.View;

import com.norbelia.decode.ui.MainActivity;

public final class ShareTextListener implements View.OnClickListener {
    public static final String SHARE_PREFIX = "我分享了一个加密文，快来看看吧\n";
    public final MainActivity activity;
    /**
     * content is captured when the listener is built, so a later change to the output is not
     * picked up unless a new listener is set.
     */
    public final String content;

    public ShareTextListener(MainActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        String shareContent = SHARE_PREFIX + content;
        activity.copyToClipboard(shareContent);
    }
}
