/*
 * Holds one storefront product with its variants and a favorite flag kept on the device, and
 * derives the texts the screens show: comma-joined tags, the first image as the main image, and
 * prices formatted with the currency code. Equality and hashing both rest on the id alone, so a
 * refetched copy of a product matches the stored copy wherever products are compared or hashed.
 */
package shop.base.model;

import java.util.Locale;

import i.b.v0;

/** A shop product as the storefront sends it; favorite is kept locally. Two products are equal when their ids are. */
public class Product {
    public String id, title, vendor, productType, descriptionHtml, description, currencyCode;
    public Double price, compareAtPrice;
    public boolean availableForSale, favorite;
    /**
     * Each of these starts as a new instance rather than null, so getTagsText and getImageUrl can
     * read them without a null check unless a caller assigns null to the public field.
     */
    public v0<String> tags = new v0<>(), collections = new v0<>(), images = new v0<>();
    public v0<ItemVariant> variants = new v0<>();

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getVendor() { return vendor; }
    public String getProductType() { return productType; }
    public String getDescriptionHtml() { return descriptionHtml; }
    public String getPlainDescription() { return description; }
    public String getCurrencyCode() { return currencyCode; }
    public Double getPriceAmount() { return price; }
    public boolean isAvailableForSale() { return availableForSale; }
    public boolean isFavorite() { return favorite; }
    public v0<String> getTags() { return tags; }
    public v0<String> getCollections() { return collections; }
    public v0<String> getImages() { return images; }
    public v0<ItemVariant> getVariants() { return variants; }
    public String getTagsText() { return String.join(",", tags); }
    public String getImageUrl() { return images.isEmpty() ? null : images.get(0); }
    public String getFormattedPrice() { return format(price); }
    public String getFormattedCompareAtPrice() { return format(compareAtPrice); }

    public String format(Double amount) {
        // Locale.US keeps the decimal separator a dot whatever the device language; 19.5 with
        // currency code EUR gives "19.50 EUR", and a null amount gives null instead of a text.
        return amount == null ? null : String.format(Locale.US, "%.2f %s", amount, currencyCode);
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs a non-null id on this product; a product without an id equals nothing,
        // and its hashCode is 0.
        return o instanceof Product && id != null && id.equals(((Product) o).id);
    }

    @Override
    public int hashCode() { return id == null ? 0 : id.hashCode(); }
}
