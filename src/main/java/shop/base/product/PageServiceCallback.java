/*
 * Handles the answer to one page request out of a batch that shares a single counter: a successful
 * page is saved under its handle, and every answer counts down. The answer that brings the counter
 * to zero runs the tab builder through runOnUiThread, because building tabs changes views.
 */
package shop.base.product;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

import i.b.l0;
import kotlin.jvm.internal.Ref;
import shop.base.callback.DataCallback;
import shop.base.model.Page;
import shop.base.util.FavoriteStore;

/** Stores one fetched page; the last page to answer builds the tabs. */
public class PageServiceCallback implements DataCallback {
    public final Activity activity;
    public final Ref.ObjectRef<AtomicInteger> remainingPages;
    public final PageServicesOnComplete onComplete;

    public PageServiceCallback(Activity activity, Ref.ObjectRef<AtomicInteger> remainingPages, PageServicesOnComplete onComplete) {
        this.activity = activity;
        this.remainingPages = remainingPages;
        this.onComplete = onComplete;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        if (success) {
            FavoriteStore.savePage(l0.k0(), (Page) results[0]);
        }
        // The counter must start at the number of requests sent; a failed request still decrements
        // it, otherwise the tabs would never be built when any page failed.
        if (remainingPages.element.decrementAndGet() == 0) {
            activity.runOnUiThread(() -> onComplete.onComplete(true));
        }
    }
}
