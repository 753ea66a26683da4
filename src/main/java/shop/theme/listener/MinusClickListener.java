/*
 * Lowers the detail screen's amount text by one on each tap. The screen's text field is both read
 * and written here, with no other counter.
 */
package shop.theme.listener;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

/** Takes one from the amount, which stays at least 1. */
public class MinusClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    public MinusClickListener(Theme5ProductDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        int amount = Integer.parseInt(activity.quantityAmount.getText().toString());
        // Math.max keeps the floor: 3 gives 2, and 1 gives max(1, 0) = 1.
        activity.quantityAmount.setText(String.valueOf(Math.max(1, amount - 1)));
    }
}
