/*
 * Fetches the claim details of one gift by its goods number and builds a GiftReceiveDetail from
 * the reply. The form carries the session and goods number. On reply, eight scalar fields are
 * copied straight from the top-level result JSON with optString, and Gson maps the giftlist array
 * into GiftUser entries. Returns null when there is no result JSON.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.GiftReceiveDetail;
import com.evbetro.magicmall.model.mine.GiftUser;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description: 查询礼物领取详情
 */

public class QueryGiftReceiveDetail extends BaseProto<GiftReceiveDetail> {

    private String sessionId;

    private String goodsNo;

    public QueryGiftReceiveDetail(Context context, String sessionId, String goodsNo) {
        super(context);
        this.sessionId = sessionId;
        this.goodsNo = goodsNo;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        // goodsNo picks which gift's claim details come back.
        builder.addFormDataPart("goodsNo", goodsNo);
    }

    @Override
    public GiftReceiveDetail getResponse() throws JSONException {
        if (getResultJson() == null) {
            return null;
        }
        GiftReceiveDetail result = new GiftReceiveDetail();
        // optString turns any absent key into an empty string, so every scalar field is non-null
        // even on a sparse reply.
        result.goodsName = getResultJson().optString("goodsName");
        result.goodsPicture = getResultJson().optString("goodsPicture");
        result.allNumber = getResultJson().optString("allNumber");
        result.receiveMark = getResultJson().optString("receiveMark");
        result.takeCount = getResultJson().optString("takeCount");
        result.goodsIntroduction = getResultJson().optString("goodsIntroduction");
        result.unclaimedNumber = getResultJson().optString("unclaimedNumber");
        // The token is read under the key held in WalletDefine.TOKEN rather than a literal.
        result.token = getResultJson().optString(WalletDefine.TOKEN);
        // Created before the array is looked up so callers always get a list; it stays empty when
        // giftlist is missing.
        result.giftUserList = new ArrayList<>();

        // The key is lower-case giftlist, unlike the camel-case keys above, and the lookup is
        // case-sensitive.
        JSONArray array = getResultJson().optJSONArray("giftlist");
        if (array != null) {
            Gson gson = new Gson();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // Elements keep server order; two entries give a list of two GiftUser objects.
                GiftUser giftDetail = gson.fromJson(array.optJSONObject(i).toString(), GiftUser.class);
                result.giftUserList.add(giftDetail);
            }
        }
        return result;
    }

    @Override
    protected String getApiName() {
        return "/giveCard/version1.0/selectMyPackgift";
    }
}
