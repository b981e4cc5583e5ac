/*
 * Fetches goods for one store and maps the reply into a RecommendBean whose goodsList holds one
 * RecommendItemBean for each array element. The constructor keeps the store id. putApiParams sends
 * it along with the session read from WalletPreferences. getResponse copies seven string fields
 * from each element by hand instead of using Gson.
 */
package com.evbetro.magicmall.data.store;

import android.content.Context;

import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.model.homepager.store.RecommendBean;
import com.evbetro.magicmall.model.homepager.store.RecommendItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStoreRecommendProto extends BaseProto<RecommendBean> {

    private String storeId;

    public GetStoreRecommendProto(Context context, String storeId) {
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
        // The session is read when the form body is built, not when the object is made, so it
        // reflects the preferences at that moment.
        builder.addFormDataPart("sId", WalletPreferences.getSession(context));
        builder.addFormDataPart("storeId", storeId);
    }

    @Override
    public RecommendBean getResponse() throws JSONException {
        JSONObject json = getResultJson();
        if (json == null) {
            return null;
        }
        RecommendBean recommendBean =new RecommendBean();
        recommendBean.goodsList =new ArrayList<>();
        // goodsList is read from the top level of the result JSON, not from a "data" object. If
        // the key is absent, the bean still carries an empty list.
        JSONArray jsonArray = json.optJSONArray("goodsList");
        if (jsonArray != null) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                RecommendItemBean itemBean =new RecommendItemBean();
                // optString gives an empty string for a missing key, so every field of an item is
                // a non-null string.
                itemBean.goodsName=object.optString("goodsName");
                itemBean.goodsId=object.optString("goodsId");
                itemBean.goodsPicture=object.optString("goodsPicture");
                itemBean.costPrice=object.optString("costPrice");
                itemBean.nowPrice=object.optString("nowPrice");
                itemBean.createTime=object.optString(WalletDefine.CREATE_TIME);
                itemBean.goodsIntroduction=object.optString("goodsIntroduction");
                recommendBean.goodsList.add(itemBean);
            }
        }
        return recommendBean;


    }
}
