/*
 * Main-thread task for a failed operation: it closes the given dialog and then shows a generic
 * error message with an OK button.
 */
package product.detail.listeners;

import android.app.AlertDialog;

import com.belrito.theme5.activity.Theme5MainActivity;

import shop.base.util.DialogUtils;
import shop.theme.StringRes;

import java.util.Objects;

public final class DismissErrorDialogTask implements Runnable {
    public final Theme5MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void run() {
        Theme5MainActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // The old dialog is dismissed first so it does not stay on screen under the new error
        // dialog, which is built from the activity's string resources.
        dialog.dismiss();
        new DialogUtils(activity).showDialog(activity.getString(StringRes.ann_error_has_occured), activity.getString(StringRes.button_title_ok), null, false);
    }

    public DismissErrorDialogTask(Theme5MainActivity theme5MainActivity, AlertDialog alertDialog) {
        this.activity = theme5MainActivity;
        this.dialog = alertDialog;
    }
}
