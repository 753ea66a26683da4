/*
 * Fetches one product through the GraphQL client: fetchProduct writes the query text by hand and
 * sends it. It then parses the product object with Gson, saves it in FavoriteStore and reports
 * true, or it reports false on a network or parse failure.
 */
package shop.base.api;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;

import org.json.JSONObject;

import f.v.a.l_2;
import f.v.a.q7;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;
import i.b.l0;
import shop.base.model.Product;
import shop.base.service.ShopifyQueries;
import shop.base.util.FavoriteStore;
import shop.base.util.ResultCallback;

/** Loads products from the storefront into the local store. */
public final class ApiCaller {
    /** Fetches the product, stores it and reports true; false when it can't be had. */
    public static void fetchProduct(ID id, ResultCallback callback) {
        StringBuilder queryString = new StringBuilder("{");
        q7 query = new q7(queryString);
        query.b("product");
        query.a.append("(id:");
        Query.appendQuotedString(query.a, id.toString());
        query.a.append("){");
        ShopifyQueries.productFields().a(new f.v.a.c7(query.a));
        // The two closing braces end the product's field selection opened after the id and the
        // brace opened at the start.
        queryString.append("}}");
        l_2 call = BelritoApplication.instance.getGraphClient().c(query);
        call.d(new l_2.Callback() {
            @Override
            public void onResponse(JSONObject data) {
                Product product;
                try {
                    // A response with no product object throws here too, so it reports false like
                    // a parse failure.
                    product = new Gson().fromJson(data.getJSONObject("product").toString(), Product.class);
                } catch (Exception e) {
                    callback.onResult(false);
                    return;
                }
                // The product is stored before the callback runs, so code reacting to true can
                // read it from the store.
                FavoriteStore.saveProduct(l0.k0(), product);
                callback.onResult(true);
            }

            @Override
            public void onFailure(Exception e) { callback.onResult(false); }
        });
    }
}
