/*
 * Click handler that passes the variant setup to Utils.setupVariants, along with the activity's
 * add-to-cart views, product, quantity, variants list, animation, scroll view and variant
 * background.
 */
package product.detail.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.util.Utils;
import shop.theme.IdRes;

public final class VariantsClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;
        // The variants RecyclerView is looked up by id on each tap. The other arguments are read
        // from the activity's fields at that moment, so the current product and quantity are used.
        Utils.setupVariants(theme5ProductDetailActivity, theme5ProductDetailActivity.addToCart, theme5ProductDetailActivity.mProduct, theme5ProductDetailActivity.quantityAmount, (RecyclerView) theme5ProductDetailActivity.findViewById(IdRes.variants), theme5ProductDetailActivity.addToCartAnimation, theme5ProductDetailActivity.scrollView, theme5ProductDetailActivity.variantBg);
    }

    public VariantsClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
