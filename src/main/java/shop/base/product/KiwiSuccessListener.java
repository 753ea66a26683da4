/*
 * Parses the size lookup's body as a JSON object and hands its sizeChart flag to the size chart
 * callback, which is called exactly once per response.
 */
package shop.base.product;

import com.android.volley.Response;
import com.belrito.base.activity.BaseProductDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the size lookup's answer: whether a chart applies to the product. */
public class KiwiSuccessListener implements Response.Listener<String> {
    public final BaseProductDetailActivity.SizeChartCallback callback;

    public KiwiSuccessListener(BaseProductDetailActivity.SizeChartCallback callback) { this.callback = callback; }

    @Override
    public void onResponse(String response) {
        boolean hasChart;
        try {
            // optBoolean gives false when the key is missing or not a boolean, as in {} or
            // {"sizeChart":"x"}; a body that is not a JSON object throws and lands in the catch.
            hasChart = new JSONObject(response).optBoolean("sizeChart");
        } catch (JSONException e) {
            hasChart = false;
        }
        callback.onResult(hasChart);
    }
}
