package io.swagger.client;

import org.json.JSONObject;

import java.util.Map;

/** Receives an API answer: its JSON body and its headers (names in lower case), or the failure. */
public interface ApiCallback {
    /**
     * Called on the request's own thread, not on the UI thread.
     */
    void onSuccess(JSONObject body, Map<String, String> headers);

    void onFailure(Exception e);
}
