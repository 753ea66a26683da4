/*
 * Reads the productRecommendations array from a storefront answer, maps it with Gson onto
 * products, and hands the result to the callback as results[0].
 */
package shop.base.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import f.v.a.l_2;
import f.v.a.q7;
import i.b.v0;
import shop.base.callback.DataCallback;
import shop.base.model.Product;

/** Turns the recommendations answer into a list of products for the callback. */
public class ProductRecommendationsHandler implements l_2.Callback {
    public final q7 query;
    public final DataCallback callback;

    public ProductRecommendationsHandler(q7 query, DataCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject data) {
        JSONArray products = data.optJSONArray("productRecommendations");
        // A missing array is still reported as success, with a freshly constructed v0 instead of
        // parsed products; only a failed request reports false, and then the results are null.
        v0<Product> list = products == null ? new v0<>() : new Gson().fromJson(products.toString(), new TypeToken<v0<Product>>() {}.getType());
        callback.onResult(true, new Object[]{list});
    }

    @Override
    public void onFailure(Exception e) { callback.onResult(false, null); }
}
