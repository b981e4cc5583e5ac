/*
 * Requests one page of the user's orders, filtered by status, and turns the reply into a page
 * bean. The constructor stores the four request values as strings, and putApiParams sends them
 * unchanged as multipart form fields after the base-class fields. getResponse reads the base
 * class's result JSON, copies the paging metadata from its "data" object, and converts each
 * element of the content array into an item bean with Gson. Page numbering and status codes are
 * whatever the caller passes in, since nothing here converts or checks them.
 */
package com.evbetro.magicmall.data.mine.order;

import android.content.Context;

import com.evbetro.magicmall.model.order.QueryOrderInfoBean;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryOrderInfoProto extends BaseProto<QueryOrderInfoBean> {

    private String sId;
    private String orderStatus;
    private String pageNo;
    private String pageSize;

    public static String TAG = "QueryOrderInfoProto";
    public QueryOrderInfoProto(Context context, String sId, String orderStatus, String pageNo, String pageSize) {
        super(context);
        this.sId = sId;
        this.orderStatus = orderStatus;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * sId          令牌信息
     * orderStatus  信息状态
     * pageNo       第几页
     * pageSize     每页行数
     */
    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        // The base-class fields are added first, then these four fields in this fixed order.
        super.putApiParams(multiBuilder);

        multiBuilder.addFormDataPart("sId",sId);
        multiBuilder.addFormDataPart("orderStatus",orderStatus);
        multiBuilder.addFormDataPart("pageNo",pageNo);
        multiBuilder.addFormDataPart("pageSize",pageSize);
    }

    @Override
    protected String getApiName() {
        return "/cusOrder/version1.0/queryOrderInfo";
    }

    @Override
    public QueryOrderInfoBean getResponse() throws JSONException {
        // With no result JSON the method returns null rather than an empty bean, so callers must
        // handle both outcomes.
        JSONObject json = getResultJson();
        if (json == null) {
            return null;
        }
        // getJSONObject throws JSONException when "data" is absent or not an object, and that
        // exception propagates to the caller; the page fields below use opt getters, so a missing
        // one becomes an empty string or false.
        JSONObject josnData = json.getJSONObject("data");
        QueryOrderInfoBean model = new QueryOrderInfoBean();
        model.contentSize = josnData.optString(WalletDefine.CONTENT_SIZE);
        model.last = josnData.optBoolean(WalletDefine.LAST);
        model.pageIndex = josnData.optString(WalletDefine.ADDRESS_PAGE_INDEX);
        model.pageSize = josnData.optString(WalletDefine.ADDRESS_PAGE_SIZE);
        model.total = josnData.optString(WalletDefine.ADDRESS_TOTAL);
        model.totalPageNum = josnData.optString(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        // The content list is created before the array is read, so a reply without the array still
        // gives a bean with an empty list rather than a null one.
        model.content = new ArrayList<QueryOrderInfoItemBean>();

        Logger.t(TAG).d(" start");
        JSONArray jsonContent = josnData.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        Gson gson = new Gson();
        if (jsonContent != null) {
            Logger.t(TAG).d(" 11111111");

            int length = jsonContent.length();
            for (int i = 0; i < length; i++) {
                Logger.t(TAG).d(" i:" + length);
                json = jsonContent.optJSONObject(i);
                // Each element is turned back into text so that Gson can map it onto
                // QueryOrderInfoItemBean through that class's field mapping.
                QueryOrderInfoItemBean itemModel = gson.fromJson(json.toString(),QueryOrderInfoItemBean.class);

                model.content.add(itemModel);
            }
            Logger.t(TAG).d(" -----------------:"+length);

        }

        return model;
    }
}
