/*
 * Requests the payment parameters for an order and packs them into a ThirdPay object. The shorter
 * constructor fixes the style to "mainOrderPayment" and leaves goodsNo null, while the longer one
 * takes the style and goods number from the caller. putApiParams sends either the order number or
 * the goods number, chosen by that style, together with the IP, trade way, address, style and pay
 * way. getResponse copies the reply's keys, including partnerid, prepayid, noncestr, package,
 * biz_content, method and notify_url, into ThirdPay, and each missing key becomes an empty string.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;
import android.text.TextUtils;

import com.evbetro.magicmall.model.shoppingcart.pay.ThirdPay;
import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderSheetProto extends BaseProto<ThirdPay> {

    private String sessionId;
    private String orderNo;
    private String spbillCreateIp;
    private String wechatTradeWay;
    private String addressId;
    private String payWayId;
    private String paymentStyle;
    private String goodsNo;

    /**
     * Pays for a whole order: the style is fixed, so orderNo is the id that gets sent.
     */
    public ConfirmOrderSheetProto(Context context,
                                  String sessionId,
                                  String orderNo,
                                  String spbillCreateIp,
                                  String wechatTradeWay,
                                  String addressId,
                                  String payWayId
    ) {
        super(context);
        this.sessionId = sessionId;
        this.orderNo = orderNo;
        this.paymentStyle = "mainOrderPayment";
        this.spbillCreateIp = spbillCreateIp;
        this.wechatTradeWay = wechatTradeWay;
        this.addressId = addressId;
        this.payWayId  = payWayId;
    }
    /**
     * Takes paymentStyle from the caller, and that style decides whether orderNo or goodsNo is
     * sent.
     */
    public ConfirmOrderSheetProto(Context context,
                                  String sessionId,
                                  String orderNo,
                                  String spbillCreateIp,
                                  String wechatTradeWay,
                                  String addressId,
                                  String paymentStyle,
                                  String goodsNo,
                                  String payWayId
    ) {
        super(context);
        this.sessionId = sessionId;
        this.orderNo = orderNo;
        this.paymentStyle = paymentStyle;
        this.goodsNo = goodsNo;
        this.spbillCreateIp = spbillCreateIp;
        this.wechatTradeWay = wechatTradeWay;
        this.addressId = addressId;
        this.payWayId  = payWayId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        super.putApiParams(multiBuilder);
        multiBuilder.addFormDataPart("sId", sessionId);
        // For example, style "detailOrderPayment" with goodsNo "g1" sends goodsNo=g1 and no
        // orderNo; a style matching neither value sends neither id.
        if( "mainOrderPayment".equals( paymentStyle ) ) {
            multiBuilder.addFormDataPart("orderNo", orderNo);
        }else if( "detailOrderPayment".equals( paymentStyle ) ) {
            multiBuilder.addFormDataPart("goodsNo", goodsNo);
        }
        // These five fields are sent for every style, whatever id was chosen above.
        multiBuilder.addFormDataPart("spbillCreateIp", spbillCreateIp);
        multiBuilder.addFormDataPart("wechatTradeWay", wechatTradeWay);
        multiBuilder.addFormDataPart("addressId", addressId);
        multiBuilder.addFormDataPart("paymentStyle", paymentStyle);
        multiBuilder.addFormDataPart("payWayId", payWayId);

    }

    @Override
    public ThirdPay getResponse() throws JSONException {
        JSONObject json = getResultJson();
        if (json == null) {
            return null;
        }
        ThirdPay thirdPay = null;
        String sign = json.optString("sign");
        String timestamp = json.optString("timestamp");
        // 优先使用 app_id，为空时取 appid
        String app_id =  json.optString("app_id");
        if(TextUtils.isEmpty(app_id)){
            app_id = json.optString("appid");
        }
        // The local variable cannot be named package because that is a Java keyword, so the value
        // read from "package" is held in package_result.
        String package_result = json.optString("package");
        String partnerId = json.optString("partnerid");
        String prepayId = json.optString("prepayid");
        String noncestr = json.optString("noncestr");

        String charset = json.optString("charset");
        String biz_content = json.optString("biz_content");
        String method = json.optString("method");

        String notify_url = json.optString("notify_url");
        String sign_type = json.optString("sign_type");
        String version = json.optString("version");


        // The arguments must follow ThirdPay's constructor order, which puts partnerId before
        // package_result, unlike the order in which they were read.
        thirdPay = new ThirdPay(sign, timestamp, app_id, partnerId, package_result,prepayId,noncestr,
                charset,biz_content,method,notify_url,sign_type,version);
        return thirdPay;
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/payparams";
    }
}
