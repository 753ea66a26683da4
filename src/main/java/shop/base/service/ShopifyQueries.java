package shop.base.service;

import f.v.a.d7;

/** The storefront fields the app reads. */
public final class ShopifyQueries {
    /** The fields of a Product, with its variants and their options. */
    public static d7 productFields() {
        return query -> {
            for (String field : "id title vendor productType descriptionHtml description currencyCode price compareAtPrice availableForSale tags collections images variants".split(" ")) {
                query.b(field);
            }
            // The variant subfields must come right after variants, the last field added, so they
            // belong to it. Adding a field after variants would break this.
            query.a.append("{id,title,variantInfo,price,quantityAvailable,availableForSale,selectedOptions{name,value}}");
        };
    }
}
