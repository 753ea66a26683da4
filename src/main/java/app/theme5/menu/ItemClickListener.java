/*
 * Handles a tap on a product row by opening that product. When FavoriteStore already holds the
 * product, Utils.handleProductClick is called right away with the row's adapter position.
 * Otherwise a loading dialog is shown and the product is fetched. HolderResultCallback and then
 * ProductDetailRunnable open the detail screen on the UI thread once the fetch is done.
 */
package app.theme5.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.shopify.graphql.support.ID;

import shop.base.api.ApiCaller;
import shop.base.model.Product;
import shop.base.util.FavoriteStore;
import shop.base.util.Utils;

import i.b.l0;

public final class ItemClickListener implements View.OnClickListener {
    public final Theme5ItemListAdapter.ItemListHolder holder;

    public ItemClickListener(Theme5ItemListAdapter.ItemListHolder itemListHolder) {
        this.holder = itemListHolder;
    }

    @Override
    public final void onClick(View view) {
        Theme5ItemListAdapter.ItemListHolder itemListHolder = this.holder;
        Context context = itemListHolder.adapter.context;
        Product product = itemListHolder.product;
        // Read at tap time, so it reflects where the row currently sits in the adapter.
        int adapterPosition = itemListHolder.getAdapterPosition();
        // Taps are ignored unless the context is a BelritoBaseActivity and the row has a product,
        // since the fetch callback needs an activity.
        if (context != null && (context instanceof BelritoBaseActivity) && product != null) {
            Product storedProduct = FavoriteStore.findProduct(l0.k0(), product.getId());
            // A one-element array holding an empty string, handed to handleProductClick as its
            // last argument.
            String[] extra = {""};
            if (storedProduct != null) {
                Utils.handleProductClick(context, product, adapterPosition, extra);
                return;
            }
            // product not stored yet: load it first
            AlertDialog loadingDialog = Utils.createLoadingDialog(context);
            loadingDialog.show();
            ApiCaller.fetchProduct(new ID(product.getId()), new HolderResultCallback(itemListHolder, loadingDialog));
        }
    }
}
