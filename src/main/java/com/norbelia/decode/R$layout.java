package com.norbelia.decode;

/**
 * 界面
 * 含所有应用页面引用，便于管理和访问布局文件
 */
public final class R$layout {
  /**
   * 活动主页面
   */
  public static final int activity_main=2131492894;

  /**
   * 隐私页面
   */
  public static final int activity_private=2131492895;

  /**
   * 闪屏页面，显示启动画面
   */
  public static final int activity_splash=2131492896;

  /**
   * 网页视图页面
   */
  public static final int activity_web=2131492897;

  /**
   * 对话框布局文件
   */
  public static final int alert_dialog=2131492898;

  /**
   * 表情布局
   */
  public static final int emoji=2131492917;

  /**
   * 输入表情板布局资源ID
   */
  public static final int input_emoji_board=2131492918;
}
