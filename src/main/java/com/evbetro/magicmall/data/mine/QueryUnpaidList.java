/*
 * Fetches one page of the user's unpaid orders and builds an Unpaid for each order, with its goods
 * list. The status field is fixed to UNPAID, so only the session and page number vary. Order
 * fields are copied with optString, and Gson maps each order's goodsList array into Goods.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.Goods;
import com.evbetro.magicmall.model.mine.Unpaid;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description: 查询未付款
 */

public class QueryUnpaidList extends BaseProto<List<Unpaid>> {

    private String sessionId;

    private String pageNo;

    public QueryUnpaidList(Context context, String sessionId, String pageNo) {
        super(context);
        this.sessionId = sessionId;
        this.pageNo = pageNo;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        builder.addFormDataPart("pageNo", pageNo);
        builder.addFormDataPart("pageSize", "");
        // The trade status is hard-coded, so this query never asks for other statuses.
        builder.addFormDataPart("orderTradeStatus", "UNPAID");
    }

    @Override
    public List<Unpaid> getResponse() throws JSONException {
        // There are two ways to get null: no result JSON, or a result without orderList.
        if (getResultJson() == null) {
            return null;
        }

        JSONArray array = getResultJson().optJSONArray("orderList");

        // Unlike the transaction list query, a missing array returns null rather than an empty
        // list, so callers must handle both null and empty.
        if (array == null) {
            return null;
        }

        List<Unpaid> result = new ArrayList<>();

        int orderLength = array.length();

        for (int i = 0; i < orderLength; i++) {
            Unpaid unpaid = new Unpaid();
            // optString yields an empty string for missing keys, so these fields are never null
            // when the order object exists.
            unpaid.orderNo = array.optJSONObject(i).optString("orderNo");
            unpaid.orderCreateTime = array.optJSONObject(i).optString("orderCreateTime");
            unpaid.orderFlowStatus = array.optJSONObject(i).optString("orderFlowStatus");
            unpaid.orderAmt = array.optJSONObject(i).optString("orderAmt");
            unpaid.allGoodsNumber = array.optJSONObject(i).optString("allGoodsNumber");
            unpaid.wechatTradeWay = array.optJSONObject(i).optString("wechatTradeWay");
            JSONArray goodsArray = array.optJSONObject(i).optJSONArray("goodsList");
            // Each order gets its own list, empty when goodsList is absent; an order with three
            // goods gives a list of three in server order.
            unpaid.goodsList = new ArrayList<>();
            Gson gson = new Gson();
            if (goodsArray != null) {
                int goodsLength = goodsArray.length();
                for (int j = 0; j < goodsLength; j++) {
                    Goods goods = gson.fromJson(goodsArray.optJSONObject(j).toString(), Goods.class);
                    unpaid.goodsList.add(goods);
                }
            }

            // Orders are appended in server order, one Unpaid per array element.
            result.add(unpaid);
        }
        return result;
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/selectOrderListByflowStatus";
    }
}
