/*
 * Loads one unpaid order by order number and returns an UnpaidDetail with two parts: a summary
 * bean copied from the top-level fields, and a flat list mixing shop rows with their goods rows.
 * The form carries only the session and order number. For each entry of storeList, a shop row is
 * added first, then one CartUnpaidItem per element of that store's OrderGoodsInfoList, each
 * wrapping a Goods mapped by Gson. Returns null when there is no result JSON.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.Goods;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.mine.cartopt.UnpaidDetail;
import com.evbetro.magicmall.model.mine.cartopt.UnpaidOrderDetailBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 查询未付款详情
 */

public class QueryUnpaidDetail extends BaseProto<UnpaidDetail> {

    private String sessionId;

    private String orderNo;

    public QueryUnpaidDetail(Context context, String sessionId, String orderNo) {
        super(context);
        this.sessionId = sessionId;
        this.orderNo = orderNo;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        builder.addFormDataPart("orderNo", orderNo);
    }

    @Override
    public UnpaidDetail getResponse() throws JSONException {
        if (getResultJson() == null) {
            return null;
        }

        UnpaidDetail result = new UnpaidDetail();
        // Summary fields come from optString, so absent keys become empty strings.
        UnpaidOrderDetailBean detail = new UnpaidOrderDetailBean();
        detail.orderNo = getResultJson().optString("orderNo");
        detail.orderCreateTime = getResultJson().optString("orderCreateTime");
        detail.orderAmt = getResultJson().optString("orderAmt");
        detail.orderFlowStatus = getResultJson().optString("orderFlowStatus");
        detail.allGoodsNumber = getResultJson().optString("allGoodsNumber");
        detail.wechatTradeWay = getResultJson().optString("wechatTradeWay");
        result.unpaidOrderDetailBean = detail;

        JSONArray storeArray = getResultJson().optJSONArray("storeList");
        // The list is allocated even without storeList, so callers get an empty list rather than
        // null.
        result.cartShopItemList = new ArrayList<>();
        if (storeArray != null) {
            // One Gson instance serves all stores and goods in this reply.
            Gson gson = new Gson();
            int length = storeArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = storeArray.optJSONObject(i);
                CartUnpaidShopItem cartShopItem = new CartUnpaidShopItem();
                cartShopItem.shopName = object.optString("storeName");
                cartShopItem.shopId = object.optString("storeId");
                cartShopItem.sellerId = object.optString("sellerId");
                // The shop row is added before its goods so the flat list reads as header then
                // items. Two stores with two goods and one good give five rows: shop A, its two
                // goods, shop B, its one good.
                result.cartShopItemList.add(cartShopItem);
                //解析商品
                JSONArray cartInfoArray = object.optJSONArray("OrderGoodsInfoList");
                // The goods key starts with a capital O. A store without it still keeps its shop
                // row but has no goods rows after it.
                if (cartInfoArray != null) {
                    int len = cartInfoArray.length();
                    for (int j = 0; j < len; j++) {
                        Goods cartCardInfo = gson.fromJson(cartInfoArray.optJSONObject(j).toString(), Goods.class);
                        CartUnpaidItem cartItem = new CartUnpaidItem();
                        // Each Goods is wrapped so it can sit in the same list as the shop rows.
                        cartItem.cartCardInfo = cartCardInfo;
                        result.cartShopItemList.add(cartItem);
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/selectOrderInfoByOrderNo";
    }
}
