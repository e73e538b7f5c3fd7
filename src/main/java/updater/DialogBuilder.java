/*
 * Plain mutable holder read by Dialog. versionCode is compared with the installed version,
 * fileName, downloadUrl and md5 drive the download, and forced and cancelable decide how the
 * dialog may close.
 */
package updater;

import android.app.Activity;

/**
 * 更新对话框的参数：安装包的名称、地址、MD5、说明、大小、版本，以及对话框的样式
 */
public final class DialogBuilder {
    public final Activity activity;
    public String fileName;
    public String downloadUrl;
    public String md5;
    public String description;
    public String size;
    public int versionCode;
    public String versionName;
    public boolean cancelable;
    public boolean forced;
    public int titleRes;
    public int tintColor;
    public int buttonColor;
    public int iconRes;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }
}
