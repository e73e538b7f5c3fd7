/*
 * Declares int ID constants for drawable resources, for code that passes them to resource lookups
 * and view setters. Each field is a static final compile-time constant, so callers hold copies of
 * the numbers and see a changed value only after they are recompiled. Values rise with the string
 * order of the names, from backgroud_alert at 2131230841 up to 2131230986 at the end, but not in
 * steps of one: backgroud_webedit is 2131230844 and button_auto is 2131230855. ic_icon here is
 * 2131230874, which differs from the mipmap ic_icon at 2131689484. An ID absent from the packaged
 * resource table makes lookups throw Resources.NotFoundException.
 */
package com.norbelia.decode;

/**
 * 提供图形资源的引用
 */
public final class R$drawable {
  /**
   * 对话框背景
   */
  public static final int backgroud_alert=2131230841;

  /**
   * 按钮背景
   */
  public static final int backgroud_button=2131230842;

  /**
   * 输入框背景
   */
  public static final int backgroud_edittext=2131230843;

  /**
   * 网页背景
   */
  public static final int backgroud_webedit=2131230844;

  /**
   * 自动按钮
   */
  public static final int button_auto=2131230855;

  /**
   * 点击按钮
   */
  public static final int button_click=2131230856;

  /**
   * 退格图标
   */
  public static final int ic_backspace=2131230863;

  /**
   * 清除图标
   */
  public static final int ic_clear=2131230864;

  /**
   * 关闭图标
   */
  public static final int ic_close=2131230867;

  /**
   * 下拉图标
   */
  public static final int ic_down=2131230870;

  /**
   * 面部图标
   */
  public static final int ic_face=2131230871;

  /**
   * 后退图标
   */
  public static final int ic_goback=2131230872;

  /**
   * 前进图标
   */
  public static final int ic_goforward=2131230873;

  /**
   * 图标
   */
  public static final int ic_icon=2131230874;

  /**
   * 菜单图标
   */
  public static final int ic_menu=2131230879;

  /**
   * 菜单账户图标
   */
  public static final int ic_menu_account=2131230880;

  /**
   * 菜单退出图标
   */
  public static final int ic_menu_exit=2131230881;

  /**
   * 菜单隐私图标
   */
  public static final int ic_menu_privacy=2131230882;

  /**
   * 菜单二维码图标
   */
  public static final int ic_menu_qrcode=2131230883;

  /**
   * 菜单分享图标
   */
  public static final int ic_menu_share=2131230884;

  /**
   * 菜单更新图标
   */
  public static final int ic_menu_update=2131230885;

  /**
   * 刷新图标
   */
  public static final int ic_refresh=2131230890;

  /**
   * 分享复制链接图标
   */
  public static final int ic_share_copylink=2131230892;

  /**
   * 分享图标
   */
  public static final int ic_share_icon=2131230893;

  /**
   * 分享二维码图标
   */
  public static final int ic_share_qrcode=2131230894;

  /**
   * 进度条颜色
   */
  public static final int progressbar_color=2131230985;

  public static final int q3=2131230986;
}
