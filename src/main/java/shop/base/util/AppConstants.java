package shop.base.util;

/** Values shared by the whole app. */
public final class AppConstants {
    /**
     * This is a log tag. Tracker logs under its own "Tracker" tag instead.
     */
    public static final String TAG = "Belrito";
}
