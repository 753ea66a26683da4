/*
 * Starts the app: onCreate reads the settings.json asset with Gson, saves it in FavoriteStore and
 * builds the GraphQL client from the shop domain, so the store and the client are ready before any
 * screen opens. The static instance gives other code the shared clients, the cart and the other
 * app-wide state. The cart is a map from variant id to quantity.
 */
package com.belrito;

import android.app.Application;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import f.v.a.GraphClient;
import i.b.l0;
import io.swagger.client.ApiClient;
import shop.base.model.Product;
import shop.base.model.Settings;
import shop.base.util.FavoriteStore;

/** The app: it loads the settings asset into the store at start and holds the clients and the cart. */
public class BelritoApplication extends Application {
    public static BelritoApplication instance;
    public ApiClient apiClient = new ApiClient();
    public String integrationBaseUrl;
    public ArrayList<Product> recentlyViewedProducts = new ArrayList<>();
    public boolean userLoggedIn;
    public final HashMap<String, Integer> cartQuantities = new HashMap<>();
    public GraphClient graphClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Settings settings;
        // Try-with-resources closes the asset reader even when parsing fails; a missing or
        // unreadable asset stops the start with an IllegalStateException.
        try (Reader reader = new InputStreamReader(getAssets().open("settings.json"), StandardCharsets.UTF_8)) {
            settings = new Gson().fromJson(reader, Settings.class);
        } catch (IOException e) {
            throw new IllegalStateException("The settings asset can't be read", e);
        }
        FavoriteStore.saveSettings(l0.k0(), settings);
        integrationBaseUrl = settings.integrationBaseUrl;
        graphClient = new GraphClient("http://" + settings.shop.getDomain() + "/api/graphql.json");
    }

    public GraphClient getGraphClient() { return graphClient; }

    public HashMap<String, Integer> getCartQuantities() { return cartQuantities; }

    /**
     * merge adds to any quantity already there, so adding 2 and then 3 of one variant leaves 5.
     */
    public void addToCart(String variantId, int quantity) { cartQuantities.merge(variantId, quantity, Integer::sum); }
}
