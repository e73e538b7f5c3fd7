package com.norbelia.decode;

/**
 * 样式
 * 包含应用程序使用的样式引用
 */
public final class R$style {
  /**
   * 弹出动画
   */
  public static final int PopupAnimation=2131951943;

  /**
   * 主题XYD
   */
  public static final int Theme_XYD=2131952246;

  /**
   * 主题XYD闪屏
   */
  public static final int Theme_XYD_Splash=2131952247;

  /**
   * 工具栏文本样式（副标题）
   */
  public static final int Toolbar_SubTitleText=2131952362;

  /**
   * 工具栏文本样式（标题）
   */
  public static final int Toolbar_TitleText=2131952363;

  /**
   * 工具栏文本样式（Web标题）
   */
  public static final int Toolbar_WebTitleText=2131952364;
}
