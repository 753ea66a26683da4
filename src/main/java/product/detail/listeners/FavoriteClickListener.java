/*
 * Click handler that flips the shown product's favorite state, then notifies the shared data
 * store, refreshes the favorite view and records the product id in a static field of the category
 * fragment.
 */
package product.detail.listeners;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import shop.base.util.DataStore;
import shop.base.util.FavoriteStore;

import i.b.l0;

import java.util.Objects;

public final class FavoriteClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        Objects.requireNonNull(theme5ProductDetailActivity);
        // The new value is the negation of isFavorite at tap time, so repeated taps alternate
        // between favorite and not favorite.
        FavoriteStore.setFavorite(l0.k0(), theme5ProductDetailActivity.mProduct, !theme5ProductDetailActivity.mProduct.isFavorite());
        DataStore.getInstance().onFavoriteChanged(theme5ProductDetailActivity.mProduct);
        theme5ProductDetailActivity.favoriteTv.refresh();
        Theme5CategoryFragment.changedProductId = theme5ProductDetailActivity.productId;
    }

    public FavoriteClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
