/*
 * Collects banner items in insertion order for display.
 */
package com.evbetro.magicmall.model.homepager;

import java.util.ArrayList;
import java.util.List;

public class BannerModel {
    private List<BannerItem> mBannerItemList;

    public BannerModel() {
        mBannerItemList = new ArrayList<>();
    }

    public void addBanner(BannerItem bannerItem) {
        mBannerItemList.add(bannerItem);
    }

    /**
     * Returns the live list, so changes made through it alter the model.
     */
    public List<BannerItem> getBannerItemList() {
        return mBannerItemList;
    }
}
