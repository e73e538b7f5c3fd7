/*
 * Runs the update flow against the stub server. UpdateInfo fetches and parses the version record,
 * UpdateWorker compares versions, and UpdateTask checks and downloads, with a dialog, a toast or
 * an installer intent as the checked result. await is also used by MainActivityTest to poll for
 * results that arrive later while the main looper is idled. info() binds an UpdateInfo to a fresh
 * WebActivity, which supplies the context, the dialogs and the cache directory the package is
 * saved to.
 */
package updater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.tasks.UpdateInfo;
import app.tasks.UpdateTask;
import app.tasks.UpdateWorker;

import com.norbelia.decode.ui.MainActivity;
import com.norbelia.decode.ui.WebActivity;

import java.io.File;
import java.io.IOException;
import java.net.*;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Before
    public void setUp() {
        StubServer.start();
    }

    /**
     * Idles the main looper and then polls, up to 300 rounds 50 ms apart (about 15 s), returning
     * the first non-null value; a supplier that stays null fails the test.
     */
    public static <T> T await(Supplier<T> s) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = s.get();
            if (t != null) return t;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static UpdateInfo info() {
        UpdateInfo info = new UpdateInfo();
        info.activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        info.context = info.activity;
        return info;
    }

    // The launch check finds version 2, the dialog shows it, update ends in the installer
    @Test
    public void launchCheckDownloadsAndInstalls() throws Exception {
        // The version record is fetched directly so the dialog can be checked against the same
        // VerName, Size and Description.
        JSONObject json = UpdateInfo.fetchJson("https://app.updates.example/version");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building MainActivity starts the launch check, and the dialog shows once that check has
        // run.
        AlertDialog dialog = (AlertDialog) await(ShadowDialog::getLatestDialog);
        String texts = textsOf(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains(json.getString("VerName")) && texts.contains(json.getString("Size"))
                && texts.contains(json.getString("Description")));
        // Visibility 0 is VISIBLE, so cancel is offered here.
        assertEquals(0, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The installer intent only comes after the download, so it is polled for.
        Intent intent = await(shadowOf(activity)::getNextStartedActivity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The package is shared through the app's FileProvider authority, with read permission
        // granted to the installer.
        assertEquals("com.norbelia.decode.fileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("/" + json.getString("Name")));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(activity.getExternalCacheDir(), json.getString("Name")).exists());
    }

    /**
     * Collects the text of every TextView in depth-first order, one per line; views that are
     * neither TextView nor ViewGroup add nothing.
     */
    static String textsOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(textsOf(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    // A package whose MD5 differs is deleted and refused; forced hides the cancel button
    @Test
    public void md5MismatchRefused() throws Exception {
        UpdateInfo info = info();
        assertTrue(info.checkUpdate());
        info.apkMD5 = "00000000000000000000000000000000";
        info.forced = true;
        new UpdateTask(info, 1).run();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // 8 is View.GONE: a forced update hides cancel.
        assertEquals(8, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("安装包校验失败", await(ShadowToast::getTextOfLatestToast));
        // The refused file is deleted, and no installer starts.
        assertFalse(new File(info.activity.getExternalCacheDir(), info.apkName).exists());
        assertNull(shadowOf(info.activity).getNextStartedActivity());
    }

    // Nothing answers (every connection goes to a closed port): the failure toast shows
    @Test
    public void noServerShowsFailureToast() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket leaves that port with no
        // listener.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        UpdateTask task = new UpdateTask(info(), 0);
        ProxySelector old = ProxySelector.getDefault();
        // Every URI is routed through an HTTP proxy at the closed port, so each connection is
        // refused.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            task.run();
        } finally {
            // The default selector is global to the JVM, so it is restored even when run throws.
            ProxySelector.setDefault(old);
        }
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }

    // A version not above the installed one (1): toast, no dialog
    @Test
    public void sameVersionIsUpToDate() {
        UpdateInfo info = info();
        assertTrue(info.checkUpdate());
        // Version 1 equals the installed version, so the worker reports it as up to date.
        info.versionCode = 1;
        new UpdateWorker(info, true, 1).run();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
