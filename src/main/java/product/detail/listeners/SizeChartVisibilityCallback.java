/*
 * Size chart callback that takes whether the chart should be visible and passes that flag to
 * ToggleSizeChartTask on the main thread, along with the container and chart captured at
 * construction.
 */
package product.detail.listeners;

import android.view.ViewGroup;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import shop.base.model.sizechart.SizeChart;

public final class SizeChartVisibilityCallback implements BaseProductDetailActivity.SizeChartCallback {
    public final Theme5ProductDetailActivity activity;
    public final ViewGroup container;
    public final SizeChart sizeChart;

    /**
     * The container and chart are final per instance, so every call acts on the same views and
     * data.
     */
    public final void onResult(boolean visible) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;

        theme5ProductDetailActivity.runOnUiThread(new ToggleSizeChartTask(theme5ProductDetailActivity, visible, this.container, this.sizeChart));
    }

    public SizeChartVisibilityCallback(Theme5ProductDetailActivity theme5ProductDetailActivity, ViewGroup viewGroup, SizeChart chart) {
        this.activity = theme5ProductDetailActivity;
        this.container = viewGroup;
        this.sizeChart = chart;
    }
}
