/*
 * Builds the size guide screen: it reads the SizeChart passed as a serialized extra, shows its
 * title through showTexts and loads its image with Glide into a full-width view 600 pixels high.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import shop.base.model.sizechart.SizeChart;

/** Shows the size chart it is handed under "sizeChart": its title and image. */
public class SizeGuideActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SizeChart chart = (SizeChart) getIntent().getSerializableExtra("sizeChart");
        LinearLayout column = showTexts(chart.getTitle());
        ImageView image = new ImageView(this);
        column.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, 600);
        Glide.with(this).load(chart.getImageUrl()).into(image);
    }
}
