package com.norbelia.decode;

/**
 * 样式资源
 * 包含应用使用的样式资源引用
 */
public final class R$styleable {
  /**
   * 删除图标
   */
  public static final int EmojiBoard_deleteIcon=0;

  /**
   * 表情符号板指示器
   */
  public static final int EmojiBoard_emojiIndicator=1;

  /**
   * 表情符号板指示器悬停状态
   */
  public static final int EmojiBoard_emojiIndicatorHover=2;

  /**
   * 表情对齐方式
   */
  public static final int Emojicon_emojiconAlignment=0;

  /**
   * 表情大小
   */
  public static final int Emojicon_emojiconSize=1;

  /**
   * 表情文本长度
   */
  public static final int Emojicon_emojiconTextLength=2;

  /**
   * 表情文本起始位置
   */
  public static final int Emojicon_emojiconTextStart=3;

  /**
   * 表情使用系统默认
   */
  public static final int Emojicon_emojiconUseSystemDefault=4;

  /**
   * 表情符号板
   */
  public static final int[] EmojiBoard={
          2130968923, 2130968968, 2130968969,
  };

  /**
   * 表情
   */
  public static final int[] Emojicon={
          2130968971, 2130968972, 2130968973,
          2130968974, 2130968975,
  };
}
