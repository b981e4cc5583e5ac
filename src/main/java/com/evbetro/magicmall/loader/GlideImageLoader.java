/*
 * Adapts the banner library's image-loading hook to Glide, so each slide's path is fetched and
 * drawn into its ImageView.
 */
package com.evbetro.magicmall.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context keeps the request independent of the calling screen's lifecycle.
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
