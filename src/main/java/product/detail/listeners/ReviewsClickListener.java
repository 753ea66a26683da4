/*
 * Opens the reviews screen with the shown product's id when the view is clicked.
 */
package product.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ReviewsActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

/**
 * Opens the reviews screen of the shown product.
 */
public final class ReviewsClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ReviewsActivity.class);
        // The product is read at click time, so if the detail screen replaces its product after
        // the listener is set, the newer one is sent.
        intent.putExtra("productId", activity.mProduct.getId());
        activity.startActivity(intent);
    }

    public ReviewsClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
