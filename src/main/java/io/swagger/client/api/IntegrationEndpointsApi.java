package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;

/** The integration API's endpoints. */
public class IntegrationEndpointsApi {
    public final ApiClient a;

    public IntegrationEndpointsApi(ApiClient apiClient) { this.a = apiClient; }

    /** GETs a product's review summary. */
    public void c(String productId, ApiCallback callback) {
        a.get("/products/" + productId + "/reviews/summary", callback);
    }
}
