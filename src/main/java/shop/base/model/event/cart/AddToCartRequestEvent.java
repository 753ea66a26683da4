package shop.base.model.event.cart;

/** Posted on the event bus to add a product without real variants to the cart. */
public class AddToCartRequestEvent {
}
