/*
 * Exposes the stock and sold-out string resource ids as constants, so code outside the app package
 * can name them.
 */
package shop.base;

import com.belrito.R;

/** Texts of the product screens. */
public final class ProductStringRes {
    public static final int product_detail_left_stock = R.string.product_detail_left_stock;
    public static final int product_detail_in_stock = R.string.product_detail_in_stock;
    public static final int product_list_text_sold_out = R.string.product_list_text_sold_out;
    public static final int product_detail_low_stock = R.string.product_detail_low_stock;
}
