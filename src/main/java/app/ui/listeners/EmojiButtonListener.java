/*
 * Drives the emoji popup: type 0 opens it and any other type deletes from the input. Opening wires
 * the popup's delete icon to a new listener of the other type and the board's item clicks to
 * EmojiItemClickListener. It then shows the popup at the bottom of the clicked view's window,
 * hides the soft keyboard and tints the mode button. PopupDismissListener applies a different tint
 * when a popup closes.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.norbelia.decode.R;
import com.norbelia.decode.emoji.widget.EmojiBoard;
import com.norbelia.decode.ui.MainActivity;

import emojiboard.EmojiItemClickListener;

public final class EmojiButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int type;

    public EmojiButtonListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ImageView imageView = this.activity.popupView.findViewById(R.id.emoji_delete);
                // setOnClickListener replaces any earlier listener, so opening the popup
                // repeatedly does not stack delete handlers.
                imageView.setOnClickListener(new EmojiButtonListener(this.activity, 1));
                EmojiBoard emojiBoard = this.activity.popupView.findViewById(R.id.emoji_board);
                emojiBoard.setItemClickListener(new EmojiItemClickListener(this.activity));
                this.activity.popupWindow.setOutsideTouchable(true);
                this.activity.popupWindow.setTouchable(true);
                this.activity.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
                this.activity.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden after the popup is shown so that the two do not cover the
                // screen at once.
                imm.hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), 0);

                this.activity.modeButton.getBackground().setTint(this.activity.getColor(R.color.input_layout));
                // The emoji size follows the input's current text size in pixels plus 10.
                this.activity.inputEdit.setEmojiconSize((int) this.activity.inputEdit.getTextSize() + 10);
                break;
            default:
                // Sends a single DEL key-down to the input, which removes text before the cursor
                // the way the backspace key does.
                this.activity.inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
        }
    }
}
