/*
 * Asks for the tracking page of one shipment by its logistics code and returns just the
 * logisticsUrl string from the reply. Only the session and logistics code go into the form.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class QueryLogistics extends BaseProto<String> {

    private String sessionId;

    private String logisticsCode;

    public QueryLogistics(Context context, String sessionId, String logisticsCode) {
        super(context);
        this.sessionId = sessionId;
        this.logisticsCode = logisticsCode;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        builder.addFormDataPart("logisticsCode", logisticsCode);
    }

    @Override
    public String getResponse() throws JSONException {
        // Unlike the other queries here, a missing result yields an empty string instead of null,
        // so callers can pass it on without a null check.
        if (getResultJson() == null) {
            return "";
        }
        // optString gives an empty string when the key is absent, so both failure paths return the
        // same value.
        String result = getResultJson().optString("logisticsUrl");
        return result;
    }

    @Override
    protected String getApiName() {
        return "/logisticswl/version1.0/getLogistics";
    }
}
