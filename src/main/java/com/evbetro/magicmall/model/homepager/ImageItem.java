/*
 * Holds an image URL, an optional link and a ClickAction that the setters point at a web page,
 * store or card.
 */
package com.evbetro.magicmall.model.homepager;

import android.text.TextUtils;
import android.widget.ImageView;

public class ImageItem {
    public String imageUrl;// 图片地址
    public String linkUrl;// 超链接
    private ClickAction mClickAction;

    public ImageItem(String img,String linkUrl) {
        this.imageUrl = img;
        this.linkUrl = linkUrl; // 点击之后的网页超链接
        mClickAction = new ClickAction();
    }

    public ImageItem(String url) {
        imageUrl = url;
        mClickAction = new ClickAction();
    }


    /**
     * Neither argument is stored; both URLs stay null and only the click action is created.
     */
    public ImageItem(ImageView view, String aPush) {

        mClickAction = new ClickAction();
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        // Unlike setUrl, only the empty string is skipped here, and linkUrl is stored either way.
        if(!"".equals(linkUrl)){
            mClickAction.setWebUrl("",linkUrl);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Null or empty input keeps the previous action; web actions from this item always carry an
     * empty title.
     */
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mClickAction.setWebUrl("", url);
    }

    public void setMerchantId(String merchantId) {
        if (TextUtils.isEmpty(merchantId)) {
            return;
        }
        mClickAction.setMerchantId(merchantId);
    }

    /**
     * Setters overwrite the type, so the last non-empty call decides what a tap opens.
     */
    public void setCardId(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return;
        }
        mClickAction.setCardId(cardId);
    }

    public ClickAction getClickAction() {
        return mClickAction;
    }

}
