/*
 * Builds an immediate-delivery request for one goods item. Session, customer, goods number and
 * code, consignee, mobile, province, address and a token are all kept as strings. They are written
 * in that order as multipart form fields after the base parameters. The endpoint path is fixed,
 * and no typed response is defined.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;

import okhttp3.MultipartBody;

public class ImmediateDelivery extends BaseProto {
    private String sessionId;
    private String customerId;
    private String goodsNo;
    private String goodsCode;
    private String consignee;
    private String mobile;
    private String province;
    private String address;
    private String token;

    public ImmediateDelivery(Context context, String sessionId, String customerId, String goodsNo, String goodsCode, String consignee, String mobile, String province, String address, String token) {
        super(context);
        this.sessionId = sessionId;
        this.customerId = customerId;
        this.goodsNo = goodsNo;
        this.goodsCode = goodsCode;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;
        this.token = token;

    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams) {
        super.putApiParams(apiParams);
        // The session id travels as "sId"; every other field keeps its own field name except the
        // token.
        apiParams.addFormDataPart("sId", sessionId);
        apiParams.addFormDataPart("customerId", customerId);
        apiParams.addFormDataPart("goodsNo", goodsNo);
        apiParams.addFormDataPart("goodsCode", goodsCode);
        apiParams.addFormDataPart("consignee", consignee);
        apiParams.addFormDataPart("mobile", mobile);
        apiParams.addFormDataPart("province", province);
        apiParams.addFormDataPart("address", address);
        // The token is written last, under the key held in WalletDefine.TOKEN.
        apiParams.addFormDataPart(WalletDefine.TOKEN, token);
    }

    @Override
    protected String getApiName() {
        // Shares the merchantsStatistics path prefix with AddAddressProto and the receipt
        // requests.
        return "/merchantsStatistics/version1.0/immediateDelivery";
    }




}
