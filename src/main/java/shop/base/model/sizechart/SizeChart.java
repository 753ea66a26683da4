package shop.base.model.sizechart;

import java.io.Serializable;
import java.util.ArrayList;

/** A size chart of the size chart integration, with the rules that choose its products. */
public class SizeChart implements Serializable {
    public String title, imageUrl, url, matchType;
    /**
     * Not initialised, so it stays null when the JSON has no rules.
     */
    public ArrayList<SizeChartRule> rules;

    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }
    /**
     * The url is the only field with a setter, so it can change after parsing.
     */
    public void setUrl(String url) { this.url = url; }
    public String getMatchType() { return matchType; }
    public ArrayList<SizeChartRule> getRules() { return rules; }
}
