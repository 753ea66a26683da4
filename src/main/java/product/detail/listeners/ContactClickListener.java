/*
 * Click handler for the contact action on the product detail screen: it picks the next screen from
 * the app-wide login flag and passes the current product's id along.
 */
package product.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import java.util.Objects;

public final class ContactClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;
        Objects.requireNonNull(theme5ProductDetailActivity);
        // Guests go to the login screen with type "productDetail"; logged-in users go to the
        // message screen with type "feedback". Both intents carry the same product id, read from
        // mProduct at tap time.
        if (!BelritoApplication.instance.userLoggedIn) {
            Intent intent = new Intent(theme5ProductDetailActivity, CommonLoginActivity.class);
            intent.putExtra("productId", theme5ProductDetailActivity.mProduct.getId());
            intent.putExtra("type", "productDetail");
            theme5ProductDetailActivity.startActivity(intent);
        } else {
            Intent intent2 = new Intent(theme5ProductDetailActivity, MessageScreenActivity.class);
            intent2.putExtra("productId", theme5ProductDetailActivity.mProduct.getId());
            intent2.putExtra("type", "feedback");
            theme5ProductDetailActivity.startActivity(intent2);
        }
    }

    public ContactClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
