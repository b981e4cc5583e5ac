/*
 * Loads one transaction by its goods number and maps the entire result JSON into a Transaction
 * with Gson. The form holds only the session and goods number.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class QueryTransactionDetail extends BaseProto<Transaction> {

    private String sessionId;

    private String goodsNo;

    public QueryTransactionDetail(Context context, String sessionId, String goodsNo) {
        super(context);
        this.sessionId = sessionId;
        this.goodsNo = goodsNo;
    }

    @Override
    public Transaction getResponse() throws JSONException {
        // No result JSON means no Transaction; callers receive null.
        if (getResultJson() == null) {
            return null;
        }
        Gson gson = new Gson();
        // The whole top-level object is mapped, so Transaction field names must match the reply's
        // keys; Gson ignores keys with no matching field.
        Transaction result = gson.fromJson(getResultJson().toString(), Transaction.class);
        return result;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        builder.addFormDataPart("goodsNo", goodsNo);
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/selectSecOrderInfoByNo";
    }
}
