/*
 * Factory that builds an updater Dialog from a configured DialogBuilder.
 */
package dialogs;

import updater.Dialog;
import updater.DialogBuilder;

public final class DialogHelper {
    public static Dialog create(DialogBuilder builder) {
        return new Dialog(builder);
    }
}
