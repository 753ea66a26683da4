/*
 * Reads integration flags and values from the stored settings by integration name. An unknown name
 * gets a fresh Integration, so the checks read its default values instead of failing on null.
 */
package shop.base.model;

import com.google.gson.JsonElement;

import i.b.l0;
import shop.base.util.FavoriteStore;

/** The shop's integrations as the settings give them. */
public final class Features {
    public static Settings.Integration get(String name) {
        Settings.Integration integration = FavoriteStore.settings(l0.k0()).integrations.get(name);
        return integration != null ? integration : new Settings.Integration();
    }

    public static boolean isIntegrationActive(String name) { return get(name).active; }

    public static boolean isIntegrationEnabled(String name) { return get(name).enabled; }

    public static boolean isZakekeActive() { return isIntegrationActive("zakeke"); }

    public static boolean isEventTrackingActive() { return isIntegrationActive("eventtracking"); }

    /** A config value as text; a JSON object or list comes as its JSON. */
    public static String getIntegrationConfig(String name, String key) {
        JsonElement value = get(name).config.get(key);
        // An absent value or a JSON null gives null; 5 or "red" give "5" and "red"; an object
        // {"a":1} gives its JSON text.
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static String getIntegrationSetting(String name, String key) { return get(name).settings.get(key); }
}
