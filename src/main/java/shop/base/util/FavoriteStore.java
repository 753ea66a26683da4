package shop.base.util;

import i.b.l0;
import shop.base.model.Page;
import shop.base.model.Product;
import shop.base.model.Settings;

/** Reads and writes the app's data in the local store: settings, products, favorites and pages. */
public final class FavoriteStore {
    /**
     * All settings live under the single key "settings".
     */
    public static Settings settings(l0 realm) { return (Settings) realm.get("settings"); }

    public static void saveSettings(l0 realm, Settings settings) { realm.put("settings", settings); }

    public static Settings.AppConfig getAppConfig(l0 realm) { return settings(realm).appConfig; }

    public static Settings.ChatConfig getChatConfig(l0 realm) { return settings(realm).chatConfig; }

    public static Settings.Shop getShop(l0 realm) { return settings(realm).shop; }

    public static Settings.User getCurrentUser(l0 realm) { return settings(realm).currentUser; }

    /**
     * Products are keyed by "product:" plus the id, as in "product:42".
     */
    public static Product findProduct(l0 realm, String id) { return (Product) realm.get("product:" + id); }

    /** The stored product when it is a favorite, else null. */
    public static Product findFavorite(l0 realm, String id) {
        Product product = findProduct(realm, id);
        return product != null && product.isFavorite() ? product : null;
    }

    /** Stores a fetched product, keeping the favorite flag of the one it replaces. */
    public static void saveProduct(l0 realm, Product product) {
        // The favorite flag comes only from the stored copy, so a fetched product can't set or
        // clear it.
        product.favorite = findFavorite(realm, product.getId()) != null;
        realm.put("product:" + product.getId(), product);
    }

    public static void setFavorite(l0 realm, Product product, boolean favorite) {
        product.favorite = favorite;
        // Same key as saveProduct, so this replaces the stored copy.
        realm.put("product:" + product.getId(), product);
    }

    /**
     * Reads from l0.k0() instead of a passed argument, under the same "page:" key savePage writes.
     */
    public static Page getPage(String handle) { return (Page) l0.k0().get("page:" + handle); }

    public static void savePage(l0 realm, Page page) { realm.put("page:" + page.handle, page); }
}
