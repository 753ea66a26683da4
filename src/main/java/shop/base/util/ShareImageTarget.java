/*
 * Receives the product image that Glide loaded as a bitmap, writes it as a PNG into the app cache,
 * and opens the system share chooser with that file plus the title and text. The file goes through
 * FileProvider, so the receiving app gets a content URI with read permission instead of a file
 * path.
 */
package shop.base.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.belrito.BelritoApplication;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shop.base.PreviewStringRes;
import shop.base.model.Product;

/** Shares the product's loaded image together with its title and description. */
public class ShareImageTarget extends SimpleTarget<Bitmap> {
    public final Product product;
    public final String text;
    public final Theme5ProductDetailActivity activity;

    public ShareImageTarget(Product product, String text, Theme5ProductDetailActivity activity) {
        this.product = product;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // Each share writes over the same cache file, so only the latest shared image is kept.
        File file = new File(activity.getCacheDir(), "shared/product.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // When the image can't be written, the share stops here and no chooser opens.
            return;
        }
        // The authority must match a FileProvider configured to cover this cache folder, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, "com.belrito.files", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, BelritoApplication.instance.getResources().getString(PreviewStringRes.preview_button_title_tap_to_share)));
    }
}
