package com.belrito.base.activity;

/** The base of the product screens. */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    /** Receives whether a size chart applies to the product. */
    public interface SizeChartCallback {
        /**
         * visible is the whole answer; false means no size chart applies.
         */
        void onResult(boolean visible);
    }
}
