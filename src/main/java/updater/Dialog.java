/*
 * Offers an app update and carries it out. show() compares the installed version code with the
 * builder's and builds a dialog whose upgrade button is rewired to onClick. onClick starts run()
 * on a new thread, which streams the package into the external cache while hashing it, and reports
 * progress to a notification and to the progress bar. On a matching MD5, install() runs on the UI
 * thread and hands the file to the system installer; on failure the file is deleted and the button
 * is enabled again. show() must run first, since onClick, run and install use the dialog and
 * progress bar it stores.
 */
package updater;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import notification.NotificationHelper;

import utils.CodecUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 更新对话框：显示新版本，下载安装包（进度条与通知），校验MD5后交给系统安装程序
 */
public final class Dialog implements View.OnClickListener, Runnable {
    public final DialogBuilder builder;
    public AlertDialog dialog;
    public ProgressBar progressBar;

    public Dialog(DialogBuilder builder) {
        this.builder = builder;
    }

    public final void show() {
        DialogBuilder builder = this.builder;
        Activity activity = builder.activity;
        long installedCode;
        try {
            installedCode = PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the running app's own package is not expected to fail, so the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // 服务器上的版本不比已安装的新：只提示
        if (builder.versionCode <= installedCode) {
            CodecUtils.showToast("当前已是最新版本");
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 32, 48, 0);
        ImageView image = new ImageView(activity);
        image.setImageResource(builder.titleRes);
        layout.addView(image);
        TextView info = new TextView(activity);
        info.setText("新版本：" + builder.versionName + "\n大小：" + builder.size);
        layout.addView(info);
        TextView description = new TextView(activity);
        description.setText(builder.description);
        layout.addView(description);
        // The bar stays hidden until the download starts; its max of 100 matches the percentages
        // that run() posts.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressTintList(ColorStateList.valueOf(builder.tintColor));
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar);
        this.progressBar = progressBar;
        // When forced, the dialog can't be closed by back or by touching outside it. The positive
        // button gets no listener here because AlertDialog's own handler would dismiss the dialog
        // on click.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                .setView(layout)
                .setCancelable(!builder.forced)
                .setPositiveButton("升级", null);
        // 强制更新时不能取消
        if (builder.cancelable && !builder.forced) {
            alert.setNegativeButton("取消", null);
        }
        this.dialog = alert.show();
        // 点击升级后对话框留着显示进度
        Button update = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton gives null until the dialog is shown, so this rewiring must follow show().
        update.setTextColor(builder.buttonColor);
        update.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Disabling the button keeps a second click from starting a second download thread; run()
        // enables it again only after a failure.
        v.setEnabled(false);
        this.progressBar.setVisibility(View.VISIBLE);
        new Thread(this).start();
    }

    // 后台线程：下载到外部缓存目录，同时计算MD5
    @Override // java.lang.Runnable
    public final void run() {
        DialogBuilder builder = this.builder;
        Activity activity = builder.activity;
        File file = new File(activity.getExternalCacheDir(), builder.fileName);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(activity, NotificationHelper.CHANNEL_ID)
                .setSmallIcon(builder.iconRes)
                .setContentTitle(builder.fileName)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        String error;
        try {
            // Any exception from here on lands in the catch as the download-failed message: a bad
            // URL, a network error or a missing MD5 algorithm.
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.downloadUrl).openConnection();
            // This is -1 when the server sends no length, and then progress stays 0 for the whole
            // download.
            int total = connection.getContentLength();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int percent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    done += n;
                    // Worked example: a total of 2,000,000 with 1,000,000 done gives 50. Long
                    // arithmetic keeps done * 100 from overflowing int for large files.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // percent starts at -1, so the first chunk always posts. After that only a
                    // changed percentage posts, so there are at most 101 updates rather than one
                    // per 8 KB read.
                    if (progress != percent) {
                        percent = progress;
                        manager.notify(1, notification.setProgress(100, progress, false).setContentText(progress + "%").build());
                        // progress is declared inside the loop and is effectively final, so the
                        // lambda captures this chunk's value.
                        activity.runOnUiThread(() -> this.progressBar.setProgress(progress));
                    }
                }
            }
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits.
            // Case is ignored, and a null expected md5 never matches.
            if (String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(builder.md5)) {
                manager.cancel(1);
                // The file is left in place for the installer; the early return skips the cleanup
                // below.
                activity.runOnUiThread(() -> install(file));
                return;
            }
            error = "安装包校验失败";
        } catch (Exception e) {
            error = "下载失败";
        }
        manager.cancel(1);
        // Cleanup runs after both a hash mismatch and an exception, removing any partial file.
        file.delete();
        String message = error;
        activity.runOnUiThread(() -> {
            CodecUtils.showToast(message);
            // The button is enabled again so the user can retry; the progress bar stays visible.
            this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        });
    }

    // 通过FileProvider交给系统安装程序
    public final void install(File file) {
        Activity activity = this.builder.activity;
        // A forced update keeps the non-cancelable dialog on screen, so the app stays blocked
        // behind it.
        if (!this.builder.forced) {
            this.dialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.norbelia.decode.fileprovider", file),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI that FileProvider produced.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
