/*
 * Opens the detail screen with an id the server does not know and expects the screen to finish
 * itself. Host.open settles the looper before returning, so the failed load has already been
 * handled when isFinishing is checked.
 */
package com.belrito;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void unknownProductClosesTheDetailScreen() throws Exception {
        Theme5ProductDetailActivity screen = Host.open(Theme5ProductDetailActivity.class, new Intent().putExtra("productId", Host.UNKNOWN)).get();
        assertTrue(screen.isFinishing());
    }
}
