/*
 * Holds one template entry's image, link, card code, merchant id and titles, and derives a click
 * action from them.
 */
package com.evbetro.magicmall.model.homepager;

import android.text.TextUtils;

public class TempletContent {
    public String avatar; // 图片
    public String url; // 地址
    public String cardCode; // 卡片代号
    public String title; // 标题
    public String subTitle; // 副标题
    public String merchantId; // 商户ID

    public TempletContent(String avatar, String url, String cardCode, String merchantId, String title, String subTitle) {
        this.avatar = avatar;
        this.url = url;
        this.cardCode = cardCode;
        this.merchantId = merchantId;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Builds a new ClickAction on every call, choosing the first non-empty of url, merchantId and
     * cardCode. With url empty and both merchantId and cardCode set, the result is
     * MERCHANT_DETAIL; with all three empty it stays NONE and a tap does nothing.
     */
    public ClickAction getClickAction() {
        ClickAction clickAction = new ClickAction();
        if (!TextUtils.isEmpty(url)) {
            clickAction.setWebUrl(title,url);
        } else if (!TextUtils.isEmpty(merchantId)) {
            clickAction.setMerchantId(merchantId);
        } else if (!TextUtils.isEmpty(cardCode)) {
            clickAction.setCardId(cardCode);

        }
        return clickAction;
    }

}
