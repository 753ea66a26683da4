/*
 * Exercises the detail screen's taps and results. Screens are opened mostly through Host.detail,
 * which fetches the product before opening the screen. Checks read the screen's public fields,
 * started intents, cart contents, event bus posts and log lines. idle only moves the main looper's
 * clock, which runs animations and delayed posts. Host.await and Host.settle also sleep, so
 * answers from the server can arrive. Several tests change shared flags or feature settings part
 * way through, and their later steps depend on that change.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CustomizerActivity;
import com.belrito.base.activity.ImageScreenActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme5.activity.Theme5MainActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import i.b.l0;
import shop.base.model.Features;
import shop.base.model.event.CartUpdatedEvent;
import shop.base.util.FavoriteStore;
import shop.theme.IdRes;

/** What a tap or a result does on the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductActionsTest {
    /**
     * Runs before each test so earlier screens are off the event bus and the store of products and
     * pages starts empty.
     */
    @Before
    public void reset() throws Exception {
        Host.reset();
    }

    /**
     * There is no real sleep here, so this suits animations and delayed posts but not network
     * answers.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes the next started intent and checks its target class. If nothing was started, the
     * intent is null and the test fails with an exception.
     */
    static Intent started(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The stock text is looked up inside the variant quantity row, which is where the screen
     * writes it.
     */
    static String stock(Activity screen) {
        return ((TextView) screen.findViewById(IdRes.variant_quantity_layout).findViewById(IdRes.variantQuantityTv)).getText().toString();
    }

    /**
     * The "animation" extra is needed, so the screen is opened through Host.open directly. The
     * pager starts dimmed to 0.1 alpha with the animation image shown. After 800 ms of looper time
     * the pager is back to full alpha and the image is gone.
     */
    @Test
    public void openingAnimationDimsThePagerUntilTheLoaderHides() throws Exception {
        Host.fetch(Host.SHIRT);
        Theme5ProductDetailActivity shirt = Host.open(Theme5ProductDetailActivity.class, new Intent().putExtra("productId", Host.SHIRT).putExtra("animation", true)).get();
        assertEquals(0.1f, shirt.mViewPager.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, shirt.animationImage.getVisibility());
        idle(800);
        assertEquals(1f, shirt.mViewPager.getAlpha(), 0.001f);
        assertEquals(View.GONE, shirt.animationImage.getVisibility());
    }

    /**
     * For the shirt, which has variants, the first add-to-cart tap opens the variant picker with
     * its three variants instead of adding anything. Picking position 1 shows that variant's
     * vendor text and stock. Tapping the same variant again deselects it, so selectedItemVariant
     * goes back to null and the product's own vendor text and "In stock" return.
     */
    @Test
    public void pickingAVariantUpdatesVendorAndStock() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        shirt.addToCart.performClick();
        // The short idle lets the picker's list lay out, so view holders exist at the clicked
        // positions.
        idle(50);
        RecyclerView variants = shirt.findViewById(IdRes.variants);
        assertEquals(View.VISIBLE, shirt.variantBg.getVisibility());
        assertEquals(3, variants.getAdapter().getItemCount());
        variants.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(50);
        assertEquals("Last few", shirt.vendor.getText().toString());
        assertEquals("Only 3 left!", stock(shirt));
        variants.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(null, shirt.selectedItemVariant);
        assertEquals("Ships in 2 days", shirt.vendor.getText().toString());
        assertEquals("In stock", stock(shirt));
    }

    /**
     * Counts CartUpdatedEvent posts while it is registered. EventBus needs the class and its
     * subscriber method to be public.
     */
    public static class CartListener {
        public int updates;

        @Subscribe
        public void on(CartUpdatedEvent event) {
            updates++;
        }
    }

    /**
     * Picking variant 1 and tapping plus once gives an amount of 2. The next add-to-cart tap puts
     * that amount in the cart under the variant id "v-1002-m". It also hides the picker and leaves
     * the button invisible while the add animation plays. After 3000 ms of looper time the button
     * is back and the animation view is gone.
     */
    @Test
    public void addToCartPutsThePickedVariantAndAmountInTheCart() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        shirt.addToCart.performClick();
        idle(50);
        ((RecyclerView) shirt.findViewById(IdRes.variants)).findViewHolderForAdapterPosition(1).itemView.performClick();
        shirt.plus.performClick();
        shirt.addToCart.performClick();
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getCartQuantities().get("v-1002-m"));
        assertEquals(View.GONE, shirt.variantBg.getVisibility());
        assertEquals(View.INVISIBLE, shirt.addToCart.getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, shirt.addToCart.getVisibility());
        assertEquals(View.GONE, shirt.addToCartAnimation.getVisibility());

        // The listener is registered only around opening the tote and tapping add. The count of 1
        // therefore covers just that one add. The tote has no variants, so a single tap adds
        // amount 1 under "v-1001".
        CartListener listener = new CartListener();
        EventBus.getDefault().register(listener);
        Theme5ProductDetailActivity tote = Host.detail(Host.TOTE);
        tote.addToCart.performClick();
        EventBus.getDefault().unregister(listener);
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartQuantities().get("v-1001"));
        assertEquals(1, listener.updates);
    }

    /**
     * Two plus taps take 1 to 3. The four minus taps then go 3, 2, 1, 1, 1, showing that the floor
     * holds.
     */
    @Test
    public void amountStepsAndNeverGoesBelowOne() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        shirt.plus.performClick();
        shirt.plus.performClick();
        assertEquals("3", shirt.quantityAmount.getText().toString());
        for (int i = 0; i < 4; i++) {
            shirt.minus.performClick();
        }
        assertEquals("1", shirt.quantityAmount.getText().toString());
    }

    /**
     * The detail screen is opened from the very intent the main screen started, as in the app.
     * Tapping the first page starts the image screen for a result, with the request code equal to
     * lastPosition. Two taps there produce a result that moves the pager to page 1. A customizer
     * result with code 700 then resets an amount of 2 back to "1".
     */
    @Test
    public void imageScreenResultMovesThePagerAndCustomizerResetsTheAmount() throws Exception {
        Theme5MainActivity main = MainScreenTest.main(new Intent().putExtra("productId", Host.SHIRT));
        Theme5ProductDetailActivity shirt = Host.open(Theme5ProductDetailActivity.class, MainScreenTest.detailStarted(main, Host.SHIRT)).get();
        shirt.mViewPager.getChildAt(0).performClick();
        ShadowActivity.IntentForResult images = shadowOf(shirt).getNextStartedActivityForResult();
        assertEquals(shirt.lastPosition, images.requestCode);
        ImageScreenActivity screen = Host.open(ImageScreenActivity.class, images.intent).get();
        ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        column.getChildAt(0).performClick();
        column.getChildAt(1).performClick();
        // Hands the image screen's result code and intent back to the detail screen under the
        // original request, as the system would when that screen closes.
        shadowOf(shirt).receiveResult(images.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(100);
        assertEquals(1, shirt.mViewPager.getCurrentItem());

        shirt.plus.performClick();
        // This is called directly with null data, which shows the reset needs only the request
        // code.
        shirt.onActivityResult(700, Activity.RESULT_OK, null);
        assertEquals("1", shirt.quantityAmount.getText().toString());
    }

    /**
     * The mug shows a customize button. Tapping it starts CustomizerActivity with request code 700
     * and the numeric id "1004", not the id the screen was opened with.
     */
    @Test
    public void customizeButtonFollowsTheZakekeRules() throws Exception {
        Theme5ProductDetailActivity mug = Host.detail(Host.MUG);
        assertEquals(View.VISIBLE, mug.customizeButton.getVisibility());
        mug.customizeButton.performClick();
        ShadowActivity.IntentForResult customizer = shadowOf(mug).getNextStartedActivityForResult();
        assertEquals(CustomizerActivity.class.getName(), customizer.intent.getComponent().getClassName());
        assertEquals(700, customizer.requestCode);
        assertEquals("1004", customizer.intent.getStringExtra("productId"));

        // With the feature's hideAddToCart set to "true", a fresh mug screen hides the add-to-cart
        // container.
        Features.get("zakeke").settings.put("hideAddToCart", "true");
        assertEquals(View.GONE, Host.detail(Host.MUG).addToCartViewContainer.getVisibility());
        FavoriteStore.findProduct(l0.k0(), Host.MUG).tags.add("zakeke-design-tag");
        // Host.open is used instead of Host.detail so the product is not fetched again over the
        // stored copy that now has the design tag. With that tag, the customize button is hidden
        // and add-to-cart shows again.
        Theme5ProductDetailActivity designed = Host.open(Theme5ProductDetailActivity.class, new Intent().putExtra("productId", Host.MUG)).get();
        assertEquals(View.GONE, designed.customizeButton.getVisibility());
        assertEquals(View.VISIBLE, designed.addToCartViewContainer.getVisibility());
    }

    /**
     * Opening and resuming the shirt screen writes three traces. The tracker logs "screen
     * PRODUCT_DETAIL/" followed by the title. The first AppEvents line starts with the
     * content-view event and the sale price 45.0, and holds the product id 1002, the currency and
     * the name. The EventTracking line carries a Base64 JSON "Product Viewed" event.
     */
    @Test
    public void resumeTracksTheScreenAndTheProductView() throws Exception {
        Host.detail(Host.SHIRT);
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.equals("screen PRODUCT_DETAIL/Linen Shirt")));
        String appEvent = ShadowLog.getLogsForTag("AppEvents").get(0).msg;
        assertTrue(appEvent, appEvent.startsWith("fb_mobile_content_view 45.0"));
        assertTrue(appEvent, appEvent.contains("fb_content_id=1002") && appEvent.contains("fb_currency=GBP") && appEvent.contains("Product Name=Linen Shirt"));
        // Drops the "send " prefix, then decodes the rest from Base64 as UTF-8 JSON.
        String sent = ShadowLog.getLogsForTag("EventTracking").get(0).msg.substring("send ".length());
        JSONObject event = new JSONObject(new String(Base64.decode(sent, Base64.DEFAULT), "UTF-8"));
        assertEquals("Product Viewed", event.getString("event"));
        assertEquals("Linen Shirt", event.getJSONObject("properties").getString("ProductName"));
    }

    /**
     * The first tap stores the shirt as a favourite, runs the heart animation to progress 1, and
     * records the shirt's id in changedProductId so the main screen refreshes that row on resume.
     * The second tap clears the favourite and sets the progress back to 0.
     */
    @Test
    public void heartTogglesTheStoredFavorite() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        View heart = shirt.favoriteTv;
        heart.performClick();
        assertTrue(FavoriteStore.findProduct(l0.k0(), Host.SHIRT).isFavorite());
        assertEquals(1f, shirt.favoriteTv.getProgress(), 0.001f);
        assertEquals(Host.SHIRT, Theme5CategoryFragment.changedProductId);
        heart.performClick();
        assertFalse(FavoriteStore.findProduct(l0.k0(), Host.SHIRT).isFavorite());
        assertEquals(0f, shirt.favoriteTv.getProgress(), 0.001f);
    }

    /**
     * Share starts a chooser whose EXTRA_INTENT holds the send intent. Its text is the title, a
     * newline and the description.
     */
    @Test
    public void shareSendsImageAndTextOrText() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        shirt.findViewById(IdRes.share).performClick();
        // The shirt's share carries a PNG stream, and its chooser is started only after background
        // work, so the test waits for it. With the login flag set, the mug's share is plain text
        // and starts without waiting.
        assertTrue(Host.await(() -> shadowOf(shirt).peekNextStartedActivity() != null));
        Intent send = shadowOf(shirt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
        assertEquals("Linen Shirt\nA light shirt.", send.getStringExtra(Intent.EXTRA_TEXT));

        BelritoApplication.instance.userLoggedIn = true;
        Theme5ProductDetailActivity mug = Host.detail(Host.MUG);
        mug.findViewById(IdRes.share).performClick();
        send = shadowOf(mug).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Custom Mug\nA mug to design.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The feedback row is shown. While logged out, tapping it opens the login screen with type
     * "productDetail". Once logged in, the same tap opens the chat screen with type "feedback" and
     * the product id.
     */
    @Test
    public void contactOpensLoginOrChat() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        assertEquals(View.VISIBLE, shirt.feedbackLy.getVisibility());
        shirt.findViewById(IdRes.feedback).performClick();
        assertEquals("productDetail", started(shirt, CommonLoginActivity.class).getStringExtra("type"));
        BelritoApplication.instance.userLoggedIn = true;
        shirt.findViewById(IdRes.feedback).performClick();
        Intent chat = started(shirt, MessageScreenActivity.class);
        assertEquals("feedback", chat.getStringExtra("type"));
        assertEquals(Host.SHIRT, chat.getStringExtra("productId"));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        shirt.findViewById(IdRes.backBtn).performClick();
        assertTrue(shirt.isFinishing());
    }

    /**
     * At the top of the page the toolbar's alpha is 0. After scrolling, alpha is the scroll offset
     * divided by the content height minus the status bar plus 56 dp. For example, with a content
     * height of 1800, a 24 px status bar and 56 dp as 56 px, 200 / 1832 ≈ 0.109.
     */
    @Test
    public void toolbarFadesInWithScrolling() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        assertEquals(0f, shirt.toolbarAlphaView.getAlpha(), 0.001f);
        shirt.scrollView.scrollTo(0, 200);
        // The idle lets the scroll listener run before the alpha is read.
        idle(50);
        float expected = 200f / (shirt.scrollView.getChildAt(0).getHeight() - shop.base.util.Utils.getStatusBarHeight(shirt) + shop.base.util.CommonFunctions.dpToPx(shirt, 56));
        assertEquals(expected, shirt.toolbarAlphaView.getAlpha(), 0.001f);
    }

    /**
     * Host.detail settles after opening, so the layout passes have run by now. The pager must have
     * taken the scroll view's height less its bottom padding and the summary's height.
     */
    @Test
    public void summaryStaysOnTheFirstScreen() throws Exception {
        Theme5ProductDetailActivity shirt = Host.detail(Host.SHIRT);
        assertEquals(shirt.scrollView.getHeight() - shirt.scrollView.getPaddingBottom() - shirt.summaryLy.getHeight(), shirt.mViewPager.getHeight());
    }
}
