/*
 * Builds an add-to-collection request. The constructor stores the session id, card code, collect
 * type, seller id and store id, and putApiParams appends all five as form fields after the base
 * ones. getResponse only forwards to BaseProto, so the reply is parsed however the base class does
 * it, and the raw BaseProto type leaves the result typed as Object.
 */
package com.evbetro.magicmall.data.store;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

import org.json.JSONException;

/**
 * 添加收藏
 */

public class NewAddCollectionsProto extends BaseProto{

    private String sId;
    private String cardCode;
    private String collectType;
    private String sellerId;
    private String storeId;

    public NewAddCollectionsProto(Context context, String sId, String cardCode, String collectType, String sellerId, String storeId) {
        super(context);
        this.sId = sId;
        this.cardCode = cardCode;
        this.collectType = collectType;
        this.sellerId = sellerId;
        this.storeId = storeId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);

        // sId comes from the caller here, while GetStoreRecommendProto reads it from
        // WalletPreferences.
        builder.addFormDataPart("sId", sId);
        builder.addFormDataPart("cardCode", cardCode);
        builder.addFormDataPart("collectType", collectType);
        builder.addFormDataPart("sellerId", sellerId);
        builder.addFormDataPart("storeId", storeId);
    }

    @Override
    public Object getResponse() throws JSONException {
        return super.getResponse();
    }

    @Override
    protected String getApiName() {
        return "/cusCollection/version1.0/addCollections";
    }
}
