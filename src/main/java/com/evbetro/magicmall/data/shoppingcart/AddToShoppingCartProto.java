/*
 * Adds one card to the shopping cart and returns the value the server reports under "number". The
 * session id is sent as a plain form field, while the card number and code are wrapped in a
 * one-element JSON array sent as "addshoppingCarts".
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车
 */
public class AddToShoppingCartProto extends BaseProto<String> {

    /**会话*/
    private String mSessionId;
    /**卡号*/
    private String mCardNum;
    /**卡码*/
    private String mCardCode;

    public AddToShoppingCartProto(Context context, String sId, String cardNum, String cardCode) {
        super(context);
        mSessionId = sId;
        mCardNum = cardNum;
        mCardCode = cardCode;
    }

    @Override
    public String getResponse() throws JSONException {
        JSONObject json = getResultJson();
        if (json == null) {
            return null;
        }
        // optString gives an empty string when "number" is absent; null comes only from a missing
        // result JSON.
        return json.optString("number");
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        super.putApiParams(multiBuilder);
        multiBuilder.addFormDataPart("sId", mSessionId);
        // The field carries an array, so the single card is wrapped in one, e.g.
        // [{"cardNumber":"2","cardCode":"A1"}]; a null number or code is left out, because
        // JSONObject.put with a null value removes the key.
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("cardNumber", mCardNum);
            object.put("cardCode", mCardCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(object);
        multiBuilder.addFormDataPart("addshoppingCarts", array.toString());
    }

    @Override
    protected String getApiName() {
        return "/shoppingCart/version1.0/addToShoppingCart";
    }
}
