/*
 * Sends a request to the addCheerful endpoint, passing the user id, card code, cheerful type,
 * seller id and store id as form fields. It extends the raw BaseProto, so no typed result is
 * declared here.
 */
package com.evbetro.magicmall.data.store.step;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class NewCheerfulProto extends BaseProto {

    private String sId;//用户 ID
    //店铺对应的卡包号
    private String cardCode;
    //欢乐类型
    private String cheerfulType;

    //商品对应的卖家编号
    private String sellerId;
    //店铺对应的id
    private String storeId;


    /**
     * Only stores the five values, which putApiParams then sends as strings.
     */
    public NewCheerfulProto(Context context, String sId, String cardCode, String cheerfulType, String sellerId, String storeId) {
        super(context);
        this.sId = sId;
        this.cardCode = cardCode;
        this.cheerfulType = cheerfulType;
        this.sellerId = sellerId;
        this.storeId = storeId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBuilder) {
        // The base fields are added first, then the five values in constructor order.
        super.putApiParams(multipartBuilder);
        multipartBuilder.addFormDataPart("sId", sId);
        multipartBuilder.addFormDataPart("cardCode", cardCode);
        multipartBuilder.addFormDataPart("cheerfulType", cheerfulType);
        multipartBuilder.addFormDataPart("sellerId", sellerId);
        multipartBuilder.addFormDataPart("storeId", storeId);
    }

    @Override
    protected String getApiName() {
        return "/cheerful/version1.0/addCheerful";
    }
}
