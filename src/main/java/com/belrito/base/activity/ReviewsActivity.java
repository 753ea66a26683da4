package com.belrito.base.activity;

import android.os.Bundle;

/** The reviews screen of the product it is handed. */
public class ReviewsActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only the product id. A missing extra prints as "product null".
        showTexts("Reviews", "product " + getIntent().getStringExtra("productId"));
    }
}
