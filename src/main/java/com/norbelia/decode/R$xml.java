package com.norbelia.decode;

/**
 * XML资源
 * 包含应用使用的XML资源引用
 */
public final class R$xml {
  /**
   * 备份规则
   */
  public static final int backup_rules=2132082689;

  /**
   * 数据提取规则
   */
  public static final int data_extraction_rules=2132082690;

  /**
   * 提供者路径
   */
  public static final int provider_paths=2132082692;
}
