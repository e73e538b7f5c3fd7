/*
 * Edit text that re-renders its emoji after every change: onTextChanged and setEmojiconSize both
 * call addEmojis. addEmojis strips every ImageSpan, then covers each code point found in
 * EmojiManager.codes with its drawable at the current size.
 */
package com.norbelia.decode.emoji.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import emoji.EmojiManager;

/**
 * 表情输入框：文本中属于EmojiManager的表情以其图片显示，大小由setEmojiconSize设置（默认为文字大小）
 */
public class EmojiconEditText extends AppCompatEditText {
    public int emojiconSize;

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconSize(int size) {
        this.emojiconSize = size;
        addEmojis(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        addEmojis(getText());
    }

    // 去掉旧的表情图片，再为文本中的每个表情放上指定大小的图片
    private void addEmojis(Editable text) {
        if (text == null) {
            return;
        }
        // Removing all image spans first means an edit or a size change never leaves stale or
        // doubled images.
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(span);
        }
        int size = this.emojiconSize > 0 ? this.emojiconSize : (int) getTextSize();
        for (int i = 0; i < text.length(); ) {
            // Walks the text by code point, so an emoji outside the basic plane, stored as two
            // chars, is matched once and its span covers both chars, from i to i + 2.
            int code = Character.codePointAt(text, i);
            int count = Character.charCount(code);
            int index = EmojiManager.codes.indexOf(code);
            if (index >= 0) {
                Drawable drawable = getContext().getDrawable(EmojiManager.resIds.get(index));
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), i, i + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
    }
}
