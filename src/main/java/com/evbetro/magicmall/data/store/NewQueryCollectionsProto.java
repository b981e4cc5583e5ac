/*
 * Builds a query-collections request that sends the same five form fields as the add and cancel
 * protos, after the base parameters. The reply is left to BaseProto's own getResponse. The raw
 * superclass type makes that result an Object for callers.
 */
package com.evbetro.magicmall.data.store;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class NewQueryCollectionsProto extends BaseProto{

    private String sId;
    private String cardCode;
    private String collectType;
    private String sellerId;
    private String storeId;

    public NewQueryCollectionsProto(Context context, String sId, String cardCode, String collectType, String sellerId, String storeId) {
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

        // The values go out in constructor order, each under a fixed literal field name, with no
        // checks here.
        builder.addFormDataPart("sId", sId);
        builder.addFormDataPart("cardCode", cardCode);
        builder.addFormDataPart("collectType", collectType);
        builder.addFormDataPart("sellerId", sellerId);
        builder.addFormDataPart("storeId", storeId);
    }

    @Override
    protected String getApiName() {
        return "/cusCollection/version1.0/queryCollections";
    }
}
