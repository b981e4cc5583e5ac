/*
 * Sends a request to delete one delivery address, with sId and addressId as form parts after the
 * base parameters. No getResponse override is shown here, so reading the result is left to
 * BaseProto.
 */
package com.evbetro.magicmall.data.mine.order;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

/**
 *
 *  删除收货地址
 */

public class DeleteAddressProto extends BaseProto{

    private String sId;
    private String addressId;


    /**
     * With this constructor sId and addressId stay null when putApiParams reads them.
     */
    public DeleteAddressProto(Context context) {
        super(context);
    }

    public DeleteAddressProto(Context context, String sId, String addressId) {
        super(context);
        this.sId = sId;
        this.addressId = addressId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sId);
        builder.addFormDataPart("addressId", addressId);
    }

    @Override
    protected String getApiName() {
        return "/cusAddress/version1.0/deleteAddressInfo";
    }
}
