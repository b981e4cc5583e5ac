/*
 * Asks for order counts by status for a session. It sends the session id and a fixed empty
 * "orderTradeStatus" field, then maps the whole result JSON into an OrderCountBean with Gson, or
 * returns null when there is no result.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.OrderCountBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class QuerryOrderCountProto extends BaseProto<OrderCountBean> {

    private String sessionId;

    public QuerryOrderCountProto(Context ctx, String sessionId) {
        super(ctx);
        this.sessionId = sessionId;


    }

    @Override
    public OrderCountBean getResponse() throws JSONException {
        if (getResultJson() == null) {
            return null;
        }
        Gson gson = new Gson();
        // Gson fills OrderCountBean from the top-level result object; keys it does not declare are
        // ignored.
        return gson.fromJson(getResultJson().toString(), OrderCountBean.class);
    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams) {
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("sId", sessionId);
        // Always the empty string here; callers have no way to pass another status.
        apiParams.addFormDataPart("orderTradeStatus", "");
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/selectOrderStatusCountByflowStatus";
    }
}
