/*
 * Gives the theme's product screens shared helpers: setupButtons styles the add-to-cart label by
 * sale state and fills the image pager, whose pages open the image screen for a result that
 * returns to the product activity. parseVideoOrDesObject puts the description HTML into a WebView,
 * and joinValues makes a comma list. The helpers take their views as arguments rather than keeping
 * them.
 */
package com.belrito.theme5.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.belrito.R;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.ImageScreenActivity;
import com.belrito.base.view.BelritoTextView;
import com.bumptech.glide.Glide;

import i.b.v0;
import shop.base.model.Product;
import shop.base.util.CommonFunctions;

/** The base of the theme's product screens. */
public class Theme5BaseActivity extends BaseProductDetailActivity {
    public RequestQueue requestQueue;

    /**
     * Each call makes a new Handler bound to the main looper, so work posted to it runs on the UI
     * thread.
     */
    public Handler getMainHandler() { return new Handler(Looper.getMainLooper()); }

    public Context getActivityContext() { return this; }

    /**
     * The add-to-cart label says "add to cart" on the theme colour for a product on sale, else
     * "notify me" on the secondary colour; the image pager gets the product's images, and a tap
     * on one opens the image screen for result with the screen's lastPosition code.
     */
    public void setupButtons(Theme5ProductDetailActivity activity, Product product, FrameLayout variantLayout, BelritoTextView addToCart, ViewPager pager,
                             ImageView animationImage, BelritoTextView price, BelritoTextView salePrice, Drawable addToCartBg, Drawable notifyMeBg) {
        boolean onSale = product.isAvailableForSale();
        addToCart.setBackground(onSale ? addToCartBg : notifyMeBg);
        addToCart.setText(onSale ? R.string.add_to_cart : R.string.notify_me);
        addToCart.setTextColor(onSale ? CommonFunctions.getSecondaryColor() : CommonFunctions.getThemeColor());
        // The images go once into an array that both the pages and the image screen's extra use,
        // so the page count is fixed at this moment.
        String[] images = product.getImages().toArray(new String[0]);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return images.length; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity).load(images[position]).into(image);
                // The request code is the product activity's lastPosition field, and the result
                // returns to that activity carrying the index the image screen ended on.
                image.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, ImageScreenActivity.class)
                        .putExtra("images", images).putExtra("position", position), activity.lastPosition));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
    }

    /** Shows the product's description in the WebView, under the info tabs. */
    public void parseVideoOrDesObject(Product product, WebView webView, LinearLayout tabs) {
        tabs.addView(webView);
        String html = product.getDescriptionHtml();
        // A null description loads as an empty page; with a null base URL, relative links in the
        // HTML resolve against about:blank.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }

    /**
     * Joins with commas and no spaces, so values S and M give "S,M".
     */
    public String joinValues(v0 values) { return TextUtils.join(",", values); }
}
