package com.belrito.base.activity;

import android.os.Bundle;

/** The login screen; it names the screen and product that sent the customer here. */
public class CommonLoginActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is concatenated as the text "null".
        showTexts("Log in", "from " + getIntent().getStringExtra("type"), "product " + getIntent().getStringExtra("productId"));
    }
}
