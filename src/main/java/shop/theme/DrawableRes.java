/*
 * Maps the theme's image names to the app's generated drawable resource ids. Theme code can then
 * refer to button backgrounds, the stock warning icon and the arrows through this package.
 */
package shop.theme;

import com.belrito.R;

/** Images of the theme. */
public final class DrawableRes {
    public static final int login_button_bg = R.drawable.login_button_bg;
    public static final int notify_me_button_bg = R.drawable.notify_me_button_bg;
    public static final int shape = R.drawable.shape;
    public static final int stock_warning = R.drawable.stock_warning;
    public static final int up_arrow = R.drawable.up_arrow;
    public static final int down_arrow = R.drawable.down_arrow;
}
