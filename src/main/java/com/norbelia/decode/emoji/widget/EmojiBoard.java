/*
 * Grid of emoji images built from the parallel lists in EmojiManager: position i shows resIds[i],
 * and a click reports codes[i] to the listener set through setItemClickListener. The adapter reads
 * both lists on every call, so they must be filled and of equal length before the board is shown.
 */
package com.norbelia.decode.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import emoji.EmojiManager;

/**
 * 表情面板：以图片显示EmojiManager中的每个表情，点击时把表情代码交给监听器
 */
public class EmojiBoard extends GridView {
    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(int code);
    }

    private OnEmojiItemClickListener itemClickListener;

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cell edge of 40 density-independent pixels converted to pixels; at density 2.0 each cell
        // is 80 by 80.
        final int size = (int) (getResources().getDisplayMetrics().density * 40);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return EmojiManager.codes.size();
            }

            @Override
            public Object getItem(int position) {
                return EmojiManager.codes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                // A recycled cell is reused as-is and only gets a new image; a new cell gets the
                // fixed size and scaling once.
                if (imageView == null) {
                    imageView = new ImageView(parent.getContext());
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                imageView.setImageResource(EmojiManager.resIds.get(position));
                return imageView;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            // Clicks made before a listener is set are ignored.
            if (this.itemClickListener != null) {
                this.itemClickListener.onEmojiItemClick(EmojiManager.codes.get(position));
            }
        });
    }

    public void setItemClickListener(OnEmojiItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
