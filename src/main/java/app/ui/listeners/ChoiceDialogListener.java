/*
 * Handles dialog clicks according to a type code fixed at construction. Type 0 applies the clicked
 * list index as the activity's cipher mode. Every other type only closes the dialog, so
 * QrShareListener passes 3 for its close button and the target is never read.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.norbelia.decode.ui.MainActivity;

import cipher.CipherModes;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public ChoiceDialogListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // For type 0, which is the row index and must index CipherModes.MODES. The label,
        // currentMode and selectedModeIndex are updated together so that they stay in step.
        switch (this.type) {
            case 0:
                MainActivity activity = (MainActivity) target;
                activity.modeText.setText(CipherModes.MODES[which]);
                activity.currentMode = CipherModes.MODES[which];
                activity.selectedModeIndex = which;
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
