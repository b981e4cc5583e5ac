/*
 * Requests customer information for a session id. The id goes out as "sId", and the result JSON is
 * parsed with Gson into a CustomerInfoBean. It hits the same endpoint as CustomerInfoProto and
 * differs only in the target type.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.bean.CustomerInfoBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class GetCustomerInfoProto extends BaseProto<CustomerInfoBean> {
    private String sId;

    public GetCustomerInfoProto(Context ctx, String sId) {
        super(ctx);
        this.sId = sId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder params) {
        super.putApiParams(params);
        params.addFormDataPart("sId", sId);

    }

    @Override
    public CustomerInfoBean getResponse() throws JSONException {
        // No result JSON yields null, not an empty bean.
        if (getResultJson() == null) {
            return null;
        }

        Gson gson = new Gson();

        // The entire result JSON is serialised back to text and deserialised; unknown keys are
        // ignored by Gson.
        return gson.fromJson(getResultJson().toString(), CustomerInfoBean.class);
    }

    @Override
    protected String getApiName() {
        return "/customer/version1.0/getCustomerInfo";
    }
}
