/*
 * Stand-in for the local database handle (Realm's, whose native code ships for Android devices only):
 * an in-memory store that keeps objects by key for the life of the process.
 */
package i.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class l0 {
    private static final l0 DEFAULT = new l0();
    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    /** The default instance. */
    public static l0 k0() { return DEFAULT; }

    public Object get(String key) { return objects.get(key); }

    public void put(String key, Object value) { objects.put(key, value); }
}
