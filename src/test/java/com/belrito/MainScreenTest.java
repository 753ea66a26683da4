/*
 * Drives Theme5MainActivity through Host. Each test opens the screen from an intent, taps its
 * drawer menu, rows or hearts, and waits with Host.await wherever an answer arrives in the
 * background. The helpers find a product row by adapter position and consume the next started
 * detail intent. That lets a test check one started screen and then the next. Row positions follow
 * the server's data: 0 is the tote, 1 the shirt and 3 the mug.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme5.activity.Theme5MainActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import i.b.l0;
import shop.base.util.FavoriteStore;
import shop.theme.IdRes;

/** The start screen: drawer menu, product rows and their hearts, and a product given to it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Runs before each test. Without it, screens left from earlier tests could still react on the
     * event bus, and products fetched earlier would let a row open its product at once.
     */
    @Before
    public void reset() throws Exception {
        Host.reset();
    }

    /**
     * Going through Host.open pauses and stops the screen opened before, so only the newest main
     * screen is in the foreground.
     */
    static Theme5MainActivity main(Intent intent) throws Exception {
        return Host.open(Theme5MainActivity.class, intent).get();
    }

    /**
     * Returns null when no holder is bound at that position, for example before the list is laid
     * out.
     */
    static Theme5ItemListAdapter.ItemListHolder row(Theme5MainActivity main, int position) {
        return (Theme5ItemListAdapter.ItemListHolder) ((RecyclerView) main.findViewById(IdRes.product_list)).findViewHolderForAdapterPosition(position);
    }

    /**
     * peekNextStartedActivity only looks, so the wait does not use up the intent;
     * getNextStartedActivity then takes it, and a later call sees the next started screen. The
     * returned intent can be handed to Host.open to really open the detail screen.
     */
    static Intent detailStarted(Theme5MainActivity main, String productId) throws Exception {
        assertTrue(Host.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Theme5ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(productId, intent.getStringExtra("productId"));
        return intent;
    }

    /**
     * Clicking group position 1 expands menu id "2" into two child rows. Picking the second child
     * selects tag "223" and colours it green while the first stays grey. A second click collapses
     * the group, and position 3 selects menu id "3".
     */
    @Test
    public void menuGroupsExpandAndEntriesAreSelected() throws Exception {
        Theme5MainActivity main = main(new Intent());
        ListView menu = main.findViewById(IdRes.menu_list);
        menu.performItemClick(null, 1, 1);
        assertTrue(main.menuAdapter.expandedMenuIds.contains("2"));
        // A null convertView makes the adapter build a fresh row, so the row reflects the
        // adapter's current state rather than an old view.
        ViewGroup children = main.menuAdapter.getView(1, null, menu).findViewById(IdRes.collapseMenuLy);
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals(2, children.getChildCount());
        children.getChildAt(1).performClick();
        assertEquals("223", main.menuAdapter.selectedChildTag);
        // The row is built again because the new selection only shows in a newly bound view.
        children = main.menuAdapter.getView(1, null, menu).findViewById(IdRes.collapseMenuLy);
        TextView shirts = children.getChildAt(0).findViewById(IdRes.child_menu_item_tv), scarves = children.getChildAt(1).findViewById(IdRes.child_menu_item_tv);
        assertEquals("Scarves", scarves.getText().toString());
        assertEquals(Color.parseColor("#2E7D32"), scarves.getCurrentTextColor());
        assertEquals(Color.parseColor("#424242"), shirts.getCurrentTextColor());

        menu.performItemClick(null, 1, 1);
        assertEquals(View.GONE, main.menuAdapter.getView(1, null, menu).findViewById(IdRes.collapseMenuLy).getVisibility());
        menu.performItemClick(null, 3, 3);
        assertEquals("3", main.menuAdapter.selectedMenuId);
        assertEquals(Color.parseColor("#C2185B"), ((TextView) main.menuAdapter.getView(3, null, menu).findViewById(IdRes.menu_item_tv)).getCurrentTextColor());

        // The message flag is read when a screen builds its menu, so a second main screen is
        // opened to see the third child row.
        FavoriteStore.getAppConfig(l0.k0()).shopneyMessageEnabled = true;
        main = main(new Intent());
        assertEquals(3, ((ViewGroup) main.menuAdapter.getView(1, null, main.findViewById(IdRes.menu_list)).findViewById(IdRes.collapseMenuLy)).getChildCount());
    }

    /**
     * The shirt is fetched first, so its row opens the detail screen directly. The mug is not
     * stored after reset, so its row shows a loading dialog, fetches the product, and then starts
     * the detail screen and dismisses the dialog.
     */
    @Test
    public void rowOpensItsProductAtOnceOrAfterLoadingIt() throws Exception {
        Host.fetch(Host.SHIRT);
        Theme5MainActivity main = main(new Intent());
        row(main, 1).itemView.performClick();
        detailStarted(main, Host.SHIRT);

        row(main, 3).itemView.performClick();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(loading.isShowing());
        detailStarted(main, Host.MUG);
        assertFalse(loading.isShowing());
        // The tracker logs each row tap as "click home/" followed by the product title.
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.equals("click home/Custom Mug")));
    }

    /**
     * The first tap on the tote's heart must store the product before marking it, so the check
     * waits for both the stored product and the view flag. The second tap acts at once because the
     * product is already stored.
     */
    @Test
    public void rowHeartTogglesTheFavorite() throws Exception {
        ActivityController<Theme5MainActivity> controller = Host.open(Theme5MainActivity.class, new Intent());
        Theme5MainActivity main = controller.get();
        row(main, 0).favoriteView.performClick();
        assertTrue(Host.await(() -> FavoriteStore.findProduct(l0.k0(), Host.TOTE) != null && row(main, 0).favoriteView.favorite));
        assertTrue(FavoriteStore.findProduct(l0.k0(), Host.TOTE).isFavorite());
        row(main, 0).favoriteView.performClick();
        assertFalse(FavoriteStore.findProduct(l0.k0(), Host.TOTE).isFavorite());
        assertFalse(row(main, 0).favoriteView.favorite);

        // This marks the tote as a favourite outside the screen. Setting changedProductId tells
        // the screen which row to refresh on its next resume. After the resume the row shows the
        // heart and the static id is cleared back to null.
        FavoriteStore.setFavorite(l0.k0(), FavoriteStore.findProduct(l0.k0(), Host.TOTE), true);
        Theme5CategoryFragment.changedProductId = Host.TOTE;
        controller.pause().resume();
        Host.settle();
        assertTrue(row(main, 0).favoriteView.favorite);
        assertEquals(null, Theme5CategoryFragment.changedProductId);
    }

    /**
     * A product id given to the main screen is loaded into the store and then opened in the detail
     * screen. An unknown id instead ends in the error dialog, and no screen is started.
     */
    @Test
    public void givenProductOpensOrEndsInTheErrorDialog() throws Exception {
        Theme5MainActivity main = main(new Intent().putExtra("productId", Host.SHIRT));
        detailStarted(main, Host.SHIRT);
        assertTrue(FavoriteStore.findProduct(l0.k0(), Host.SHIRT) != null);

        Theme5MainActivity failed = main(new Intent().putExtra("productId", Host.UNKNOWN));
        assertTrue(Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "An error has occurred".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        // getNextStartedActivity returns null when nothing was started.
        assertEquals(null, shadowOf(failed).getNextStartedActivity());
    }
}
