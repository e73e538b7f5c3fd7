/*
 * Runs an update check in two steps. With id 0 it runs off the UI thread, calls checkUpdate, and
 * posts either a new instance with id 1 or an UpdateErrorToast to the activity's UI thread. Any
 * other id builds and shows the update dialog from the fields checkUpdate filled. Both steps share
 * one UpdateInfo, so its activity and context must be set before the first run.
 */
package app.tasks;

import android.app.Activity;

import checks.NullChecks;

import com.norbelia.decode.R;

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
        switch (id) {
            case 0:
                Activity activity = updateInfo.activity;
                if (updateInfo.checkUpdate()) {
                    // Reposting with id 1 moves dialog creation onto the UI thread, where Android
                    // requires views to be built and shown.
                    activity.runOnUiThread(new UpdateTask(updateInfo, 1));
                    return;
                } else {
                    activity.runOnUiThread(new UpdateErrorToast(1));
                    return;
                }
            default:
                DialogBuilder dialogBuilder = new DialogBuilder(updateInfo.activity);
                // Each string field is null-checked before it is copied, so the dialog step throws
                // if any of them was never filled.
                NullChecks.checkNotNullParameter(updateInfo.apkName, "apkName");
                dialogBuilder.fileName = updateInfo.apkName;
                NullChecks.checkNotNullParameter(updateInfo.apkUrl, "apkUrl");
                dialogBuilder.downloadUrl = updateInfo.apkUrl;
                NullChecks.checkNotNullParameter(updateInfo.apkMD5, "apkMD5");
                dialogBuilder.md5 = updateInfo.apkMD5;
                NullChecks.checkNotNullParameter(updateInfo.apkDescription, "apkDescription");
                dialogBuilder.description = updateInfo.apkDescription;
                NullChecks.checkNotNullParameter(updateInfo.apkSize, "apkSize");
                dialogBuilder.size = updateInfo.apkSize;
                dialogBuilder.versionCode = updateInfo.versionCode;
                NullChecks.checkNotNullParameter(updateInfo.versionName, "apkVersionName");
                dialogBuilder.versionName = updateInfo.versionName;
                // The dialog is always cancelable here, while UpdateWorker lets its caller choose.
                dialogBuilder.cancelable = true;
                dialogBuilder.forced = updateInfo.forced;
                dialogBuilder.titleRes = R.mipmap.ic_icon;
                dialogBuilder.tintColor = updateInfo.activity.getColor(R.color.pink);
                dialogBuilder.buttonColor = updateInfo.context.getColor(R.color.pink);
                dialogBuilder.iconRes = R.drawable.q3;
                Dialog dialog = DialogHelper.create(dialogBuilder);
                NullChecks.checkNotNull(dialog);
                dialog.show();
                return;
        }
    }
}
