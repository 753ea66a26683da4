package shop.base.service;

import org.json.JSONObject;

import java.util.Map;

import io.swagger.client.ApiCallback;
import shop.base.callback.DataCallback;
import shop.base.model.ReviewSummary;

/** Turns the review summary answer for this request into a ReviewSummary for the callback. */
public class ReviewRequest implements ApiCallback {
    public final String productId, requestId;
    public final DataCallback callback;

    public ReviewRequest(String productId, String requestId, DataCallback callback) {
        this.productId = productId;
        this.requestId = requestId;
        this.callback = callback;
    }

    /** An answer that doesn't carry this request's id is not this request's. */
    @Override
    public void onSuccess(JSONObject body, Map<String, String> headers) {
        // requestId is on the left, so a missing header compares false and the answer is dropped.
        // requestId itself must not be null.
        if (!requestId.equals(headers.get("x-shopney-request-id"))) {
            callback.onResult(false, null);
            return;
        }
        ReviewSummary summary = new ReviewSummary();
        // A missing count reads as 0, and a missing average reads as 0.
        summary.reviewCount = body.optLong("count");
        summary.rating = (float) body.optDouble("average", 0);
        callback.onResult(true, new Object[]{summary});
    }

    @Override
    public void onFailure(Exception e) { callback.onResult(false, null); }
}
