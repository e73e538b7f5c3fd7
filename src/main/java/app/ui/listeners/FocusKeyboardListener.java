/*
 * Hides the soft keyboard when the view this is attached to loses focus.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norbelia.decode.ui.MainActivity;

public final class FocusKeyboardListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public FocusKeyboardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The window token always comes from the activity's inputEdit, not from v, so the keyboard
        // of that window is hidden whichever view reports the focus loss.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), 0);
        }
    }
}
