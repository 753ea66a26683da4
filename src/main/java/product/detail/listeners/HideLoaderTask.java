/*
 * Runnable that ends the loading look of the product images: the view pager returns to full
 * opacity and the animation image is removed from layout.
 */
package product.detail.listeners;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public final class HideLoaderTask implements Runnable {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void run() {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        theme5ProductDetailActivity.mViewPager.setAlpha(1.0f);
        theme5ProductDetailActivity.animationImage.setVisibility(View.GONE);
    }

    public HideLoaderTask(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
