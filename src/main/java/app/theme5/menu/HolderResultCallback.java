/*
 * Receives the result of the product fetch started by ItemClickListener. It posts a
 * ProductDetailRunnable to the adapter's activity, which closes the dialog and, on success, opens
 * the product screen on the UI thread.
 */
package app.theme5.menu;

import android.app.AlertDialog;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import shop.base.util.ResultCallback;

public final class HolderResultCallback implements ResultCallback {
    public final Theme5ItemListAdapter.ItemListHolder holder;
    public final AlertDialog dialog;

    public HolderResultCallback(Theme5ItemListAdapter.ItemListHolder itemListHolder, AlertDialog alertDialog) {
        this.holder = itemListHolder;
        this.dialog = alertDialog;
    }

    /**
     * The cast to BelritoBaseActivity holds on this path because ItemClickListener only starts the
     * fetch when the context is one.
     */
    @Override
    public final void onResult(boolean success) {
        Theme5ItemListAdapter.ItemListHolder itemListHolder = this.holder;
        AlertDialog alertDialog = this.dialog;
        ((BelritoBaseActivity) itemListHolder.adapter.context).runOnUiThread(new ProductDetailRunnable(itemListHolder, alertDialog, success));
    }
}
