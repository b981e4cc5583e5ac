/*
 * Asks the server for a paged, sorted list of goods matching a vague search term, and turns the
 * reply into a SearchInfoBean. The constructor keeps the five request values. getApiName gives the
 * endpoint path, and putApiParams adds the values as multipart form fields after the base ones.
 * getResponse reads the result JSON's data object into page metadata and a list of
 * SearchInfoItemBean parsed with Gson.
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

public class GetStoreNewGoodsInfoProto extends BaseProto<SearchInfoBean> {

    public static String TAG = "GoodsCorrelationProto";

    /**
     * The paging and sort values are held as strings because addFormDataPart takes them as they
     * are; for example, pageNo "2" with pageSize "10" asks for the second page of ten.
     */
    private String correlationType;
    private String goodsVague;
    private String pageNo;
    private String pageSize;
    private String sortCode;

    public GetStoreNewGoodsInfoProto(Context context, String correlationType, String goodsVague, String pageNo, String pageSize, String sortCode) {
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
        // The base parameters are added first, so the search fields come after them in the body.
        super.putApiParams(builder);
        builder.addFormDataPart(WalletDefine.SEARCH_CORRELATION_TYPE,correlationType);
        builder.addFormDataPart(WalletDefine.SEARCH_GOODS_VAGUE,goodsVague);
        builder.addFormDataPart("pageNo",pageNo);
        builder.addFormDataPart("pageSize",pageSize);
        builder.addFormDataPart(WalletDefine.SEARCH_SORT_CODE,sortCode);
    }

    @Override
    public SearchInfoBean getResponse() throws JSONException {
        // A null result makes the method return null rather than an empty bean, so callers must
        // check for null before reading page data.
        JSONObject json= getResultJson();
        if (json == null) {
            return null;
        }
        // getJSONObject throws JSONException when "data" is missing or is not an object, and the
        // exception goes to the caller. The reads below use opt* instead, so a missing flag reads
        // as false and a missing count reads as 0.
        JSONObject data = json.getJSONObject("data");

        SearchInfoBean infoBean = new SearchInfoBean();
        infoBean.last = data.optBoolean(WalletDefine.LAST);
        infoBean.totalPageNum = data.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        infoBean.contentSize = data.optInt(WalletDefine.CONTENT_SIZE);

        // Past the checks above, content is a list even when the reply has no array under the
        // content key; in that case it stays empty.
        infoBean.content = new ArrayList<>();

        Logger.t(TAG).d(" start");
        JSONArray list = data.optJSONArray(WalletDefine.ADDRESS_CONTENT);

        // One Gson instance serves every element. Each item is turned back into a string and
        // mapped onto SearchInfoItemBean by field name.
        Gson gson=new Gson();
        if (list!=null){
            Logger.t(TAG).d(" 11111111");
            int length = list.length();
            for(int i=0;i<length;i++){
                Logger.t(TAG).d(" i:"+length);
                JSONObject itemInfoJson = list.optJSONObject(i);
                SearchInfoItemBean itemBean=gson.fromJson(itemInfoJson.toString(),SearchInfoItemBean.class);
                infoBean.content.add(itemBean);
            }
            Logger.t(TAG).d(" -----------------:"+length);
        }

        return infoBean;
    }
}
