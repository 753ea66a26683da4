package product.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import app.shop.base.PreviewStringRes;
import app.shop.base.model.Product;
import app.shop.base.model.ShareData;
import app.shop.base.util.ShareImageTarget;
import app.shop.base.util.FavoriteStore;
import app.shop.base.util.Tracker;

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
        Product product = theme5ProductDetailActivity.product;

        String imageUrl = product.getImageUrl();

        Tracker instance = Tracker.getInstance();
        ShareData shareData = instance.shareData;
        Objects.requireNonNull(shareData);
        shareData.action = ShareData.ShareAction.SHARE.toString();
        shareData.type = ShareData.ShareType.PRODUCT.toString();
        shareData.text = product.getName();
        shareData.extra = null;
        instance.track(shareData);
        // Falls back to an empty string so a null description never ends up as "null" in the
        // shared text.
        String str = "";
        // Logged-in users share the HTML description; everyone else shares the plain one.
        String descriptionHtml = FavoriteStore.getCurrentUser(l0.k0()).isLoggedIn() ? product.getDescriptionHtml() : product.getPlainDescription();
        if (descriptionHtml != null) {
            str = descriptionHtml;
        }
        // When there is an image, ShareImageTarget does the sharing once the bitmap loads, and the
        // method returns before the plain-text intent is built.
        if (imageUrl != null) {
            // Load the product image as an ARGB_8888 bitmap and share it together with the text
            f.f.a.d_2 request = f.f.a.h_2.h(theme5ProductDetailActivity).l(String.class);
            request.k = imageUrl;
            request.m = true;
            f.f.a.b_2 bitmapRequest = request.p();
            f.f.a.p.a decodeFormat = f.f.a.p.a.PREFER_ARGB_8888;
            // Every decoder below is built with the same ARGB_8888 format, so the cached, file and
            // stream paths all produce bitmaps of the same kind.
            bitmapRequest.C = decodeFormat;
            f.f.a.p.k.d.f_2 decodeHelper = bitmapRequest.B;
            f.f.a.p.i.m.b_2 bitmapStore = bitmapRequest.A;
            f.f.a.p.k.d.o_2 imageDecoder = new f.f.a.p.k.d.o_2(decodeHelper, bitmapStore, decodeFormat);
            bitmapRequest.D = imageDecoder;
            f.f.a.p.k.d.h_2 fileDecoder = new f.f.a.p.k.d.h_2(new f.f.a.p.k.d.p_2(), bitmapStore, decodeFormat);
            bitmapRequest.E = fileDecoder;
            f.f.a.p.k.f.c cacheDecoder = new f.f.a.p.k.f.c<>(new f.f.a.p.k.d.o_2(decodeHelper, bitmapStore, decodeFormat));
            f.f.a.s.a loadOptions = bitmapRequest.g;
            // The load options may be null, so both decoder assignments are guarded.
            if (loadOptions != null) {
                loadOptions.b = cacheDecoder;
            }
            f.f.a.p.k.d.l_2 combinedDecoder = new f.f.a.p.k.d.l_2(imageDecoder, fileDecoder);
            if (loadOptions != null) {
                loadOptions.c = combinedDecoder;
            }
            bitmapRequest.x = f.f.a.p.i.b_2.ALL;
            bitmapRequest.c(new ShareImageTarget(product, str, theme5ProductDetailActivity));
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // With no name, the intent is sent with no text extra at all, not just the description.
        if (product.getName() != null) {
            intent.putExtra("android.intent.extra.TEXT", product.getName() + "\n" + str);
        }
        intent.setType("text/plain");
        theme5ProductDetailActivity.startActivity(Intent.createChooser(intent, BelritoApplication.instance.getResources().getString(PreviewStringRes.preview_button_title_tap_to_share)));
    }

    public ShareClickListener(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }
}
