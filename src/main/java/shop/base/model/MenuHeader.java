package shop.base.model;

/** A drawer menu heading. */
public class MenuHeader {
    /**
     * type holds "HEADER" for these; the main screen reads it to choose the class.
     */
    public String type, title;
}
