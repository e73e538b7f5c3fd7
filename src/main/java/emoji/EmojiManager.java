/*
 * Process-wide static registry; codes and resIds are parallel lists read by the emoji board and
 * the input field.
 */
package emoji;

import android.content.Context;

import java.util.ArrayList;

/**
 * 表情管理：表情代码与对应的图片资源ID，下标一一对应（由Applications在启动时填入）
 */
public final class EmojiManager {
    public static Context context;
    public static final ArrayList<Integer> codes = new ArrayList<>();
    public static final ArrayList<Integer> resIds = new ArrayList<>();
}
