package com.belrito.base.activity.chat;

import android.os.Bundle;

import com.belrito.base.activity.BelritoBaseActivity;

/** The chat screen, about the product it is handed. */
public class MessageScreenActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" leaves an empty line. A missing id shows as "product null".
        showTexts("Chat", getIntent().getStringExtra("type"), "product " + getIntent().getStringExtra("productId"));
    }
}
