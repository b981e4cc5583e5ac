/*
 * Sends a share-card give request. Session id, goods number, customer id, card number, give type
 * and a token are written as form fields. The result JSON is mapped with Gson into a ShareBean, or
 * null when there is none.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class GiveShareInfo extends BaseProto<ShareBean> {
    /**
     * Sent under the form name "sId", not "sessionId".
     */
    private String sessionId;
    private String customerId;
    private String goodsNo;
    private String cardNo;
    private String giveType;
    private String token;


    public GiveShareInfo(Context ctx, String sessionId, String customerId, String goodsNo, String cardNo, String giveType, String token) {
        super(ctx);
        this.sessionId = sessionId;
        this.customerId = customerId;
        this.goodsNo = goodsNo;
        this.cardNo = cardNo;
        this.giveType = giveType;
        this.token = token;

    }

    /**
     * The result JSON is read only after the request has filled it; before that, or without one,
     * this returns null.
     */
    @Override
    public ShareBean getResponse() throws JSONException {
        if (getResultJson() == null) {
            return null;
        }

        Gson gson = new Gson();

        return gson.fromJson(getResultJson().toString(), ShareBean.class);
    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams) {
        super.putApiParams(apiParams);
        // The field order here differs from the constructor's argument order: goodsNo is written
        // before customerId.
        apiParams.addFormDataPart("sId", sessionId);
        apiParams.addFormDataPart("goodsNo", goodsNo);
        apiParams.addFormDataPart("customerId", customerId);
        apiParams.addFormDataPart("cardNo", cardNo);
        apiParams.addFormDataPart("giveType", giveType);
        // The token's form field name comes from WalletDefine.TOKEN rather than a literal, so it
        // follows that constant.
        apiParams.addFormDataPart(WalletDefine.TOKEN, token);
    }

    @Override
    protected String getApiName() {
        return "/giveCard/version1.0/giveShareCards";
    }


}
