/*
 * WebChromeClient for WebActivity that feeds page progress and the page title into the activity's
 * progress bar and toolbar, and manages fullscreen custom views such as video. The fullscreen
 * state lives in the activity's customView, customViewCallback and customViewContainer fields.
 * onShowCustomView fills those fields; onHideCustomView delegates to activity.exitFullscreen.
 */
package app.ui.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norbelia.decode.ui.WebActivity;

public final class WebChromeHandler extends WebChromeClient {
    public final WebActivity activity;
    public final int type;

    public WebChromeHandler(WebActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
        // 加载完成后隐藏进度条
        this.activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        this.activity.toolbar.setSubtitle(title);
    }

    /** 进入全屏（视频等） */
    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        WebActivity activity = this.activity;
        // A second request while a view is already shown is refused at once by telling its
        // callback the view is hidden, so at most one custom view is attached.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        activity.customViewContainer = new EmojiFrameLayout(activity);
        activity.customViewContainer.addView(view);
        // The container is added directly to the window's decor view, on top of the activity
        // layout, which is then hidden.
        decor.addView(activity.customViewContainer, activity.fullscreenLayoutParams);
        activity.mainLayout.setVisibility(View.GONE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏状态栏和导航栏
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** 退出全屏 */
    @Override
    public final void onHideCustomView() {
        this.activity.exitFullscreen();
    }
}
