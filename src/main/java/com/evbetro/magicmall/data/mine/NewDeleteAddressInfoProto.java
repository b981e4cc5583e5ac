/*
 * Deletes one address by session id and address id. It sends both as form fields, and its typed
 * result is Void, so getResponse always yields null.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class NewDeleteAddressInfoProto extends BaseProto<Void> {

    private String sId;
    private String addressId;

    public static String TAG = "NewDeleteAddressInfoProto";
    /**
     * This constructor leaves sId and addressId null, and putApiParams still passes them to
     * addFormDataPart.
     */
    public NewDeleteAddressInfoProto(Context ctx) {
        super(ctx);
    }

    public NewDeleteAddressInfoProto(Context ctx, String sId, String addressId) {
        super(ctx);
        this.sId = sId;
        this.addressId=addressId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder params) {
        super.putApiParams(params);
        params.addFormDataPart("sId", sId);
        params.addFormDataPart("addressId", addressId);

    }
    @Override
    protected String getApiName() {
        return "/cusAddress/version1.0/deleteAddressInfo";
    }

    /**
     * The response body is never parsed here; only the base class's own result handling remains.
     */
    @Override
    public Void getResponse() throws JSONException {
        return null;
    }


}
