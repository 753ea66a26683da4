/*
 * Stand-in for the storefront GraphQL client's call: d(callback) POSTs the query text as JSON off
 * the main thread and hands the answer's data, or the failure, to the callback.
 */
package f.v.a.r8;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import f.v.a.l_2;
import f.v.a.q7;

public final class f_2 implements l_2 {
    public final String endpoint;
    public final q7 query;

    public f_2(String endpoint, q7 query) {
        this.endpoint = endpoint;
        this.query = query;
    }

    @Override
    public void d(l_2.Callback callback) {
        String body = new JSONObject(java.util.Map.of("query", query.a.toString())).toString();
        new Thread(() -> {
            JSONObject answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                answer = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                // An answer that carries an "errors" list goes to onFailure here, while the
                // storefront client's real calls hand such an answer over as a response that holds
                // its errors.
                if (answer.has("errors")) {
                    throw new IOException(answer.getJSONArray("errors").toString());
                }
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onResponse(answer.optJSONObject("data"));
        }).start();
    }
}
