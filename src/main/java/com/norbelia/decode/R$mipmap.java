/*
 * Declares one int ID constant per mipmap image resource, for code that passes them to resource
 * lookups such as Resources.getDrawable or ImageView.setImageResource. The class is final and has
 * only static final fields, so it holds no state. Values rise by exactly one per field in string
 * order of the names, from aaa at 2131689472 to u2b50 at 2131689618, giving 147 fields with no
 * gaps. ic_icon here is 2131689484, a different ID from the drawable ic_icon, so the two are not
 * interchangeable.
 */
package com.norbelia.decode;

/**
 * 管理程序中使用的图片资源
 * 包含应用程序所需的各种图片和图标
 */
public final class R$mipmap {
  /**
   * 图标aaa
   * 表示应用程序的aaa图标
   */
  public static final int aaa=2131689472;

  /**
   * 图标aab
   * 表示应用程序的aab图标
   */
  public static final int aab=2131689473;

  /**
   * 图标aac
   * 表示应用程序的aac图标
   */
  public static final int aac=2131689474;

  /**
   * 图标aad
   * 表示应用程序的aad图标
   */
  public static final int aad=2131689475;

  /**
   * 图标aae
   * 表示应用程序的aae图标
   */
  public static final int aae=2131689476;

  /**
   * 图标aaf
   * 表示应用程序的aaf图标
   */
  public static final int aaf=2131689477;

  /**
   * 图标aag
   * 表示应用程序的aag图标
   */
  public static final int aag=2131689478;

  /**
   * blp 图片
   * 表示应用程序中的blp图片
   */
  public static final int blp=2131689479;

  /**
   * 图片blw
   * 表示应用程序中显示的blw图片
   */
  public static final int blw=2131689480;

  /**
   * 图标bm0 位图的资源ID
   * 表示应用程序中bm0位图的资源ID
   */
  public static final int bm0=2131689481;

  /**
   * 图片标识符bmr
   * 表示应用程序中用于显示bmr图片的资源标识符
   */
  public static final int bmr=2131689482;

  /**
   * bnl is 2131689483, one above bmr, so the twelve names from aaa at 2131689472 through here take
   * twelve consecutive values.
   */
  public static final int bnl=2131689483;

  /**
   * 图标资源标识符
   * 表示应用程序中的特定图标
   */
  public static final int ic_icon=2131689484;

  /**
   * 输入表情指示器图标
   * 表示应用程序中的输入表情指示器图标
   */
  public static final int input_emoji_indicator=2131689485;

  /**
   * 输入表情指示器图标（悬停状态）
   */
  public static final int input_emoji_indicator_hover=2131689486;

  /**
   * 表示emoji表情中的u1f004
   */
  public static final int u1f004=2131689487;

  /**
   * 表示u+1F12
   * 用于emoji表情符号
   */
  public static final int u1f12=2131689488;

  /**
   * Order is by string, not by length: u1f12 at 2131689488 comes before u1f30f at 2131689489
   * because the fourth character, '1', sorts before '3'.
   */
  public static final int u1f30f=2131689489;

  public static final int u1f319=2131689490;

  public static final int u1f332=2131689491;

  public static final int u1f339=2131689492;

  public static final int u1f33b=2131689493;

  /**
   * u1f349 follows u1f33b at 2131689493 because '4' sorts after '3', so it takes 2131689494.
   */
  public static final int u1f349=2131689494;

  public static final int u1f356=2131689495;

  public static final int u1f35a=2131689496;

  public static final int u1f366=2131689497;

  /**
   * 资源标识符
   * 表示应用程序中u1f36b资源的标识符
   */
  public static final int u1f36b=2131689498;

  /**
   * 表示应用程序中正在使用的u+1F377 emoji表情
   */
  public static final int u1f377=2131689499;

  /**
   * 代表特定图标的常量
   * 用于表示应用程序中的特定图标
   */
  public static final int u1f37b=2131689500;

  /**
   * 表示u+1F381 表情符号
   * 常量名称及其对应的表情符号编码
   */
  public static final int u1f381=2131689501;

  public static final int u1f382=2131689502;

  public static final int u1f384=2131689503;

  public static final int u1f389=2131689504;

  public static final int u1f393=2131689505;

  public static final int u1f3a4=2131689506;

  public static final int u1f3b2=2131689507;

  public static final int u1f3b5=2131689508;

  /**
   * 表示u+1F3c0
   */
  public static final int u1f3c0=2131689509;

  public static final int u1f3c2=2131689510;

  public static final int u1f3e1=2131689511;

  /**
   * As a compile-time constant, 2131689512 is copied into every class that reads u1f434, so a new
   * value here reaches those classes only when they are recompiled.
   */
  public static final int u1f434=2131689512;

  /**
   * 表示应用程序中Emoji表情中的表情+1F436
   */
  public static final int u1f436=2131689513;

  /**
   * 常量u1f437
   * 用于引用特定图标资源的ID
   */
  public static final int u1f437=2131689514;

  public static final int u1f44a=2131689515;

  public static final int u1f44c=2131689516;

  public static final int u1f44d=2131689517;

  public static final int u1f44e=2131689518;

  public static final int u1f44f=2131689519;

  public static final int u1f451=2131689520;

  public static final int u1f46a=2131689521;

  public static final int u1f46b=2131689522;

  /**
   * 定义应用程序中图标的常量
   * 表示应用程序中使用的特定图标的常量值
   */
  public static final int u1f47b=2131689523;

  /**
   * When an array entry points at this image, getResourceId returns 2131689524 for it, so ints
   * stored from R.array.emoji_res_list can be compared with these fields using ==.
   */
  public static final int u1f47c=2131689524;

  public static final int u1f47d=2131689525;

  /**
   * u1f47f
   * 用于应用程序中表示Emoji表情的编码
   */
  public static final int u1f47f=2131689526;

  /**
   * 表示application中的u1f484
   * 这是一个常量，用于在application中引用u+1F484
   */
  public static final int u1f484=2131689527;

  /**
   * 表示u+1F48A图标的常量
   */
  public static final int u1f48a=2131689528;

  public static final int u1f48b=2131689529;

  public static final int u1f48d=2131689530;

  public static final int u1f494=2131689531;

  public static final int u1f4a1=2131689532;

  public static final int u1f4a2=2131689533;

  /**
   * 表示表情符号
   */
  public static final int u1f4a3=2131689534;

  /**
   * 表示Emoji中的u1f4a4
   */
  public static final int u1f4a4=2131689535;

  /**
   * An ID that is not in the packaged resource table, such as a hand-edited value here, makes
   * Resources lookups throw Resources.NotFoundException.
   */
  public static final int u1f4a9=2131689536;

  /**
   * 表示u+1F4AA 表情符号
   */
  public static final int u1f4aa=2131689537;

  public static final int u1f4b0=2131689538;

  public static final int u1f4da=2131689539;

  public static final int u1f4de=2131689540;

  /**
   * 表示Unicode表情+1F4E2
   * 这是一个用于表示Unicode表情的常量
   */
  public static final int u1f4e2=2131689541;

  public static final int u1f525=2131689542;

  /**
   * 表示应用程序中的u1f52b Unicode编码
   */
  public static final int u1f52b=2131689543;

  public static final int u1f556=2131689544;

  public static final int u1f600=2131689545;

  /**
   * 表示emoji的unicode
   */
  public static final int u1f601=2131689546;

  /**
   * Numbering follows only the names listed. u1f600 is 2131689545, so u1f602 is 2131689547, u1f603
   * is 2131689548 and the next listed name, u1f605, is 2131689549.
   */
  public static final int u1f602=2131689547;

  public static final int u1f603=2131689548;

  /**
   * 表示u+1F605这个字面量在应用程序中
   */
  public static final int u1f605=2131689549;

  public static final int u1f606=2131689550;

  public static final int u1f607=2131689551;

  /**
   * 表示emoji表情
   */
  public static final int u1f608=2131689552;

  /**
   * 在Android系统下u1f609代表表情+1F609
   */
  public static final int u1f609=2131689553;

  /**
   * 常量u1f60a表示表情+1F60A
   */
  public static final int u1f60a=2131689554;

  /**
   * Digits sort before letters, so u1f609 at 2131689553 comes before u1f60a at 2131689554, and
   * u1f60b takes 2131689555.
   */
  public static final int u1f60b=2131689555;

  public static final int u1f60c=2131689556;

  /**
   * 常量u1f60d代表某个表情符号
   */
  public static final int u1f60d=2131689557;

  /**
   * 表示emoji的unicode
   */
  public static final int u1f60e=2131689558;

  /**
   * 表示表情+1F60F
   * 定义常量u1f60f
   */
  public static final int u1f60f=2131689559;

  public static final int u1f611=2131689560;

  public static final int u1f613=2131689561;

  public static final int u1f614=2131689562;

  public static final int u1f615=2131689563;

  public static final int u1f616=2131689564;

  public static final int u1f618=2131689565;

  /**
   * 表示u+1F61A的表情符号
   */
  public static final int u1f61a=2131689566;

  public static final int u1f61c=2131689567;

  public static final int u1f61d=2131689568;

  /**
   * 表示表情符号
   * U+1F61E 表情符号
   */
  public static final int u1f61e=2131689569;

  /**
   * 表示emoji的unicode
   */
  public static final int u1f61f=2131689570;

  /**
   * u1f61f at 2131689570 comes before u1f621 at 2131689571 because the order is settled at the
   * fifth character, '1' before '2'.
   */
  public static final int u1f621=2131689571;

  public static final int u1f622=2131689572;

  /**
   * 常量u1f623的解释
   * 常量u1f623的解释：表示emoji表情
   */
  public static final int u1f623=2131689573;

  /**
   * 表示u+1F624这个emoji
   * 常量名和对应的emoji字符
   */
  public static final int u1f624=2131689574;

  /**
   * 表示表情图的unicode
   * 展示表情图片的unicode代码
   */
  public static final int u1f628=2131689575;

  /**
   * 图标的常量表示
   * 图标常量u1f629表示一张特定图片
   */
  public static final int u1f629=2131689576;

  /**
   * These fields are constant expressions, so they can serve as case labels in a switch on a
   * resource ID.
   */
  public static final int u1f62a=2131689577;

  public static final int u1f62b=2131689578;

  public static final int u1f62c=2131689579;

  public static final int u1f62d=2131689580;

  public static final int u1f62e=2131689581;

  public static final int u1f62f=2131689582;

  /**
   * 表示表情或符号
   * 表示表情+1F630
   */
  public static final int u1f630=2131689583;

  public static final int u1f631=2131689584;

  public static final int u1f632=2131689585;

  /**
   * 表示emoji的unicode
   */
  public static final int u1f633=2131689586;

  public static final int u1f634=2131689587;

  public static final int u1f635=2131689588;

  /**
   * 表示表情中的u+1F636代码
   * 表情代码：1F636
   */
  public static final int u1f636=2131689589;

  public static final int u1f637=2131689590;

  /**
   * The rule of one step per listed name holds across the jump in names: u1f637 is 2131689590 and
   * u1f648 is 2131689591.
   */
  public static final int u1f648=2131689591;

  /**
   * 表示u+1F649表情符号
   */
  public static final int u1f649=2131689592;

  public static final int u1f64a=2131689593;

  public static final int u1f64f=2131689594;

  /**
   * 表示u+1F680表情符号
   * u1F680表示表情符号
   */
  public static final int u1f680=2131689595;

  /**
   * U+1F6AB 表示u+1F6AB字符
   */
  public static final int u1f6ab=2131689596;

  public static final int u1f6b2=2131689597;

  /**
   * 图标1f6bf
   */
  public static final int u1f6bf=2131689598;

  /**
   * u1f91d, at 2131689599, is the last and largest of the u1f names.
   */
  public static final int u1f91d=2131689599;

  /**
   * Every name starting with u2 sorts after every u1 name, so u23f0 follows u1f91d and takes
   * 2131689600.
   */
  public static final int u23f0=2131689600;

  public static final int u23f3=2131689601;

  /**
   * u2600 through u2615 take 2131689602 to 2131689605, four steps for four names, however far
   * apart the names read.
   */
  public static final int u2600=2131689602;

  public static final int u2601=2131689603;

  public static final int u2614=2131689604;

  public static final int u2615=2131689605;

  /**
   * 表示emoji的unicode
   */
  public static final int u261d=2131689606;

  public static final int u263a=2131689607;

  public static final int u26a1=2131689608;

  public static final int u26bd=2131689609;

  public static final int u26c4=2131689610;

  public static final int u26c5=2131689611;

  /**
   * Each u26 name comes before each u27 name: u26c5 is 2131689611, then u270a is 2131689612.
   */
  public static final int u270a=2131689612;

  public static final int u270b=2131689613;

  /**
   * 表示表情+270c
   * 表示代码为u+270c的表情符号
   */
  public static final int u270c=2131689614;

  public static final int u270f=2131689615;

  public static final int u2744=2131689616;

  /**
   * 表示u+2764
   */
  public static final int u2764=2131689617;

  /**
   * This is the last field and the highest value. Since 2131689618 minus 2131689472 is 146, aaa
   * through u2b50 span 147 consecutive IDs.
   */
  public static final int u2b50=2131689618;
}
