/*
 * Click handler that opens the size guide screen for the chart given at construction.
 */
package product.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.SizeGuideActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.model.sizechart.SizeChart;

import java.util.Objects;

public final class SizeGuideClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;
    public final SizeChart sizeChart;

    @Override
    public final void onClick(View view) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        SizeChart chart = this.sizeChart;
        Objects.requireNonNull(theme5ProductDetailActivity);
        Intent intent = new Intent(theme5ProductDetailActivity, SizeGuideActivity.class);
        // The chart travels as an intent extra under the key "sizeChart". SizeChart must therefore
        // be Serializable or Parcelable for this putExtra call to compile.
        intent.putExtra("sizeChart", chart);
        theme5ProductDetailActivity.startActivity(intent);
    }

    public SizeGuideClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity, SizeChart chart) {
        this.activity = theme5ProductDetailActivity;
        this.sizeChart = chart;
    }
}
