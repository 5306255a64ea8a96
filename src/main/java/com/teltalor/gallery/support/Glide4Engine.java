/*
 * Loads media images for the picker's ImageEngine interface by passing each request to Glide. The
 * two thumbnail methods decode a bitmap forced to a resize-by-resize square. They are
 * center-cropped and show the given placeholder until the load completes. The two full-image
 * methods fit the picture inside resizeX by resizeY at high priority. No state is shared between
 * calls, and each request is bound to the passed context through Glide.with.
 */
package com.teltalor.gallery.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder,
            ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop();

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder,
            ImageView imageView, Uri uri) {
        // Because this also uses asBitmap, a GIF thumbnail is drawn as a single still frame rather
        // than animating.
        RequestOptions options = new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop();

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter();

        // With neither asBitmap nor asGif, Glide chooses the decoded type from the data itself, so
        // this path is not limited to still images.
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView,
            Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter();

        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * Reports animated GIF support; loadGifImage backs this by decoding with asGif so the full
     * view animates.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
