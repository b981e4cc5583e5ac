/*
 * Requests one order's detail by sId and goodsNo and builds an OrderDetailBean. Top-level fields
 * of the reply's "data" object are copied with optString. Each element of the content array, found
 * under WalletDefine.ADDRESS_CONTENT, becomes an OrderDetailContentBean appended to bean.content
 * in reply order.
 */
package com.evbetro.magicmall.data.mine.order;

import android.content.Context;

import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.model.order.OrderDetailContentBean;
import com.evbetro.magicmall.model.order.OrderDetailItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 查询订单详情
 */
public class QueryOrderDetailProto extends BaseProto<OrderDetailBean> {
    private String sId;

    private String goodsNo;             //商品号


    public static String TAG = "QueryOrderDetailProto";

    public QueryOrderDetailProto(Context context) {
        super(context);
    }

    public QueryOrderDetailProto(Context context, String sId) {
        super(context);
        this.sId = sId;
    }

    public QueryOrderDetailProto(Context context, String sId, String goodsNo) {
        super(context);
        this.sId = sId;
        this.goodsNo = goodsNo;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sId);
        builder.addFormDataPart("goodsNo", goodsNo);
    }

    @Override
    public OrderDetailBean getResponse() throws JSONException {

        JSONObject resultJson = getResultJson();
        if (resultJson == null) {
            return null;
        }
        // getJSONObject throws JSONException when "data" is missing, so only a missing reply
        // yields null.
        JSONObject json = resultJson.getJSONObject("data");


        OrderDetailBean bean = new OrderDetailBean();

        // Each optString call gives an empty string for an absent key, so a sparse reply still
        // fills every field.
        bean.orderNo = json.optString("orderNo");
        bean.goodsNo = json.optString("goodsNo");
        bean.cancelTime = json.optString(WalletDefine.CANCEL_TIME);
        bean.orderTime = json.optString(WalletDefine.ORDER_TIME);
        bean.payTime = json.optString(WalletDefine.PAY_TIME);
        bean.shippingTime = json.optString(WalletDefine.SHIPPING_TIME);
        bean.receivedTime = json.optString(WalletDefine.RECEIVED_TIME);
        bean.receiver = json.optString("receiver");
        bean.contactNum = json.optString("contactNum");
        bean.location = json.optString(WalletDefine.LOCATION);
        bean.address = json.optString("address");
        bean.orderStatus = json.optString("orderStatus");
        bean.logisticsCode = json.optString("logisticsCode");
        bean.sellerContactNum = json.optString(WalletDefine.SELLER_CONTACT_NUM);
        bean.paymentAmtTotal = json.optString(WalletDefine.PAYMENT_AMT_TOTAL);


        Logger.t(TAG).d(" start");
        // One Gson instance is reused for every element in the loop below.
        Gson gson = new Gson();
        // optJSONArray gives null when the content key is absent or not an array, so the bean is
        // returned with only its top-level fields.
        JSONArray contentJsonArray = json.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        if (contentJsonArray != null) {
            Logger.t(TAG).d(" 11111111");
            int std_ad = contentJsonArray.length();
            // For example, a content array of 2 stores appends two content beans to bean.content,
            // first store first.
            for (int std_ada = 0; std_ada < std_ad; std_ada++) {
                Logger.t(TAG).d(" i:" + std_ad);
                // Gson first maps the whole element. The listed fields are then overwritten from
                // the same element with optString, so those read as "" rather than null when
                // absent, while the other fields keep Gson's mapping.
                OrderDetailContentBean contentBean = gson.fromJson(contentJsonArray.optJSONObject(std_ada).toString(),OrderDetailContentBean.class);
                // The element is fetched again as a JSONObject so the optString reads can use it.
                // A non-object element would already have failed on the toString call above.
                JSONObject contentJson = contentJsonArray.optJSONObject(std_ada);
                contentBean.orderNo = contentJson.optString("orderNo");
                contentBean.goodsNo = contentJson.optString("goodsNo");
                contentBean.paymentAmtTotal = contentJson.optString(WalletDefine.PAYMENT_AMT_TOTAL);
                contentBean.goodsNumTotal = contentJson.optString(WalletDefine.GOODS_NUM_TOTAL);
                contentBean.storeName = contentJson.optString("storeName");
                contentBean.storeLogo = contentJson.optString("storeLogo");
                contentBean.storeUrl = contentJson.optString(WalletDefine.STORE_URL);
                contentBean.cancelledType = contentJson.optString(WalletDefine.CANCELLED_TYPE);
                contentBean.confirmRecType = contentJson.optString(WalletDefine.CONFIRM_REC_TYPE);
                JSONArray infoListRspModelsJson = contentJson.optJSONArray(WalletDefine.STORE_INFO_LIST_RSP_MODELS);
                if (infoListRspModelsJson != null) {
                    int std_iltay = infoListRspModelsJson.length();
                    for (int st_ilmy = 0; st_ilmy < std_iltay; st_ilmy++) {
                        OrderDetailItemBean infoListBean = gson.fromJson(infoListRspModelsJson.optJSONObject(st_ilmy).toString(), OrderDetailItemBean.class);
                    }
                }

                // Each content bean is appended after all of its fields are set.
                bean.content.add(contentBean);

            }
            Logger.t(TAG).d(" -----------------:" + std_ad);
        }
        return bean;
    }

    @Override
    protected String getApiName() {
        return "/cusOrder/version1.0/queryOrderDetail";
    }
}
