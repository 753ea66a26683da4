/*
 * Stand-in for an event-tracking client: it builds events as JSON, encodes them as the service
 * expects (Base64 of the JSON) and, in place of sending, logs them under "EventTracking".
 */
package f.q.d.a;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class a {
    /** A new event of the given name. */
    public static JSONObject C(String name) throws JSONException { return new JSONObject().put("event", name); }

    /** An object's fields as JSON. */
    public static JSONObject a0(Object properties) throws JSONException { return new JSONObject(new Gson().toJson(properties)); }

    /** The event encoded for sending; null stays null. */
    public static String r(JSONObject event) {
        return event == null ? null : Base64.encodeToString(event.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void c0(String data) { Log.i("EventTracking", "send " + data); }
}
