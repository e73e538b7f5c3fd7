package app.ui.listeners;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.norbelia.decode.R;
import com.norbelia.decode.ui.MainActivity;

import qrcode.QrConfig;
import utils.CodecUtils;

import java.util.Hashtable;

public final class QrShareListener implements View.OnClickListener {
    public final MainActivity activity;

    public QrShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        String url = "xyd://share?" +
                "type=" + activity.selectedModeIndex + "&text=" +
                activity.outputText;
        // Only modes whose label contains BASE64 encode the text. Other output is appended to the
        // URL as it stands.
        if (activity.modeText.getText().toString().indexOf("BASE64") != -1)
            url = "xyd://share?" + "type=" + activity.selectedModeIndex + "&text=" + CodecUtils.encodeText(activity.outputText);
        Bitmap logo;
        Resources r = activity.getResources();
        Drawable drawable = r.getDrawable(R.drawable.ic_launcher_round);
        // A drawable that is not a bitmap, such as an adaptive icon, is rendered into a new ARGB
        // bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            logo = bd.getBitmap();
        } else {

            logo = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(logo);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        Bitmap qrBitmap = null;

        try {
            // moduleSize is a shared static field and serves as the logo's half-size in pixels, so
            // 60 gives a 120 by 120 centre window.
            QrConfig.moduleSize = 60;

            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H keeps the code decodable with roughly 30 percent of it covered, which the
            // centre logo relies on.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 600, 600, hints);
            Bitmap blogo = Bitmap.createScaledBitmap(
                    logo,
                    600,
                    600,
                    false);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;
            Matrix m = new Matrix();
            // The logo is first forced to 600 by 600, then scaled by 2 * 60 / 600 = 0.2 on each
            // axis. That gives 120 by 120, exactly the size of the centre window.
            float sx = 2 * (float) QrConfig.moduleSize / blogo
                    .getWidth();
            float sy = 2 * (float) QrConfig.moduleSize / blogo
                    .getHeight();
            m.setScale(sx, sy);
            blogo = Bitmap.createBitmap(blogo, 0, 0,
                    blogo.getWidth(), blogo.getHeight(), m, false);
            int[] pixels = new int[600 * 600];
            for (int y = 0; y < 600; y++) {
                for (int x = 0; x < 600; x++) {
                    // With halfW = halfH = 300 and moduleSize 60, the window covers x and y from
                    // 241 to 359. The expression x - 300 + 60 maps that range to logo pixels 1
                    // through 119.
                    if (x > halfW - QrConfig.moduleSize
                            && x < halfW + QrConfig.moduleSize
                            && y > halfH - QrConfig.moduleSize
                            && y < halfH + QrConfig.moduleSize) {
                        pixels[y * width + x] = blogo.getPixel(x - halfW
                                + QrConfig.moduleSize, y - halfH
                                + QrConfig.moduleSize);
                    } else {
                        // Outside the window, every pixel is set explicitly from the matrix, so
                        // the finished bitmap is fully opaque.
                        if (matrix.get(x, y)) {
                            pixels[y * 600 + x] = 0xff37b19e;

                        } else {
                            pixels[y * 600 + x] = 0xffffffff;// 不设置这个颜色可以为透明
                        }
                    }

                }
            }
            qrBitmap = Bitmap.createBitmap(600, 600,
                    Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, 600, 0, 0, 600, 600);

        } catch (WriterException e) {
            e.printStackTrace();
            CodecUtils.showToast("二维码生成失败");
            return;
        }
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        // 创建图像视图
        ImageView iv = new ImageView(activity.getApplicationContext());
        // 设置图像视图的图像为Bitmap对象
        iv.setImageBitmap(qrBitmap);
        builder.setTitle(" ");
        // Back presses and outside taps do not close the dialog, so its three buttons are the only
        // way out. AlertDialog dismisses it after any of them is clicked.
        builder.setCancelable(false);
        builder.setView(iv);

        // "分享"按钮
        builder.setPositiveButton("分享",
                new ShareImageListener(this, qrBitmap, 0)
        );
        // "保存到相册"按钮
        builder.setNeutralButton("保存到相册", new ShareImageListener(this, qrBitmap, 1));
        // "关闭"按钮
        builder.setNegativeButton("关闭", new ChoiceDialogListener(3, this));
        // 显示对话框
        builder.create().show();
    }
}
