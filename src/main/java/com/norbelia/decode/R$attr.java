package com.norbelia.decode;

/**
 * 属性资源
 * 包含应用使用的属性资源引用
 */
public final class R$attr {
  /**
   * 删除图标
   */
  public static final int deleteIcon=2130968923;

  /**
   * 表情指示器
   */
  public static final int emojiIndicator=2130968968;

  /**
   * 表情指示器悬停状态
   */
  public static final int emojiIndicatorHover=2130968969;

  /**
   * 表情符号对齐方式
   */
  public static final int emojiconAlignment=2130968971;

  /**
   * 表情符号大小
   */
  public static final int emojiconSize=2130968972;

  /**
   * 表情符号文本长度
   */
  public static final int emojiconTextLength=2130968973;

  /**
   * 表情符号文本起始位置
   */
  public static final int emojiconTextStart=2130968974;

  /**
   * 表情符号使用系统默认
   */
  public static final int emojiconUseSystemDefault=2130968975;
}
