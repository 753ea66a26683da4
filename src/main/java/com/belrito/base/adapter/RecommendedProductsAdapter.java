/*
 * Binds a list of products to rows inflated from item_recommended_product, filling each row's
 * title, formatted price and image by looking the views up by id on every bind. The adapter keeps
 * the caller's list itself, so the row count follows that list's size.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import shop.base.model.Product;
import shop.theme.IdRes;
import shop.theme.LayoutRes;

/** The recommended products row: each product's image, title and price. */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<Product> products;
    public boolean containsNonFavorite;

    public RecommendedProductsAdapter(Activity activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row; attachToRoot is false because the RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(LayoutRes.item_recommended_product, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = products.get(position);
        View row = holder.itemView;
        ((BelritoTextView) row.findViewById(IdRes.rec_title)).setText(product.getTitle());
        ((BelritoTextView) row.findViewById(IdRes.rec_price)).setText(product.getFormattedPrice());
        Glide.with(activity).load(product.getImageUrl()).into((ImageView) row.findViewById(IdRes.rec_image));
    }

    @Override
    public int getItemCount() { return products.size(); }
}
