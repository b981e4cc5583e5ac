/*
 * Records what should happen when a displayed item is tapped and carries it out. Each setter
 * stores its data and switches actionEnum, so the most recent call decides the type.
 * display(Context) then builds an Intent for the web page, store or goods detail screen, forwards
 * a prepared Intent, or runs a stored listener. Data left by earlier setters stays in its fields
 * but is ignored unless it belongs to the current type.
 */
package com.evbetro.magicmall.model.homepager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.utils.app.Utils;

public class ClickAction {

    /**
     * NONE has no case in display, so an untouched action does nothing when triggered.
     */
    public ActionEnum actionEnum = ActionEnum.NONE;

    public String mMerchantLogo;
    public String mMerchantId;
    public String mMerchantName;
    public String mCardId;
    public Intent mIntent;
    public String mJumpWebUrl;
    public View.OnClickListener mListener;
    public String mTitle; // 网页标题

    public String getMerchantName() {
        return mMerchantName;
    }

    /**
     * Changes only the name; the action type stays as it was.
     */
    public void setMerchantName(String merchantName) {
        mMerchantName = merchantName;
    }

    public void setWebUrl(String title, String url) {
        mTitle = title;
        mJumpWebUrl = url;
        actionEnum = ActionEnum.WEB_PAGE;
    }

    public void setMerchantId(String merchantId) {
        mMerchantId = merchantId;
        actionEnum = ActionEnum.MERCHANT_DETAIL;
    }

    public void setCardId(String cardId) {
        mCardId = cardId;
        actionEnum = ActionEnum.CARD_DETAIL;
    }

    /* 修改商家logo */
    public void setMerchantLogo(String merchantLogo) {
        mMerchantLogo = merchantLogo;
        // Only a NONE action becomes CARD_DETAIL; any type already chosen is kept.
        if (actionEnum == ActionEnum.NONE) actionEnum = ActionEnum.CARD_DETAIL;
    }

    /**
     * Builds an explicit Intent targeting clazz, launched later by display.
     */
    public void setIntentClass(Context from, Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(from, clazz);
        mIntent = intent;
        actionEnum = ActionEnum.INTENT_PAGE;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
        actionEnum = ActionEnum.INTENT_PAGE;
    }

    public void setClickListener(View.OnClickListener listener) {
        mListener = listener;
        actionEnum = ActionEnum.CLICK_LISTENER;
    }

    /**
     * Only the fields belonging to the current actionEnum are read; the others are ignored even if
     * set.
     */
    public void display(Context from) {
        switch (actionEnum) {
            case WEB_PAGE:
                Intent webIntent = new Intent(from, WebViewActivity.class);
                webIntent.putExtra("param1", mTitle);
                webIntent.putExtra("param2", mJumpWebUrl);
                Utils.toActivity(from, webIntent);
                break;
            case MERCHANT_DETAIL:
                Intent merchantIntent = new Intent(from, StoreActivity.class);
                merchantIntent.putExtra("param1", mMerchantId); // 商铺Id
                // setMerchantId does not fill the name, so this extra is null unless
                // setMerchantName was called.
                merchantIntent.putExtra("param2", mMerchantName); // 商户名称
                Utils.toActivity(from, merchantIntent);
                break;
            case CARD_DETAIL:
                Intent cardIntent = new Intent(from, NewGoodsInfoActivity.class);
                cardIntent.putExtra("param1", mCardId);
                Utils.toActivity(from, cardIntent);
                break;
            case INTENT_PAGE:
                Utils.toActivity(from, mIntent);
                break;
            case CLICK_LISTENER:
                if (null != mListener) {
                    // The listener receives a null View, so its code must not use the view
                    // argument.
                    mListener.onClick(null);
                }
                break;
        }
    }
}
