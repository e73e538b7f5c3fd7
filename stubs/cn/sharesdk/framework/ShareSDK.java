// Stand-in for ShareSDK's ShareSDK (not served here): gives a platform by its name; QQ is the one the app uses.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        // Only "QQ" gives a platform in this stub, and any other name gets null; ShareSDK also
        // serves its other platforms.
        return QQ.NAME.equals(name) ? new QQ() : null;
    }
}
