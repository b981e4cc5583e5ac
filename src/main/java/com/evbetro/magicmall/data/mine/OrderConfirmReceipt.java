/*
 * Builds a receipt-confirmation request from a customer id and a goods number. It sends both as
 * form fields to a fixed endpoint and defines no typed response.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class OrderConfirmReceipt extends BaseProto {
    private Context mContext;
    private String customerId;
    private String goodsNo;
    public OrderConfirmReceipt(Context mContext,String customerId,String goodsNo)
    {
        super(mContext);
        this.mContext=mContext;
        this.customerId=customerId;
        this.goodsNo=goodsNo;

    }
    @Override
    protected void putApiParams(MultipartBody.Builder apiParams)
    {
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("customerId",customerId);
        apiParams.addFormDataPart("goodsNo",goodsNo);
    }
    @Override
    protected String getApiName() {
        // CinfirmReceipt targets the same path and also sends an orderNo field.
        return "/merchantsStatistics/version1.0/doGoodsConsume";
    }


}
