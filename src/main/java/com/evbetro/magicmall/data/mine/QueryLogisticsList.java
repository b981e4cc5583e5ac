/*
 * Requests the tracking entries for one shipment and maps the nested result object into a
 * Logistics via Gson. It sends the same session and logistics code form fields as the single-URL
 * query, but logs and parses the reply differently.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class QueryLogisticsList extends BaseProto<Logistics> {
    private static final String TAG = "QueryLogisticsList";
    private String sessionId;

    private String logisticsCode;

    public QueryLogisticsList(Context context, String sessionId, String logisticsCode) {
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
    public Logistics getResponse() throws JSONException {

        if (getResultJson() == null) {
            return null;
        }
        // Logs the whole result JSON twice: once as a tagged debug line and once pretty-printed by
        // Logger.json.
        Logger.t(TAG).d(" 物流信息:" + getResultJson().toString());
        Logger.json(getResultJson().toString());
        Gson gson = new Gson();
        // get, unlike optString, throws JSONException when the result key is absent, and that
        // exception leaves through the method's throws clause instead of yielding null. The object
        // is turned back into text so Gson can map it.
        Logistics result = gson.fromJson(getResultJson().get("result").toString(), Logistics.class);

        return result;
    }


    @Override
    protected String getApiName() {
        return "/logisticswl/version1.0/getLogisticsList ";
    }
}
