package shop.base.model;

/** Font weights of the theme's texts. */
public enum TextWeight {
    /**
     * getTypeface maps LIGHT and MEDIUM by name; DEFAULT and any other name get plain sans-serif.
     */
    DEFAULT, LIGHT, MEDIUM
}
