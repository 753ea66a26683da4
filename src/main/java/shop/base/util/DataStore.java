package shop.base.util;

import java.util.ArrayList;

import shop.base.model.Product;

/** The app's in-memory lists; it keeps the favorites list in step with favorite changes. */
public final class DataStore {
    private static final DataStore INSTANCE = new DataStore();
    public final ArrayList<Product> favorites = new ArrayList<>();

    public static DataStore getInstance() { return INSTANCE; }

    public void onFavoriteChanged(Product product) {
        // Removing first, by id, keeps at most one entry per product. A product that is favorited
        // again moves to the end.
        favorites.remove(product);
        if (product.isFavorite()) {
            favorites.add(product);
        }
    }
}
