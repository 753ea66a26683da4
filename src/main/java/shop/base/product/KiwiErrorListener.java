/*
 * Reports any Volley error of the size lookup as false on the size chart callback, the same answer
 * a product without a chart gets; the error itself is not passed on.
 */
package shop.base.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.activity.BaseProductDetailActivity;

/** A failed size lookup hides the chart row. */
public class KiwiErrorListener implements Response.ErrorListener {
    public final BaseProductDetailActivity.SizeChartCallback callback;

    public KiwiErrorListener(BaseProductDetailActivity.SizeChartCallback callback) { this.callback = callback; }

    @Override
    public void onErrorResponse(VolleyError error) { callback.onResult(false); }
}
