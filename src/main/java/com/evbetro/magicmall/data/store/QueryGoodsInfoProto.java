/*
 * Asks for one seller's goods page by page and parses the reply into a StoreAllGoodBean. The
 * constructor keeps the correlation type, seller id, sort code and paging strings. putApiParams
 * sends them after the base fields. getResponse copies six paging values from the data object and
 * maps each content element onto StoreAllGoodsItemBean with Gson.
 */
package com.evbetro.magicmall.data.store;

import android.content.Context;

import com.evbetro.magicmall.model.homepager.goods.StoreAllGoodBean;
import com.evbetro.magicmall.model.homepager.goods.StoreAllGoodsItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryGoodsInfoProto extends BaseProto<StoreAllGoodBean> {

    private static final String TAG = "QueryGoodsInfoProto";
    private String correlationType;
    private String sellerId;
    private String sortCode;
    private String pageNo;
    private String pageSize;

    /**
     * This constructor leaves all five request fields null.
     */
    public QueryGoodsInfoProto(Context context) {
        super(context);
    }

    public QueryGoodsInfoProto(Context context, String correlationType, String sellerId, String sortCode, String pageNo, String pageSize) {
        super(context);
        this.correlationType = correlationType;
        this.sellerId = sellerId;
        this.sortCode = sortCode;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String getApiName() {
        return "/cusGoodsInfo/version1.0/queryGoodsInfo";
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        // The field order here is correlation type, seller, sort, then paging, matching the
        // five-argument constructor.
        builder.addFormDataPart(WalletDefine.SEARCH_CORRELATION_TYPE, correlationType);
        builder.addFormDataPart("sellerId", sellerId);
        builder.addFormDataPart(WalletDefine.SEARCH_SORT_CODE, sortCode);
        builder.addFormDataPart("pageNo", pageNo);
        builder.addFormDataPart("pageSize", pageSize);
    }

    @Override
    public StoreAllGoodBean getResponse() throws JSONException {
        // Without a result JSON the method returns null instead of an empty bean.
        JSONObject json = getResultJson();
        if (json == null) {
            return null;
        }
        // getJSONObject throws JSONException if "data" is missing, so a reply without it fails
        // here before any bean is built.
        JSONObject data = json.getJSONObject("data");

        StoreAllGoodBean infoBean = new StoreAllGoodBean();
        // optInt and optBoolean give 0 and false for absent keys, so a reply with no paging fields
        // yields pageIndex 0, pageSize 0, total 0, totalPageNum 0 and last false.
        infoBean.contentSize = data.optInt(WalletDefine.CONTENT_SIZE);
        infoBean.last = data.optBoolean(WalletDefine.LAST);
        infoBean.pageIndex = data.optInt(WalletDefine.ADDRESS_PAGE_INDEX);
        infoBean.pageSize = data.optInt(WalletDefine.ADDRESS_PAGE_SIZE);
        infoBean.total =data.optInt(WalletDefine.ADDRESS_TOTAL);
        infoBean.totalPageNum = data.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);

        // content is set before the array check, so it is an empty list when the content array is
        // absent.
        infoBean.content = new ArrayList<>();
        Logger.t(TAG).d(" start");
        JSONArray list = data.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        Gson gson = new Gson();
        if (list != null) {
            Logger.t(TAG).d(" 11111111");
            int length = list.length();
            for (int i = 0; i < length; i++) {
                Logger.t(TAG).d(" i:" + length);
                JSONObject itemInfoJson = list.optJSONObject(i);
                // Each element is turned back into JSON text and mapped by field name; keys with
                // no matching field in StoreAllGoodsItemBean are ignored.
                StoreAllGoodsItemBean itemBean = gson.fromJson(itemInfoJson.toString(), StoreAllGoodsItemBean.class);
                infoBean.content.add(itemBean);
            }
            Logger.t(TAG).d(" -----------------:" + length);
        }
        return infoBean;
    }
}
