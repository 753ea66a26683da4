package shop.theme.listener;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

/**
 * Keeps the summary (title, prices, rating, stock) on the first screen: on each layout pass the
 * image pager takes the height the scroll view leaves above the summary and the add-to-cart bar, as texts arrive and the
 * summary grows or shrinks.
 */
public class SummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Theme5ProductDetailActivity activity;

    public SummaryLayoutListener(Theme5ProductDetailActivity activity) { this.activity = activity; }

    @Override
    public void onGlobalLayout() {
        // For example, a scroll view 1800 high with 120 bottom padding and a 600 high summary
        // leaves 1080 for the pager.
        int height = activity.scrollView.getHeight() - activity.scrollView.getPaddingBottom() - activity.summaryLy.getHeight();
        ViewGroup.LayoutParams params = activity.mViewPager.getLayoutParams();
        // Skipping non-positive and unchanged heights stops a loop, since requestLayout leads to
        // another global layout pass.
        if (height > 0 && params.height != height) {
            params.height = height;
            activity.mViewPager.requestLayout();
        }
    }
}
