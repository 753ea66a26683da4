/*
 * Data callback for the product's review summary: on success it stores the summary on the activity
 * and posts ReviewSummaryTask to the main thread to fill the given container, label and rating
 * bar.
 */
package product.detail.listeners;

import android.widget.LinearLayout;

import com.belrito.base.view.BelritoTextView;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.model.ReviewSummary;
import shop.base.callback.DataCallback;

import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ReviewLoadedCallback implements DataCallback {
    public final Theme5ProductDetailActivity activity;
    public final LinearLayout container;
    public final BelritoTextView reviewsLabel;
    public final MaterialRatingBar ratingBar;

    @Override
    public final void onResult(boolean success, Object[] results) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        LinearLayout linearLayout = this.container;

        BelritoTextView belritoTextView = this.reviewsLabel;

        MaterialRatingBar materialRatingBar = this.ratingBar;
        Objects.requireNonNull(theme5ProductDetailActivity);
        // On failure nothing is done, so the review container keeps whatever visibility it already
        // had.
        if (success) {
            // The summary must be stored before the task is posted, because ReviewSummaryTask
            // reads it from productHolder rather than taking it as an argument.
            theme5ProductDetailActivity.productHolder = (ReviewSummary) results[0];
            theme5ProductDetailActivity.runOnUiThread(new ReviewSummaryTask(theme5ProductDetailActivity, linearLayout, belritoTextView, materialRatingBar));
        }
    }

    public ReviewLoadedCallback(Theme5ProductDetailActivity theme5ProductDetailActivity, LinearLayout linearLayout, BelritoTextView belritoTextView, MaterialRatingBar materialRatingBar) {
        this.activity = theme5ProductDetailActivity;
        this.container = linearLayout;
        this.reviewsLabel = belritoTextView;
        this.ratingBar = materialRatingBar;
    }
}
