/*
 * Binds a BannerModel row to a carousel. The holder looks up the Banner view once. Each bind hands
 * the model's BannerItem list to the banner, which passes each entry to the shared
 * BannerImageLoader, then starts the banner and sends page taps to that entry's click action.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.homepager.BannerModel;
import com.youth.banner.Banner;

import me.drakeet.multitype.ItemViewBinder;

public class BannerViewBinder extends ItemViewBinder<BannerModel, BannerViewBinder.BannerViewHolder> {

    /**
     * One loader serves every banner this binder binds, since it keeps no state between calls.
     */
    private BannerImageLoader imageLoader = new BannerImageLoader();

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_adapter_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull BannerModel item) {
        Banner banner = holder.bannerView;
        banner.setImages(item.getBannerItemList()); //图片url,可以是本地
        banner.setImageLoader(imageLoader); //图片加载
        banner.start();
        // The tapped position indexes the same list given to setImages, so each page maps back to
        // its own BannerItem.
        banner.setOnBannerListener(
                position -> item.getBannerItemList().get(position).getClickAction()
                        .display(banner.getContext()));
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.bannerView = (Banner) itemView.findViewById(R.id.banner);
        }
    }
}
