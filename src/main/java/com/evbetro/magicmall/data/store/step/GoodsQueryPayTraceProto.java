/*
 * Requests one page of the user's purchase records from the queryPayTrace endpoint, filtered by a
 * pay type, and turns the reply into a FavoriteGoodBoughtBean. The constructor stores the values,
 * putApiParams adds them to the base form fields, and getApiName gives the path. getResponse
 * copies the paging values from "data" and maps each content element to a
 * FavoriteGoodBoughtItemBean with Gson.
 */
package com.evbetro.magicmall.data.store.step;

import android.content.Context;

import com.evbetro.magicmall.model.favorite.FavoriteGoodBoughtItemBean;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodBoughtBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 购买接口
 */
public class GoodsQueryPayTraceProto extends BaseProto<FavoriteGoodBoughtBean> {

    private final static String TAG = "QueryPayTraceProto";

    /**
     * Every value is a string and is sent unchanged as a multipart form part.
     */
    private String sId;//用户 ID
    private String pageNo;//页号
    //支付方式
    private String payType;
    private String pageSize;//页面大小

    /**
     * The constructor takes payType before the paging values, so callers must pass the arguments
     * in that order.
     */
    public GoodsQueryPayTraceProto(Context context, String sId, String payType, String pageNo, String pageSize) {
        super(context);
        this.sId = sId;
        this.payType = payType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBuilder) {
        // The base fields are added before sId, payType, pageNo and pageSize.
        super.putApiParams(multipartBuilder);
        multipartBuilder.addFormDataPart("sId", sId);
        multipartBuilder.addFormDataPart("payType", payType);
        multipartBuilder.addFormDataPart("pageNo", pageNo);
        multipartBuilder.addFormDataPart("pageSize", pageSize);
    }

    @Override
    protected String getApiName() {
        return "/cheerful/version1.0/queryPayTrace";
    }

    @Override
    public FavoriteGoodBoughtBean getResponse() throws JSONException {
        // A missing result leads to a null return instead of an empty bean.
        JSONObject joData = this.getResultJson();
        if (joData == null) {
            return null;
        }

        // A reply with no "data" object throws JSONException out of this method.
        JSONObject jsonObject = joData.getJSONObject("data");
        FavoriteGoodBoughtBean favoriteBoughtBean = new FavoriteGoodBoughtBean();
        // Absent keys become false or 0, so last=false when the server leaves the flag out.
        favoriteBoughtBean.last = jsonObject.optBoolean(WalletDefine.LAST);
        favoriteBoughtBean.totalPageNum = jsonObject.optInt(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);
        favoriteBoughtBean.contentSize = jsonObject.optInt(WalletDefine.CONTENT_SIZE);
        // Starting from an empty list means that a missing or non-array content value gives zero
        // items instead of a null list.
        favoriteBoughtBean.content = new ArrayList<FavoriteGoodBoughtItemBean>();

        Logger.t(TAG).d(" start");
        JSONArray ja = jsonObject.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        Gson gson = new Gson();
        if (ja != null) {
            Logger.t(TAG).d(" 11111111");
            int cnt = ja.length();
            for (int i = 0; i < cnt; i++) {
                Logger.t(TAG).d(" i:" + cnt);

                // Gson maps each array element to a bought-item bean by field name, and the items
                // keep the server's order.
                FavoriteGoodBoughtItemBean favoriteGoodBoughtItemBean = gson.fromJson(ja.optJSONObject(i).toString(), FavoriteGoodBoughtItemBean.class);

                favoriteBoughtBean.content.add(favoriteGoodBoughtItemBean);
            }

            Logger.t(TAG).d(" -----------------:" + cnt);
        }

        return favoriteBoughtBean;
    }
}
