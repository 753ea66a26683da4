package shop.base.model;

/** How many reviews a product has and their average rating. */
public class ReviewSummary {
    public long reviewCount;
    public float rating;
}
