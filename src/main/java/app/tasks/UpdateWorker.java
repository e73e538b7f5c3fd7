/*
 * Does one of three jobs chosen by id, and target's type depends on the job. Id 0 runs in the
 * background: it clears the cached package file, compares the installed version code with any
 * remaining archive, calls checkUpdate, and posts id 1 or an error toast to the UI thread. Id 1
 * builds the update dialog, taking cancelability from showCancelBtn. Any other id treats target as
 * a View and hides the soft keyboard when showCancelBtn is true, or shows it otherwise.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import checks.NullChecks;

import com.norbelia.decode.R;

import content.ServiceLocator;

import dialogs.DialogHelper;

import insets.InsetsHelper;
import insets.InsetsWindowController;

import updater.Dialog;
import updater.DialogBuilder;

import java.io.File;

public final class UpdateWorker implements Runnable {
    public final int id;
    public final boolean showCancelBtn;
    /**
     * Holds an UpdateInfo for ids 0 and 1 and a View for any other id; a mismatch throws
     * ClassCastException at the cast in run.
     */
    public final Object target;

    public UpdateWorker(Object target, boolean showCancelBtn, int id) {
        this.id = id;
        this.target = target;
        this.showCancelBtn = showCancelBtn;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                UpdateInfo updateInfo = (UpdateInfo) target;
                // Removes a previously downloaded package before checking for a new version.
                StringBuilder sb = new StringBuilder();
                File externalCacheDir = updateInfo.context.getExternalCacheDir();
                // With no external cache directory the path becomes "null/app-release.apk", a
                // relative path.
                sb.append(externalCacheDir != null ? externalCacheDir.getPath() : null);
                sb.append("/app-release.apk");
                File file = new File(sb.toString());
                if (file.exists()) {
                    file.delete();
                }
                Context context = updateInfo.context;
                String oldApkPath = sb.toString();
                NullChecks.checkNotNullParameter(context, "context");
                NullChecks.checkNotNullParameter(oldApkPath, "oldApkPath");
                PackageInfo installedInfo;
                try {
                    // The checked NameNotFoundException is passed to sneakyThrow, so it escapes
                    // run unwrapped.
                    installedInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    throw sneakyThrow(e);
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // getLongVersionCode exists only from API 28; older releases have just the int
                // versionCode field.
                long longVersionCode = sdkInt >= Build.VERSION_CODES.P ? installedInfo.getLongVersionCode() : installedInfo.versionCode;
                // Any exception while inspecting the cached file is swallowed, so the update check
                // below still runs.
                try {
                    File oldApk = new File(oldApkPath);
                    if (oldApk.exists()) {
                        // If the archive cannot be parsed, getPackageArchiveInfo returns null and
                        // the archive's version stays at 1.
                        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(oldApkPath, PackageManager.GET_ACTIVITIES);
                        long archiveVersionCode = 1;
                        if (sdkInt >= Build.VERSION_CODES.P) {
                            if (packageInfo != null) {
                                archiveVersionCode = packageInfo.getLongVersionCode();
                            }
                        } else if (packageInfo != null) {
                            archiveVersionCode = packageInfo.versionCode;
                        }
                        // A cached package older than the installed app is deleted. Installed 5
                        // against archive 3, or against an unreadable archive counted as 1,
                        // deletes it; installed 5 against archive 5 keeps it.
                        if (longVersionCode > archiveVersionCode) {
                            oldApk.delete();
                        }
                    }
                } catch (Exception unused) {
                }
                if (updateInfo.checkUpdate()) {
                    // The dialog step receives the same showCancelBtn, which becomes
                    // dialogBuilder.cancelable.
                    updateInfo.activity.runOnUiThread(new UpdateWorker(updateInfo, showCancelBtn, 1));
                } else {
                    updateInfo.activity.runOnUiThread(new UpdateErrorToast(0));
                }
                return;
            case 1:
                UpdateInfo updateInfo2 = (UpdateInfo) target;
                // Builds the same dialog as UpdateTask's second step, and the null checks throw if
                // a string field was never filled.
                DialogBuilder dialogBuilder = new DialogBuilder(updateInfo2.activity);
                NullChecks.checkNotNullParameter(updateInfo2.apkName, "apkName");
                dialogBuilder.fileName = updateInfo2.apkName;
                NullChecks.checkNotNullParameter(updateInfo2.apkUrl, "apkUrl");
                dialogBuilder.downloadUrl = updateInfo2.apkUrl;
                NullChecks.checkNotNullParameter(updateInfo2.apkMD5, "apkMD5");
                dialogBuilder.md5 = updateInfo2.apkMD5;
                NullChecks.checkNotNullParameter(updateInfo2.apkDescription, "apkDescription");
                dialogBuilder.description = updateInfo2.apkDescription;
                NullChecks.checkNotNullParameter(updateInfo2.apkSize, "apkSize");
                dialogBuilder.size = updateInfo2.apkSize;
                dialogBuilder.versionCode = updateInfo2.versionCode;
                NullChecks.checkNotNullParameter(updateInfo2.versionName, "apkVersionName");
                dialogBuilder.versionName = updateInfo2.versionName;
                dialogBuilder.cancelable = showCancelBtn;
                dialogBuilder.forced = updateInfo2.forced;
                dialogBuilder.titleRes = R.mipmap.ic_icon;
                dialogBuilder.tintColor = updateInfo2.activity.getColor(R.color.pink);
                dialogBuilder.buttonColor = updateInfo2.context.getColor(R.color.pink);
                dialogBuilder.iconRes = R.drawable.q3;
                Dialog dialog = DialogHelper.create(dialogBuilder);
                NullChecks.checkNotNull(dialog);
                dialog.show();
                return;
            default:
                final View view = (View) target;
                // Hides the keyboard when requested, through the window insets controller or else the
                // input method manager; otherwise shows it through the input method manager.
                if (showCancelBtn) {
                    InsetsWindowController controller = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Walks the ContextWrapper chain from the view's context to the first
                        // Activity; a chain that never reaches one leaves controller null.
                        for (Context ctx = view.getContext(); ctx instanceof ContextWrapper; ctx = ((ContextWrapper) ctx).getBaseContext()) {
                            if (ctx instanceof Activity) {
                                Window window = ((Activity) ctx).getWindow();
                                // An activity without a window ends the search with no controller.
                                if (window != null) {
                                    controller = new InsetsWindowController(window, view);
                                }
                                break;
                            }
                        }
                    } else {
                        // From API 30 the controller comes straight from the view through
                        // InsetsHelper.
                        controller = InsetsHelper.getInsetsWindowController(view);
                    }
                    if (controller != null) {
                        // Returning here keeps the keyboard from being hidden a second time
                        // through the input method manager.
                        controller.controller.hide();
                        return;
                    }
                }
                InputMethodManager imm = ServiceLocator.get(view.getContext(), InputMethodManager.class);
                if (showCancelBtn) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    // SHOW_IMPLICIT marks the request as not made explicitly by the user.
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the erased cast lets the
        // original exception propagate unwrapped. The method never returns normally, so callers
        // write throw sneakyThrow(e) to satisfy the compiler's flow analysis.
        throw (T) thrown;
    }
}
