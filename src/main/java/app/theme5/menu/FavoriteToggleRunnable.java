/*
 * Finishes a favourite toggle on the UI thread after a product fetch. It always closes the loading
 * dialog. Only when the fetch succeeded does it look up the now-stored product, flip its favourite
 * flag, notify DataStore and refresh the favourite view; a failed fetch changes nothing else.
 */
package app.theme5.menu;

import android.app.AlertDialog;

import com.belrito.base.view.ShopneyFavoriteView;

import shop.base.model.Product;
import shop.base.util.DataStore;
import shop.base.util.FavoriteStore;

import i.b.l0;

public final class FavoriteToggleRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Product product;
    public final ShopneyFavoriteView favoriteView;

    public FavoriteToggleRunnable(AlertDialog alertDialog, boolean success, Product product, ShopneyFavoriteView favoriteView) {
        this.dialog = alertDialog;
        this.success = success;
        this.product = product;
        this.favoriteView = favoriteView;
    }

    @Override
    public final void run() {
        AlertDialog alertDialog = this.dialog;
        boolean success = this.success;
        Product product = this.product;
        ShopneyFavoriteView favoriteView = this.favoriteView;
        // Dismissed before the success check, so the dialog also closes when the fetch failed.
        alertDialog.dismiss();
        if (success) {
            // The product is looked up again by id because the toggle has to act on the copy the
            // successful fetch put in FavoriteStore.
            Product storedProduct = FavoriteStore.findProduct(l0.k0(), product.getId());
            FavoriteStore.setFavorite(l0.k0(), storedProduct, !storedProduct.isFavorite());
            DataStore.getInstance().onFavoriteChanged(storedProduct);
            favoriteView.refresh();
        }
    }
}
