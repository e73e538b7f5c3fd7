/*
 * Robolectric tests of app start-up. The first checks what the application's onCreate left behind:
 * the notification channel, the shared Toast, and the emoji lists matched against the
 * emoji_code_list array. The second drives SplashActivity's main-looper timer and checks that it
 * starts WebActivity while the process exit is refused.
 */
package com.norbelia.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.norbelia.decode.ui.SplashActivity;
import com.norbelia.decode.ui.WebActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import emoji.EmojiManager;
import notification.NotificationHelper;
import utils.CodecUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Applications.onCreate has run before the test: channel, toast, emoji lists in step with the arrays. */
    @Test
    public void applicationLoadsChannelToastAndEmojiLists() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(NotificationHelper.CHANNEL_ID));
        assertNotNull(CodecUtils.toast);
        Resources res = context.getResources();
        int[] codes = res.getIntArray(R.array.emoji_code_list);
        assertTrue(codes.length > 0);
        // the lists are static: earlier tests' applications added theirs first
        int size = EmojiManager.codes.size();
        assertEquals(size, EmojiManager.resIds.size());
        // The last codes.length entries belong to this application, so they are compared position
        // by position with the array.
        List<Integer> added = EmojiManager.codes.subList(size - codes.length, size);
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], (int) added.get(i));
            int resId = EmojiManager.resIds.get(size - codes.length + i);
            // Each entry must be named u plus the lowercase hex code; for example, code 0x1f600
            // must map to a resource named u1f600.
            assertEquals("u" + Integer.toHexString(codes[i]), res.getResourceEntryName(resId));
        }
    }

    /** The splash shows, and after 2 s starts WebActivity, then finish() tries to end the process. */
    @Test
    public void splashStartsBrowserAfterTwoSeconds() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splash));
        // 1900 ms is just short of the splash delay, so nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        SecurityManager previous = System.getSecurityManager();
        // The exit-refusing manager is installed only around the last 100 ms, where finish() runs,
        // and the previous manager is restored in finally.
        System.setSecurityManager(new RefuseExit());
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } catch (SecurityException expected) {
            // SplashActivity.finish() ends the process on purpose
        } finally {
            System.setSecurityManager(previous);
        }
        // The shadow has recorded the start even though the exit inside finish() was interrupted.
        assertEquals(WebActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
