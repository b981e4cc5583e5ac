/*
 * Describes an image as a drawable resource id, a URL, or both, and loads it into an ImageView
 * with Glide. display applies center-crop plus rounded corners, a placeholder and error drawable,
 * no animation, no memory caching and full disk caching. A nonzero resource id wins over the URL;
 * with id 0 and an empty or null URL nothing is loaded, so the view keeps what it already showed.
 */
package com.evbetro.magicmall.model.homepager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageModel {
    public String mImageUrl;
    public int mImageRes;

    public ImageModel(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public ImageModel(int imageRes) {
        this.mImageRes = imageRes;
    }

    public ImageModel(int imageRes,String imageUrl) {
        this.mImageRes = imageRes;
        this.mImageUrl = imageUrl;
    }

    public void display(@NonNull Context context, @NonNull ImageView imageView) {
        // Glide's RoundedCorners radius is in pixels, so the visible rounding changes with screen
        // density.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions options = new RequestOptions()
                  .centerCrop()
                  .placeholder(R.drawable.icon_goods_defalt)
                  .error(R.drawable.icon_default)
                .dontAnimate()
                  .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    // CenterCrop runs first, then the corners are rounded on the cropped bitmap.
    RequestOptions requestOptions = options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), roundedCorners));
        // The URL-only constructor leaves mImageRes at its default 0, which routes it to the URL
        // branch; with both set, the URL is never requested.
        if (mImageRes != 0) {
            ((RequestBuilder) Glide.with(context).load(Integer.valueOf(mImageRes))
                    .placeholder(R.drawable.icon_goods_defalt))
                    .apply(requestOptions).into(imageView);
        } else if (!TextUtils.isEmpty(mImageUrl)) {
            ((RequestBuilder) Glide.with(context)
                    .load(mImageUrl)
                    .placeholder(R.drawable.icon_goods_defalt))
                    .apply(requestOptions)
                    .into(imageView);
        }
    }
}
