/*
 * Main-thread handler for the recommended products result. A successful, non-empty list is shown
 * and appended to the adapter's existing products; a failure or an empty list hides the whole
 * recommendations block. The list is read from the first slot of the result array.
 */
package product.detail.listeners;

import android.view.View;

import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.model.Product;
import shop.base.util.FavoriteStore;
import shop.theme.IdRes;

import i.b.l0;
import i.b.v0;

import java.util.ArrayList;
import java.util.Objects;

public final class RecommendedProductsTask implements Runnable {
    public final Theme5ProductDetailActivity activity;
    public final boolean success;
    public final Object[] results;

    @Override
    public final void run() {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        Objects.requireNonNull(theme5ProductDetailActivity);
        if (this.success) {
            v0 itemList = (v0) this.results[0];
            // An empty list is handled like a failure: recommendedLy is hidden rather than showing
            // the empty-state view.
            if (itemList.size() != 0) {
                theme5ProductDetailActivity.recommendedProductsRecyclerTitle.setVisibility(View.VISIBLE);
                theme5ProductDetailActivity.recyclerView.setVisibility(View.VISIBLE);
                theme5ProductDetailActivity.noRecommendedView.setVisibility(View.GONE);
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(itemList);
                RecommendedProductsAdapter recommendedProductsAdapter = theme5ProductDetailActivity.recommendedProductsAdapter;
                // The check runs over the new products, before they are added, and stops at the
                // first product that is not a favorite.
                for (Product next : (v0<Product>) itemList) {
                    if (FavoriteStore.findFavorite(l0.k0(), next.getId()) == null) {
                        // This task only ever sets the flag to true, never back to false, so once
                        // any batch had a non-favorite the flag stays set.
                        recommendedProductsAdapter.containsNonFavorite = true;
                        break;
                    }
                }
                // Products are appended, not replaced; notifyDataSetChanged then redraws the whole
                // list.
                recommendedProductsAdapter.products.addAll(arrayList);
                recommendedProductsAdapter.notifyDataSetChanged();
                return;
            }
            theme5ProductDetailActivity.findViewById(IdRes.recommendedLy).setVisibility(View.GONE);
            return;
        }
        theme5ProductDetailActivity.findViewById(IdRes.recommendedLy).setVisibility(View.GONE);
    }

    public RecommendedProductsTask(Theme5ProductDetailActivity theme5ProductDetailActivity, boolean success, Object[] results) {
        this.activity = theme5ProductDetailActivity;
        this.success = success;
        this.results = results;
    }
}
