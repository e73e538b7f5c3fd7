/*
 * Focus listener whose type selects the behavior. Only type 2, the WebActivity address bar, is
 * handled; other types do nothing. For type 2 it runs an UpdateWorker synchronously on the calling
 * thread, with the focused view and a flag that differs between gaining and losing focus.
 */
package handlers;

import android.view.View;

import com.norbelia.decode.ui.WebActivity;

import app.tasks.UpdateWorker;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final int type;

    public FocusChangeHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 2:
                // WebActivity 的地址栏：获得焦点时全选并弹出键盘，失去焦点时收起键盘
                if (hasFocus) {
                    ((WebActivity) this.target).urlEditText.selectAll();
                    new UpdateWorker(view, false, 2).run();
                } else {
                    new UpdateWorker(view, true, 2).run();
                }
                break;
        }
    }
}
