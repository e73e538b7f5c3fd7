/*
 * Mirrors an edit field's text into the activity and toggles that field's clear button. Type 0
 * serves the input field and any other type serves the output field. CryptoClickListener and
 * QrShareListener read inputText and outputText rather than the views, so these fields are
 * refreshed on every change.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norbelia.decode.ui.MainActivity;

public final class InputWatcher implements TextWatcher {
    public final MainActivity activity;
    public final int type;

    public InputWatcher(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.type) {
            case 0:
                // Empty text hides the button with INVISIBLE, which keeps its layout space so the
                // row does not shift. It also stores an empty string rather than null, so readers
                // never see null.
                if (s.length() > 0) {
                    this.activity.inputClearButton.setVisibility(View.VISIBLE);
                    this.activity.inputText = s.toString();
                } else {
                    this.activity.inputClearButton.setVisibility(View.INVISIBLE);
                    this.activity.inputText = "";
                }
                break;
            default:
                if (s.length() > 0) {
                    this.activity.outputClearButton.setVisibility(View.VISIBLE);
                    this.activity.outputText = s.toString();
                } else {
                    this.activity.outputClearButton.setVisibility(View.INVISIBLE);
                    this.activity.outputText = "";
                }
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
