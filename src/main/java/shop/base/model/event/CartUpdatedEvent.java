package shop.base.model.event;

/** Posted on the event bus. */
public class CartUpdatedEvent {
}
