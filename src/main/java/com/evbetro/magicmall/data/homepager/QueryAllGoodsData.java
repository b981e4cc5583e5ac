/*
 * Fetches one page of a store's goods and maps each entry onto a TemplateStoreGoods. The page
 * number is sent exactly as passed to the constructor, and the page size is fixed at 20, so paging
 * depends only on pageNo.
 */
package com.evbetro.magicmall.data.homepager;

import android.content.Context;

import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.network.base.BaseProto;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryAllGoodsData extends BaseProto<List<TemplateStoreGoods>> {

    private String storeId;
    private String pageNo;

    public QueryAllGoodsData(Context context,String storeId,String pageNo) {
        super(context);
        this.storeId = storeId;
        this.pageNo = pageNo;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBody) {
        super.putApiParams(multipartBody);

        multipartBody.addFormDataPart("storeId", storeId);
        multipartBody.addFormDataPart("pageNo", pageNo);
        // The page size is a constant here, so every request asks for 20 goods per page.
        multipartBody.addFormDataPart("pageSize", "20");
        
    }

    @Override
    protected String getApiName() {
        return "/storeInfo/version1.0/getStoreCardInfo";
    }
    
    @Override
    public List<TemplateStoreGoods> getResponse() throws JSONException {
        // Returns null when there is no result object, but an empty list when goodsList is missing
        // or empty.
        JSONObject resultJson = getResultJson();
        if (resultJson == null) {
            return null;
        }
        JSONArray objs = resultJson.optJSONArray("goodsList");
        JSONObject obj;
		TemplateStoreGoods bean;
		List<TemplateStoreGoods> goodsList = new ArrayList<TemplateStoreGoods>();
        if (objs != null) {
            int len = objs.length();
            for (int i = 0; i < len; i++) {
            	// Entries must be JSON objects; for any other entry optJSONObject returns null and
            	// the next field read throws.
            	obj = objs.optJSONObject(i);
            	bean = new TemplateStoreGoods();
            	bean.goodsName = obj.optString("goodsName");
            	bean.goodsIntroduction = obj.optString("goodsIntroduction");
            	// Server keys are renamed here: goodsId fills productNo, costPrice fills
            	// initialPrice and nowPrice fills currentPrice. Prices are kept as raw strings
            	// with no unit conversion, unlike the goods detail request.
            	bean.productNo = obj.optString("goodsId");
            	bean.goodsPicture = obj.optString("goodsPicture");
            	bean.initialPrice = obj.optString("costPrice");
            	bean.currentPrice = obj.optString("nowPrice");
            	bean.storeName = obj.optString("storeName");
            	goodsList.add(bean);
            }
        }
        return goodsList;
    }

}
