/*
 * Inserts an emoji chosen on the board into MainActivity's input field.
 */
package emojiboard;

import android.text.Editable;

import com.norbelia.decode.emoji.widget.EmojiBoard;
import com.norbelia.decode.ui.MainActivity;

public final class EmojiItemClickListener implements EmojiBoard.OnEmojiItemClickListener {
    public final MainActivity activity;

    public EmojiItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // 在输入框光标处插入点击的表情（替换选中的文本）
    @Override
    public final void onEmojiItemClick(int code) {
        // Selection ends are -1 when the field has no cursor, so they are clamped to 0; min and
        // max below also order a selection made backwards.
        int start = Math.max(this.activity.inputEdit.getSelectionStart(), 0);
        int end = Math.max(this.activity.inputEdit.getSelectionEnd(), 0);
        Editable text = this.activity.inputEdit.getText();
        // toChars yields two chars above the basic plane; the edit fires onTextChanged, which
        // shows the new code point as an image.
        text.replace(Math.min(start, end), Math.max(start, end), new String(Character.toChars(code)));
    }
}
