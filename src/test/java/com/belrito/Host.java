package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrito.theme5.activity.Theme5BaseActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.shopify.graphql.support.ID;
import i.b.l0;
import shop.base.api.ApiCaller;
import shop.base.util.FavoriteStore;
import standin.StandInServer;

/** The tests' host: the stand-in server on its data file (stubs/data.json unless -Ddata names another), screens built from intents, and a settled looper. */
public final class Host {
    /**
     * These are product ids as the screens receive them in intents. Tests expect the data file to
     * answer for the first four and to fail for UNKNOWN.
     */
    public static final String TOTE = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzEwMDE=", SHIRT = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzEwMDI=",
            SCARF = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzEwMDM=", MUG = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzEwMDQ=", UNKNOWN = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0Lzk5OTk=";
    /**
     * This is static, so each JVM or sandbox copy of this class starts the server at most once.
     */
    private static boolean serverStarted;
    private static final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    public static int port() {
        // The domain is read as host:port, taking the text after the first colon. A domain without
        // a colon throws NumberFormatException.
        String domain = FavoriteStore.getShop(l0.k0()).getDomain();
        return Integer.parseInt(domain.substring(domain.indexOf(':') + 1));
    }

    public static void startServer() throws Exception {
        if (!serverStarted) {
            try {
                new StandInServer(Paths.get(System.getProperty("data", "stubs/data.json")), port());
            } catch (BindException e) {
                // another sandbox of this run started it
            }
            // This is set even after a BindException, so later tests don't try to bind again.
            serverStarted = true;
        }
    }

    /** Takes the screens of earlier tests off the event bus and off the display, so a late answer can't redraw them, and empties the store of products and pages. */
    @SuppressWarnings("unchecked")
    public static void reset() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(false);
            if (EventBus.getDefault().isRegistered(controller.get())) {
                EventBus.getDefault().unregister(controller.get());
            }
        }
        opened.clear();
        Field objects = l0.class.getDeclaredField("objects");
        objects.setAccessible(true);
        ((Map<String, Object>) objects.get(l0.k0())).keySet().removeIf(key -> !key.equals("settings"));
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms. idleFor advances the paused looper clock, and the real sleep lets
        // network threads answer meanwhile.
        for (int i = 0; i < 250; i++) {
            // The looper idles before the check, so the condition sees what already queued work
            // produced.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // A timeout returns false rather than failing, so callers must assert on the result.
        return false;
    }

    /** Lets background answers arrive and be handled. */
    public static void settle() throws InterruptedException {
        // This is a fixed 15 rounds, about 300 ms, with no condition. Slower answers can still
        // arrive after it returns.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Stops the screen opened before, as the system does, then builds, starts and shows a screen from the intent, with the size lookup going to the stand-in. */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) throws Exception {
        startServer();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // The queue is replaced before setup(), so requests made while the screen is created
        // already use it.
        if (controller.get() instanceof Theme5BaseActivity) {
            ((Theme5BaseActivity) controller.get()).requestQueue = StandInServer.kiwiQueue(controller.get(), port());
        }
        // A screen that has already finished is not paused and stopped again.
        if (!opened.isEmpty() && !opened.get(opened.size() - 1).get().isFinishing()) {
            opened.get(opened.size() - 1).pause().stop().get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(false);
        }
        // The controller is recorded before setup(), so reset() still reaches it if setup throws.
        opened.add(controller);
        controller.setup();
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        settle();
        return controller;
    }

    /** Loads the product into the store as the app does. */
    public static void fetch(String productId) throws Exception {
        startServer();
        // The flag is an array so the callback lambda can write to it.
        boolean[] done = {false};
        ApiCaller.fetchProduct(new ID(productId), success -> done[0] = true);
        // The timeout is not asserted here: if the fetch fails, the product is missing and the
        // caller's later assertions fail instead.
        await(() -> done[0]);
    }

    /** Loads the product into the store and opens its detail screen. */
    public static Theme5ProductDetailActivity detail(String productId) throws Exception {
        fetch(productId);
        return open(Theme5ProductDetailActivity.class, new Intent().putExtra("productId", productId)).get();
    }
}
