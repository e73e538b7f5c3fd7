/*
 * When the popup it is registered on closes, sets the mode button's background tint to
 * input_layout_background_show, replacing the input_layout tint that EmojiButtonListener sets on
 * opening.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

import com.norbelia.decode.R;
import com.norbelia.decode.ui.MainActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public PopupDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.modeButton.getBackground().setTint(this.activity.getColor(R.color.input_layout_background_show));
    }
}
