/*
 * Brings the result of a product fetch back to the UI thread so a favourite toggle can finish. The
 * fetch layer calls onResult with whether the fetch succeeded. It then posts a
 * FavoriteToggleRunnable to the adapter's activity, carrying the loading dialog, product and
 * favourite view that were captured when the fetch began.
 */
package app.theme5.menu;

import android.app.AlertDialog;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.view.ShopneyFavoriteView;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import shop.base.model.Product;
import shop.base.util.ResultCallback;

public final class AdapterResultCallback implements ResultCallback {
    public final Theme5ItemListAdapter adapter;
    public final AlertDialog dialog;
    public final Product product;
    public final ShopneyFavoriteView favoriteView;

    public AdapterResultCallback(Theme5ItemListAdapter theme5ItemListAdapter, AlertDialog alertDialog, Product product, ShopneyFavoriteView favoriteView) {
        this.adapter = theme5ItemListAdapter;
        this.dialog = alertDialog;
        this.product = product;
        this.favoriteView = favoriteView;
    }

    /**
     * The adapter context is cast to BelritoBaseActivity to reach runOnUiThread, so an adapter
     * built with any other context makes this throw ClassCastException.
     */
    @Override
    public final void onResult(boolean success) {
        Theme5ItemListAdapter theme5ItemListAdapter = this.adapter;
        AlertDialog alertDialog = this.dialog;
        Product product = this.product;
        ShopneyFavoriteView favoriteView = this.favoriteView;
        ((BelritoBaseActivity) theme5ItemListAdapter.context).runOnUiThread(new FavoriteToggleRunnable(alertDialog, success, product, favoriteView));
    }
}
