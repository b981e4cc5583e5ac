/*
 * Builds the request that adds a customer address. The constructor keeps customer id, consignee,
 * mobile, province and address. putApiParams writes each of them as a multipart form field after
 * whatever the base class adds, and getApiName gives the endpoint path. No getResponse is
 * overridden, so the base class's response handling applies unchanged.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class AddAddressProto extends BaseProto {
    private String customerId;
    private String consignee;
    private String mobile;
    private String province;
    private String address;

    public AddAddressProto(Context context, String customerId, String consignee, String mobile, String province, String address) {
        super(context);
        this.customerId = customerId;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams) {
        // The base parameters go in first, then the five address fields, all as plain text parts.
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("customerId", customerId);
        apiParams.addFormDataPart("consignee", consignee);
        apiParams.addFormDataPart("mobile", mobile);
        apiParams.addFormDataPart("province", province);
        apiParams.addFormDataPart("address", address);

    }

    @Override
    protected String getApiName() {
        return "/merchantsStatistics/version1.0/addCustomerAddressList";
    }
}
