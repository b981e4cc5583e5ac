/*
 * Fetches payment parameters for an order from the server and uses them to launch either the
 * Alipay or the WeChat payment SDK, reporting the outcome to an OnThirdPartyPayFinishListener.
 * execPay sends a ConfirmOrderSheetProto request, and on success stores the response in the static
 * thirdPay, which payAli and payWx then read. The Alipay path builds a URL-encoded order string,
 * runs the blocking PayTask on a new thread and posts the result to the static mHandlerali, which
 * reaches the listener through the static sPayHelper. The WeChat path hands the listener to
 * WXPayEntryActivity, checks the installed client and sends a PayReq. Because sPayHelper and
 * thirdPay are static, the most recent instance and response are the ones read.
 */
package com.evbetro.magicmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.shoppingcart.ConfirmOrderSheetProto;
import com.evbetro.magicmall.model.shoppingcart.pay.PayResult;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.model.shoppingcart.pay.ThirdPay;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付帮助类
 * 包括支付宝支付和微信支付
 * <p>
 * 调用方式：在想要调起支付的地方调用：execPay方法
 */
public class ThirdpayPayUtils {
    public static String TAG = ThirdpayPayUtils.class.getSimpleName();
    private static final boolean PAY_DEBUG = false;
    /**
     * Message.what value that links the Alipay result posted from the worker thread to its case in
     * mHandlerali.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Lets the static handler reach the listener of the instance whose Alipay payment is running;
     * set by two constructors and payAli, cleared at the end of execPay.
     */
    private static ThirdpayPayUtils sPayHelper;
    /**
     * These four fields are passed straight into ConfirmOrderSheetProto and stay null unless the
     * six-argument constructor sets them.
     */
    private String addressId;
    private String paymentStyle;
    private String goodsNo;
    private String payWayId;

    /**
     * 订单号
     */
    private String mOrderNo;
    /**
     * 支付接口类型
     */
    private PayType mThirdPartyPayway;

    /**
     * Set by execPay and read by onFail, payWx, the WeChat hand-off and, through sPayHelper, the
     * Alipay handler.
     */
    private OnThirdPartyPayFinishListener mPayFinishListener;

    /**
     * 支付方式完成后的监听器
     */
    public interface OnThirdPartyPayFinishListener {
        /**
         * 支付成功
         *
         * @param type
         */
        void onSuccess(PayType type);

        /**
         * Called when Alipay returns status 6001.
         */
        void onCancel();

        /**
         * Called for unmapped Alipay statuses and when the WeChat client is missing or too old.
         */
        void onError(PayType type);

        /**
         * Called for Alipay statuses 8000 and 6004 and when the order request fails.
         */
        void onUnKownState();
    }

    public ThirdpayPayUtils() {
    }

    /**
     * Holds the latest successful server response so payAli, payWx and their helpers can read it
     * without passing it around.
     */
    private static ThirdPay thirdPay;


    public ThirdpayPayUtils(String orderNo, PayType thirdPartyPayway) {
        this.mOrderNo = orderNo;
        this.mThirdPartyPayway = thirdPartyPayway;
        sPayHelper = this;
    }

    public ThirdpayPayUtils(String orderNo, PayType thirdPartyPayway, String addressId) {
        this.mOrderNo = orderNo;
        this.mThirdPartyPayway = thirdPartyPayway;
        this.addressId = addressId;
        sPayHelper = this;

    }

    /**
     * Unlike the other constructors this one leaves sPayHelper alone; payAli assigns it before any
     * Alipay result can arrive.
     */
    public ThirdpayPayUtils(String orderNo, PayType thirdPartyPayway, String addressId, String paymentStyle,
                                                String  goodsNo, String payWayId) {
        this.mOrderNo = orderNo;
        this.mThirdPartyPayway = thirdPartyPayway;
        this.paymentStyle =paymentStyle;
        this.goodsNo = goodsNo;
        this.addressId = addressId;
        this.payWayId = payWayId;
    }

    /**
     * 调取支付
     *
     * @param context
     * @param payType
     */
    public void execPay(final Context context, OnThirdPartyPayFinishListener payType) {
        //设置监听
        this.mPayFinishListener = payType;
        // The client IP is only sent for WeChat; for Alipay the request gets null.
        String spbillCreateIp = null;
        if (mThirdPartyPayway == PayType.WxPay) {
            spbillCreateIp = Utils.getIPAddress(context);
        }

        String wxTradeType = null;
        // Calling equals requires mThirdPartyPayway to be non-null, so an instance from the
        // no-argument constructor throws here.
        if (mThirdPartyPayway.equals(PayType.WxPay)) {
            wxTradeType = "APPXCX";
        }
        // The request runs asynchronously; these callbacks fire after execPay has already returned
        // and cleared sPayHelper.
        new ProtoRequestTask<ThirdPay>(new ConfirmOrderSheetProto(context, WalletPreferences.getSession(context)
                , mOrderNo, spbillCreateIp, wxTradeType,  addressId, paymentStyle, goodsNo, payWayId)) {
            @Override
            public void onSuccess(ThirdPay result) {
                // A null result ends the flow without calling any listener method.
                if (result == null) return;
                /**返回支付参数*/
                thirdPay = result;
                // The WeChat branch also requires a non-empty app id; without one nothing is
                // launched and no listener method is called.
                if (mThirdPartyPayway ==PayType.AliPay) {
                    payAli(context);

                } else if (mThirdPartyPayway == PayType.WxPay && !TextUtils.isEmpty(thirdPay.getWxAppid())) {
                    //设置微信支付结果监听器
                    WXPayEntryActivity.setWxPayCallback(mPayFinishListener);
                    // The listener was handed to WXPayEntryActivity first because WeChat delivers
                    // its result to that activity, not back to this class.
                    payWx(context);
                }
            }

            @Override
            public void onFail(DaqianResponse error) {
                super.onFail(error);
                mPayFinishListener.onUnKownState();
            }
        }.execute();
        // Cleared right after starting the request, which is why payAli sets sPayHelper again
        // before the Alipay result is handled.
        sPayHelper = null;
    }

    /**
     * The lowest getWXAppSupportAPI value that checkWechatPaySupport accepts.
     */
    private static final int TICKET_AVAILABLE_VERSION = 570425345;

    /**************************支付宝支付************************/

    private void payAli(final Context context) {
        // Restores the reference that execPay cleared; mHandlerali dereferences it when the
        // payment result arrives.
        sPayHelper = this;
        Map<String, String> aliParms = buildOrderParamMap(thirdPay.getWxAppid());

        // Key order in the string follows HashMap iteration, not the order of the put calls.
        String orderParam = buildOrderParam(aliParms);
        String sign = null;
        try {
            // The sign is encoded on its own because it is not in the map; if encoding fails the
            // payment stops without any listener call.
            sign = URLEncoder.encode(thirdPay.getmSign(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e(TAG, "ali encodeError");
            return;
        }
        //根据签名获取订单
        final String orderInfo = orderParam + "&sign=" + sign;
        Log.i(TAG, "ali payorderInfo=" + orderInfo);
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Casting requires execPay to be given an Activity context when paying with
                // Alipay.
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                // thread rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting the result moves the listener callbacks off this worker thread and onto
                // the handler's thread.
                mHandlerali.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Map<String, String> buildOrderParamMap(String sappid) {
        Map<String, String> keyValues = new HashMap<String, String>();

        // app_id is filled from getWxAppid, the same getter the WeChat path uses for its app id.
        keyValues.put("app_id", thirdPay.getWxAppid());
        keyValues.put("biz_content", thirdPay.getAliBizContent());
        keyValues.put("charset", thirdPay.getAliCharset());
        keyValues.put("method", thirdPay.getAliMethod());
        keyValues.put("notify_url", thirdPay.getAliNotifyUrl());
        keyValues.put("sign_type", thirdPay.getAliSignType());
        keyValues.put("timestamp", thirdPay.getTimesTamp());
        keyValues.put("version", thirdPay.getAliVersion());
        return keyValues;

    }

    /**
     * 构造支付订单参数列表
     *
     * @param map
     * @return
     */
    private String buildOrderParam(Map<String, String> map) {
        // Expects at least one entry; with an empty map keys.get(-1) throws. Example: {a=1, b=x y}
        // gives "a=1&b=x+y", the loop writing every pair but the last with a trailing "&".
        List<String> keys = new ArrayList<String>(map.keySet());

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = map.get(key);
            sb.append(buildKeyValue(key, value, true));
            sb.append("&");
        }

        String tailKey = keys.get(keys.size() - 1);
        String tailValue = map.get(tailKey);
        sb.append(buildKeyValue(tailKey, tailValue, true));

        return sb.toString();
    }

    /**
     * 拼接键值对
     *
     * @param key
     * @param value
     * @param isEncode
     * @return
     */
    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        if (isEncode) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails the raw value is appended unencoded instead.
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    // handler 相关
    private static Handler mHandlerali = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    Log.i(TAG, "alipay resultInfo=" + resultInfo);
                    // Relies on sPayHelper being non-null; payAli sets it before starting the
                    // thread that posts here.
                    if (sPayHelper.mPayFinishListener != null) {
                        String resultStatus = payResult.getResultStatus();
                        Log.i(TAG, "alipay resultStatus=" + resultStatus);

                        // 判断resultStatus 为 "9000" 则代表 支付成功，具体状态码代表含义可参考 接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {
                            sPayHelper.mPayFinishListener.onSuccess(PayType.AliPay);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            sPayHelper.mPayFinishListener.onCancel();
                        } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                            sPayHelper.mPayFinishListener.onUnKownState();
                        } else {
                            sPayHelper.mPayFinishListener.onError(PayType.AliPay);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**********************微信支付***********************/

    /**
     * 微信支付
     *
     * @param context
     */
    private void payWx(Context context) {
        // 微信支付参数，都从服务器来。
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, thirdPay.getWxAppid());
        // On a null API the user sees a toast but no listener method is called.
        if (wxapi == null) {
            ToastHelper.showShortToast(context, R.string.toast_weixin_init_error);
            return;
        }
        // The app id is saved before the support check, so it is stored even when no request is
        // sent.
        WalletPreferences.saveWxPayAppID(context, thirdPay.getWxAppid());
        if (!checkWechatPaySupport(wxapi, context)) {
            mPayFinishListener.onError(PayType.WxPay);
            return;
        }
        // The app is registered with the same app id before the request is sent.
        wxapi.registerApp(thirdPay.getWxAppid());
        wxapi.sendReq(getWxPayReq());
    }

    /**
     * Every field comes from the stored server response; timeStamp and sign use the same getters
     * as the Alipay path.
     */
    private PayReq getWxPayReq() {
        PayReq request = new PayReq();
        request.appId = thirdPay.getWxAppid();
        request.partnerId = thirdPay.getWxPartnerid();
        request.prepayId = thirdPay.getWxPrepayid();
        request.packageValue = thirdPay.getWxPackage();
        request.nonceStr = thirdPay.getWxNoncestr();
        request.timeStamp = thirdPay.getTimesTamp();
        request.sign = thirdPay.getmSign();

        return request;
    }

    /**
     * Checks that the client is installed, then that its API level reaches
     * TICKET_AVAILABLE_VERSION; each failure shows its own toast and returns false.
     */
    public boolean checkWechatPaySupport(IWXAPI wxapi, Context context) {
        if (!wxapi.isWXAppInstalled()) {
            ToastHelper.showShortToast(context, R.string.wx_uninstalled);
            Logger.t(TAG).d(" checkWechatPaySupport:" + R.string.wx_uninstalled);
            return false;
        } else if (wxapi.getWXAppSupportAPI() < TICKET_AVAILABLE_VERSION) {
            ToastHelper.showShortToast(context, R.string.wx_nonsupport);
            return false;
        }
        return true;
    }


    /**
     * Scans every installed package and returns true on the first case-insensitive match of either
     * name; a null list gives false.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
