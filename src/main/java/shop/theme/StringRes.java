/*
 * Maps the theme's text names to the app's generated string resource ids. The names, including the
 * misspelt review one, must match the resource names exactly, or these lines will not compile.
 */
package shop.theme;

import com.belrito.R;

/** Texts of the theme's screens. */
public final class StringRes {
    public static final int recommended_products_title = R.string.recommended_products_title;
    public static final int product_detail_in_stock = R.string.product_detail_in_stock;
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int reivew_common_title_reviews = R.string.reivew_common_title_reviews;
    public static final int review_list_action_button_title_write = R.string.review_list_action_button_title_write;
}
