/*
 * Builds the request that edits an existing address. It carries the same eight fields as
 * NewAddAddressInfoProto, adds the addressId of the record to change, and writes all nine as form
 * fields after the base parameters. It defines no typed response.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class NewEditAddressInfoProto extends BaseProto {
    private String sId;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Identifies the record to update; it is the only field that the add request lacks.
     */
    private String addressId;
    private String isDefault;
    private String contactNum;
    private String receiver;


    public NewEditAddressInfoProto(Context ctx, String sId, String province, String city, String district, String address, String addressId, String isDefault, String contactNum, String receiver) {
        super(ctx);
        this.sId = sId;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.addressId = addressId;
        this.isDefault = isDefault;
        this.contactNum = contactNum;
        this.receiver = receiver;

    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams) {
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("sId", sId);
        apiParams.addFormDataPart("province", province);
        apiParams.addFormDataPart("city", city);
        apiParams.addFormDataPart("district", district);
        apiParams.addFormDataPart("address", address);
        // Inserted between address and isDefault. Apart from this, the order matches
        // NewAddAddressInfoProto.putApiParams.
        apiParams.addFormDataPart("addressId", addressId);
        apiParams.addFormDataPart("isDefault", isDefault);
        apiParams.addFormDataPart("contactNum", contactNum);
        apiParams.addFormDataPart("receiver", receiver);
    }

    @Override
    protected String getApiName() {
        return "/cusAddress/version1.0/editAddressInfo";
    }

}
