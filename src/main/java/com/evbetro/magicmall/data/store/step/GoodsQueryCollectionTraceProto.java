/*
 * Requests one page of the user's collected goods from the queryCollectionTrace endpoint and turns
 * the reply into a FavoriteGoodCollectBean. The constructor stores the query values, putApiParams
 * adds them as form fields after the base fields, and getApiName supplies the path. getResponse
 * copies the paging values from the "data" object and maps each element of its content array to
 * one FavoriteGoodCollectItemBean with Gson.
 */
package com.evbetro.magicmall.data.store.step;

import android.content.Context;

import com.evbetro.magicmall.model.favorite.FavoriteGoodCollectItemBean;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodCollectBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏接口
 */

public class GoodsQueryCollectionTraceProto extends BaseProto<FavoriteGoodCollectBean> {

    private final static String TAG = "GoodsQueryCollectionTraceProto";

    /**
     * All query values are kept as strings and sent as they are, so the caller must format page
     * numbers itself, e.g. "1" and "20".
     */
    private String sId;//用户 ID
    private String collectionType;//收藏类型
    private String pageNo;//页号
    private String pageSize;//页面大小

    private String cheerfulType;

    /**
     * Only stores the values that putApiParams sends later.
     */
    public GoodsQueryCollectionTraceProto(Context context, String sId, String collectionType, String pageNo, String pageSize) {
        super(context);
        this.sId = sId;
        this.collectionType = collectionType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBuilder) {
        // The base fields go in first, then the four query fields of this endpoint.
        super.putApiParams(multipartBuilder);
        multipartBuilder.addFormDataPart("sId", sId);
        multipartBuilder.addFormDataPart("collectionType", collectionType);
        multipartBuilder.addFormDataPart("pageNo", pageNo);
        multipartBuilder.addFormDataPart("pageSize", pageSize);
    }

    @Override
    protected String getApiName() {
        return "/cheerful/version1.0/queryCollectionTrace";
    }

    @Override
    public FavoriteGoodCollectBean getResponse() throws JSONException {
        // A null result makes this method return null rather than an empty bean, so callers must
        // check for null.
        JSONObject joData = this.getResultJson();
        if (joData == null) {
            return null;
        }

        // getJSONObject throws JSONException when "data" is absent or is not an object, and that
        // exception reaches the caller.
        JSONObject jsonObject = joData.getJSONObject("data");
        FavoriteGoodCollectBean favoriteCollectBean = new FavoriteGoodCollectBean();
        // The opt getters fall back to false and 0 when a key is absent, so a reply without paging
        // keys gives last=false and zero counts.
        favoriteCollectBean.last = jsonObject.optBoolean(WalletDefine.LAST);
        favoriteCollectBean.totalPageNum = jsonObject.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        favoriteCollectBean.contentSize = jsonObject.optInt(WalletDefine.CONTENT_SIZE);
        // The list is created before the array is read, so a reply with no content array still
        // returns an empty list, not null.
        favoriteCollectBean.content = new ArrayList<FavoriteGoodCollectItemBean>();

        Logger.t(TAG).d(" start");
        JSONArray ja = jsonObject.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        Gson gson = new Gson();
        if (ja != null) {
            Logger.t(TAG).d(" 11111111");
            int cnt = ja.length();
            for (int i = 0; i < cnt; i++) {
                Logger.t(TAG).d(" i:" + cnt);

                // Each element is turned back into text and parsed by Gson, which fills the item's
                // fields by matching JSON key names. A content array of 3 objects gives 3 items in
                // the same order.
                FavoriteGoodCollectItemBean favoriteGoodCollectItemBean = gson.fromJson(ja.optJSONObject(i).toString(), FavoriteGoodCollectItemBean.class);

                favoriteCollectBean.content.add(favoriteGoodCollectItemBean);
            }

            Logger.t(TAG).d(" -----------------:" + cnt);
        }

        return favoriteCollectBean;
    }
}
