/*
 * Runs once per process at startup, before any activity starts. It registers a notification
 * channel on Android 8.0 and later, pre-initialises two third-party SDKs, parks an empty reusable
 * Toast in CodecUtils.toast, and fills EmojiManager's two parallel lists from array resources.
 * Every result goes into static fields, so it lasts for the whole process.
 */
package com.norbelia.decode;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.widget.Toast;

import notification.NotificationHelper;

import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

import utils.CodecUtils;

import emoji.EmojiManager;

/**
 * 应用程序的Application类
 * 用于在应用程序启动时进行一些初始化操作
 */
public class Applications extends Application {
  /**
   * 重写onCreate方法，在应用程序创建时执行
   * 初始化通知渠道、友盟、Toast、Mob以及表情资源
   */
  @Override
  public final void onCreate() {
    super.onCreate();
    // 初始化通知渠道
    NotificationManager notificationManager =
            (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist only from API 26, so on older devices this block is skipped.
    if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // 创建通知渠道
      NotificationChannel channel = NotificationHelper.createChannel();
      // 配置通知渠道
      NotificationHelper.configureChannel(channel);
      // 应用通知渠道
      notificationManager.createNotificationChannel(channel);
    }
    // 初始化友盟
    UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APPKEY", "XYDECODE");
    // 初始化Toast
    CodecUtils.toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
    // 初始化Mob
    MobSDK.init(getApplicationContext(), "YOUR_MOB_APPKEY", "YOUR_MOB_APPSECRET");
    // 初始化EmojiManager：读取表情代码与对应的资源ID
    Resources resources = (EmojiManager.context = getApplicationContext()).getResources();
    // Index i of this array pairs with index i of emoji_res_list, so both arrays must hold the
    // same count.
    int[] codeArray = resources.getIntArray(R.array.emoji_code_list);
    TypedArray resArray = resources.obtainTypedArray(R.array.emoji_res_list);
    // 表情代码与资源必须一一对应
    if (codeArray.length != resArray.length()) {
      // The array is released here because the recycle call after the loop is never reached on
      // this path.
      resArray.recycle();
      throw new IndexOutOfBoundsException("Code and resource are not match in Emoji xml.");
    }
    for (int i = 0; i < codeArray.length; i++) {
      EmojiManager.codes.add(Integer.valueOf(codeArray[i]));
      // getResourceId returns -1 when an entry is not a resource reference, and that -1 is stored
      // as it is.
      EmojiManager.resIds.add(Integer.valueOf(resArray.getResourceId(i, -1)));
    }
    resArray.recycle();
  }
}
