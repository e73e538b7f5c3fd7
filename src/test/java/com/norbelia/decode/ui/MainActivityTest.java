/*
 * Drives MainActivity under Robolectric against the stub server, which is started before each
 * test. Each test clicks the real views, reads the AlertDialog that the click opened from
 * ShadowDialog, and then asserts on the activity's fields and on the latest toast. The open and
 * crypt helpers form the path most tests take: a click, then the latest dialog, then its positive
 * button. Fields such as selectedModeIndex, inputText and lastActionTime are read directly, so
 * MainActivity must leave them visible to this package.
 */
package com.norbelia.decode.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.norbelia.decode.R;
import com.norbelia.decode.emoji.widget.EmojiBoard;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cipher.CipherModes;
import cn.sharesdk.tencent.qq.QQ;
import emoji.EmojiManager;
import stubserver.StubServer;
import updater.UpdateTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void setUp() {
        // The server starts before the activity is built because the activity asks it for data at
        // launch; the subtitle test waits for that answer without any click.
        StubServer.start();
        // setup() takes the activity through create, start, resume and visible, so performClick on
        // its views reaches their listeners.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // click a view and return the dialog it shows
    AlertDialog open(View view) {
        // If the click shows no dialog, getLatestDialog still returns the last dialog shown
        // earlier, so callers check isShowing rather than identity.
        view.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // The mode dialog sets the output format
    @Test
    public void chooseMode() {
        AlertDialog dialog = open(main.modeButton);
        // Position 2 picks the third mode; the id argument just repeats the position.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dismissal that the button click posted, so isShowing is
        // false afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(CipherModes.MODES[2], main.modeText.getText().toString());
        assertEquals(2, main.selectedModeIndex);
        // Reopening the dialog shows that the choice is kept: item 2 is checked again.
        assertEquals(2, open(main.modeButton).getListView().getCheckedItemPosition());
    }

    // enter the key in the key dialog of the encode/decode button; returns the key it offered
    String crypt(int button, String key) {
        AlertDialog dialog = open(main.findViewById(button));
        // A view passed to setView goes into the AppCompat dialog's custom frame; the key field is
        // that frame's first child.
        EditText keyEdit = (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        // The text already in the field is the offered key; it is returned so callers can check
        // that a saved key gets filled in.
        String offered = keyEdit.getText().toString();
        keyEdit.setText(key);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog must stay open exactly when the key is not 8 characters long.
        assertEquals(key.length() != 8, dialog.isShowing());
        return offered;
    }

    // DES round trip in each format, the key is saved and offered again, a short key is refused
    @Test
    public void encryptDecrypt() {
        // Formats 0, 1 and 2 are the first three entries of the mode list; each round encrypts and
        // then decrypts with the same key.
        for (int format = 0; format < 3; format++) {
            main.selectedModeIndex = format;
            // Chinese and ASCII text plus the loop index, so each round has its own plaintext and
            // multibyte characters must survive.
            main.inputEdit.setText("明文 text " + format);
            crypt(R.id.button_encode, "12345678");
            String cipher = main.outputEdit.getText().toString();
            // The ciphertext must be non-empty, must not contain the plaintext and must not start
            // with Error, which the test treats as a failure shown in the output box.
            assertFalse(cipher, cipher.isEmpty() || cipher.contains("明文") || cipher.startsWith("Error"));
            main.inputEdit.setText(cipher);
            crypt(R.id.button_decode, "12345678");
            assertEquals("明文 text " + format, main.outputEdit.getText().toString());
        }
        // Clearing the output first lets the last assert prove that a refused key writes nothing.
        main.outputEdit.setText("");
        // A 7-character key is refused, while the field still offered the 8-digit key saved by the
        // earlier successful calls.
        assertEquals("12345678", crypt(R.id.button_encode, "1234567"));
        assertEquals("请输入8位数秘钥", ShadowToast.getTextOfLatestToast());
        assertEquals("", main.outputEdit.getText().toString());
    }

    // Typing shows the clear button, clear empties the box
    @Test
    public void clearButtons() {
        // setText notifies text watchers the same way typing does, so the clear buttons appear
        // without any key events.
        main.inputEdit.setText("abc");
        main.outputEdit.setText("xyz");
        assertEquals(View.VISIBLE, main.inputClearButton.getVisibility());
        assertEquals(View.VISIBLE, main.outputClearButton.getVisibility());
        main.inputClearButton.performClick();
        main.outputClearButton.performClick();
        // One concatenation checks that both boxes and the activity's inputText and outputText
        // copies are all empty.
        assertEquals("", main.inputEdit.getText().toString() + main.outputEdit.getText() + main.inputText + main.outputText);
        assertEquals(View.INVISIBLE, main.inputClearButton.getVisibility());
        assertEquals(View.INVISIBLE, main.outputClearButton.getVisibility());
    }

    // The emoji board inserts at the cursor, drawn as an image; the delete key removes it
    @Test
    public void emojiBoard() {
        main.inputEdit.setText("ab");
        // With the cursor between a and b, the emoji must land at index 1.
        main.inputEdit.setSelection(1);
        main.findViewById(R.id.emoji).performClick();
        assertTrue(main.popupWindow.isShowing());
        EmojiBoard board = main.popupView.findViewById(R.id.emoji_board);
        board.performItemClick(null, 0, 0);
        // EmojiManager.codes holds code points; toChars returns a surrogate pair for those above
        // U+FFFF, so the emoji can take two chars.
        String emoji = new String(Character.toChars(EmojiManager.codes.get(0)));
        assertEquals("a" + emoji + "b", main.inputText);
        // The range 0..9 reaches past the end of a text that is at most four chars long, so every
        // span is returned.
        ImageSpan[] spans = main.inputEdit.getText().getSpans(0, 9, ImageSpan.class);
        // The drawable is the text size plus 10 pixels wide; for example, a text size of 42.0 px
        // gives bounds 52 wide.
        assertEquals((int) main.inputEdit.getTextSize() + 10, spans[0].getDrawable().getBounds().width());
        main.popupView.findViewById(R.id.emoji_delete).performClick();
        // One press of delete removes the whole emoji, both halves of a surrogate pair, leaving
        // the original text.
        assertEquals("ab", main.inputText);
    }

    // The QR dialog with its three buttons, failures reported; copy puts the share text on the clipboard
    @Test
    public void share() {
        main.outputEdit.setText("密文");
        AlertDialog qr = open(main.findViewById(R.id.qrcode));
        assertTrue(qr.isShowing());
        // The three button labels are checked as one string, in positive, neutral, negative order.
        assertEquals("分享 保存到相册 关闭", qr.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " "
                + qr.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + " " + qr.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // the media store here keeps no image: sharing it reports the failure
        qr.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any work the click posted finish before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A fresh QR dialog is opened to check that the negative button closes it.
        qr = open(main.findViewById(R.id.qrcode));
        qr.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(qr.isShowing());
        // Share-list item 0 copies; the clipboard then holds the fixed share prefix, a newline and
        // the output text.
        open(main.findViewById(R.id.share)).getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("我分享了一个加密文，快来看看吧\n密文", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // text too long for a QR code: no dialog, a toast
        main.outputEdit.setText("密".repeat(500));
        // The latest dialog here is one opened earlier; it being closed shows that no QR dialog
        // appeared for the long text.
        assertFalse(open(main.findViewById(R.id.qrcode)).isShowing());
        assertEquals("二维码生成失败", ShadowToast.getTextOfLatestToast());
    }

    // 分享到QQ hands the share text to the QQ app and shows the outcome; without QQ the error's message
    @Test
    public void shareToQQ() throws Exception {
        main.inputEdit.setText("明文");
        crypt(R.id.button_encode, "12345678");
        String cipher = main.outputEdit.getText().toString();
        // Share-list item 2 is the QQ entry; with no activity registered for the QQ package, no
        // intent is started.
        open(main.findViewById(R.id.share)).getListView().performItemClick(null, 2, 2);
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

        // Registering an activity in the QQ package that accepts ACTION_SEND of text/plain in the
        // default category lets the share intent resolve, which turns the outcome into success.
        ComponentName qq = new ComponentName(QQ.PACKAGE, QQ.PACKAGE + ".SendActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(qq, send);
        open(main.findViewById(R.id.share)).getListView().performItemClick(null, 2, 2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(QQ.PACKAGE, started.getPackage());
        assertEquals("我分享了一个加密文，快来看看吧\n" + cipher, started.getStringExtra(Intent.EXTRA_TEXT));
    }

    // The subtitle comes from the server; a second tap within 30 s is refused
    @Test
    public void subtitle() throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // await idles the main looper and polls until the subtitle is non-null, up to 300 tries 50
        // ms apart.
        UpdateTest.await(toolbar::getSubtitle);
        // The subtitle must be one of the lines the stub server serves from this file, read from a
        // path relative to the test's working directory.
        String lines = new String(Files.readAllBytes(new File("stubs/stubserver/yy.txt").toPath()), "UTF-8");
        // String.valueOf turns a null subtitle into "null", and trim drops the whitespace around
        // the served line.
        String subtitle = String.valueOf(toolbar.getSubtitle()).trim();
        assertTrue(subtitle, !subtitle.isEmpty() && lines.contains(subtitle));
        toolbar.performClick();
        // The first tap records its time, so the second tap, coming within 30 s, is refused with
        // the busy toast.
        assertTrue(main.lastActionTime > 0);
        toolbar.performClick();
        assertEquals("操作频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
