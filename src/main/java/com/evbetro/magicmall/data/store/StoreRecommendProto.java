/*
 * Fetches the recommended goods for one store and returns them as a list of
 * StroeRecommendItemBean. Only storeId is added to the form, with no session. getResponse reads
 * goodsList from the top level of the result JSON and maps each element with Gson.
 */
package com.evbetro.magicmall.data.store;

import android.content.Context;

import com.evbetro.magicmall.model.store.StroeRecommendItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺详情（首页）- 店铺商品推荐
 */

public class StoreRecommendProto extends BaseProto<List<StroeRecommendItemBean>> {


    private String storeId;

    public StoreRecommendProto(Context context, String storeId) {
        super(context);
        this.storeId = storeId;
    }


    @Override
    protected String getApiName() {
        return "/storeInfo/version1.0/getStoreNewGoodsInfo";
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        // storeId is the only field appended after the base parameters.
        builder.addFormDataPart("storeId", storeId);
    }

    @Override
    public List<StroeRecommendItemBean> getResponse() throws JSONException {
        JSONObject json = getResultJson();
        if (json == null) {
            return null;
        }
        // The list is created after the null check, so a missing goodsList gives an empty list,
        // while a missing result JSON gives null.
        JSONArray jsonArray = json.optJSONArray("goodsList");
        List<StroeRecommendItemBean> list = new ArrayList<>();
        Gson gson = new Gson();
        if (jsonArray != null) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // Gson maps each element by field name, replacing the field-by-field copying used
                // in GetStoreRecommendProto.
                StroeRecommendItemBean itemBean = gson.fromJson(object.toString(), StroeRecommendItemBean.class);
                list.add(itemBean);
            }
        }
        return list;
    }
}
