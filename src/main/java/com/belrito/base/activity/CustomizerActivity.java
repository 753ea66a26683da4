package com.belrito.base.activity;

import android.os.Bundle;

/** The customizer of the product it is handed; "Done" ends it with RESULT_OK. */
public class CustomizerActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No result data: the caller only learns RESULT_OK from Done.
        addDoneButton(showTexts("Customize", "product " + getIntent().getStringExtra("productId")), null);
    }
}
