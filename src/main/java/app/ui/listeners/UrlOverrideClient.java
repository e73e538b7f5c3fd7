/*
 * WebViewClient for WebActivity that keeps http and https links inside the WebView, hands other
 * schemes to the system, and mirrors page state into the activity's UI. At page start it updates
 * the URL field and the progress bar; when a page finishes it updates the back and forward
 * buttons. Both override variants funnel into the string form, so older and newer platform
 * callbacks behave the same.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbelia.decode.ui.WebActivity;

public final class UrlOverrideClient extends WebViewClient {
    public final WebActivity activity;
    public final int type;

    public UrlOverrideClient(WebActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // http/https 留在 WebView 内加载
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // 其他协议（tel:、mailto:、应用链接等）交给系统处理，不在 WebView 中加载
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.urlEditText.setText(url);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.backButton.setEnabled(view.canGoBack());
        this.activity.forwardButton.setEnabled(view.canGoForward());
    }
}
