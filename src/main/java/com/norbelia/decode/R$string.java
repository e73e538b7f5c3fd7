package com.norbelia.decode;

/**
 * 字符串资源
 * 包含应用使用的字符串资源引用
 */
public final class R$string {
  /**
   * 账户
   */
  public static final int account=2131886107;

  /**
   * 应用程序名称
   */
  public static final int app_name=2131886109;

  /**
   * 按钮检查
   */
  public static final int button_check=2131886119;

  /**
   * 按钮复制
   */
  public static final int button_copy=2131886120;

  /**
   * 按钮复制2
   */
  public static final int button_copy2=2131886121;

  /**
   * 按钮解码
   */
  public static final int button_decode=2131886122;

  /**
   * 按钮编码
   */
  public static final int button_encode=2131886123;

  /**
   * 取消
   */
  public static final int cannel=2131886126;

  /**
   * 检查更新
   */
  public static final int check_update=2131886130;

  /**
   * 版权
   */
  public static final int copyright=2131886134;

  /**
   * 编辑文本提示1
   */
  public static final int edittext_hint_1=2131886140;

  /**
   * 编辑文本提示2
   */
  public static final int edittext_hint_2=2131886141;

  /**
   * 退出
   */
  public static final int exit=2131886144;

  /**
   * 是否接受
   */
  public static final int isaccept=2131886150;

  /**
   * 资源ID（模式）
   */
  public static final int mode=2131886199;

  /**
   * 不接受
   */
  public static final int notaccept=2131886263;

  /**
   * 隐私
   */
  public static final int privates=2131886270;

  /**
   * 字符串表示二维码
   */
  public static final int qrcode=2131886271;

  /**
   * 分享到QQ
   */
  public static final int share_qq=2131886285;

  /**
   * 是
   */
  public static final int yes=2131886477;
}
