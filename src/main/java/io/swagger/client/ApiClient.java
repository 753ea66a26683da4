/*
 * Sends each GET from the base path on a new thread with a copy of the default headers. It passes
 * the parsed JSON body and the response headers, or any failure, to an ApiCallback, and the
 * callback runs on that worker thread.
 */
package io.swagger.client;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The integration API's HTTP client: a base path and default headers. */
public class ApiClient {
    public String basePath;
    /** The headers sent with every request. */
    public final Map<String, String> defaultHeaderMap = new ConcurrentHashMap<>();

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /** GETs the path off the main thread and reports to the callback. */
    public void get(String path, ApiCallback callback) {
        // Copying the headers here means changes to the defaults made after this call don't reach
        // the request.
        Map<String, String> headers = new HashMap<>(defaultHeaderMap);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(basePath + path).openConnection();
                headers.forEach(connection::setRequestProperty);
                // Any status other than 200, even another 2xx, goes to onFailure.
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> answerHeaders = new HashMap<>();
                connection.getHeaderFields().forEach((name, values) -> {
                    // The status line's entry has a null name and is skipped; only the first value
                    // of each header is kept.
                    if (name != null) {
                        answerHeaders.put(name.toLowerCase(Locale.ROOT), values.get(0));
                    }
                });
                // An exception thrown by onSuccess itself is also caught and reported through
                // onFailure.
                callback.onSuccess(new JSONObject(body), answerHeaders);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }).start();
    }
}
