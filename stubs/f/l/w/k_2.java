/* Stand-in for the app-events logger of an ad network: it logs each event it is given under "AppEvents". */
package f.l.w;

import android.os.Bundle;
import android.util.Log;

public class k_2 {
    public final Logger a_4 = new Logger();

    public static final class Logger {
        public void f(String event, double value, Bundle parameters) {
            StringBuilder text = new StringBuilder(event + " " + value);
            for (String key : parameters.keySet()) {
                text.append(' ').append(key).append('=').append(parameters.get(key));
            }
            Log.i("AppEvents", text.toString());
        }
    }
}
