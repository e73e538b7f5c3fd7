/*
 * One listener class serves several WebActivity controls; the constant type passed at construction
 * picks which action onClick runs on the activity's webView. Any value outside 0 to 3 falls
 * through to loading the fixed home page.
 */
package app.ui.listeners;

import android.view.View;

import com.norbelia.decode.ui.WebActivity;

public final class NavButtonListener implements View.OnClickListener {
    public final WebActivity activity;
    public final int type;

    public NavButtonListener(WebActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: // 后退
                // The history checks make a click do nothing when there is no page to move to.
                if (this.activity.webView.canGoBack()) {
                    this.activity.webView.goBack();
                }
                break;
            case 1: // 前进
                if (this.activity.webView.canGoForward()) {
                    this.activity.webView.goForward();
                }
                break;
            case 2: // 放大
                this.activity.webView.zoomIn();
                break;
            case 3: // 缩小
                this.activity.webView.zoomOut();
                break;
            default: // 点击 logo 回到主页
                this.activity.webView.loadUrl("https://www.homepage.example");
                break;
        }
    }
}
