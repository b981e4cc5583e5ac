/*
 * Runs the same goods search as the new-goods search proto: the same path, the same five form
 * fields and the same parsing. A vague term, a correlation type and a sort code go out with paging
 * values. The data object of the reply becomes a SearchInfoBean holding the last flag, the page
 * count, the content size and the Gson-parsed items.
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
 * 相关商品
 */

public class GoodsCorrelationProto extends BaseProto<SearchInfoBean> {

    public static String TAG = "GoodsCorrelationProto";

    /**
     * These five strings are set once in the constructor and sent unchanged each time putApiParams
     * builds a body.
     */
    private String correlationType;
    private String goodsVague;
    private String pageNo;
    private String pageSize;
    private String sortCode;

    public GoodsCorrelationProto(Context context, String correlationType, String goodsVague, String pageNo, String pageSize, String sortCode) {
        super(context);
        this.correlationType = correlationType;
        this.goodsVague = goodsVague;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortCode = sortCode;
    }

    @Override
    protected String getApiName() {
        return "/cusSearch/version1.0/goodsCorrelation";
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        // The base class fields go first; the search fields are appended after them in the order
        // shown.
        super.putApiParams(builder);
        builder.addFormDataPart(WalletDefine.SEARCH_CORRELATION_TYPE,correlationType);
        builder.addFormDataPart(WalletDefine.SEARCH_GOODS_VAGUE,goodsVague);
        builder.addFormDataPart("pageNo",pageNo);
        builder.addFormDataPart("pageSize",pageSize);
        builder.addFormDataPart(WalletDefine.SEARCH_SORT_CODE,sortCode);
    }

    @Override
    public SearchInfoBean getResponse() throws JSONException {
        // When there is no result JSON the method returns null, not an empty bean.
        JSONObject json= getResultJson();
        if (json == null) {
            return null;
        }
        // A missing or non-object "data" throws JSONException out of getResponse. The optBoolean
        // and optInt reads below fall back to false and 0 instead.
        JSONObject data = json.getJSONObject("data");

        SearchInfoBean infoBean = new SearchInfoBean();
        infoBean.last = data.optBoolean(WalletDefine.LAST);
        infoBean.totalPageNum = data.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        infoBean.contentSize = data.optInt(WalletDefine.CONTENT_SIZE);

        // The list is created before the array is checked, so a reply without the content array
        // yields an empty list, not null.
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
                // Gson maps each element by field name, so JSON keys without a matching field in
                // SearchInfoItemBean are dropped.
                SearchInfoItemBean itemBean=gson.fromJson(itemInfoJson.toString(),SearchInfoItemBean.class);
                infoBean.content.add(itemBean);
            }
            Logger.t(TAG).d(" -----------------:"+length);
        }

        return infoBean;
    }
}
