/*
 * Requests the user's order summary with sId as the only own form field, and reads the reply's
 * "data" object into an OrderNumBean with Gson.
 */
package com.evbetro.magicmall.data.mine.order;

import android.content.Context;

import com.evbetro.magicmall.model.mine.bean.OrderNumBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 获取用户订单汇总
 */
public class CusOrderTotalProto extends BaseProto<OrderNumBean> {

    private String sId;

    public CusOrderTotalProto(Context context, String sId) {
        super(context);
        this.sId = sId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sId);
    }

    @Override
    public OrderNumBean getResponse() throws JSONException {

        if (getResultJson() == null) {
            return null;
        }
        // getJSONObject throws JSONException when "data" is missing or not an object, so such a
        // reply fails here instead of giving an empty bean.
        JSONObject obj = getResultJson().getJSONObject("data");
        Gson gson = new Gson();


        return gson.fromJson(obj.toString(), OrderNumBean.class);
    }

    @Override
    protected String getApiName() {
        return "/cusOrder/version1.0/cusOrderTotal";
    }
}
