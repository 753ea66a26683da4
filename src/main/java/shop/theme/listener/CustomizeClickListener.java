/*
 * Starts CustomizerActivity for a result when tapped, passing the product id it was built with
 * under the "productId" extra. The id is held as given.
 */
package shop.theme.listener;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CustomizerActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

/** Opens the customizer for the numeric product id; it answers with request code 700. */
public class CustomizeClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;
    public final String productId;

    public CustomizeClickListener(Theme5ProductDetailActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        // The detail screen resets its amount to 1 when a result arrives with request code 700.
        // This code and that check must change together.
        activity.startActivityForResult(new Intent(activity, CustomizerActivity.class).putExtra("productId", productId), 700);
    }
}
