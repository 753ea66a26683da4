package shop.base.model;

/** What the detail screen learned from a product's variants when it opened. */
public class VariantState {
    public boolean hasLowStockVariant;
    /**
     * When false, getVendorText returns null for every variant, so no info line shows.
     */
    public boolean hasVariantInfo;
}
