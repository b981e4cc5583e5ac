/*
 * Builds a paged request for the signed-in user's gift list and turns the reply into one GiftList.
 * The class fills the base request's form with session, page and status fields and names the
 * endpoint path. On reply it reads two count strings and an array of gift records from the result
 * JSON, and Gson maps each record into a MyGift.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.GiftList;
import com.evbetro.magicmall.model.mine.MyGift;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description: 我的礼物
 */

public class QueryGiftList extends BaseProto<GiftList> {

    private String sessionId;

    private String pageNo;

    private String goodsStatus;

    public QueryGiftList(Context context, String sessionId, String pageNo, String goodsStatus) {
        super(context);
        this.sessionId = sessionId;
        this.pageNo = pageNo;
        this.goodsStatus = goodsStatus;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        builder.addFormDataPart("pageNo", pageNo);
        // No page size is chosen here; the field always goes out as an empty string.
        builder.addFormDataPart("pageSize", "");
        builder.addFormDataPart("goodsStatus", goodsStatus);
    }

    @Override
    public GiftList getResponse() throws JSONException {
        // With no result JSON there is nothing to read, so callers get null rather than an empty
        // GiftList and must check for it.
        if (getResultJson() == null) {
            return null;
        }
        GiftList result = new GiftList();
        result.totalCount = getResultJson().optString("totalCount");
        result.waitGiftCount = getResultJson().optString("waitGiftCount");
        JSONArray array = getResultJson().optJSONArray("myGiftList");
        // The list is created before the array check, so a reply without myGiftList still yields
        // an empty, non-null gifts list. Missing counts come back from optString as empty strings.
        result.gifts = new ArrayList<>();
        if (array != null) {
            Gson gson = new Gson();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // Each element is turned back into text and handed to Gson; a reply with three
                // entries yields three MyGift objects in the same order.
                MyGift giftDetail = gson.fromJson(array.optJSONObject(i).toString(), MyGift.class);
                result.gifts.add(giftDetail);
            }
        }
        return result;
    }

    @Override
    protected String getApiName() {
        return "/merchantsStatistics/version1.0/selectMyGift";
    }
}
