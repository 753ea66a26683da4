package shop.base.model;

import i.b.v0;

/** One purchasable variant of a product, with its options and stock. */
public class ItemVariant {
    public String id, title, variantInfo;
    /**
     * Boxed, so a value the data lacks stays null instead of 0.
     */
    public Double price;
    public Integer quantityAvailable;
    public boolean availableForSale;
    /**
     * Starts empty, so a variant whose data has no options field has an empty list.
     */
    public v0<SelectedOption> selectedOptions = new v0<>();

    public String getId() { return id; }
    public String getTitle() { return title; }
    public Double getPrice() { return price; }
    public Integer getQuantityAvailable() { return quantityAvailable; }
    public boolean isAvailableForSale() { return availableForSale; }
    public String getVariantInfo() { return variantInfo; }
    public v0<SelectedOption> getSelectedOptions() { return selectedOptions; }

    /** An option of the variant, such as size "M". */
    public static class SelectedOption {
        public String name, value;

        public String getValue() { return value; }
    }
}
