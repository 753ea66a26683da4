/*
 * Checks what the detail screen shows once a product is stored or loaded. This covers prices,
 * stock, reviews, info tabs, recommendations, recently viewed items and the size chart. Each test
 * starts from Host.reset and opens screens through Host.detail, which fetches the product first.
 * Parts filled by later server answers are read inside Host.await. Some tests change the app
 * config or feature settings part way through, and their later screens depend on that change.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.belrito.base.activity.ReviewsActivity;
import com.belrito.base.activity.SizeGuideActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.google.gson.JsonPrimitive;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import i.b.l0;
import shop.base.model.Features;
import shop.base.model.event.VariantSelectedEvent;
import shop.base.model.sizechart.SizeChart;
import shop.base.util.FavoriteStore;
import shop.theme.IdRes;

/** Opening a product and what the detail screen loads for it. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreenTest {
    /**
     * Clears earlier screens and stored products before each test, so each screen loads its own
     * data.
     */
    @Before
    public void reset() throws Exception {
        Host.reset();
    }

    /**
     * Reads a view's text, which requires the view with that id to be a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * The shirt shows its name and vendor text, and its regular price struck through beside the
     * sale price. It is not a favourite, shows the variant picker row, and has two image pages.
     * The tote hides its price, vendor, variant row and size chart row.
     */
    @Test
    public void storedProductShowsItsDetails() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        assertEquals("Linen Shirt", text(shirt, IdRes.product_name));
        assertEquals("Ships in 2 days", text(shirt, IdRes.vendorTv));
        assertEquals("59.00 GBP", text(shirt, IdRes.price));
        // Only the strike-through bit of the paint flags is tested, so other flags do not matter.
        assertTrue((shirt.price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("45.00 GBP", text(shirt, IdRes.salePrice));
        assertEquals("ADD TO CART", text(shirt, IdRes.addtoCart));
        assertFalse(shirt.favoriteTv.favorite);
        assertEquals(View.VISIBLE, visibility(shirt, IdRes.variant_layout));
        assertEquals(2, shirt.mViewPager.getAdapter().getCount());

        Theme5ProductDetailActivity tote = Host.detail(Host.TOTE);
        assertEquals(View.GONE, visibility(tote, IdRes.price));
        assertEquals(View.GONE, visibility(tote, IdRes.vendorTv));
        assertEquals(View.GONE, visibility(tote, IdRes.variant_layout));
        assertEquals(View.GONE, visibility(tote, IdRes.sizeChartLy));
    }

    /**
     * The stock row follows VariantSelectedEvent posts. The asserts come right after each post
     * with no idling, so the screen must update the row during the post itself.
     */
    @Test
    public void stockRowFollowsTheSelectedVariant() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        ViewGroup row = shirt.findViewById(IdRes.variant_quantity_layout);
        TextView stock = row.findViewById(IdRes.variantQuantityTv);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("In stock", stock.getText().toString());
        int inStockColour = stock.getCurrentTextColor();

        // Variant 1 has few left and shows "Only 3 left!" in a colour other than the in-stock one.
        EventBus.getDefault().post(new VariantSelectedEvent(shirt.mProduct.getVariants().get(1)));
        assertEquals("Only 3 left!", stock.getText().toString());
        assertNotEquals(inStockColour, stock.getCurrentTextColor());
        // The low stock flag is read on each event, so the next post shows "Low stock" without
        // reopening the screen.
        FavoriteStore.getAppConfig(l0.k0()).lowStockTextEnabled = true;
        EventBus.getDefault().post(new VariantSelectedEvent(shirt.mProduct.getVariants().get(1)));
        assertEquals("Low stock", stock.getText().toString());
        // Variant 2 is sold out, and choosing variant 0 brings back "In stock" in its original
        // colour.
        EventBus.getDefault().post(new VariantSelectedEvent(shirt.mProduct.getVariants().get(2)));
        assertEquals("Sold out!", stock.getText().toString());
        EventBus.getDefault().post(new VariantSelectedEvent(shirt.mProduct.getVariants().get(0)));
        assertEquals("In stock", stock.getText().toString());
        assertEquals(inStockColour, stock.getCurrentTextColor());
        // A null available quantity is still shown as "Sold out!".
        shirt.mProduct.getVariants().get(2).quantityAvailable = null;
        EventBus.getDefault().post(new VariantSelectedEvent(shirt.mProduct.getVariants().get(2)));
        assertEquals("Sold out!", stock.getText().toString());
    }

    /**
     * The review row appears once the reviews answer arrives. For the shirt it shows the count and
     * a rating of about 4.3 (the check allows 0.05). Tapping it opens ReviewsActivity with the
     * product id. The tote's row shows "Write a review" instead of a count.
     */
    @Test
    public void reviewRowShowsTheSummaryAndOpensTheReviews() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        assertTrue(Host.await(() -> visibility(shirt, IdRes.ratingBarLinearLayoutRB) == View.VISIBLE));
        assertEquals("Reviews (3)", text(shirt, IdRes.comment_number));
        assertEquals(4.3f, shirt.productHolder.rating, 0.05f);
        shirt.findViewById(IdRes.ratingBarLinearLayoutRB).performClick();
        Intent reviews = shadowOf(shirt).getNextStartedActivity();
        assertEquals(ReviewsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(Host.SHIRT, reviews.getStringExtra("productId"));

        Theme5ProductDetailActivity tote = Host.detail(Host.TOTE);
        assertTrue(Host.await(() -> visibility(tote, IdRes.ratingBarLinearLayoutRB) == View.VISIBLE));
        assertEquals("Write a review", text(tote, IdRes.comment_number));
    }

    /**
     * With page tabs enabled, the scarf gets a Description tab and a Care tab from its tagged
     * pages. The web view first loads the description HTML, and tapping Care loads the care HTML.
     * With pageTabEnabled off, only one tab holding the description remains.
     */
    @Test
    public void taggedPagesBecomeInfoTabs() throws Exception {
        Theme5ProductDetailActivity scarf = Host.detail(Host.SCARF);
        assertTrue(Host.await(() -> scarf.productInfoTabs.getChildCount() == 2));
        ViewGroup tabs = (ViewGroup) scarf.productInfoTabs.getChildAt(0);
        assertEquals("Description", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Care", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("<p>A warm scarf.</p>", shadowOf(scarf.webView).getLastLoadDataWithBaseURL().data);
        tabs.getChildAt(1).performClick();
        assertEquals("<p>Hand wash cold.</p>", shadowOf(scarf.webView).getLastLoadDataWithBaseURL().data);

        FavoriteStore.getAppConfig(l0.k0()).pageTabEnabled = false;
        Theme5ProductDetailActivity plain = Host.detail(Host.SCARF);
        assertEquals(1, plain.productInfoTabs.getChildCount());
        assertEquals("<p>A warm scarf.</p>", shadowOf(plain.webView).getLastLoadDataWithBaseURL().data);
    }

    /**
     * The shirt's recommendations fill the adapter with one product, the tote, which is not a
     * favourite, and the row is shown. The scarf gets no recommendations, so its row is hidden.
     */
    @Test
    public void recommendationsFillTheRowOrHideIt() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        assertTrue(Host.await(() -> shirt.recommendedProductsAdapter.getItemCount() == 1));
        assertEquals("Canvas Tote", shirt.recommendedProductsAdapter.products.get(0).getTitle());
        assertTrue(shirt.recommendedProductsAdapter.containsNonFavorite);
        assertEquals(View.VISIBLE, visibility(shirt, IdRes.recommendedLy));

        Theme5ProductDetailActivity scarf = Host.detail(Host.SCARF);
        assertTrue(Host.await(() -> visibility(scarf, IdRes.recommendedLy) == View.GONE));
    }

    /**
     * Opening the shirt twice and the tote once leaves two entries, so a product opened again is
     * not added a second time.
     */
    @Test
    public void openedProductsAreRememberedOnce() throws Exception {
        Host.detail(Host.SHIRT);
        Host.detail(Host.SHIRT);
        Host.detail(Host.TOTE);
        assertEquals(2, BelritoApplication.instance.recentlyViewedProducts.size());
    }

    /**
     * Replaces the size chart feature's charts with the given JSON, then opens the product and
     * returns the chosen chart's title, or null when the row is hidden. Single quotes are turned
     * into double quotes before storing, so the test JSON can stay readable inside Java strings.
     */
    static String chartFor(String productId, String charts) throws Exception {
        Features.get("sizechart").config.put("sizeCharts", new JsonPrimitive(charts.replace('\'', '"')));
        Theme5ProductDetailActivity screen = Host.detail(productId);
        return visibility(screen, IdRes.sizeChartLy) == View.VISIBLE ? text(screen, IdRes.sizeChartTv) : null;
    }

    /**
     * The default charts come from the data file's configuration: the shirt gets "Shirt sizes" and
     * the scarf "Winter sizes". With the not-WINTER chart, the shirt matches A, while the scarf
     * fails A and falls through to B, which has no rules. For the ALL chart, the vendor rule
     * decides, so a second rule on an unknown field does not block the scarf. An ANY chart with
     * only that unknown field matches nothing, and truncated JSON just hides the row.
     */
    @Test
    public void sizeChartIsChosenByItsRules() throws Exception {
        assertEquals("Shirt sizes", chartFor(Host.SHIRT, Features.getIntegrationConfig("sizechart", "sizeCharts")));
        assertEquals("Winter sizes", chartFor(Host.SCARF, Features.getIntegrationConfig("sizechart", "sizeCharts")));
        String notWinter = "[{'title':'A','matchType':'ANY','rules':[{'field':'product_tag','operator':'not_equal','value':'WINTER'}]},{'title':'B'}]";
        assertEquals("A", chartFor(Host.SHIRT, notWinter));
        assertEquals("B", chartFor(Host.SCARF, notWinter));
        String vendor = "[{'title':'V','matchType':'ALL','rules':[{'field':'vendor','operator':'equal','value':'north mills'},{'field':'colour','value':'x'}]}]";
        assertEquals("V", chartFor(Host.SCARF, vendor));
        assertEquals(null, chartFor(Host.SHIRT, vendor));
        assertEquals(null, chartFor(Host.SHIRT, "[{'title':'X','matchType':'ANY','rules':[{'field':'colour','value':'x'}]}]"));
        assertEquals(null, chartFor(Host.SHIRT, "[{'title':"));
    }

    /**
     * Tapping the size chart row opens SizeGuideActivity with the chosen SizeChart as a serialized
     * extra. The guide screen then shows that chart's title as the first text in its column.
     */
    @Test
    public void sizeChartRowOpensTheSizeGuide() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        shirt.findViewById(IdRes.sizeChartLy).performClick();
        Intent guide = shadowOf(shirt).getNextStartedActivity();
        assertEquals(SizeGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("Shirt sizes", ((SizeChart) guide.getSerializableExtra("sizeChart")).getTitle());
        Activity screen = Host.open(SizeGuideActivity.class, guide).get();
        ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Shirt sizes", ((TextView) column.getChildAt(0)).getText().toString());
    }

    /**
     * With the size lookup feature enabled, the server's answer shows the shirt's chart row with a
     * click listener and hides the scarf's. The third screen is built by hand, with its queue
     * rewriting every URL to port 1 on the local host, so the lookup fails and the row stays
     * hidden.
     */
    @Test
    public void kiwiLookupShowsOrHidesTheChartRow() throws Exception {
        Features.get("kiwi").enabled = true;
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        assertTrue(Host.await(() -> visibility(shirt, IdRes.sizeChartLy) == View.VISIBLE));
        assertTrue(shirt.findViewById(IdRes.sizeChartLy).hasOnClickListeners());
        Theme5ProductDetailActivity scarf = Host.detail(Host.SCARF);
        assertTrue(Host.await(() -> visibility(scarf, IdRes.sizeChartLy) == View.GONE));

        ActivityController<Theme5ProductDetailActivity> failing = Robolectric.buildActivity(Theme5ProductDetailActivity.class, new Intent().putExtra("productId", Host.SHIRT));
        failing.get().requestQueue = Volley.newRequestQueue(failing.get(), new HurlStack(url -> "http://127.0.0.1:1/"));
        failing.setup();
        assertTrue(Host.await(() -> visibility(failing.get(), IdRes.sizeChartLy) == View.GONE));
        // This screen was not opened through Host, so Host.reset would not take it off the event
        // bus, and it has to be unregistered here.
        EventBus.getDefault().unregister(failing.get());
    }
}
