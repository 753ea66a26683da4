/*
 * Collects static helpers for the theme 5 screens: a loading dialog, the intent that opens a
 * product's detail screen, menu icon and alignment lookups, and the variant picker behind the
 * add-to-cart label. The picker talks to the detail activity through the event bus: rows post
 * selected or deselected events, and setupVariants later reads activity.selectedItemVariant.
 * Whatever handles those events must therefore update that field before the next add-to-cart tap.
 */
package shop.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme5.activity.Theme5MainActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import org.greenrobot.eventbus.EventBus;

import shop.base.model.ItemVariant;
import shop.base.model.MenuItem;
import shop.base.model.Product;
import shop.base.model.event.VariantDeselectedEvent;
import shop.base.model.event.VariantSelectedEvent;
import shop.base.model.event.cart.AddToCartRequestEvent;

/** Helpers of the screens: dialogs, navigation, menu styling and the variant picker. */
public final class Utils {
    public static AlertDialog createLoadingDialog(Context context) {
        // The dialog can't be cancelled, so the caller must dismiss it once loading ends.
        return new AlertDialog.Builder(context).setMessage(R.string.loading).setCancelable(false).create();
    }

    /** Opens the detail screen of a product that is in the store. */
    public static void handleProductClick(Context context, Product product, int position, String[] extra) {
        // Only the id and the list position travel in the intent; the extra array is not sent.
        Intent intent = new Intent(context, getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static Class<?> getActivityClass(String screen, boolean theme5) {
        // Any screen other than productDetail, whatever the theme5 flag, gives the main activity.
        return "productDetail".equals(screen) ? Theme5ProductDetailActivity.class : Theme5MainActivity.class;
    }

    public static String getMenuIconUrl(MenuItem item, boolean selected) {
        // Falls back to the normal icon when the item isn't selected or has no selected icon.
        return selected && item.selectedIconUrl != null ? item.selectedIconUrl : item.iconUrl;
    }

    public static int toGravity(String alignment) {
        // LEFT and RIGHT sit at the start or end edge, centred vertically; any other value, null
        // included, centres both ways.
        return "LEFT".equals(alignment) ? Gravity.START | Gravity.CENTER_VERTICAL
                : "RIGHT".equals(alignment) ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and then the height is
        // reported as 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The add-to-cart label's action. A product without real variants is added through the event
     * bus. Otherwise the first tap opens the picker under the summary, and a tap with a variant
     * picked puts the amount shown into the cart and closes the picker.
     */
    public static void setupVariants(Theme5ProductDetailActivity activity, BelritoTextView addToCart, Product product, BelritoTextView amount,
                                     RecyclerView list, LottieAnimationView animation, NestedScrollView scroll, ViewGroup background) {
        // The product must have at least one variant, and that variant at least one selected
        // option, for the check below.
        ItemVariant first = product.getVariants().get(0);
        // A single variant whose first option value is null or empty counts as no real choice; two
        // or more variants always go through the picker, even when their values are empty.
        if (product.getVariants().size() == 1 && TextUtils.isEmpty(first.getSelectedOptions().get(0).getValue())) {
            EventBus.getDefault().post(new AddToCartRequestEvent());
            play(animation);
        } else if (background.getVisibility() != View.VISIBLE) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            // A new adapter is set each time the panel opens, so its rows start from the current
            // selection.
            list.setAdapter(new VariantsAdapter(activity, product));
            background.setVisibility(View.VISIBLE);
            // Scrolls to the panel's top as measured within its parent, bringing the opened picker
            // into view.
            scroll.smoothScrollTo(0, background.getTop());
        } else if (activity.selectedItemVariant != null) {
            // The amount label must hold a whole number, or parseInt throws NumberFormatException.
            BelritoApplication.instance.addToCart(activity.selectedItemVariant.getId(), Integer.parseInt(amount.getText().toString()));
            background.setVisibility(View.GONE);
            play(animation);
        }
    }

    /** The animation plays only while shown; its listener hides it again when it ends. */
    static void play(LottieAnimationView animation) {
        animation.setVisibility(View.VISIBLE);
        animation.playAnimation();
    }

    /** The picker's rows: a tap picks a variant, a tap on the picked one lets it go. */
    static final class VariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Theme5ProductDetailActivity activity;
        final Product product;

        VariantsAdapter(Theme5ProductDetailActivity activity, Product product) {
            this.activity = activity;
            this.product = product;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(36, 24, 36, 24);
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemVariant variant = product.getVariants().get(position);
            TextView row = (TextView) holder.itemView;
            // Compares identity, so only the exact ItemVariant object the activity stored is shown
            // as picked, not an equal copy.
            boolean picked = variant == activity.selectedItemVariant;
            row.setText(variant.getTitle());
            row.setTextColor(picked ? CommonFunctions.getThemeColor() : Color.DKGRAY);
            // picked is captured at bind time, so a tap posts the opposite of what the row showed;
            // notifyDataSetChanged rebinds every row on the next layout pass so the colours follow
            // the updated selection.
            row.setOnClickListener(v -> {
                EventBus.getDefault().post(picked ? new VariantDeselectedEvent() : new VariantSelectedEvent(variant));
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() { return product.getVariants().size(); }
    }
}
