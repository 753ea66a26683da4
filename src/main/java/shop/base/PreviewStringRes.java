package shop.base;

import com.belrito.R;

/** Texts of the preview and share actions. */
public final class PreviewStringRes {
    /**
     * A constant alias of the app's string resource id.
     */
    public static final int preview_button_title_tap_to_share = R.string.preview_button_title_tap_to_share;
}
