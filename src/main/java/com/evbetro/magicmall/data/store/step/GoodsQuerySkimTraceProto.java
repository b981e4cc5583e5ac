/*
 * Requests one page of the user's browsing history from the querySkimTrace endpoint and turns the
 * reply into a FavoriteGoodBean. The constructor stores the user id, cheerfulType and paging
 * values, putApiParams sends them after the base form fields, and getApiName gives the path.
 * getResponse reads the paging values from "data" and parses each content element into a
 * FavoriteGoodItemBean with Gson.
 */
package com.evbetro.magicmall.data.store.step;

import android.content.Context;

import com.evbetro.magicmall.model.favorite.FavoriteGoodItemBean;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodBean;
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
 * 浏览记录
 */
public class GoodsQuerySkimTraceProto extends BaseProto<FavoriteGoodBean> {

    private final static String TAG = "QuerySkimTraceProto";

    private String sId;//用户 ID
    /**
     * Sent as the cheerfulType form field, unlike the collection query, which sends
     * collectionType.
     */
    private String cheerfulType;
    private String pageNo;//页号
    private String pageSize;//页面大小

    public GoodsQuerySkimTraceProto(Context context, String sId, String cheerfulType, String pageNo, String pageSize) {
        super(context);
        this.sId = sId;
        this.cheerfulType = cheerfulType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBuilder) {
        // The base fields come first, followed by the four values of this query in a fixed order.
        super.putApiParams(multipartBuilder);
        multipartBuilder.addFormDataPart("sId", sId);
        multipartBuilder.addFormDataPart("cheerfulType", cheerfulType);
        multipartBuilder.addFormDataPart("pageNo", pageNo);
        multipartBuilder.addFormDataPart("pageSize", pageSize);
    }

    @Override
    protected String getApiName() {
        return "/cheerful/version1.0/querySkimTrace";
    }

    @Override
    public FavoriteGoodBean getResponse() throws JSONException {
        // When the base class holds no result JSON, the caller gets null.
        JSONObject joData = this.getResultJson();
        if (joData == null) {
            return null;
        }

        // Without a "data" object this throws JSONException rather than returning a partial bean.
        JSONObject jsonObject = joData.getJSONObject("data");
        FavoriteGoodBean favoriteSkimBean = new FavoriteGoodBean();
        // Absent paging keys fall back to false and 0, so a bare "data" object gives last=false,
        // totalPageNum=0 and contentSize=0.
        favoriteSkimBean.last = jsonObject.optBoolean(WalletDefine.LAST);
        favoriteSkimBean.totalPageNum = jsonObject.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        favoriteSkimBean.contentSize = jsonObject.optInt(WalletDefine.CONTENT_SIZE);
        favoriteSkimBean.content = new ArrayList<FavoriteGoodItemBean>();

        Logger.t(TAG).d(" start");
        // optJSONArray yields null when the key is absent or not an array, and the loop is then
        // skipped, leaving an empty list.
        JSONArray ja = jsonObject.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        Gson gson = new Gson();
        if (ja != null) {
            Logger.t(TAG).d(" 11111111");
            int cnt = ja.length();
            for (int i = 0; i < cnt; i++) {
                Logger.t(TAG).d(" i:" + cnt);

                // Each element goes through Gson, so item fields are filled only where JSON keys
                // match field names.
                FavoriteGoodItemBean favoriteGoodItemBean = gson.fromJson(ja.optJSONObject(i).toString(), FavoriteGoodItemBean.class);

                favoriteSkimBean.content.add(favoriteGoodItemBean);
            }

            Logger.t(TAG).d(" -----------------:" + cnt);
        }

        return favoriteSkimBean;
    }
}
