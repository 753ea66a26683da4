/*
 * Holds the shop's settings as one object graph: shop domain, theme colours, feature switches, the
 * chat switch, integrations by key, menu entries and home products. Every nested part and
 * collection starts non-null with defaults, so helpers such as FavoriteStore.getAppConfig can
 * chain straight into them. CommonFunctions.getThemeColor and getSecondaryColor parse the colour
 * fields.
 */
package shop.base.model;

import com.belrito.BelritoApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The shop's settings, read from the settings asset when the app starts. */
public class Settings {
    public Shop shop = new Shop();
    /**
     * The colours are kept as hex strings such as "#000000" because they go to Color.parseColor,
     * which throws on text it cannot parse.
     */
    public String integrationBaseUrl, themeColor = "#000000", secondaryColor = "#FFFFFF";
    public boolean facebookEnabled;
    public AppConfig appConfig = new AppConfig();
    public ChatConfig chatConfig = new ChatConfig();
    public User currentUser = new User();
    public Map<String, Integration> integrations = new HashMap<>();
    public ArrayList<JsonObject> menu = new ArrayList<>();
    public ArrayList<Product> homeProducts = new ArrayList<>();

    public static class Shop {
        public String domain;

        public String getDomain() { return domain; }
    }

    public static class AppConfig {
        public boolean embedded, pageTabEnabled, recommendationEnabled, stockIndicatorEnabled, lowStockTextEnabled, shopneyMessageEnabled;
        /**
         * Stays 0 unless set, as the feature flags above stay false.
         */
        public int lowStockLimit;

        public boolean isEmbedded() { return embedded; }
        public boolean isPageTabEnabled() { return pageTabEnabled; }
        public boolean isRecommendationEnabled() { return recommendationEnabled; }
        public boolean isStockIndicatorEnabled() { return stockIndicatorEnabled; }
        public boolean isLowStockTextEnabled() { return lowStockTextEnabled; }
        public boolean isShopneyMessageEnabled() { return shopneyMessageEnabled; }
        public int getLowStockLimit() { return lowStockLimit; }
    }

    public static class ChatConfig {
        public boolean chatEnabled;

        public boolean isChatEnabled() { return chatEnabled; }
    }

    /** The signed-in customer; the app's login flag is the one source of the state. */
    public static class User {
        public boolean isLoggedIn() { return BelritoApplication.instance.userLoggedIn; }
    }

    public static class Integration {
        public boolean active, enabled;
        /**
         * Keeps raw JSON values so each integration can read its own config shape, while settings
         * holds plain string pairs.
         */
        public Map<String, JsonElement> config = new HashMap<>();
        public Map<String, String> settings = new HashMap<>();
    }
}
