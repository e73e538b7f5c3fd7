/*
 * Turns a submit in WebActivity's URL field into a page load through activity.loadInput, reading
 * the trimmed text of the activity's field rather than the TextView passed in.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norbelia.decode.ui.WebActivity;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final WebActivity activity;

    public SearchSubmitListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 键盘的前往/搜索/完成键，或回车键按下
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            String input = this.activity.urlEditText.getText().toString().trim();
            // 空内容不加载
            if (!input.isEmpty()) {
                this.activity.loadInput(input);
            }
            // true consumes the action even for blank input; false leaves other keys to their
            // default handling.
            return true;
        }
        return false;
    }
}
