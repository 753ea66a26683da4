/*
 * Swaps the add-to-cart label and its Lottie animation while an animator runs: at the start the
 * label is hidden and the animation shown, and at the end the animation leaves the layout and the
 * label returns.
 */
package shop.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.view.BelritoTextView;

/** While the add-to-cart animation plays, it takes the label's place. */
public class AddToCartAnimationListener extends AnimatorListenerAdapter {
    public final BelritoTextView label;
    public final LottieAnimationView animation;

    public AddToCartAnimationListener(BelritoTextView label, LottieAnimationView animation) {
        this.label = label;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // INVISIBLE rather than GONE keeps the label's space, so the layout around it doesn't
        // shift while the animation plays.
        label.setVisibility(View.INVISIBLE);
        animation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);
    }
}
