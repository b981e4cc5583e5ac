/*
 * Changes the quantity of one cart entry. The session id goes as its own form field, and the cart
 * id with the new count goes as a one-element JSON array under "shoppingCarts".
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCartCountProto extends BaseProto{

    /**会话*/
    private String mSessionId;
    /**购物车Id*/
    private String mShoppingCartId;
    /**修改后的数量*/
    private int mCount;

    public EditCartCountProto(Context context, String sId, String shoppingCartId, int count) {
        super(context);
        mSessionId = sId;
        mShoppingCartId = shoppingCartId;
        mCount = count;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        super.putApiParams(multiBuilder);
        multiBuilder.addFormDataPart("sId", mSessionId);

        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("shoppingCartId", mShoppingCartId);
            // The count is sent as text, e.g. 3 becomes "3"; nothing here checks its range, so 0
            // or a negative value is passed on unchanged.
            object.put("number", String.valueOf(mCount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(object);
        // The single entry is still wrapped in an array, e.g.
        // [{"shoppingCartId":"c9","number":"3"}].
        multiBuilder.addFormDataPart("shoppingCarts", array.toString());
    }

    @Override
    protected String getApiName() {
        return "/shoppingCart/version1.0/editShoppingCart";
    }
}
