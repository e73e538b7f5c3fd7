/*
 * Wraps a view's WindowInsetsController in an InsetsWindowController, whose Keyboard can then hide
 * the IME through it.
 */
package insets;

import android.view.View;
import android.view.WindowInsetsController;

public final class InsetsHelper {
    // API 30+: the view's window insets controller, or null while the view is not attached.
    public static InsetsWindowController getInsetsWindowController(View view) {
        WindowInsetsController insetsController = view.getWindowInsetsController();
        return insetsController != null ? new InsetsWindowController(insetsController) : null;
    }
}
