/*
 * Result callback that turns a success flag into dialog work on the main thread, handing the same
 * activity and dialog to either a success task or the error task.
 */
package product.detail.listeners;

import android.app.AlertDialog;

import com.belrito.theme5.activity.Theme5MainActivity;

import shop.base.util.ResultCallback;

public final class DialogResultListener implements ResultCallback {
    public final Theme5MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onResult(boolean success) {
        Theme5MainActivity theme5MainActivity = this.activity;

        AlertDialog alertDialog = this.dialog;
        // runOnUiThread puts both tasks on the main thread, whichever thread delivers the result,
        // because they touch dialogs.
        if (success) {
            theme5MainActivity.runOnUiThread(new DialogSuccessTask(theme5MainActivity, alertDialog));
        } else
            theme5MainActivity.runOnUiThread(new DismissErrorDialogTask(theme5MainActivity, alertDialog));
    }

    public DialogResultListener(Theme5MainActivity theme5MainActivity, AlertDialog alertDialog) {
        this.activity = theme5MainActivity;
        this.dialog = alertDialog;
    }
}
