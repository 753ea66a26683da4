package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * Shows the product's images one at a time from "position"; a tap on the image shows the next.
 * "Done" returns the page it ended on as "lastPosition".
 */
public class ImageScreenActivity extends BelritoBaseActivity {
    /**
     * The page now shown. It stays in step with the result's "lastPosition".
     */
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] images = getIntent().getStringArrayExtra("images");
        position = getIntent().getIntExtra("position", 0);
        // A single result intent, updated on every page change, so Done returns the latest page.
        Intent result = new Intent();
        LinearLayout column = showTexts();
        ImageView image = new ImageView(this);
        column.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, 800);
        // Wraps from the last image to the first: with 3 images, page 2 goes to 0. The field is
        // read at tap time.
        image.setOnClickListener(v -> show(images, image, result, (position + 1) % images.length));
        addDoneButton(column, result);
        show(images, image, result, position);
    }

    public void show(String[] images, ImageView image, Intent result, int page) {
        position = page;
        result.putExtra("lastPosition", page);
        Glide.with(this).load(images[page]).into(image);
    }
}
