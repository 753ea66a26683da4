package product.detail.listeners;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import shop.base.PreviewStringRes;
import shop.base.model.Product;
import shop.base.model.ShareData;
import shop.base.util.ShareImageTarget;
import shop.base.util.FavoriteStore;
import shop.base.util.Tracker;

import i.b.l0;

import java.util.Objects;

/**
 * Logs a share event, then shares the product either as an image with text or as plain text
 * through the system chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Theme5ProductDetailActivity theme5ProductDetailActivity = this.activity;
        Product product = theme5ProductDetailActivity.mProduct;

        String imageUrl = product.getImageUrl();

        Tracker instance = Tracker.getInstance();
        ShareData shareData = instance.shareData;
        Objects.requireNonNull(shareData);
        shareData.action = ShareData.ShareAction.SHARE.toString();
        shareData.type = ShareData.ShareType.PRODUCT.toString();
        shareData.text = product.getTitle();
        shareData.extra = null;
        instance.track(shareData);
        // Falls back to an empty string so a null description never ends up as "null" in the
        // shared text.
        String str = "";
        // Logged-in users share the HTML description as text without its markup; everyone else
        // shares the plain one.
        boolean loggedIn = FavoriteStore.getCurrentUser(l0.k0()).isLoggedIn();
        String descriptionHtml = loggedIn ? product.getDescriptionHtml() : product.getPlainDescription();
        if (descriptionHtml != null) {
            str = loggedIn ? Html.fromHtml(descriptionHtml).toString().trim() : descriptionHtml;
        }
        // When there is an image, ShareImageTarget does the sharing once the bitmap loads, and the
        // method returns before the plain-text intent is built.
        if (imageUrl != null) {
            // Load the product image as an ARGB_8888 bitmap and share it together with the text
            // Every decoder of this load uses the same ARGB_8888 format, so the cached, file and
            // stream paths all produce bitmaps of the same kind.
            Glide.with(theme5ProductDetailActivity).load(imageUrl).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).into(new ShareImageTarget(product, str, theme5ProductDetailActivity));
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // With no name, the intent is sent with no text extra at all, not just the description.
        if (product.getTitle() != null) {
            intent.putExtra("android.intent.extra.TEXT", product.getTitle() + "\n" + str);
        }
        intent.setType("text/plain");
        theme5ProductDetailActivity.startActivity(Intent.createChooser(intent, BelritoApplication.instance.getResources().getString(PreviewStringRes.preview_button_title_tap_to_share)));
    }

    public ShareClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
