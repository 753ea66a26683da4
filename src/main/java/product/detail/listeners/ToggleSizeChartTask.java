/*
 * Main-thread task that either builds the size chart section through the activity or hides it,
 * depending on the visibility flag captured at construction.
 */
package product.detail.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.model.sizechart.SizeChart;

import java.util.Objects;

public final class ToggleSizeChartTask implements Runnable {
    public final Theme5ProductDetailActivity activity;
    public final boolean visible;
    public final ViewGroup container;
    public final SizeChart sizeChart;

    @Override
    public final void run() {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;
        boolean visible = this.visible;
        ViewGroup viewGroup = this.container;
        SizeChart chart = this.sizeChart;

        Objects.requireNonNull(theme5ProductDetailActivity);
        if (visible) {
            // In the visible case, container and chart go to setupSizeChart unchanged, and this
            // task does no view work of its own.
            theme5ProductDetailActivity.setupSizeChart(viewGroup, chart);
        } else {
            // Hiding also removes any click listener on the container, so nothing stays attached
            // while it is gone.
            viewGroup.setVisibility(View.GONE);
            viewGroup.setOnClickListener(null);
        }
    }

    public ToggleSizeChartTask(Theme5ProductDetailActivity theme5ProductDetailActivity, boolean visible, ViewGroup viewGroup, SizeChart chart) {
        this.activity = theme5ProductDetailActivity;
        this.visible = visible;
        this.container = viewGroup;
        this.sizeChart = chart;
    }
}
