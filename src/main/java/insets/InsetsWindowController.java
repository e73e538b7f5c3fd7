/*
 * Hides the soft keyboard through whichever mechanism is available. Keyboard holds a
 * WindowInsetsController, a Window, or both, and hide prefers the controller.
 */
package insets;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class InsetsWindowController {
    public final Keyboard controller;

    public InsetsWindowController(Window window, View view) {
        // Below Android 11 the controller is null, so hide falls back to the input method manager
        // with this window.
        this.controller = new Keyboard(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? window.getInsetsController() : null, window);
    }

    public InsetsWindowController(WindowInsetsController insetsController) {
        // No window is kept, so hide relies on the controller being non-null, which InsetsHelper
        // ensures.
        this.controller = new Keyboard(insetsController, null);
    }

    public static final class Keyboard {
        public final WindowInsetsController insetsController;
        public final Window window;

        public Keyboard(WindowInsetsController insetsController, Window window) {
            this.insetsController = insetsController;
            this.window = window;
        }

        // 隐藏软键盘：API 30+ 用窗口insets，低版本用输入法管理器
        public void hide() {
            if (this.insetsController != null) {
                this.insetsController.hide(WindowInsets.Type.ime());
                return;
            }
            InputMethodManager imm = (InputMethodManager) this.window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's token identifies the window whose keyboard is closed.
            imm.hideSoftInputFromWindow(this.window.getDecorView().getWindowToken(), 0);
        }
    }
}
