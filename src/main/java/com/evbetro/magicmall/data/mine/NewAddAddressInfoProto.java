/*
 * Builds the request that adds an address record. It keeps session id, province, city, district,
 * street address, default flag, contact number and receiver, and writes them as eight form fields
 * after the base parameters. It returns no typed response.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class NewAddAddressInfoProto extends BaseProto {
    private String sId;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Held as a string and sent unchanged. Whatever text the caller passes is what the server
     * receives.
     */
    private String isDefault;
    private String contactNum;
    private String receiver;


    public NewAddAddressInfoProto(Context ctx, String sId, String province, String city, String district, String address, String isDefault, String contactNum, String receiver) {
        super(ctx);
        this.sId = sId;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.isDefault = isDefault;
        this.contactNum = contactNum;
        this.receiver = receiver;

    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams) {
        super.putApiParams(apiParams);
        // Field order matches the constructor except that contactNum and receiver come last, as
        // they do in the edit request.
        apiParams.addFormDataPart("sId", sId);
        apiParams.addFormDataPart("province", province);
        apiParams.addFormDataPart("city", city);
        apiParams.addFormDataPart("district", district);
        apiParams.addFormDataPart("address", address);
        apiParams.addFormDataPart("isDefault", isDefault);
        apiParams.addFormDataPart("contactNum", contactNum);
        apiParams.addFormDataPart("receiver", receiver);
    }

    @Override
    protected String getApiName() {
        return "/cusAddress/version1.0/addAddressInfo";
    }

}
