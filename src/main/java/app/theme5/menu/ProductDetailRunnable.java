/*
 * Finishes a product tap on the UI thread once the fetch started by ItemClickListener is done. It
 * closes the loading dialog. Only on success does it record the product click with the adapter's
 * list name and the product title, then start the product detail activity for the holder's
 * product.
 */
package app.theme5.menu;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import shop.base.util.Tracker;
import shop.base.util.Utils;

import java.util.Objects;

public final class ProductDetailRunnable implements Runnable {
    public final Theme5ItemListAdapter.ItemListHolder holder;
    public final AlertDialog dialog;
    public final boolean success;

    public ProductDetailRunnable(Theme5ItemListAdapter.ItemListHolder itemListHolder, AlertDialog alertDialog, boolean success) {
        this.holder = itemListHolder;
        this.dialog = alertDialog;
        this.success = success;
    }

    @Override
    public final void run() {
        Theme5ItemListAdapter.ItemListHolder itemListHolder = this.holder;
        AlertDialog alertDialog = this.dialog;
        boolean success = this.success;
        Objects.requireNonNull(itemListHolder);
        // Dismissed before the success check, so the dialog also closes when the fetch failed and
        // no screen opens.
        alertDialog.dismiss();
        if (success) {
            Tracker.getInstance().trackProductClick(itemListHolder.adapter.listName, itemListHolder.product.getTitle());
            // getActivityClass is asked for the "productDetail" screen; the intent carries the
            // product id and a fixed position of 0 rather than the row's adapter position.
            Intent intent = new Intent(itemListHolder.adapter.context, Utils.getActivityClass("productDetail", true));
            intent.putExtra("productId", itemListHolder.product.getId());
            intent.putExtra("position", 0);
            itemListHolder.adapter.context.startActivity(intent);
        }
    }
}
