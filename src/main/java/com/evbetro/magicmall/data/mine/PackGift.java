/*
 * Builds the gift-packing request. Session id, goods number, gift action type and token become
 * form fields after the base parameters. The endpoint is under the payment path, and no typed
 * response is defined.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;

import okhttp3.MultipartBody;

/**
 *打包
 */
public class PackGift extends BaseProto
{

    private String sessionId;
    private String goodsNo;
    /**
     * Sent as "giftDoType" with whatever string the caller supplies; this class gives it no
     * meaning.
     */
    private String giftDoType;
    private String token;

    public PackGift(Context context, String sessionId, String goodsNo, String giftDoType, String token)
    {
        super(context);
        this.sessionId = sessionId;
        this.goodsNo = goodsNo;
        this.giftDoType = giftDoType;
        this.token = token;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams)
    {
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("sId", sessionId);
        apiParams.addFormDataPart("goodsNo", goodsNo);
        apiParams.addFormDataPart("giftDoType", giftDoType);
        // Like the other token-carrying requests, the key comes from WalletDefine.TOKEN.
        apiParams.addFormDataPart(WalletDefine.TOKEN, token);
    }

    @Override
    protected String getApiName()
    {
        return "/payment/version1.0/packGift";
    }
}
