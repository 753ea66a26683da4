package product.detail.listeners;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

/**
 * Shows the image pager at full opacity and hides the loading animation, marking the end of image
 * loading.
 */
public final class HideLoaderTask implements Runnable {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void run() {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        theme5ProductDetailActivity.mViewPager.setAlpha(1.0f);
        // 8 is View.GONE, so the animation also gives up its layout space.
        theme5ProductDetailActivity.animationImage.setVisibility(8);
    }

    public HideLoaderTask(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
