package com.norbelia.decode;

/**
 * 动画资源
 * 包含应用使用的动画资源引用
 */
public final class R$anim {
  /**
   * 弹出动画（进入）
   */
  public static final int popup_enter=2130772012;

  /**
   * 弹出动画（退出）
   */
  public static final int popup_exit=2130772013;
}
