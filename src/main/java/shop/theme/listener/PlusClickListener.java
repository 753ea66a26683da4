/*
 * Raises the detail screen's amount text by one on each tap. It reads the number from the text
 * field and writes it back.
 */
package shop.theme.listener;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

/** Adds one to the amount. */
public class PlusClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    public PlusClickListener(Theme5ProductDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // The text must hold a plain integer, because Integer.parseInt throws on anything else.
        activity.quantityAmount.setText(String.valueOf(Integer.parseInt(activity.quantityAmount.getText().toString()) + 1));
    }
}
