/*
 * Pairs a banner image and title with a ClickAction that decides what a tap opens.
 */
package com.evbetro.magicmall.model.homepager;

import android.text.TextUtils;

public class BannerItem {
    public ImageModel mImageModel;
    public String mTitle;
    private ClickAction mClickAction;

    public BannerItem(ImageModel imageModel ,String title) {
        mImageModel = imageModel;
        mTitle = title;
        mClickAction = new ClickAction();
    }

    /**
     * Null or empty input is ignored, so an earlier action survives; otherwise the banner title
     * becomes the web page title.
     */
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mClickAction.setWebUrl(mTitle, url);
    }

    /**
     * Each setter overwrites the action type, so the last non-empty call wins: setUrl then
     * setCardId ends as CARD_DETAIL.
     */
    public void setMerchantId(String merchantId) {
        if (TextUtils.isEmpty(merchantId)) {
            return;
        }
        mClickAction.setMerchantId(merchantId);
    }

    public void setCardId(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return;
        }
        mClickAction.setCardId(cardId);
    }

    public ClickAction getClickAction() {
        return mClickAction;
    }

    public void setmClickAction(ClickAction mClickAction) {
        this.mClickAction = mClickAction;
    }
}
