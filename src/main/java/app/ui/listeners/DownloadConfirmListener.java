/*
 * Asks the user to confirm each WebView download and, on approval, hands it to the system
 * DownloadManager. onDownloadStart derives a file name from the URL, the Content-Disposition
 * header and the MIME type, then builds the prompt. The positive button's lambda captures those
 * same values to build the request, so the name shown in the dialog is the name saved on disk.
 */
package app.ui.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.norbelia.decode.ui.WebActivity;

import utils.CodecUtils;

public final class DownloadConfirmListener implements DownloadListener {
    public final WebActivity activity;

    public DownloadConfirmListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String message = fileName;
        // 大小已知时一并显示
        if (contentLength > 0) {
            message = fileName + "（" + Formatter.formatFileSize(this.activity, contentLength) + "）";
        }
        new AlertDialog.Builder(this.activity)
                .setTitle("下载文件")
                .setMessage("是否下载 " + message + "？")
                .setPositiveButton("下载", (dialog, which) -> {
                    // 交给系统下载管理器，保存到公共 Download 目录
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimetype);
                    // Forwards the page's user agent, so the server sees the same client that the
                    // WebView reported.
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setTitle(fileName);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager manager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    manager.enqueue(request);
                    // The toast only reports that the request was queued; completion is shown by
                    // the system notification configured above.
                    CodecUtils.showToast("开始下载：" + fileName);
                })
                .setNegativeButton("取消", new DismissDialogListener())
                .show();
    }
}
