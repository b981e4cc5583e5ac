/*
 * Builds a cancel-collection request with the same five form fields as the add and query protos:
 * session id, card code, collect type, seller id and store id. Only the path differs. getResponse
 * is not overridden, so the reply handling is entirely BaseProto's.
 */
package com.evbetro.magicmall.data.store;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

/**
 * 取消收藏
 */

public class NewCancelCollectionsProto extends BaseProto {

    private String sId;
    private String cardCode;
    private String collectType;
    private String sellerId;
    private String storeId;

    public NewCancelCollectionsProto(Context context, String sId, String cardCode, String collectType, String sellerId, String storeId) {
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

        // The fields are sent as stored, with no check here; the caller must pass the values that
        // identify the collected item.
        builder.addFormDataPart("sId", sId);
        builder.addFormDataPart("cardCode", cardCode);
        builder.addFormDataPart("collectType", collectType);
        builder.addFormDataPart("sellerId", sellerId);
        builder.addFormDataPart("storeId", storeId);
    }

    @Override
    protected String getApiName() {
        return "/cusCollection/version1.0/cancelCollections";
    }
}
