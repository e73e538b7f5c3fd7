package com.norbelia.decode;

/**
 * 菜单资源
 * 包含应用使用的菜单布局ID
 */
public final class R$menu {
  /**
   * 菜单布局ID
   */
  public static final int menu=2131623936;

  /**
   * 网页菜单布局ID
   */
  public static final int menu_web=2131623937;
}
