/*
 * Data callback for the recommended products request. It forwards the success flag and result
 * array unchanged to RecommendedProductsTask on the main thread, since that task changes views.
 */
package product.detail.listeners;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.callback.DataCallback;

public final class RecommendedProductsCallback implements DataCallback {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onResult(boolean success, Object[] results) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        theme5ProductDetailActivity.runOnUiThread(new RecommendedProductsTask(theme5ProductDetailActivity, success, results));
    }

    public RecommendedProductsCallback(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
