/*
 * Runs a vague goods search limited to one store and parses the reply into a SearchInfoBean. Next
 * to the plain search it adds storeId to the form fields; the path and the parsing are the same.
 * getResponse takes the last flag, the page count and the content size from the data object, then
 * fills content with SearchInfoItemBean objects parsed by Gson.
 */
package com.evbetro.magicmall.data.store;

import android.content.Context;

import com.evbetro.magicmall.model.search.SearchInfoBean;
import com.evbetro.magicmall.model.search.SearchInfoItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据店铺进行 模糊搜索
 */

public class StoreGoodsCorrelationProto extends BaseProto<SearchInfoBean> {

    public static String TAG = "GoodsCorrelationProto";

    private String correlationType;
    private String goodsVague;
    private String pageNo;
    private String pageSize;
    private String sortCode;
    private String storeId;

    /**
     * storeId is the third argument, between goodsVague and pageNo, matching the order the fields
     * are sent. All six parameters are Strings, so swapped arguments still compile.
     */
    public StoreGoodsCorrelationProto(Context context, String correlationType, String goodsVague, String storeId, String pageNo, String pageSize, String sortCode) {
        super(context);
        this.correlationType = correlationType;
        this.goodsVague = goodsVague;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortCode = sortCode;
        this.storeId = storeId;
    }

    @Override
    protected String getApiName() {
        return "/cusSearch/version1.0/goodsCorrelation";
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart(WalletDefine.SEARCH_CORRELATION_TYPE,correlationType);
        builder.addFormDataPart(WalletDefine.SEARCH_GOODS_VAGUE,goodsVague);
        // storeId is the only field this proto adds over the plain search; it narrows the results
        // to one store.
        builder.addFormDataPart("storeId",storeId);
        builder.addFormDataPart("pageNo",pageNo);
        builder.addFormDataPart("pageSize",pageSize);
        builder.addFormDataPart(WalletDefine.SEARCH_SORT_CODE,sortCode);
    }

    @Override
    public SearchInfoBean getResponse() throws JSONException {
        // When the result JSON is null the method returns null, and callers must handle that.
        JSONObject json= getResultJson();
        if (json == null) {
            return null;
        }
        // getJSONObject throws JSONException when "data" is absent. The later opt* reads fall back
        // to false and 0 instead of throwing.
        JSONObject data = json.getJSONObject("data");

        SearchInfoBean infoBean = new SearchInfoBean();
        infoBean.last = data.optBoolean(WalletDefine.LAST);
        infoBean.totalPageNum = data.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        infoBean.contentSize = data.optInt(WalletDefine.CONTENT_SIZE);

        // content starts as an empty list, so it is still a list when the reply has no content
        // array.
        infoBean.content = new ArrayList<>();

        Logger.t(TAG).d(" start");
        JSONArray list = data.optJSONArray(WalletDefine.ADDRESS_CONTENT);

        Gson gson=new Gson();
        if (list!=null){
            Logger.t(TAG).d(" 11111111");
            int length = list.length();
            for(int i=0;i<length;i++){
                Logger.t(TAG).d(" i:"+length);
                JSONObject itemInfoJson = list.optJSONObject(i);
                // Gson fills SearchInfoItemBean by field name from each element's JSON text;
                // unknown keys are dropped.
                SearchInfoItemBean itemBean=gson.fromJson(itemInfoJson.toString(),SearchInfoItemBean.class);
                infoBean.content.add(itemBean);
            }
            Logger.t(TAG).d(" -----------------:"+length);
        }
        return infoBean;
    }
}
