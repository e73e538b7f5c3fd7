/*
 * Runs the app's start path once and prints each step. It starts the stub server, builds
 * SplashActivity and idles the main looper past its timer with exits refused. Then it builds
 * WebActivity from the intent the splash started, finds the other launcher activity and builds it
 * as MainActivity, polling until its toolbar subtitle appears and reporting any update dialog.
 * Everything runs on the test thread, and the main looper moves only when the code idles it.
 */
package com.norbelia.decode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.norbelia.decode.ui.MainActivity;
import com.norbelia.decode.ui.SplashActivity;
import com.norbelia.decode.ui.WebActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import emoji.EmojiManager;
import stubserver.StubServer;

/**
 * Starts the app the way Android does, with Robolectric as its host: README's start command runs it
 * (mvn test -Dtest=StartApp). Applications.onCreate runs first, then the launcher SplashActivity,
 * then WebActivity, then the second launcher entry, MainActivity. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server starts first so every network call the activities make has a server to reach.
        StubServer.start();
        System.out.println("[app] Applications.onCreate: " + EmojiManager.codes.size() + " emoji loaded");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("[splash] showing " + splash.getResources().getResourceEntryName(R.layout.activity_splash));
        System.setSecurityManager(new RefuseExit());
        try {
            // Two seconds of looper time fire the splash timer. finish() then tries to exit, and
            // the refusal arrives as the SecurityException below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } catch (SecurityException e) {
            System.out.println("[splash] finish(): " + e.getMessage());
        } finally {
            // The manager is cleared rather than restored, so later code runs with no security
            // manager.
            System.setSecurityManager(null);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("[splash] started " + next.getComponent().getShortClassName());
        // Building from the splash's intent gives WebActivity the same extras and data it would
        // get on a device.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // Robolectric's WebView loads nothing: tell the app's client that the page started, as the engine does
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, url, null);
        System.out.println("[browser] loaded " + url + ", URL field \"" + web.urlEditText.getText() + "\"");

        // the second launcher entry
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(web.getPackageName());
        List<ResolveInfo> entries = web.getPackageManager().queryIntentActivities(launcher, 0);
        ActivityInfo entry = entries.get(0).activityInfo;
        // Whatever order the package manager lists them in, the entry that is not SplashActivity
        // is picked, so at least two entries are required.
        if (entry.name.equals(SplashActivity.class.getName())) {
            entry = entries.get(1).activityInfo;
        }
        System.out.println("[app] launcher entries: " + entries.size() + ", opening " + entry.name);
        // The cast fails unless the chosen entry is MainActivity.
        MainActivity main = (MainActivity) Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class),
                launcher.setClassName(entry.packageName, entry.name)).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Polls up to 50 times at 100 ms, five seconds in all, idling the looper each round so
        // results posted from background threads reach the toolbar. It stops as soon as a subtitle
        // is set.
        for (int i = 0; i < 50 && toolbar.getSubtitle() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // valueOf turns a still-missing subtitle into "null" instead of throwing.
        System.out.println("[decode] mode " + main.modeText.getText() + ", subtitle \"" + String.valueOf(toolbar.getSubtitle()).trim() + "\"");
        Thread.sleep(1000);
        // A second of wall time plus one more idle lets a dialog posted by MainActivity appear;
        // getLatestDialog gives null when no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[decode] update dialog shown, button " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        }
    }
}
