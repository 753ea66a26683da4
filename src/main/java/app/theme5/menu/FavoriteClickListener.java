/*
 * Handles a tap on a product row's favourite icon by flipping that product's favourite flag. If
 * FavoriteStore already holds the product, the flag is flipped, DataStore is notified and the view
 * is refreshed at once. Otherwise a loading dialog is shown and the product is fetched.
 * AdapterResultCallback and then FavoriteToggleRunnable repeat the same toggle on the UI thread
 * once the fetch is done.
 */
package app.theme5.menu;

import android.app.AlertDialog;
import android.view.View;

import com.belrito.base.view.ShopneyFavoriteView;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.shopify.graphql.support.ID;

import shop.base.api.ApiCaller;
import shop.base.model.Product;
import shop.base.util.DataStore;
import shop.base.util.FavoriteStore;
import shop.base.util.Utils;

import i.b.l0;

import java.util.Objects;

public final class FavoriteClickListener implements View.OnClickListener {
    public final Theme5ItemListAdapter.ItemListHolder holder;

    @Override
    public final void onClick(View view) {
        Theme5ItemListAdapter.ItemListHolder itemListHolder = this.holder;
        Theme5ItemListAdapter theme5ItemListAdapter = itemListHolder.adapter;
        ShopneyFavoriteView favoriteView = itemListHolder.favoriteView;
        Product product = itemListHolder.product;
        // Fails with NullPointerException before any store access if the holder has no adapter.
        Objects.requireNonNull(theme5ItemListAdapter);
        // The stored copy is looked up by id and used from here on, so the flag is flipped on the
        // stored record, not on the holder's product.
        Product storedProduct = FavoriteStore.findProduct(l0.k0(), product.getId());
        if (storedProduct != null) {
            // The new value is the inverse of the stored one, so two taps in a row bring the flag
            // back to where it started.
            FavoriteStore.setFavorite(l0.k0(), storedProduct, !storedProduct.isFavorite());
            DataStore.getInstance().onFavoriteChanged(storedProduct);
            favoriteView.refresh();
            return;
        }
        // product not stored yet: load it first, then toggle
        AlertDialog loadingDialog = Utils.createLoadingDialog(theme5ItemListAdapter.context);
        loadingDialog.show();
        // The loading dialog goes to the callback so it can be dismissed after the fetch, whether
        // it succeeded or not.
        ApiCaller.fetchProduct(new ID(product.getId()), new AdapterResultCallback(theme5ItemListAdapter, loadingDialog, product, favoriteView));
    }

    public FavoriteClickListener(Theme5ItemListAdapter.ItemListHolder itemListHolder) {
        this.holder = itemListHolder;
    }
}
