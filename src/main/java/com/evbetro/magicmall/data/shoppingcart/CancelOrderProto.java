/*
 * Cancels either a whole order or one item of an order, depending on the payment style. The fields
 * come from the full constructor, or from the setters after the context-only constructor, and
 * putApiParams reads them when the body is built. getResponse always returns null, so this request
 * produces no parsed data.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class CancelOrderProto extends BaseProto {

    private String sId;
    private String orderNo;
    private String goodsNo;
    private String paymentStyle;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getPaymentStyle() {
        return paymentStyle;
    }

    public void setPaymentStyle(String paymentStyle) {
        this.paymentStyle = paymentStyle;
    }

    /**
     * Leaves every field null, so the setters must fill them before the request body is built.
     */
    public CancelOrderProto(Context context) {
        super(context);
    }
    public CancelOrderProto(Context context,String sId,
                            String orderNo,String goodsNo,String paymentStyle) {
        super(context);
        this.sId  = sId;
        this.orderNo  = orderNo;
        this.goodsNo = goodsNo;
        this.paymentStyle = paymentStyle;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        super.putApiParams(multiBuilder);
        multiBuilder.addFormDataPart("sId", sId);
        // Only the two known styles add an id: "mainOrderPayment" sends orderNo and
        // "detailOrderPayment" sends goodsNo. Any other style sends neither id, but paymentStyle
        // itself is still sent.
        if( "mainOrderPayment".equals( paymentStyle ) ) {
            multiBuilder.addFormDataPart("orderNo", orderNo);
        }else if( "detailOrderPayment".equals( paymentStyle ) ) {
            multiBuilder.addFormDataPart("goodsNo", goodsNo);
        }
        multiBuilder.addFormDataPart("paymentStyle", paymentStyle);
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/cancelOrder";
    }

    @Override
    public Void getResponse() throws JSONException {
        return null;
    }
}
