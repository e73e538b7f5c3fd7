/*
 * Drives WebActivity under Robolectric through an ACTION_VIEW intent whose data is the page to
 * open, and checks what its WebView was told to do through ShadowWebView: the last loaded URL,
 * history moves, reloads and the clients the activity installed. Tests call the installed
 * WebViewClient, WebChromeClient and DownloadListener directly to play the page events a real
 * engine would fire, since the shadow renders nothing. The back key goes straight to onKeyDown,
 * and each test builds its own activity, so no state carries over between tests.
 */
package com.norbelia.decode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.huawei.hms.ml.scan.HmsScan;
import com.norbelia.decode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The page the activity opens when no usable http(s) link is given.
     */
    static final String HOME = "https://www.homepage.example";

    static ActivityController<WebActivity> launch(String data) {
        // a phone is in touch mode: clearFocus() then does not hand focus back to the URL field
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // A null data string gives an intent with no data, the case that must open the home page.
        Intent intent = new Intent(Intent.ACTION_VIEW, data == null ? null : Uri.parse(data));
        // setup() takes the activity through create, start, resume and visible before the test
        // touches it.
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    static WebActivity start(String data) {
        return launch(data).get();
    }

    static String loaded(WebActivity a) {
        // This records loadUrl calls; history moves are read through webView.getUrl instead.
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    static void back(WebActivity a) {
        // Calling onKeyDown directly with a down event bypasses dispatch, so each call is exactly
        // one back press as the activity's handler sees it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Home page; an http(s) link given as data; any other scheme falls back to the home page. */
    @Test
    public void opensHomePageOrHttpLinkFromIntent() {
        WebActivity home = start(null);
        assertEquals(HOME, loaded(home));
        // secure pages load no plain-HTTP resources
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, home.webView.getSettings().getMixedContentMode());
        // The scheme check ignores case: an upper-case HTTP link still loads, unchanged.
        assertEquals("HTTP://a.example/x", loaded(start("HTTP://a.example/x")));
        // ftp is not http(s), so the home page loads instead.
        assertEquals(HOME, loaded(start("ftp://a.example/x")));
    }

    /** Submitted text loads as a URL, anything else as a search; blank loads nothing. */
    @Test
    public void urlBarLoadsUrlOrSearch() {
        WebActivity a = start(null);
        a.urlEditText.setText("https://b.example/p");
        // onEditorAction with GO or SEARCH runs the field's editor-action listener, as the
        // keyboard would.
        a.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://b.example/p", loaded(a));
        a.urlEditText.setText("hello world");
        a.urlEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Text that is not a URL becomes a search query, with its space percent-encoded as %20.
        assertEquals("https://m.baidu.com/s?word=hello%20world", loaded(a));
        a.urlEditText.setText("  ");
        a.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Blank input loads nothing, so the last loaded URL is still the search.
        assertEquals("https://m.baidu.com/s?word=hello%20world", loaded(a));
    }

    /** Back, forward, zoom in/out and the logo (home page). */
    @Test
    public void navigationButtons() {
        WebActivity a = start("https://a.example/");
        ShadowWebView w = shadowOf(a.webView);
        // The shadow keeps its own history list; after these two pushes the current entry is b, so
        // back goes to a.
        w.pushEntryToHistory("https://a.example/");
        w.pushEntryToHistory("https://b.example/");
        a.backButton.performClick();
        assertEquals("https://a.example/", a.webView.getUrl());
        a.forwardButton.performClick();
        a.forwardButton.performClick(); // nothing ahead: ignored
        assertEquals("https://b.example/", a.webView.getUrl());
        // A count of 1 shows that the second forward press, with nothing ahead, did not call
        // goForward.
        assertEquals(1, w.getGoForwardInvocations());
        // performClick returns true only when a click listener ran, so these lines prove the zoom
        // buttons are wired.
        assertTrue(a.findViewById(R.id.zoomInButton).performClick());
        assertTrue(a.findViewById(R.id.zoomOutButton).performClick());
        a.logoView.performClick();
        assertEquals(HOME, loaded(a));
    }

    /** Menu refresh, copy URL, then the back key order: URL field, full screen, history, finish. */
    @Test
    public void menuAndBackKeyOrder() {
        WebActivity a = start("https://a.example/");
        ShadowActivity sa = shadowOf(a);
        ShadowWebView w = shadowOf(a.webView);
        sa.clickMenuItem(R.id.menu_refresh);
        // Refresh clears the cache, including disk files, before reloading.
        assertTrue(w.didClearCacheIncludeDiskFiles());
        assertEquals(1, w.getReloadInvocations());
        sa.clickMenuItem(R.id.menu_copyurl);
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        assertEquals("https://a.example/", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        a.urlEditText.requestFocus();
        back(a);
        assertFalse(a.urlEditText.isFocused());
        // Showing a custom view enters full screen, the second layer the back key must close.
        w.getWebChromeClient().onShowCustomView(new View(a), () -> { });
        w.pushEntryToHistory("https://a.example/");
        w.pushEntryToHistory("https://b.example/");
        // With focus already gone, this press leaves full screen and does not step back in
        // history.
        back(a);
        assertNull(a.customView);
        assertEquals(0, w.getGoBackInvocations());
        // History is now stepped back once, from b to a, and the activity stays open.
        back(a);
        assertEquals(1, w.getGoBackInvocations());
        assertFalse(a.isFinishing());
        // After the step back there is nothing behind a, so this press finishes the activity.
        back(a);
        assertTrue(a.isFinishing());
    }

    /** Both permissions granted start the scanner; its result is loaded through loadInput. */
    @Test
    public void scanResultIsLoaded() {
        WebActivity a = start(null);
        ShadowActivity sa = shadowOf(a);
        // Robolectric records the permission request as an activity started for result, under
        // PERMISSIONS_REQUEST_CODE.
        sa.clickMenuItem(R.id.menu_scan);
        assertEquals(WebActivity.PERMISSIONS_REQUEST_CODE, sa.getNextStartedActivityForResult().requestCode);
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With one of the two permissions denied, no scanner is started.
        a.onRequestPermissionsResult(WebActivity.PERMISSIONS_REQUEST_CODE, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(sa.getNextStartedActivityForResult());
        a.onRequestPermissionsResult(WebActivity.PERMISSIONS_REQUEST_CODE, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = sa.getNextStartedActivityForResult();
        assertEquals(WebActivity.REQUEST_CODE_SCAN, scan.requestCode);
        // receiveResult feeds onActivityResult with RESULT_OK and an HmsScan under SCAN_RESULT;
        // the scanned text then loads like typed input.
        sa.receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("https://scan.example/q")));
        assertEquals("https://scan.example/q", loaded(a));
    }

    /** Page start shows URL and progress, title and finish update the bars; tel: leaves the WebView. */
    @Test
    public void pageLoadCallbacksAndForeignLinks() {
        WebActivity a = start(null);
        ShadowWebView w = shadowOf(a.webView);
        WebViewClient client = w.getWebViewClient();
        WebChromeClient chrome = w.getWebChromeClient();
        // Hiding the bar first lets the VISIBLE check prove that onPageStarted shows it.
        a.progressBar.setVisibility(View.GONE);
        client.onPageStarted(a.webView, "https://c.example/", null);
        assertEquals("https://c.example/", a.urlEditText.getText().toString());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        chrome.onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        chrome.onReceivedTitle(a.webView, "Title C");
        // The page title goes to the toolbar subtitle.
        assertEquals("Title C", a.toolbar.getSubtitle());
        chrome.onProgressChanged(a.webView, 100);
        // Progress 100 hides the bar again.
        assertEquals(View.GONE, a.progressBar.getVisibility());
        w.pushEntryToHistory("https://a.example/");
        w.pushEntryToHistory("https://c.example/");
        // onPageFinished reads the history: with c as the newest entry, back is enabled and
        // forward is disabled.
        client.onPageFinished(a.webView, "https://c.example/");
        assertTrue(a.backButton.isEnabled());
        assertFalse(a.forwardButton.isEnabled());

        // An https link returns false so the WebView loads it itself; tel: returns true and goes
        // to the system as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://d.example/"));
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "tel:10086"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("tel:10086"), view.getData());
    }

    /** A custom view goes full screen over the decor view and stays through the turn; hiding it restores the page. */
    @Test
    public void fullScreenEnterAndLeave() {
        // The controller is kept so that the same activity can receive a configuration change.
        ActivityController<WebActivity> controller = launch(null);
        WebActivity a = controller.get();
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        View video = new View(a);
        boolean[] hidden = {false};
        // The callback sets hidden[0], so the test can see whether the activity asked the page to
        // leave full screen.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        Configuration landscape = new Configuration(a.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame proves the turn did not recreate the activity, and hidden[0] still false
        // proves that full screen survived it.
        controller.configurationChange(landscape);
        assertSame(a, controller.get());
        assertFalse(hidden[0]);
        // The video sits in customViewContainer, which is added to the decor view while the main
        // layout is hidden.
        assertSame(a.customViewContainer, video.getParent());
        assertSame(a.getWindow().getDecorView(), a.customViewContainer.getParent());
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // an upward drag on the left half brightens from the system's level, not from the window's default -1
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        long t = SystemClock.uptimeMillis();
        // Both events are at x 10, in the left half, and y moves from 200 to 190, which is upward.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 190, 0));
        assertEquals(0.41f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masking with FLAG_FULLSCREEN yields the flag itself only when it is set.
        assertEquals(fullscreen, a.getWindow().getAttributes().flags & fullscreen);
        View container = a.customViewContainer;
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        // Leaving full screen removes the container from the decor view.
        assertNull(container.getParent());
        assertNull(a.customView);
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        assertEquals(0, a.getWindow().getAttributes().flags & fullscreen);
    }

    /** A download asks first; cancel enqueues nothing, confirm hands it to the DownloadManager. */
    @Test
    public void downloadAsksThenEnqueues() {
        WebActivity a = start(null);
        ShadowDownloadManager dm = shadowOf(a.getSystemService(DownloadManager.class));
        String url = "https://e.example/files/tool.zip";
        // A length of 2048 bytes gives 2048 / 1024 = 2.0, which the message must contain next to
        // the file name taken from the URL.
        shadowOf(a.webView).getDownloadListener().onDownloadStart(url, "XYD", null, "application/zip", 2048);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("tool.zip") && message.contains("2.0"));
        // Cancel dismisses the dialog once the looper runs, and nothing is enqueued.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, dm.getRequestCount());

        // An unknown length of -1 still gets the dialog; confirming enqueues exactly one request.
        shadowOf(a.webView).getDownloadListener().onDownloadStart(url, "XYD", null, "application/zip", -1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dm.getRequestCount());
        DownloadManager.Request request = dm.getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // The destination is the public Download folder, with the file name taken from the URL.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/tool.zip"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tool.zip"));
    }

    /** Scrolling down hides the bars once, scrolling up shows them again. */
    @Test
    public void scrollHidesAndShowsBars() {
        WebActivity a = start(null);
        // scrollTo fires the WebView's scroll listener; scrolling down to 100 hides both bars and
        // sets pendingAction to 1.
        a.webView.scrollTo(0, 100);
        assertEquals(View.GONE, a.searchBar.getVisibility());
        assertEquals(View.GONE, a.bottomToolbar.getVisibility());
        assertEquals(1, a.pendingAction);
        // Scrolling back up from 100 to 50 shows the bars again and resets pendingAction to 0.
        a.webView.scrollTo(0, 50);
        assertEquals(View.VISIBLE, a.searchBar.getVisibility());
        assertEquals(View.VISIBLE, a.bottomToolbar.getVisibility());
        assertEquals(0, a.pendingAction);
    }

    /** Focusing the URL field selects its text and shows the keyboard; losing focus hides it. */
    @Test
    public void urlFieldFocusShowsAndHidesKeyboard() {
        WebActivity a = start(null);
        a.urlEditText.setText("https://f.example/");
        a.urlEditText.requestFocus();
        assertEquals(0, a.urlEditText.getSelectionStart());
        // The field holds 18 chars, so selecting all on focus gives 0 to 18.
        assertEquals(18, a.urlEditText.getSelectionEnd());
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // losing focus hides it through the window's insets controller (not tracked by the IMM shadow)
        a.urlEditText.clearFocus();
        assertFalse(a.urlEditText.isFocused());
    }
}
