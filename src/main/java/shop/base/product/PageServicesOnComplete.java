/*
 * Fills the info area of the product detail screen: it clears the container, adds one row of tab
 * labels above a single WebView, then adds a Description tab followed by a tab for each tag that
 * names a stored page. Tapping a tab recolours the labels and loads that tab's HTML into the
 * shared WebView. onComplete must run on the UI thread after the pages are stored, as
 * PageServiceCallback arranges.
 */
package shop.base.product;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import shop.base.model.Page;
import shop.base.model.Product;
import shop.base.util.CommonFunctions;
import shop.base.util.FavoriteStore;

/** Builds the info tabs: the description and one tab per tagged page, sharing one WebView. */
public class PageServicesOnComplete {
    public final Activity activity;
    public final Product product;
    public final LinearLayout tabs;
    public final WebView webView;
    public final LinearLayout row;

    public PageServicesOnComplete(Activity activity, Product product, LinearLayout tabs, WebView webView) {
        this.activity = activity;
        this.product = product;
        this.tabs = tabs;
        this.webView = webView;
        this.row = new LinearLayout(activity);
    }

    public void onComplete(boolean done) {
        tabs.removeAllViews();
        tabs.addView(row);
        tabs.addView(webView);
        // The description tab is shown at once, so the screen opens with it highlighted and its
        // HTML loaded.
        show(addTab(activity.getString(R.string.description), product.getDescriptionHtml()), product.getDescriptionHtml());
        for (String tag : product.getTags()) {
            // A tag such as "size__tab:size-guide" is split on every colon and the second part,
            // "size-guide", is looked up as a page handle; tags lacking "__tab" or a colon are
            // skipped, as are handles with no stored page.
            Page page = tag.contains("__tab") && tag.contains(":") ? FavoriteStore.getPage(tag.split(":", -1)[1]) : null;
            if (page != null) {
                addTab(page.title, page.body);
            }
        }
    }

    public View addTab(String title, String html) {
        BelritoTextView tab = new BelritoTextView(activity);
        tab.setText(title);
        tab.setPadding(24, 16, 24, 16);
        tab.setTextColor(Color.GRAY);
        tab.setOnClickListener(v -> show(v, html));
        row.addView(tab);
        return tab;
    }

    /** Shows the tab's HTML and marks it as the chosen tab. */
    public void show(View tab, String html) {
        for (int i = 0; i < row.getChildCount(); i++) {
            ((BelritoTextView) row.getChildAt(i)).setTextColor(row.getChildAt(i) == tab ? CommonFunctions.getThemeColor() : Color.GRAY);
        }
        // A null HTML loads as an empty document, clearing what the previous tab showed.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
