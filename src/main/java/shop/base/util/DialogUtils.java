/*
 * Builds and at once shows a one-button message dialog over the given activity; the returned
 * dialog lets the caller dismiss it, and cancelable decides whether back or an outside tap closes
 * it.
 */
package shop.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Shows a message dialog over a screen. */
public class DialogUtils {
    public final Activity activity;

    public DialogUtils(Activity activity) { this.activity = activity; }

    public AlertDialog showDialog(String message, String button, DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(button, listener).setCancelable(cancelable).show();
    }
}
