/*
 * Lets updateSubtitle run at most once every 30 seconds, using the activity's lastActionTime as
 * the shared timestamp.
 */
package app.ui.listeners;

import android.view.View;

import com.norbelia.decode.ui.MainActivity;

import utils.CodecUtils;

public final class ThrottledClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ThrottledClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // A press within 30000 ms of the last accepted one only shows a toast and does not reset
        // the timer. The new time is taken after updateSubtitle returns.
        if (currentTime - this.activity.lastActionTime < 30000) {
            CodecUtils.showToast("操作频繁，请稍后再试");
        } else {
            this.activity.updateSubtitle();
            this.activity.lastActionTime = System.currentTimeMillis();
        }
    }
}
