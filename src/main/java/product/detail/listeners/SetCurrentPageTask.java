/*
 * Runnable that moves the product image view pager to a stored page position when run, so the page
 * change can be posted as a task rather than done at once.
 */
package product.detail.listeners;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public final class SetCurrentPageTask implements Runnable {
    public final Theme5ProductDetailActivity activity;
    public final int position;

    @Override
    public final void run() {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        theme5ProductDetailActivity.mViewPager.setCurrentItem(this.position);
    }

    public SetCurrentPageTask(Theme5ProductDetailActivity theme5ProductDetailActivity, int position) {
        this.activity = theme5ProductDetailActivity;
        this.position = position;
    }
}
