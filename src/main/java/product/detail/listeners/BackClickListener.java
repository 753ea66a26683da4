/*
 * Click listener that sends a tap straight to the product detail activity's back handling, so the
 * tap behaves like the system back button.
 */
package product.detail.listeners;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public final class BackClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
