/*
 * Scroll listener that fades the toolbar background in as the product detail page scrolls,
 * deriving its alpha from the scroll offset.
 */
package product.detail.listeners;

import android.view.ViewTreeObserver;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.util.CommonFunctions;
import shop.base.util.Utils;

public final class ScrollAlphaListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onScrollChanged() {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        // Alpha is scrollY divided by (content height minus status bar height) plus 56dp. For
        // example, scrollY 300, content 1600, status bar 80 and 56dp of 168px give 300 / 1688,
        // about 0.18.
        theme5ProductDetailActivity.toolbarAlphaView.setAlpha(((float) theme5ProductDetailActivity.scrollView.getScrollY()) / ((float) (theme5ProductDetailActivity.scrollView.getChildAt(0).getHeight() - Utils.getStatusBarHeight(theme5ProductDetailActivity)) + CommonFunctions.dpToPx(theme5ProductDetailActivity, 56)));
    }

    public ScrollAlphaListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
