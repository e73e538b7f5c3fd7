/*
 * A FrameLayout with only the Context constructor, so it can be created from code but not inflated
 * from a layout file.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.FrameLayout;

public final class EmojiFrameLayout extends FrameLayout {

    public EmojiFrameLayout(Context context) {
        super(context);
    }
}
