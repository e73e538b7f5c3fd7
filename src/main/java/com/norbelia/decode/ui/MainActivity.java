/*
 * Screen for the cipher tool. onCreate wires everything: text watchers and clear buttons on the
 * two fields, a format picker that records selectedModeIndex, encrypt and decrypt buttons that
 * open a key dialog, the emoji popup, and the share options. It then starts a subtitle fetch and
 * an update check on background threads. The cipher work, choice handling and popup toggling are
 * delegated to listener classes built with this activity, which read and write its public fields.
 */
package com.norbelia.decode.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norbelia.decode.R;
import com.norbelia.decode.emoji.widget.EmojiconEditText;

import app.tasks.UpdateInfo;
import app.tasks.UpdateTask;
import app.tasks.UpdateWorker;
import app.ui.listeners.ChoiceDialogListener;
import app.ui.listeners.CryptoClickListener;
import app.ui.listeners.EmojiButtonListener;
import app.ui.listeners.FocusKeyboardListener;
import app.ui.listeners.InputWatcher;
import app.ui.listeners.PopupDismissListener;
import app.ui.listeners.QrShareListener;
import app.ui.listeners.ShareResultListener;
import app.ui.listeners.ShareTextListener;
import app.ui.listeners.ThrottledClickListener;
import cipher.CipherModes;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import filestore.AppFileStore;
import utils.CodecUtils;

/**
 * 加密/解密页面：输入文本，选择输出格式，用8位秘钥进行DES加密或解密
 */
public class MainActivity extends AppCompatActivity {
    public TextView modeText;
    /**
     * Display name of the chosen output format; it starts as the first entry of CipherModes.MODES.
     */
    public String currentMode;
    /**
     * Index into CipherModes.MODES; it is preselected in the format dialog and passed to each key
     * dialog.
     */
    public int selectedModeIndex;
    public EmojiconEditText inputEdit;
    public EditText outputEdit;
    public String inputText = "";
    /**
     * Text that the share actions send; it starts empty.
     */
    public String outputText = "";
    public ImageView inputClearButton;
    public ImageView outputClearButton;
    public View modeButton;
    public View popupView;
    public PopupWindow popupWindow;
    public AppFileStore appFileStore;
    public long lastActionTime;
    /**
     * Shared by the startup update worker and the menu's update task.
     */
    private UpdateInfo updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decode);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 点击标题栏刷新副标题（30秒内只允许一次）
        toolbar.setOnClickListener(new ThrottledClickListener(this));
        appFileStore = new AppFileStore(this);

        inputEdit = findViewById(R.id.edit_input_text);
        outputEdit = findViewById(R.id.edit_input_jieguo);
        inputClearButton = findViewById(R.id.clear_text1);
        outputClearButton = findViewById(R.id.clear_text2);
        // The second argument tells the two watchers apart.
        inputEdit.addTextChangedListener(new InputWatcher(this, 0));
        outputEdit.addTextChangedListener(new InputWatcher(this, 1));
        inputEdit.setOnFocusChangeListener(new FocusKeyboardListener(this));
        inputClearButton.setOnClickListener(v -> inputEdit.setText(""));
        outputClearButton.setOnClickListener(v -> outputEdit.setText(""));

        // 输出格式选择
        modeButton = modeText = findViewById(R.id.mode);
        currentMode = CipherModes.MODES[0];
        modeText.setText(currentMode);
        // The dialog is rebuilt on each click, so it always preselects the current
        // selectedModeIndex.
        modeButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.mode)
                .setSingleChoiceItems(CipherModes.MODES, selectedModeIndex, new ChoiceDialogListener(0, this))
                .setPositiveButton(R.string.yes, new ChoiceDialogListener(1, this))
                .show());

        // 加密、解密：先输入秘钥
        findViewById(R.id.button_encode).setOnClickListener(v -> showKeyDialog(1));
        findViewById(R.id.button_decode).setOnClickListener(v -> showKeyDialog(2));

        // 表情面板
        popupView = LayoutInflater.from(this).inflate(R.layout.input_emoji_board, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        findViewById(R.id.emoji).setOnClickListener(new EmojiButtonListener(this, 0));

        // 分享：复制分享文本、生成二维码或分享到QQ
        findViewById(R.id.qrcode).setOnClickListener(new QrShareListener(this));
        findViewById(R.id.share).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{getString(R.string.button_copy), getString(R.string.qrcode),
                        getString(R.string.share_qq)}, (dialog, which) -> {
                    // which follows the item order above: 0 copies, 1 makes a QR code, and any
                    // other value shares to QQ with the fixed prefix.
                    if (which == 0) {
                        // The listener is built at click time, so it sends the current outputText
                        // rather than the value it had at onCreate.
                        new ShareTextListener(this, outputText).onClick(v);
                    } else if (which == 1) {
                        new QrShareListener(this).onClick(v);
                    } else {
                        Platform.ShareParams params = new Platform.ShareParams();
                        params.setText(ShareTextListener.SHARE_PREFIX + outputText);
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        qq.setPlatformActionListener(new ShareResultListener());
                        qq.share(params);
                    }
                })
                .show());

        updateSubtitle();
        // 启动时检查更新
        updateInfo = new UpdateInfo();
        // The activity and application context are set before the thread starts, so the worker
        // sees them.
        updateInfo.activity = this;
        updateInfo.context = getApplicationContext();
        new Thread(new UpdateWorker(updateInfo, true, 0)).start();
    }

    // 秘钥对话框：确定按钮由CryptoClickListener处理，秘钥不是8位时对话框不关闭
    private void showKeyDialog(int mode) {
        EditText keyEdit = new EditText(this);
        // Prefilled with the saved key, or empty when none is stored.
        keyEdit.setText(appFileStore.readKey());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请输入8位数秘钥")
                .setView(keyEdit)
                .setPositiveButton(R.string.yes, null)
                .setNegativeButton(R.string.cannel, new ChoiceDialogListener(2, this))
                .show();
        // getButton returns the button only after show(), which is why the handler is attached
        // last; the format index is captured at this moment.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new CryptoClickListener(this, keyEdit, mode, selectedModeIndex, dialog));
    }

    // 从服务器取一行文字作为标题栏的副标题
    public void updateSubtitle() {
        new Thread(() -> {
            // The fetch runs off the main thread and only setSubtitle is posted back to the UI
            // thread, where view changes must happen; the action bar exists because onCreate set
            // the toolbar first.
            String text = UpdateInfo.fetchVersionText();
            runOnUiThread(() -> getSupportActionBar().setSubtitle(text));
        }).start();
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip replaces whatever was on the clipboard, under a fixed label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        CodecUtils.showToast("已复制到剪贴板");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check_update) {
            // Runs the update task on a new thread and consumes the selection; other items go to
            // the default handling.
            new Thread(new UpdateTask(updateInfo, 0)).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
