/*
 * Requests one page of the stores the user has browsed from the querySkimTrace endpoint and builds
 * a FavoriteStoreBean. The constructor stores the user id, cheerfulType and paging values,
 * putApiParams sends them after the base fields, and getApiName gives the path. getResponse copies
 * the paging values from "data" and maps each content element to a FavoriteStoreItemBean with
 * Gson. Each element's list array is then parsed into FavoriteStorePicBean entries appended to
 * that store's goodsLists.
 */
package com.evbetro.magicmall.data.store.step;

import android.content.Context;

import com.evbetro.magicmall.model.favorite.FavoriteStoreItemBean;
import com.evbetro.magicmall.model.favorite.FavoriteStorePicBean;
import com.evbetro.magicmall.model.homepager.store.FavoriteStoreBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuerySkimTraceProto extends BaseProto<FavoriteStoreBean> {

    private final static String TAG = "QuerySkimTraceProto";

    private String sId;//用户 ID
    /**
     * Sent as the cheerfulType form field to select the kind of record queried.
     */
    private String cheerfulType;
    private String pageNo;//页号
    private String pageSize;//页面大小

    public QuerySkimTraceProto(Context context, String sId, String cheerfulType, String pageNo, String pageSize) {
        super(context);
        this.sId = sId;
        this.cheerfulType = cheerfulType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBuilder) {
        // The base fields go first, followed by the four query values.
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
    public FavoriteStoreBean getResponse() throws JSONException {
        // With no result JSON, null is returned and nothing is parsed.
        JSONObject joData = this.getResultJson();
        if (joData == null) {
            return null;
        }

        // A reply lacking "data" ends in JSONException rather than a partial bean.
        JSONObject jsonObject = joData.getJSONObject("data");
        FavoriteStoreBean favoriteSkimBean = new FavoriteStoreBean();
        // The opt getters default absent paging keys to false and 0.
        favoriteSkimBean.last = jsonObject.optBoolean(WalletDefine.LAST);
        favoriteSkimBean.totalPageNum = jsonObject.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        favoriteSkimBean.contentSize = jsonObject.optInt(WalletDefine.CONTENT_SIZE);
        // The list exists before parsing, so zero elements still gives an empty, non-null list.
        favoriteSkimBean.content = new ArrayList<FavoriteStoreItemBean>();

        Logger.t(TAG).d(" start");
        JSONArray ja = jsonObject.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        Gson gson = new Gson();
        if (ja != null) {
            Logger.t(TAG).d(" 11111111");
            int cnt = ja.length();
            for (int i = 0; i < cnt; i++) {
                Logger.t(TAG).d(" i:" + cnt);

                // Gson fills each store from keys that match its field names.
                FavoriteStoreItemBean favoriteStoreItemBean = gson.fromJson(ja.optJSONObject(i).toString(), FavoriteStoreItemBean.class);

                // The nested list entries are parsed separately and appended to goodsLists, which
                // must be non-null once Gson has built the store. A list of 4 entries appends 4
                // pictures, and a store without a list array keeps its goodsLists unchanged.
                JSONArray ja_list = ja.optJSONObject(i).optJSONArray(WalletDefine.LIST);
                if (ja_list != null) {
                    int cnt1 = ja_list.length();
                    for (int j = 0; j < cnt1; j++) {
                        FavoriteStorePicBean favoriteStorePicBean = gson.fromJson(ja_list.optJSONObject(j).toString(), FavoriteStorePicBean.class);
                        favoriteStoreItemBean.goodsLists.add(favoriteStorePicBean);
                    }
                }

                // The store is appended after its pictures, keeping the server's element order in
                // content.
                favoriteSkimBean.content.add(favoriteStoreItemBean);
            }

            Logger.t(TAG).d(" -----------------:" + cnt);
        }

        return favoriteSkimBean;
    }
}
