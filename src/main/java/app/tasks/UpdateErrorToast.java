/*
 * Runnable posted to the UI thread after a failed update check; it shows the same toast message
 * whatever its id.
 */
package app.tasks;

import utils.CodecUtils;

public final class UpdateErrorToast implements Runnable {
    public final int id;

    public UpdateErrorToast(int id) {
        this.id = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                CodecUtils.showToast("检查更新失败");
                return;
            default:
                CodecUtils.showToast("检查更新失败");
                return;
        }
    }
}
