/*
 * Builds the start screen from the stored settings: the menu entries go into a ListView through
 * MenuAdapter, and the home products into a RecyclerView through Theme5ItemListAdapter. A menu tap
 * changes the adapter's expanded or selected state and then redraws it. When a productId extra is
 * present, the product is fetched behind a loading dialog, and the dialog's listener carries on
 * from there. On each resume it redraws the home row named in Theme5CategoryFragment, whose
 * favorite changed elsewhere.
 */
package com.belrito.theme5.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.theme5.menu.MenuAdapter;
import com.shopify.graphql.support.ID;
import i.b.l0;
import product.detail.listeners.DialogResultListener;
import shop.base.api.ApiCaller;
import shop.base.model.MenuHeader;
import shop.base.model.MenuItem;
import shop.base.model.Settings;
import shop.base.util.FavoriteStore;
import shop.base.util.Utils;
import shop.theme.IdRes;
import shop.theme.LayoutRes;

/**
 * The app's start: the drawer menu and the home product list of the settings. Given a
 * "productId", it loads that product behind a loading dialog and opens it.
 */
public class Theme5MainActivity extends BelritoBaseActivity {
    public MenuAdapter menuAdapter;
    public Theme5ItemListAdapter itemListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main_theme5);
        // The settings come from the store that the application filled at start.
        Settings settings = FavoriteStore.settings(l0.k0());
        ArrayList<Object> items = new ArrayList<>();
        for (JsonObject entry : settings.menu) {
            // Each entry's type picks the model: HEADER parses as MenuHeader and any other type as
            // MenuItem, keeping the order of the settings.
            items.add(new Gson().fromJson(entry, "HEADER".equals(entry.get("type").getAsString()) ? MenuHeader.class : MenuItem.class));
        }
        menuAdapter = new MenuAdapter(this, items);
        ListView menu = findViewById(IdRes.menu_list);
        menu.setAdapter(menuAdapter);
        // A tap on a group opens or closes it; a tap on another item selects it.
        menu.setOnItemClickListener((parent, view, position, id) -> {
            // Taps on headers change nothing.
            if (items.get(position) instanceof MenuItem) {
                MenuItem item = (MenuItem) items.get(position);
                if ("GROUP".equals(item.getType())) {
                    // remove returns false when the group was closed, so the id is added then; a
                    // second tap removes it again.
                    if (!menuAdapter.expandedMenuIds.remove(item.getMenuId())) {
                        menuAdapter.expandedMenuIds.add(item.getMenuId());
                    }
                } else {
                    menuAdapter.selectedMenuId = item.getMenuId();
                }
                menuAdapter.notifyDataSetChanged();
            }
        });
        itemListAdapter = new Theme5ItemListAdapter(this, "home", settings.homeProducts);
        RecyclerView list = findViewById(IdRes.product_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(itemListAdapter);
        String productId = getIntent().getStringExtra("productId");
        // Without the extra, the screen only shows the menu and the list.
        if (productId != null) {
            AlertDialog loadingDialog = Utils.createLoadingDialog(this);
            loadingDialog.show();
            ApiCaller.fetchProduct(new ID(productId), new DialogResultListener(this, loadingDialog));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Theme5CategoryFragment.changedProductId != null) {
            itemListAdapter.refresh(Theme5CategoryFragment.changedProductId);
            // Clearing the shared id keeps later resumes from redrawing the same row again.
            Theme5CategoryFragment.changedProductId = null;
        }
    }
}
