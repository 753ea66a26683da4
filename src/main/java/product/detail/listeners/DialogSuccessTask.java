package product.detail.listeners;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.theme5.activity.Theme5MainActivity;

import shop.base.util.Utils;

/**
 * Runs on the UI thread after the product given to the main screen was loaded: it closes the
 * dialog and opens that product's detail screen.
 */
public final class DialogSuccessTask implements Runnable {
    public final Theme5MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void run() {
        // Closed before the detail screen is opened.
        dialog.dismiss();
        Intent intent = new Intent(activity, Utils.getActivityClass("productDetail", true));
        // The id is read back from the main screen's intent. It is the product that ApiCaller
        // fetched and stored.
        intent.putExtra("productId", activity.getIntent().getStringExtra("productId"));
        activity.startActivity(intent);
    }

    public DialogSuccessTask(Theme5MainActivity theme5MainActivity, AlertDialog alertDialog) {
        this.activity = theme5MainActivity;
        this.dialog = alertDialog;
    }
}
