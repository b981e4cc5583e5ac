/*
 * Builds a receipt-confirmation request for one goods item of an order. It keeps customer id,
 * order number and goods number. It sends them as form fields after the base parameters, against a
 * fixed endpoint path, and defines no typed response.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class CinfirmReceipt extends BaseProto {
    /**
     * Kept beside the Context that is already handed to the superclass constructor.
     */
    private Context mContext;
    private String customerId;
    private String orderNo;
    private String goodsNo;

    public CinfirmReceipt(Context mContext, String customerId, String orderNo, String goodsNo) {
        super(mContext);
        this.mContext = mContext;
        this.customerId = customerId;
        this.orderNo = orderNo;
        this.goodsNo = goodsNo;

    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams) {
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("customerId", customerId);
        apiParams.addFormDataPart("orderNo", orderNo);
        apiParams.addFormDataPart("goodsNo", goodsNo);
    }

    @Override
    protected String getApiName() {
        // OrderConfirmReceipt uses this same path but leaves out the orderNo field.
        return "/merchantsStatistics/version1.0/doGoodsConsume";
    }


}
