/*
 * Connects the banner library to BannerItem. Each object passed to displayImage must be a
 * BannerItem, and its image model draws itself into a plain ImageView that createImageView makes
 * for every page.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evbetro.magicmall.model.homepager.BannerItem;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //图片加载
        BannerItem bannerItem = (BannerItem) path;
        bannerItem.mImageModel.display(context, imageView);
    }

    @Override
    public ImageView createImageView(Context context, Object data) {
        //轮播图
        return new ImageView(context);
    }
}
