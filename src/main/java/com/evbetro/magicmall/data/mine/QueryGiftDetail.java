/*
 * Fetches the details of one gift. Session id, goods code, goods status and detail id go out as
 * form fields. Gson maps the whole result JSON into a GiftDetail, and the method returns null when
 * there is no result.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.GiftDetail;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class QueryGiftDetail extends BaseProto<GiftDetail>
{
    private String sessionId;
    private String goodsCode;
    private String goodsStatus;
    private String goodsDetailId;

    /**
     * The four strings are passed straight through into the form; none is checked or converted.
     */
    public QueryGiftDetail(Context context, String sessionId,
            String goodsCode, String goodsStatus, String goodsDetailId)
    {
        super(context);
        this.sessionId = sessionId;
        this.goodsCode = goodsCode;
        this.goodsStatus = goodsStatus;
        this.goodsDetailId = goodsDetailId;
    }

    @Override
    public GiftDetail getResponse() throws JSONException
    {
        if (getResultJson() == null)
        {
            return null;
        }
        Gson gson = new Gson();
        // The result object is mapped as a whole, not a nested key, so GiftDetail's fields must
        // match top-level names.
        return gson.fromJson(getResultJson().toString(), GiftDetail.class);
    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams)
    {
        super.putApiParams(apiParams);
        // The session id goes under "sId", matching the other session-based requests.
        apiParams.addFormDataPart("sId", sessionId);
        apiParams.addFormDataPart("goodsCode", goodsCode);
        apiParams.addFormDataPart("goodsStatus", goodsStatus);
        apiParams.addFormDataPart("goodsDetailId", goodsDetailId);
    }

    @Override
    protected String getApiName()
    {
        return "/merchantsStatistics/version1.0/selectMyGiftDetail";
    }
}
