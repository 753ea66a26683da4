package shop.base.model;

/** What the tracker sends with each event. */
public class TrackingData {
    /**
     * The tracker logs this title when tracking data is updated.
     */
    public String title;

    public void setTitle(String title) { this.title = title; }
}
