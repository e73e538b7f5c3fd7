/*
 * Runs one sign-in end to end and prints the results instead of asserting them. It starts the stub
 * server, registers the package through the test helper, initialises MobSDK, and gives the
 * authorizer an activity, app id and secret. authorize() then calls back into the anonymous
 * listener, whose onComplete fetches user info with the returned token and open_id. Every callback
 * counts the latch down, so the method returns once any result is printed.
 */
package cn.sharesdk.kuaishou;

import static java.util.concurrent.TimeUnit.SECONDS;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

import com.mob.MobSDK;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * README's Kuaishou sign-in example (mvn test -Dtest=KuaishouExample): does the share SDK's part for
 * KuaishouAuthorizer and prints the token and the user info from the stub server. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouExample {
    @Test
    public void signIn() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        KuaishouAuthorizerTest.installKuaishouApp();

        MobSDK.init(app, "YOUR_MOB_APPKEY", "YOUR_MOB_APPSECRET"); // gives the Kuaishou SDK its context
        KuaishouAuthorizer authorizer = KuaishouAuthorizer.getInstance();
        authorizer.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        authorizer.setAppId("ks000000000000000");
        authorizer.setAppSecret("YOUR_KUAISHOU_APPSECRET");
        CountDownLatch done = new CountDownLatch(1);
        authorizer.authorize(new AuthorizeListener() {
            public void onComplete(Bundle values) {
                System.out.println("[kuaishou] access_token " + values.getString("access_token")
                        + ", open_id " + values.getString("open_id"));
                // Failures of the user-info request are caught and printed, so the latch is still
                // released.
                try {
                    System.out.println("[kuaishou] user info " + authorizer.fetchUserInfo(
                            values.getString("access_token"), values.getString("open_id")));
                } catch (Throwable t) {
                    System.out.println("[kuaishou] user info failed: " + t);
                }
                done.countDown();
            }

            public void onError(Throwable t) {
                System.out.println("[kuaishou] error: " + t.getMessage());
                done.countDown();
            }

            public void onCancel() {
                System.out.println("[kuaishou] cancelled");
                done.countDown();
            }
        });
        // The result of await is not checked, so after 20 seconds without a callback the method
        // ends having printed nothing.
        done.await(20, SECONDS);
    }
}
