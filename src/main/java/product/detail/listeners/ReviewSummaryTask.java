/*
 * Main-thread task that shows the review summary held in the activity's productHolder: it makes
 * the container visible, sets the label text and star rating, and attaches a ReviewsClickListener
 * to the container.
 */
package product.detail.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.theme.StringRes;

import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ReviewSummaryTask implements Runnable {
    public final Theme5ProductDetailActivity activity;

    public final LinearLayout container;
    public final BelritoTextView reviewsLabel;

    public final MaterialRatingBar ratingBar;

    @Override
    public final void run() {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        LinearLayout linearLayout = this.container;

        TextView textView = this.reviewsLabel;

        RatingBar ratingBar = this.ratingBar;
        Objects.requireNonNull(theme5ProductDetailActivity);
        // The container is shown first, so it is visible whichever label branch runs.
        linearLayout.setVisibility(View.VISIBLE);
        // With reviews, the label is the reviews title plus the count in brackets, so 12 reviews
        // give the title followed by " (12)". With zero reviews the label is the write-review
        // title instead.
        if (theme5ProductDetailActivity.productHolder.reviewCount > 0L) {
            textView.setText(BelritoApplication.instance.getResources().getString(StringRes.reivew_common_title_reviews) + " (" + theme5ProductDetailActivity.productHolder.reviewCount + ")");
        } else {
            textView.setText(BelritoApplication.instance.getResources().getString(StringRes.review_list_action_button_title_write));
        }
        // The rating is set even with no reviews, so the bar shows whatever rating the summary
        // holds.
        ratingBar.setRating(theme5ProductDetailActivity.productHolder.rating);
        linearLayout.setOnClickListener(new ReviewsClickListener(theme5ProductDetailActivity));
    }

    public ReviewSummaryTask(Theme5ProductDetailActivity theme5ProductDetailActivity, LinearLayout linearLayout, BelritoTextView belritoTextView, MaterialRatingBar materialRatingBar) {
        this.activity = theme5ProductDetailActivity;
        this.container = linearLayout;
        this.reviewsLabel = belritoTextView;
        this.ratingBar = materialRatingBar;
    }
}
