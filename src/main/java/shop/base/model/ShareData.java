package shop.base.model;

/** What a share event tells the tracker. */
public class ShareData {
    public String action, type, text, extra;

    /**
     * SHARE is the only action here, and PRODUCT below is the only type.
     */
    public enum ShareAction { SHARE }

    public enum ShareType { PRODUCT }
}
