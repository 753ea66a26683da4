/*
 * Maps the theme's colour names to the app's generated colour resource ids, so theme code can use
 * them from this package.
 */
package shop.theme;

import com.belrito.R;

/** Colours of the theme. */
public final class ColorRes {
    public static final int base_white = R.color.base_white;
    public static final int base_dark_pink = R.color.base_dark_pink;
    public static final int color_69 = R.color.color_69;
    public static final int in_stock_color = R.color.in_stock_color;
}
