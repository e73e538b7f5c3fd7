// Stand-in for ShareSDK's QQ platform (not served here). The QQ app is a host: share hands the text to it
// with an ACTION_SEND intent for its package and reports onComplete; when no such app is installed, onError.
package cn.sharesdk.tencent.qq;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;

import com.mob.MobSDK;

import java.util.HashMap;

public class QQ extends Platform {
    public static final String NAME = "QQ";
    public static final String PACKAGE = "com.tencent.mobileqq";

    @Override
    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, params.getText()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(send, 0) == null) {
            listener.onError(this, ACTION_SHARE, new Throwable("未安装QQ客户端"));
            return;
        }
        context.startActivity(send);
        // Success is reported as soon as QQ opens, while ShareSDK reports it only when QQ hands
        // back the share result.
        listener.onComplete(this, ACTION_SHARE, new HashMap<>());
    }
}
