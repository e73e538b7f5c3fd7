/*
 * Hosts a browser screen built around one WebView. onCreate finds the views, sizes the status and
 * navigation bar spacers and configures WebView settings, then passes paging, downloads,
 * scrolling, chrome events and button taps to listener objects that are given this activity and
 * its public fields. The first page is the launching intent's data when that is an http or https
 * URI, and a fixed homepage otherwise. While a custom view is shown (customView non-null),
 * vertical drags change brightness or volume, and a double tap or the back key leaves full-screen.
 * The scan menu item asks for permissions, starts QR scanning, and loads the result through
 * loadInput.
 */
package com.norbelia.decode.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbelia.decode.R;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.umeng.analytics.MobclickAgent;

import compat.PermissionCompat;

import handlers.FocusChangeHandler;

import app.ui.listeners.EmojiFrameLayout;
import app.ui.listeners.ScrollAnimationListener;
import app.ui.listeners.NavButtonListener;
import app.ui.listeners.DownloadConfirmListener;
import app.ui.listeners.SearchSubmitListener;
import app.ui.listeners.UrlOverrideClient;
import app.ui.listeners.WebChromeHandler;

import utils.CodecUtils;

public class WebActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    public WebView webView;
    /**
     * Final and built once in the constructor, so it is created once per activity instance.
     */
    public final FrameLayout.LayoutParams fullscreenLayoutParams;

    /**
     * When non-null, this turns on the gesture handling in dispatchTouchEvent and the back-key
     * exit in onKeyDown; exitFullscreen sets it back to null.
     */
    public View customView;
    /**
     * exitFullscreen calls onCustomViewHidden on it to tell the page that the custom view has
     * gone; that method does not clear this field.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    public Toolbar toolbar;
    /**
     * Read in onCreate before any full-screen change, and written back to the decor view by
     * exitFullscreen.
     */
    public int savedSystemUiVisibility;

    public EditText urlEditText;
    public ImageView logoView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;

    public LinearLayout searchBar;    // 顶部搜索栏
    public LinearLayout bottomToolbar;  // 底部工具栏

    public ImageButton backButton;
    public ImageButton forwardButton;

    /** 主内容区域，用于显示/隐藏全屏时的界面切换 */
    public LinearLayout mainLayout;

    /** 系统状态栏占位 View，用于适配沉浸式初始化等 */
    public View statusBarSpacer;
    /** 系统导航栏占位 View，用于适配沉浸式初始化等 */
    public View navigationBarSpacer;

    /**
     * Compared with the time of each ACTION_UP for the 500 ms double-tap exit.
     */
    public long lastTapTime;   // 上一次点击事件的时间，单位毫秒

    public int pendingAction = 0;
    /**
     * Set on ACTION_DOWN and after every MOVE step, so each step compares only with the event
     * before it.
     */
    public float lastTouchY;   // 上一次触摸事件的Y坐标

    /** 全屏时承载自定义视图的容器，为 FrameLayout 的子类 */
    public EmojiFrameLayout customViewContainer;

    /** 用于接收扫码结果的请求码 */
    public static final int REQUEST_CODE_SCAN = 1;

    /** 权限请求的请求码 */
    public static final int PERMISSIONS_REQUEST_CODE = 615;

    public WebActivity() {
    /* 创建一个全屏布局参数：
     宽度和高度均为 MATCH_PARENT，即与父布局相同。 */
        fullscreenLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * Acts on touches only while a custom view is shown; otherwise every event goes straight to
     * the superclass. Each MOVE event is one fixed step, not scaled by drag distance. On the left
     * half it changes window brightness by 0.01, and on the right half it changes music volume by
     * one index. Whether Y has decreased since the last event sets the direction.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if(customView != null){
            // Sizes come from the decor view, which spans the whole window.
            int phoneHeight = getWindow().getDecorView().getHeight(); // 获取屏幕高度（像素）。
            int centerPhoneWidth = getWindow().getDecorView().getWidth() / 2; // 计算屏幕中心宽度（像素）。
            float currentX = ev.getX(); // 当前触摸点的X坐标（像素）。
            float currentY = ev.getY(); // 当前触摸点的Y坐标（像素）。

            WindowManager.LayoutParams layoutParams; // 用于存储窗口属性的实例。

            int val; // 用于存储音量调整值的变量。
            AudioManager audioManager; // 音频管理实例，用于获取和设置音量。
            int maxValue; // 最大音量值。
            int minValue; // 最小音量值。

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = currentY; // 记录开始触摸的Y坐标。
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: with a 1080-pixel-wide decor, centerPhoneWidth is 540, so a touch
                    // at X 300 changes brightness and one at X 540 or more changes volume.
                    if (currentX < centerPhoneWidth) { // 如果X坐标小于屏幕中心，调整亮度。
                        layoutParams = getWindow().getAttributes(); // 获取窗口属性。
                        if (layoutParams.screenBrightness < 0.0f) { // 窗口未设亮度（跟随系统）时，从系统亮度开始调整。
                            // Example: a system brightness of 128 gives 128/255, about 0.502, as
                            // the starting value. 128 is also the fallback when the setting cannot
                            // be read.
                            layoutParams.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255.0f;
                        }
                        // Equal Y counts as downward, so a MOVE without vertical change lowers the
                        // value.
                        if (currentY < lastTouchY) { // 判断手指是否上移。
                            layoutParams.screenBrightness += 0.01f; // 增加亮度。
                            if (layoutParams.screenBrightness > 1.0f) { // 确保亮度不超过最大值。
                                layoutParams.screenBrightness = 1.0f;
                            }
                        } else { // 如果手指下移。
                            layoutParams.screenBrightness -= 0.01f; // 减少亮度。
                            if (layoutParams.screenBrightness < 0.0f) { // 确保亮度不低于最小值。
                                layoutParams.screenBrightness = 0.0f;
                            }
                        }
                        Log.d("XYD", String.valueOf(layoutParams.screenBrightness)); // 记录当前亮度值。
                        // setAttributes changes brightness for this window only; the system
                        // brightness setting is left as it is.
                        getWindow().setAttributes(layoutParams); // 更新窗口亮度。
                        lastTouchY = currentY; // 更新Y坐标。
                    } else { // 如果X坐标大于等于屏幕中心，调整音量。
                        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); // 获取音频管理服务。
                        maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取最大音量。
                        // getStreamMinVolume exists only from API 28, so older versions use 0 as
                        // the floor.
                        minValue = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0; // 获取最小音量。

                        if (currentY < lastTouchY) { // 判断手指是否上移。
                            // Example: at volume 15 of a maximum of 15, adding 1 gives 16, which
                            // is clamped back to 15.
                            val = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1; // 增加音量。
                            if (val > maxValue) { // 确保音量不超过最大值。
                                val = maxValue;
                            }
                        } else { // 如果手指下移。
                            val = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1; // 减少音量。
                            if (val < minValue) { // 确保音量不低于最小值。
                                val = minValue;
                            }
                        }

                        audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                val,
                                AudioManager.FLAG_PLAY_SOUND // 设置音量，并播放提示音。
                        );
                        lastTouchY = currentY; // 更新Y坐标。
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Two ACTION_UP events within 500 ms count as a double tap. Returning false
                    // keeps the second tap from reaching the views. Any ACTION_UP, including the
                    // end of a drag, updates lastTapTime.
                    if(System.currentTimeMillis() - lastTapTime <= 500) {
                        exitFullscreen();
                        return false;
                    }
                    lastTapTime = System.currentTimeMillis();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev); // 允许其他触摸事件继续处理。
    }

    /**
     * Uses only a successful result that has data and REQUEST_CODE_SCAN; cancelled scans and other
     * request codes are ignored. The scanned originalValue goes through loadInput, so a URL opens
     * directly and any other text becomes a search.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN) {
                // 接收扫码服务返回的 Scan Kit 结果
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null) {
                    loadInput(hmsScan.originalValue);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainLayout = findViewById(R.id.mainLayout);
        /* 沉浸式：按系统栏高度设置占位 View */
        statusBarSpacer = findViewById(R.id.statusBarSpacer);
        navigationBarSpacer = findViewById(R.id.navigationBarSpacer);
        ViewGroup.LayoutParams statusBarLayoutParams = statusBarSpacer.getLayoutParams();
        // getIdentifier returns 0 when the platform defines no such dimension, and then the spacer
        // collapses to height 0 instead of failing.
        int statusBarResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(statusBarResourceId > 0){
            statusBarLayoutParams.height = getResources().getDimensionPixelSize(statusBarResourceId);
        }else{
            statusBarLayoutParams.height = 0;
        }
        // Setting the params again makes the view take the new height on the next layout pass.
        statusBarSpacer.setLayoutParams(statusBarLayoutParams);
        ViewGroup.LayoutParams navigationBarLayoutParams = navigationBarSpacer.getLayoutParams();
        // Sized the same way as the status bar spacer, with the same fallback to 0.
        int navigationBarResourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if(navigationBarResourceId > 0){
            navigationBarLayoutParams.height = getResources().getDimensionPixelSize(navigationBarResourceId);
        }else{
            navigationBarLayoutParams.height = 0;
        }
        navigationBarSpacer.setLayoutParams(navigationBarLayoutParams);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        toolbar = findViewById(R.id.toolbar);
        urlEditText = findViewById(R.id.urlEditText);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(getDrawable(R.drawable.overflow_menu_icon));
        toolbar.setSubtitleTextAppearance(getApplicationContext(), R.style.ToolbarTextAppearance);
        // Read before any full-screen change so that exitFullscreen can restore these flags.
        savedSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();

        webView = findViewById(R.id.webView);
        // Built-in zoom keeps pinch zoom working, while setDisplayZoomControls(false) below hides
        // the on-screen zoom controls.
        webView.getSettings().setBuiltInZoomControls(true);

        logoView = findViewById(R.id.navlogo);
        logoView.setImageResource(R.drawable.logo);
        progressBar = findViewById(R.id.progressBar);
        bottomToolbar = findViewById(R.id.bottomToolbar);
        searchBar = findViewById(R.id.searchBar);
        backButton = findViewById(R.id.backButton);
        forwardButton = findViewById(R.id.forwardButton);
        ImageButton zoomInButton = findViewById(R.id.zoomInButton);
        ImageButton zoomOutButton = findViewById(R.id.zoomOutButton);
        
        webView.setWebViewClient(new UrlOverrideClient(this, 0));
        webView.setDownloadListener(new DownloadConfirmListener(this));
        webView.setWebChromeClient(new WebChromeHandler(this, 0));

        // 设置WebView缓存策略为默认
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置混合内容模式为从不允许，HTTPS页面不加载HTTP资源
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 启用JavaScript支持
        webView.getSettings().setJavaScriptEnabled(true);
        // 允许JavaScript通过window.open()方法打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁用宽视图端口，使WebView调整到屏幕宽度
        webView.getSettings().setUseWideViewPort(false);
        // 禁用显示缩放控制按钮
        webView.getSettings().setDisplayZoomControls(false);
        // 要求有用户手势后才能播放媒体内容
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        // 启用DOM存储API，支持本地存储和会话存储
        webView.getSettings().setDomStorageEnabled(true);
        // 允许WebView支持多窗口功能
        webView.getSettings().setSupportMultipleWindows(true);

        // 禁用水平滚动条显示
        webView.setHorizontalScrollBarEnabled(false);
        // 启用垂直滚动条显示
        webView.setVerticalScrollBarEnabled(true);

        // 将User-Agent设置为 XYD
        webView.getSettings().setUserAgentString("XYD");
        /* View.OnScrollChangeListener 是一个接口，用于处理视图滚动变化事件 */
        webView.setOnScrollChangeListener(new ScrollAnimationListener(this));

        // The refresh spinner is turned off as soon as the reload is requested, not when the page
        // finishes loading.
        swipeRefresh.setOnRefreshListener(() -> {
            webView.reload();
            swipeRefresh.setRefreshing(false);
        });

        // Each NavButtonListener gets its own index: 0 back, 1 forward, 2 zoom in, 3 zoom out, and
        // 4 the logo below.
        backButton.setOnClickListener(new NavButtonListener(this, 0));
        forwardButton.setOnClickListener(new NavButtonListener(this, 1));
        zoomInButton.setOnClickListener(new NavButtonListener(this, 2));
        zoomOutButton.setOnClickListener(new NavButtonListener(this, 3));
        // A launch with no data leaves data null, so toString throws and the catch loads the
        // homepage. Schemes other than http and https also go to the homepage.
        try {
            Uri data = getIntent().getData();
            String url = data.toString();
            String scheme = data.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                webView.loadUrl(url);
            else
                webView.loadUrl("https://www.homepage.example");
        } catch (Exception e) {
            webView.loadUrl("https://www.homepage.example");
        }

        // 设置键盘回车监听
        urlEditText.setOnEditorActionListener(new SearchSubmitListener(this));

        // 设置焦点改变监听
        urlEditText.setOnFocusChangeListener(new FocusChangeHandler(2, this));

        logoView.setOnClickListener(new NavButtonListener(this, 4));
    }

    /**
     * Returning true makes the inflated menu visible in the toolbar overflow.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }

    /**
     * For back, the order is: hide the URL field's keyboard, then leave full-screen, then go back
     * in history, and finish only when there is no history. Other keys and the finishing case
     * return false.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (urlEditText.isFocused()) {
                hideKeyboard();
                return true;
            } else if (customView != null) {
                // 全屏模式下，优先退出全屏
                exitFullscreen();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Each branch falls through to the superclass, and its result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_scan) {
            // The outcome arrives in onRequestPermissionsResult with PERMISSIONS_REQUEST_CODE. The
            // order of this array decides the indexes checked there.
            PermissionCompat.requestPermissions(
                    WebActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        } else if (itemId == R.id.menu_refresh) {
            hideKeyboard();
            // clearCache(true) also deletes the cached files on disk, so the reload fetches the
            // resources again.
            webView.clearCache(true);
            webView.reload();
        } else if (itemId == R.id.menu_openinbrowser) {
            // Hands the current page's URL to whatever app handles ACTION_VIEW for it.
            Uri url = Uri.parse(webView.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            hideKeyboard();
            startActivity(intent);
        } else if (itemId == R.id.menu_copyurl) {
            String url = webView.getUrl();
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is read back and compared with the URL to choose between the success and
            // failure messages.
            ClipData clipData = ClipData.newPlainText("ru", url.toString());
            manager.setPrimaryClip(clipData);
            if (clipData.getItemAt(0).getText().toString().equals(url.toString()))
                CodecUtils.showToast("复制成功");
            else
                CodecUtils.showToast("复制失败");
        } else if (itemId == R.id.menu_exit) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Scanning starts only when both permissions are granted, camera at index 0 and storage at
        // index 1 in request order, and the request code matches. Any denial or a shorter result
        // array does nothing.
        if (permissions != null && grantResults != null && grantResults.length >= 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && requestCode == PERMISSIONS_REQUEST_CODE) {
                // Scanning is limited to QR codes, and the result comes back through
                // onActivityResult with REQUEST_CODE_SCAN.
                ScanUtil.startScan(
                        WebActivity.this,
                        REQUEST_CODE_SCAN,
                        new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Also clears focus, so a later back press no longer takes the keyboard branch of onKeyDown.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(urlEditText.getWindowToken(), 0);
        urlEditText.clearFocus();
    }

    public final void loadInput(String input) {
        if (input.startsWith("http://") || input.startsWith("https://"))
            webView.loadUrl(input);
        else
            webView.loadUrl("https://m.baidu.com/s?word=" + Uri.encode(input));
        hideKeyboard();
    }

    /** 退出全屏模式的方法 */
    public final void exitFullscreen() {
        // This guard makes a second call return before the callback is touched again.
        if (customView == null) return; // 如果没有自定义视图，直接返回
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Passing 0 as the value with FLAG_FULLSCREEN as the mask clears only that flag and leaves
        // the other window flags unchanged.
        getWindow().setFlags(
                NO_FLAGS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The cast relies on the decor view being a FrameLayout, the parent that
        // customViewContainer is removed from.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // Both fields are nulled before the page is told, so dispatchTouchEvent and onKeyDown
        // already see the normal mode.
        customViewCallback.onCustomViewHidden();
        getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
        mainLayout.setVisibility(View.VISIBLE);
    }
}
