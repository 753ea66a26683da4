package com.belrito.theme5.fragment;

/** The category lists' shared state: the product whose favorite changed on another screen, so its row is redrawn. */
public class Theme5CategoryFragment {
    /**
     * Null when nothing is pending. The main screen clears it after redrawing.
     */
    public static String changedProductId;
}
