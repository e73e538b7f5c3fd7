package com.norbelia.decode;

/**
 * 颜色资源
 * 包含应用使用的颜色资源引用
 */
public final class R$color {
  /**
   * 黑色
   */
  public static final int black=2131099681;

  /**
   * 灰色
   */
  public static final int gray=2131099745;

  /**
   * 灰色
   */
  public static final int grey=2131099746;

  /**
   * 粉色
   */
  public static final int pink=2131100402;

  /**
   * 粉红黑色
   */
  public static final int pink_black=2131100403;

  /**
   * 白色
   */
  public static final int white=2131100442;
}
