package app.tasks;

import android.app.Activity;

import checks.NullChecks;

import dialogs.DialogHelper;

import updater.Dialog;
import updater.DialogBuilder;

public final class UpdateTask implements Runnable {
    public final int id;
    public final UpdateInfo updateInfo;

    public UpdateTask(UpdateInfo updateInfo, int id) {
        this.id = id;
        this.updateInfo = updateInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.id;
        final UpdateInfo updateInfo = this.updateInfo;
        switch (id) {
            case 0:
                Activity activity = updateInfo.activity;
                if (updateInfo.checkUpdate()) {
                    activity.runOnUiThread(new UpdateTask(updateInfo, 1));
                    return;
                } else {
                    activity.runOnUiThread(new UpdateErrorToast(1));
                    return;
                }
            default:
                DialogBuilder dialogBuilder = new DialogBuilder(updateInfo.activity);
                String apkName = updateInfo.apkName;
                NullChecks.checkNotNullParameter(apkName, "apkName");
                dialogBuilder.fileName = apkName;
                String apkUrl = updateInfo.apkUrl;
                NullChecks.checkNotNullParameter(apkUrl, "apkUrl");
                dialogBuilder.downloadUrl = apkUrl;
                String apkMD5 = updateInfo.apkMD5;
                NullChecks.checkNotNullParameter(apkMD5, "apkMD5");
                dialogBuilder.md5 = apkMD5;
                String apkDescription = updateInfo.apkDescription;
                NullChecks.checkNotNullParameter(apkDescription, "apkDescription");
                dialogBuilder.description = apkDescription;
                String apkSize = updateInfo.apkSize;
                NullChecks.checkNotNullParameter(apkSize, "apkSize");
                dialogBuilder.size = apkSize;
                dialogBuilder.versionCode = updateInfo.versionCode;
                String versionName = updateInfo.versionName;
                NullChecks.checkNotNullParameter(versionName, "apkVersionName");
                dialogBuilder.versionName = versionName;
                dialogBuilder.cancelable = true;
                dialogBuilder.forced = updateInfo.forced;
                dialogBuilder.titleRes = 2131689484;
                dialogBuilder.tintColor = updateInfo.activity.getColor(2131100402);
                dialogBuilder.buttonColor = updateInfo.context.getColor(2131100402);
                dialogBuilder.iconRes = 2131230986;
                Dialog dialog = DialogHelper.create(dialogBuilder);
                NullChecks.checkNotNull(dialog);
                dialog.show();
                return;
        }
    }
}
