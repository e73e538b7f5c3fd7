/*
 * Robolectric tests of KuaishouAuthorizer against the local StubServer. Each test triggers a
 * sign-in or a code exchange. The shared listener stores the token Bundle or the error and counts
 * down the latch, which the test awaits for up to 20 seconds before asserting. JUnit makes a new
 * instance for each test method, so the latch and the fields start fresh every time.
 */
package cn.sharesdk.kuaishou;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import kwairesponse.KwaiAuthResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAuthorizerTest {
    /**
     * With a count of 1, any one of the three callbacks releases the waiting test.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private Bundle token;
    private Throwable error;

    private final AuthorizeListener listener = new AuthorizeListener() {
        public void onComplete(Bundle values) { token = values; done.countDown(); }
        public void onError(Throwable t) { error = t; done.countDown(); }
        public void onCancel() { done.countDown(); }
    };

    /** the device: the Kuaishou app is installed, new enough for the sign-in API */
    static void installKuaishouApp() {
        // The method is static so KuaishouExample can reuse it. It registers the package only with
        // Robolectric's package manager shadow, for the current test's environment.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.smile.gifmaker";
        app.setLongVersionCode(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private void authorize() throws InterruptedException {
        StubServer.start();
        KuaishouAuthorizer authorizer = KuaishouAuthorizer.getInstance();
        authorizer.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        authorizer.authorize(listener);
        done.await(20, SECONDS);
    }

    @Test
    public void kuaishouAppConsentGivesTokenThatFetchesUserInfo() throws Throwable {
        installKuaishouApp();
        authorize();
        assertEquals("1", token.getString("result"));
        HashMap<String, Object> user = KuaishouAuthorizer.getInstance()
                .fetchUserInfo(token.getString("access_token"), token.getString("open_id"));
        assertEquals(1, user.get("result"));
        assertTrue(user.containsKey("user_info"));
    }

    @Test
    public void noKuaishouAppGivesError() throws Throwable {
        // No package is registered in this test, so the authorizer reports the missing app as an
        // error.
        authorize();
        assertTrue(error.getMessage().contains("CODE_CANCEL_NO_APP"));
    }

    @Test
    public void refusedCodeGivesError() throws Throwable {
        StubServer.start();
        KuaishouAuthorizer authorizer = KuaishouAuthorizer.getInstance();
        KwaiAuthResponse granted = new KwaiAuthResponse();
        // A nanoTime-based code is new to the stub server, so its single permitted exchange is the
        // direct call below.
        granted.code = Long.toHexString(System.nanoTime());
        authorizer.requestAccessToken(granted.code); // the code's one exchange
        authorizer.setAuthorizeListener(listener);
        // Feeding the same code through the callback forces a second exchange, which the stub
        // server refuses with the asserted message.
        authorizer.authCallback.onSuccess(granted);
        done.await(20, SECONDS);
        assertEquals("2 invalid_grant code was already used", error.getMessage());
    }
}
