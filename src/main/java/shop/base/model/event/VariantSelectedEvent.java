package shop.base.model.event;

import shop.base.model.ItemVariant;

/** Posted on the event bus when a variant is picked. */
public class VariantSelectedEvent {
    /**
     * Final, so the event always carries the variant picked when it was posted.
     */
    public final ItemVariant variant;

    public VariantSelectedEvent(ItemVariant variant) { this.variant = variant; }
}
