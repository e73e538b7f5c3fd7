/*
 * Builds the notification channel used for the app's notifications. createChannel sets the id,
 * name and low importance, and configureChannel then adds a description and turns off sound and
 * vibration.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationHelper {
    // 应用的通知渠道（更新下载的通知也用它）
    public static final String CHANNEL_ID = "com.norbelia.decode";

    // API 26+
    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "XYDecode", NotificationManager.IMPORTANCE_LOW);
    }

    // 描述；静音，不振动
    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("XYDecode 更新下载");
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
