/*
 * Sets the given image view to the ic_chat drawable, whatever activity is passed.
 */
package com.belrito.base.view;

import android.app.Activity;
import android.widget.ImageView;

import com.belrito.R;

/** The contact button's look. */
public final class ShopneyChatButton {
    public static void setImageDrawableByType(Activity activity, ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_chat);
    }
}
