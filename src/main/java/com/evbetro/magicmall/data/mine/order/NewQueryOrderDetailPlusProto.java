/*
 * Requests order details and builds an OrderDetailPlusBean tree from the reply by hand.
 * putApiParams sends sId, orderNo and a goodsNo part. getResponse walks three nested arrays: each
 * "list" element becomes an OrderDetailPlusListBean, each element of its "content" array becomes
 * an OrderDetailPlusContentBean, and each store item under that becomes an
 * OrderDetailPlusStoreInfoListBean. Order is kept at every level.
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
public class NewQueryOrderDetailPlusProto extends BaseProto<OrderDetailPlusBean> {
    private String sId;
    private String orderNo;           //订单号

    private String goodsNo;             //商品号


    public static String TAG = "QueryOrderDetailPlusProto";

    public NewQueryOrderDetailPlusProto(Context context) {
        super(context);
    }

    public NewQueryOrderDetailPlusProto(Context context, String sId) {
        super(context);
        this.sId = sId;
    }

    public NewQueryOrderDetailPlusProto(Context context, String sId, String goodsNo) {
        super(context);
        this.sId = sId;
        this.goodsNo = goodsNo;
    }

    /**
     * Of the four constructors, only this one sets orderNo. With any other, orderNo is null when
     * putApiParams adds it.
     */
    public NewQueryOrderDetailPlusProto(Context context, String sId, String goodsNo, String orderNo) {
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
        // The reply must carry a "data" object, because getJSONObject throws JSONException
        // otherwise. The null check above only covers a missing reply.
        JSONObject json = resultJson.getJSONObject("data");


        OrderDetailPlusBean bean = new OrderDetailPlusBean();


        Logger.t(TAG).d(" start");
        JSONArray listJson = null;
        // optJSONArray gives null when "list" is absent or not an array, so the bean comes back
        // with no list entries rather than failing.
        listJson = json.optJSONArray("list");
        if (listJson != null) {
            Logger.t(TAG).d(" 11111111");
            int std_ly = listJson.length();
            // For example, a list of 2 orders whose content arrays hold 1 and 2 stores yields two
            // list beans with content sizes 1 and 2, in reply order.
            for (int st_ly = 0; st_ly < std_ly; st_ly++) {
                Logger.t(TAG).d(" i:" + std_ly);
                OrderDetailPlusListBean listBean = new OrderDetailPlusListBean();
                // Each list element is expected to be a JSON object. optJSONObject gives null
                // otherwise, and the optString reads below would then throw NullPointerException.
                JSONObject listObj = listJson.optJSONObject(st_ly);
                // optString turns any absent key into an empty string, so the UI-facing fields are
                // never null. Several keys come from WalletDefine constants rather than literals.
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
                // A missing or non-array "content" leaves this order with no content items, but
                // the order itself is still added.
                JSONArray contentJson = listObj.optJSONArray("content");
                if (contentJson != null) {
                    int std_ctay = contentJson.length();
                    // The condition is written reversed, but it is the same bound as st_cta <
                    // std_ctay, running once per content element.
                    for (int st_cta = 0; std_ctay > st_cta; st_cta++) {

                        OrderDetailPlusContentBean contentBean = new OrderDetailPlusContentBean();
                        JSONObject contentObj = contentJson.optJSONObject(st_cta);
                        contentBean.orderNo = contentObj.optString("orderNo");
                        contentBean.goodsNo = contentObj.optString("goodsNo");
                        contentBean.storeLogo = contentObj.optString("storeLogo");
                        contentBean.storeName = contentObj.optString("storeName");
                        contentBean.storeId = contentObj.optString("storeId");
                        // The countdown, totals, cancel type and receipt-confirm type are all read
                        // as strings, so any numeric meaning is left to the caller.
                        contentBean.countDownTime = contentObj.optString(WalletDefine.COUNT_DOWN_TIME);
                        contentBean.goodsNumTotal = contentObj.optString(WalletDefine.GOODS_NUM_TOTAL);
                        contentBean.paymentAmtTotal = contentObj.optString(WalletDefine.PAYMENT_AMT_TOTAL);
                        contentBean.cancelledType = contentObj.optString(WalletDefine.CANCELLED_TYPE);
                        contentBean.confirmRecType = contentObj.optString(WalletDefine.CONFIRM_REC_TYPE);
                        // The store-item array key comes from
                        // WalletDefine.STORE_INFO_LIST_RSP_MODELS. If that array is absent, the
                        // content item has no store entries.
                        JSONArray infoListRspModelsJson = contentObj.optJSONArray(WalletDefine.STORE_INFO_LIST_RSP_MODELS);
                        if (infoListRspModelsJson != null) {
                            int std_iltay = infoListRspModelsJson.length();
                            for (int st_ilmy = 0; st_ilmy < std_iltay; st_ilmy++) {
                                JSONObject infoListRspModelsObj = infoListRspModelsJson.optJSONObject(st_ilmy);
                                OrderDetailPlusStoreInfoListBean InfoListBean = new OrderDetailPlusStoreInfoListBean();
                                // Unlike the optString reads above, getString throws JSONException
                                // when any of these five keys is missing. One incomplete store
                                // item therefore makes getResponse fail for the whole reply.
                                InfoListBean.goodsNum = infoListRspModelsObj.getString(WalletDefine.GOODS_NUM);
                                InfoListBean.paymentAmt = infoListRspModelsObj.getString(WalletDefine.PAYMENT_AMT);
                                InfoListBean.goodsName = infoListRspModelsObj.getString("goodsName");
                                InfoListBean.goodsPicture = infoListRspModelsObj.getString("goodsPicture");
                                InfoListBean.cardCode = infoListRspModelsObj.getString("cardCode");
                                contentBean.storeInfoListRspModels.add(InfoListBean);
                            }
                        }


                        // Each content item is appended only after its store items are filled, so
                        // the nested lists are complete when attached.
                        listBean.content.add(contentBean);

                    }

                }
                bean.list.add(listBean);
            }
            // Logs the number of list elements processed.
            Logger.t(TAG).d(" -----------------:" + std_ly);
        }

        return bean;
    }

    @Override
    protected String getApiName() {
        return "/cusOrder/version1.0/queryOrderDetailPlus";
    }
}
