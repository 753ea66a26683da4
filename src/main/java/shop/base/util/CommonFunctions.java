/*
 * Gathers static helpers used by the screens: colours are read from the stored settings and parsed
 * as hex, text weights map to the system sans-serif families, and small text helpers build the
 * capitalised variant info line.
 */
package shop.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import i.b.l0;
import shop.base.model.ItemVariant;
import shop.base.model.Product;
import shop.base.model.TextWeight;

/** Helpers of the theme: colours, fonts, sizes and texts. */
public final class CommonFunctions {
    public static void setStatusBarColor(Activity activity, String color) {
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
    }

    public static Typeface getTypeface(Context context, String weight) {
        // LIGHT and MEDIUM map to their own families; any other weight text, including null or
        // "DEFAULT", gives plain sans-serif.
        String family = TextWeight.LIGHT.toString().equals(weight) ? "sans-serif-light"
                : TextWeight.MEDIUM.toString().equals(weight) ? "sans-serif-medium" : "sans-serif";
        return Typeface.create(family, Typeface.NORMAL);
    }

    public static String toCapitalize(String text) {
        // Only the first character is upper-cased and the rest is kept as is, so "small cup"
        // becomes "Small cup"; null or empty text comes back unchanged.
        return text == null || text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, so 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The variant's info line, shown under the title; null (no line) when no variant has info. */
    public static String getVendorText(ItemVariant variant, boolean capitalize, boolean hasVariantInfo) {
        if (!hasVariantInfo || variant == null) {
            return null;
        }
        // A variant whose info is null yields an empty string, so only the check above ever
        // returns null.
        String info = variant.getVariantInfo() == null ? "" : variant.getVariantInfo();
        return capitalize ? toCapitalize(info) : info;
    }

    /**
     * The settings are read from the store on each call, so a stored colour change shows on the
     * next call.
     */
    public static int getThemeColor() { return Color.parseColor(FavoriteStore.settings(l0.k0()).themeColor); }

    public static int getSecondaryColor() { return Color.parseColor(FavoriteStore.settings(l0.k0()).secondaryColor); }

    public static void setDrawableColor(Drawable drawable, int color) {
        // mutate keeps the tint off other drawables that share the same loaded state.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** A product without variants has no picker. */
    public static boolean shouldHideVariants(Product product) {
        return product.getVariants() == null || product.getVariants().isEmpty();
    }
}
