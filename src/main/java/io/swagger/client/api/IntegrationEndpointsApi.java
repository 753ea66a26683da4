/*
 * Wraps the integration endpoints on a shared ApiClient; the review summary of product 42 is a GET
 * of the base path plus /products/42/reviews/summary.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;

/** The integration API's endpoints. */
public class IntegrationEndpointsApi {
    public final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) { this.apiClient = apiClient; }

    /** GETs a product's review summary. */
    public void getReviewSummary(String productId, ApiCallback callback) {
        apiClient.get("/products/" + productId + "/reviews/summary", callback);
    }
}
