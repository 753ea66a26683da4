/*
 * Copies a product's id, title, vendor and price into the capitalised fields of a "Product Viewed"
 * event when constructed, so later changes to the product's fields don't show in it.
 */
package shop.base.model.tracking;

import shop.base.model.Product;

/** The product part of a "Product Viewed" event. */
public class ProductViewedProperties {
    public String ProductID, ProductName, Vendor;
    public Double Price;

    public ProductViewedProperties(Product product) {
        ProductID = product.getId();
        ProductName = product.getTitle();
        Vendor = product.getVendor();
        Price = product.getPriceAmount();
    }
}
