/*
 * Requests order details and builds an OrderDetailPlusBean tree from the reply by hand.
 * putApiParams sends sId, orderNo and a goodsNo part. getResponse walks three nested arrays:
 * "list" elements become OrderDetailPlusListBean objects, their "content" elements become
 * OrderDetailPlusContentBean objects, and the store items under each content element become
 * OrderDetailPlusStoreInfoListBean objects. Order is kept at every level.
 */
package com.evbetro.magicmall.data.mine.order;

import android.content.Context;

import com.evbetro.magicmall.model.order.OrderDetailPlusBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusContentBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusListBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusStoreInfoListBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 查询全部订单的详情
 */
public class QueryOrderDetailPlusProto extends BaseProto<OrderDetailPlusBean> {
    private String sId;
    private String orderNo;           //订单号

    private String goodsNo;             //商品号


    public static String TAG = "QueryOrderDetailPlusProto";

    public QueryOrderDetailPlusProto(Context context) {
        super(context);
    }

    public QueryOrderDetailPlusProto(Context context, String sId) {
        super(context);
        this.sId = sId;
    }

    public QueryOrderDetailPlusProto(Context context, String sId, String goodsNo) {
        super(context);
        this.sId = sId;
        this.goodsNo = goodsNo;
    }

    /**
     * orderNo is set only by this constructor. With the others it is null when putApiParams adds
     * it.
     */
    public QueryOrderDetailPlusProto(Context context, String sId, String goodsNo, String orderNo) {
        super(context);
        this.sId = sId;
        this.goodsNo = goodsNo;
        this.orderNo = orderNo;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sId);
        builder.addFormDataPart("goodsNo", "");
        builder.addFormDataPart("orderNo", orderNo);

    }

    @Override
    public OrderDetailPlusBean getResponse() throws JSONException {

        JSONObject resultJson = getResultJson();
        if (resultJson == null) {
            return null;
        }
        // getJSONObject throws JSONException when the reply lacks a "data" object. Only a wholly
        // missing reply is turned into null above.
        JSONObject json = resultJson.getJSONObject("data");


        OrderDetailPlusBean bean = new OrderDetailPlusBean();


        Logger.t(TAG).d(" start");
        JSONArray listJson = null;
        // An absent or non-array "list" skips the loop, so an empty bean is returned.
        listJson = json.optJSONArray("list");
        if (listJson != null) {
            Logger.t(TAG).d(" 11111111");
            int std_ly = listJson.length();
            // For example, a list of 3 orders where only the second has a "content" array of 2
            // stores gives three list beans, with content sizes 0, 2 and 0.
            for (int st_ly = 0; st_ly < std_ly; st_ly++) {
                Logger.t(TAG).d(" i:" + std_ly);
                OrderDetailPlusListBean listBean = new OrderDetailPlusListBean();
                // List elements must be JSON objects. A non-object element gives null here, and
                // the optString reads below then throw NullPointerException.
                JSONObject listObj = listJson.optJSONObject(st_ly);
                // optString maps each absent key to an empty string, so these fields are never
                // null.
                listBean.address = listObj.optString("address");
                listBean.location = listObj.optString(WalletDefine.LOCATION);
                listBean.cancelTime = listObj.optString(WalletDefine.CANCEL_TIME);
                listBean.contactNum = listObj.optString("contactNum");
                listBean.orderNo = listObj.optString("orderNo");
                listBean.goodsNo = listObj.optString("goodsNo");
                listBean.orderStatus = listObj.optString("orderStatus");
                listBean.orderTime = listObj.optString(WalletDefine.ORDER_TIME);
                listBean.payTime = listObj.optString(WalletDefine.PAY_TIME);
                listBean.receivedTime = listObj.optString(WalletDefine.RECEIVED_TIME);
                listBean.receiver = listObj.optString("receiver");
                listBean.shippingTime = listObj.optString(WalletDefine.SHIPPING_TIME);
                listBean.logisticsCode = listObj.optString("logisticsCode");
                listBean.sellerContactNum = listObj.optString(WalletDefine.SELLER_CONTACT_NUM);
                JSONArray contentJson = listObj.optJSONArray("content");
                if (contentJson != null) {
                    int std_ctay = contentJson.length();
                    // This bound, written reversed, is the same as st_cta < std_ctay.
                    for (int st_cta = 0; std_ctay > st_cta; st_cta++) {

                        OrderDetailPlusContentBean contentBean = new OrderDetailPlusContentBean();
                        JSONObject contentObj = contentJson.optJSONObject(st_cta);
                        contentBean.orderNo = contentObj.optString("orderNo");
                        contentBean.goodsNo = contentObj.optString("goodsNo");
                        contentBean.storeLogo = contentObj.optString("storeLogo");
                        contentBean.storeName = contentObj.optString("storeName");
                        contentBean.storeId = contentObj.optString("storeId");
                        // Each content item keeps only its order and goods numbers, store logo,
                        // name and id, and the countdown time as a string, besides its store
                        // items.
                        contentBean.countDownTime = contentObj.optString(WalletDefine.COUNT_DOWN_TIME);
                        // Without a store-item array under the WalletDefine key, the content item
                        // is still added with no store entries.
                        JSONArray infoListRspModelsJson = contentObj.optJSONArray(WalletDefine.STORE_INFO_LIST_RSP_MODELS);
                        if (infoListRspModelsJson != null) {
                            int std_iltay = infoListRspModelsJson.length();
                            for (int st_ilmy = 0; st_ilmy < std_iltay; st_ilmy++) {
                                JSONObject infoListRspModelsObj = infoListRspModelsJson.optJSONObject(st_ilmy);
                                OrderDetailPlusStoreInfoListBean infoListBean = new OrderDetailPlusStoreInfoListBean();
                                // getString throws JSONException for any missing key among these
                                // five, so one incomplete store item aborts parsing of the whole
                                // reply.
                                infoListBean.goodsNum = infoListRspModelsObj.getString(WalletDefine.GOODS_NUM);
                                infoListBean.paymentAmt = infoListRspModelsObj.getString(WalletDefine.PAYMENT_AMT);
                                infoListBean.goodsName = infoListRspModelsObj.getString("goodsName");
                                infoListBean.goodsPicture = infoListRspModelsObj.getString("goodsPicture");
                                infoListBean.cardCode = infoListRspModelsObj.getString("cardCode");
                                contentBean.storeInfoListRspModels.add(infoListBean);
                            }
                        }


                        // Appended after its store items are filled, keeping the content items in
                        // reply order.
                        listBean.content.add(contentBean);

                    }

                }
                bean.list.add(listBean);
            }
            // Logs how many list elements were handled.
            Logger.t(TAG).d(" -----------------:" + std_ly);
        }

        return bean;
    }

    @Override
    protected String getApiName() {
        return "/cusOrder/version1.0/queryOrderDetailPlus";
    }
}
