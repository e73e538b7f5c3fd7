package com.norbelia.decode;

/**
 * 提供控件并返回相应的id值
 * 用于在 XML布局文件和Java编程中获取相应的控件id值
 */
public final class R$id {
  /**
   * 控件组件帐户
   */
  public static final int account=2131296305;

  /**
   * appbar
   */
  public static final int appbar=2131296332;

  /**
   * 基线
   */
  public static final int baseline=2131296343;

  /**
   * 底部
   */
  public static final int bottom=2131296347;

  /**
   * 按钮检查
   */
  public static final int button_check=2131296351;

  /**
   * 按钮复制1
   */
  public static final int button_copy1=2131296352;

  /**
   * 按钮复制2
   */
  public static final int button_copy2=2131296353;

  /**
   * 按钮解码
   */
  public static final int button_decode=2131296354;

  /**
   * 按钮编码
   */
  public static final int button_encode=2131296355;

  /**
   * 检查是否有更新
   */
  public static final int check_update=2131296370;

  /**
   * 清除缓存
   */
  public static final int clear_cache=2131296375;

  /**
   * 清除文本1
   */
  public static final int clear_text1=2131296377;

  /**
   * 清除文本2
   */
  public static final int clear_text2=2131296378;

  /**
   * 复制链接
   */
  public static final int copy_url=2131296390;

  /**
   * 删除表情
   */
  public static final int delete_emoji=2131296406;

  /**
   * 编辑输入结果
   */
  public static final int edit_input_jieguo=2131296433;

  /**
   * 编辑输入文本
   */
  public static final int edit_input_text=2131296434;

  /**
   * 表情
   */
  public static final int emoji=2131296438;

  /**
   * 表情文本
   */
  public static final int emoji_text=2131296439;

  /**
   * 退出
   */
  public static final int exit=2131296444;

  /**
   * 脚部
   */
  public static final int foot=2131296463;

  /**
   * 脚部完成
   */
  public static final int foot_finish=2131296464;

  /**
   * 脚部刷新
   */
  public static final int foot_fresh=2131296465;

  /**
   * 脚部返回
   */
  public static final int foot_goback=2131296466;

  /**
   * 脚部前进
   */
  public static final int foot_goforward=2131296467;

  /**
   * 刷新
   */
  public static final int fresh=2131296470;

  /**
   * 返回
   */
  public static final int goback=2131296474;

  /**
   * 页头
   */
  public static final int header=2131296481;

  /**
   * 指示器
   */
  public static final int indicator=2131296496;

  /**
   * 模式
   */
  public static final int mode=2131296555;

  /**
   * 导航
   */
  public static final int navigation=2131296587;

  /**
   * 用其他方式打开
   */
  public static final int open_with_other=2131296620;

  /**
   * 隐私
   */
  public static final int privates=2131296638;

  /**
   * 进度
   */
  public static final int progress=2131296639;

  /**
   * 生成二维码
   */
  public static final int qrcode=2131296643;

  /**
   * 根视图
   */
  public static final int root_view=2131296656;

  /**
   * 分享
   */
  public static final int share=2131296692;

  /**
   * 闪屏
   */
  public static final int splash=2131296708;

  /**
   * 状态
   */
  public static final int status=2131296733;

  /**
   * 工具栏
   */
  public static final int toolbar=2131296775;

  /**
   * 左侧按钮
   */
  public static final int tv_left_btn=2131296788;

  /**
   * 消息文本
   */
  public static final int tv_message=2131296789;

  /**
   * 右侧按钮
   */
  public static final int tv_right_btn=2131296790;

  /**
   * 标题文本
   */
  public static final int tv_title=2131296792;

  /**
   * 视图页面
   */
  public static final int view_pager=2131296799;

  /**
   * 网页视图
   */
  public static final int web_view=2131296807;

  /**
   * 网页链接
   */
  public static final int webview_url=2131296810;
}
