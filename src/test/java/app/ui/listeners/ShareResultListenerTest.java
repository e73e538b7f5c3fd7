package app.ui.listeners;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareResultListenerTest {
    @Test
    public void shareOutcomesShowToasts() {
        ShareResultListener listener = new ShareResultListener();
        listener.onComplete(null, 9, new HashMap<String, Object>());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        listener.onError(null, 9, new Throwable("network down"));
        assertEquals("network down", ShadowToast.getTextOfLatestToast());
        listener.onCancel(null, 9);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }
}
