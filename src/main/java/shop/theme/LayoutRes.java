/*
 * Maps the theme's layout names to the app's generated layout resource ids. These cover the main
 * and product detail screens, the menu and child menu rows, and the product and recommended
 * product rows.
 */
package shop.theme;

import com.belrito.R;

/** Layouts of the theme's screens and rows. */
public final class LayoutRes {
    public static final int activity_product_detail_theme5 = R.layout.activity_product_detail_theme5;
    public static final int item_menu_theme5 = R.layout.item_menu_theme5;
    public static final int item_child_menu_type5 = R.layout.item_child_menu_type5;
    public static final int activity_main_theme5 = R.layout.activity_main_theme5;
    public static final int item_product_theme5 = R.layout.item_product_theme5;
    public static final int item_recommended_product = R.layout.item_recommended_product;
}
