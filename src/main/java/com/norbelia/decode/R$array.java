package com.norbelia.decode;

/**
 * 数组资源
 * 包含应用使用的数组资源引用
 */
public final class R$array {
  /**
   * 表情代码列表
   */
  public static final int emoji_code_list=2130903040;

  /**
   * 表情资源列表
   */
  public static final int emoji_res_list=2130903041;
}
