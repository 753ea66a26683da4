package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The heart: its animation's last frame is a favorite, its first frame is not. */
public class ShopneyFavoriteView extends LottieAnimationView {
    public boolean favorite;

    public ShopneyFavoriteView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // Jumps straight to the first or last frame. Nothing plays, so the heart changes at once.
        setProgress(favorite ? 1f : 0f);
    }

    /** Redraws the heart after its product's flag was flipped. */
    public void refresh() { setFavorite(!favorite); }
}
