/*
 * Hides the search bar and bottom toolbar while the page scrolls down and restores them when it
 * scrolls up. The activity's pendingAction field is the shared state, so a long scroll in one
 * direction starts only one pair of animations instead of one per scroll event.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.norbelia.decode.ui.WebActivity;

public final class ScrollAnimationListener implements View.OnScrollChangeListener {
    public final WebActivity activity;

    public ScrollAnimationListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // pendingAction: 0 = 栏显示中, 1 = 栏已隐藏；每次换方向只动画一次
        if (scrollY > oldScrollY && this.activity.pendingAction == 0) {
            // 向下滚动：顶部搜索栏上滑、底部工具栏下滑隐藏
            this.activity.pendingAction = 1;
            slide(this.activity.searchBar, 0f, -1f, View.GONE);
            slide(this.activity.bottomToolbar, 0f, 1f, View.GONE);
        } else if (scrollY < oldScrollY && this.activity.pendingAction == 1) {
            // 向上滚动：重新显示
            this.activity.pendingAction = 0;
            slide(this.activity.searchBar, -1f, 0f, View.VISIBLE);
            slide(this.activity.bottomToolbar, 1f, 0f, View.VISIBLE);
        }
    }

    /**
     * Moves the view by fractions of its own height: -1 is one full height above its slot and 1 is
     * one full height below. The final visibility is applied right after the 200 ms animation
     * starts.
     */
    private static void slide(View view, float fromY, float toY, int visibility) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(200);
        view.startAnimation(animation);
        view.setVisibility(visibility);
    }
}
