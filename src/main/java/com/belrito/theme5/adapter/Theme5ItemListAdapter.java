/*
 * Shows a named list of products as rows with a title and a favorite heart. Each holder gets its
 * row and heart click listeners once, when it is created, and those listeners are handed the
 * holder. Each bind then sets the holder's product and reads the heart's state from FavoriteStore.
 * refresh lets a favorite change made on another screen reach the right row.
 */
package com.belrito.theme5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyFavoriteView;

import java.util.ArrayList;

import app.theme5.menu.FavoriteClickListener;
import app.theme5.menu.ItemClickListener;
import i.b.l0;
import shop.base.model.Product;
import shop.base.util.FavoriteStore;
import shop.theme.IdRes;
import shop.theme.LayoutRes;

/** A product list: each row shows the title and the heart, and opens the product. */
public class Theme5ItemListAdapter extends RecyclerView.Adapter<Theme5ItemListAdapter.ItemListHolder> {
    public final Context context;
    public final String listName;
    public final ArrayList<Product> products;

    public Theme5ItemListAdapter(Context context, String listName, ArrayList<Product> products) {
        this.context = context;
        this.listName = listName;
        this.products = products;
    }

    @Override
    public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listeners are attached here and not on bind, so a reused row keeps one listener of
        // each kind.
        ItemListHolder holder = new ItemListHolder(this, LayoutInflater.from(context).inflate(LayoutRes.item_product_theme5, parent, false));
        holder.itemView.setOnClickListener(new ItemClickListener(holder));
        holder.favoriteView.setOnClickListener(new FavoriteClickListener(holder));
        return holder;
    }

    /** The heart shows the stored product's flag; a product not stored yet is no favorite. */
    @Override
    public void onBindViewHolder(ItemListHolder holder, int position) {
        // The holder's product is replaced on every bind, so it names whatever product the row
        // shows now.
        holder.product = products.get(position);
        holder.title.setText(holder.product.getTitle());
        holder.favoriteView.setFavorite(FavoriteStore.findFavorite(l0.k0(), holder.product.getId()) != null);
    }

    @Override
    public int getItemCount() { return products.size(); }

    /** Redraws the row of the given product. */
    public void refresh(String productId) {
        // Every row whose product id matches is redrawn, so a product listed twice updates twice,
        // and no match redraws nothing.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId().equals(productId)) {
                notifyItemChanged(i);
            }
        }
    }

    public static class ItemListHolder extends RecyclerView.ViewHolder {
        public final Theme5ItemListAdapter adapter;
        public final BelritoTextView title;
        public final ShopneyFavoriteView favoriteView;
        public Product product;

        public ItemListHolder(Theme5ItemListAdapter adapter, View row) {
            super(row);
            this.adapter = adapter;
            this.title = row.findViewById(IdRes.item_title);
            this.favoriteView = row.findViewById(IdRes.item_favorite);
            // The heart animation is loaded once per holder; setFavorite then only moves it to its
            // first or last frame.
            favoriteView.setAnimation("favorite.json");
        }
    }
}
