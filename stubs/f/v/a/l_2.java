/* Stand-in for the storefront GraphQL client's query call, and the callback that receives its answer. */
package f.v.a;

import org.json.JSONObject;

public interface l_2 {
    /** Sends the query off the main thread and hands its answer, or the failure, to the callback. */
    void d(Callback callback);

    interface Callback {
        /** The answer's "data" object. */
        void onResponse(JSONObject data);

        void onFailure(Exception e);
    }
}
