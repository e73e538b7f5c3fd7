/*
 * Handles the QR dialog's share and save buttons for one bitmap, reaching the activity through the
 * QrShareListener that built the dialog. Type 0 inserts the image into the device's media store
 * and opens a share chooser for it. Any other type only inserts it and reports the outcome with a
 * toast.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import utils.CodecUtils;

public final class ShareImageListener implements DialogInterface.OnClickListener {
    public final Bitmap bitmap;
    public final QrShareListener qrShareListener;
    public final int type;

    public ShareImageListener(QrShareListener qrShareListener, Bitmap bitmap, int type) {
        this.type = type;
        this.qrShareListener = qrShareListener;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                android.content.ContentResolver cr = this.qrShareListener.activity.getContentResolver();

                // insertImage returns the new item's content URI as a string, or null if the
                // insert failed. Sharing needs that stored URI, so every share also leaves a copy
                // of the image in the store.
                String path = MediaStore.Images.Media.insertImage(cr, this.bitmap, null, null);
                if (path == null) {
                    CodecUtils.showToast("分享失败");
                    break;
                }
                // The parsed URI is passed as EXTRA_STREAM so the receiving app reads the image
                // from the media store instead of through the intent.
                Uri uri = Uri.parse(path);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/");
                // The chooser lets the user pick the target app each time rather than using a
                // default.
                Intent intentShare = Intent.createChooser(intent, "分享到");
                this.qrShareListener.activity.startActivity(intentShare);
                break;
            default:
                String saved = MediaStore.Images.Media.insertImage(this.qrShareListener.activity.getContentResolver(), this.bitmap, null, null);
                // Both buttons insert a new copy, so saving after sharing stores the image twice.
                CodecUtils.showToast(saved != null ? "保存成功" : "保存失败");
                break;
        }
    }
}
