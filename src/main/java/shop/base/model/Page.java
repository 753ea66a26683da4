package shop.base.model;

/** A storefront page, shown as an info tab of the products tagged with its handle. */
public class Page {
    /**
     * The handle is the key the page is stored under, and tags refer to it.
     */
    public String handle, title, body, url;
}
