/*
 * Queries one page of addresses for a session. Session id, page number and page size go out as
 * form fields. getResponse reads the paging metadata from the "data" object by hand and converts
 * each entry of its content array with Gson into a QueryAddressInfoItemBean, gathered into a
 * QueryAddressInfoBean.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewQueryAddressInfoProto extends BaseProto<QueryAddressInfoBean> {

    private String sId;
    /**
     * Page number and size are strings and are sent as given, without range checks.
     */
    private String pageNo;
    private String pageSize;

    public static String TAG = "NewQueryAddressInfoProto";
    public NewQueryAddressInfoProto(Context ctx, String sId, String pageNo, String pageSize) {
        super(ctx);
        this.sId = sId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder params) {
        super.putApiParams(params);
        params.addFormDataPart("sId", sId);
        params.addFormDataPart("pageNo", pageNo);
        params.addFormDataPart("pageSize", pageSize);

    }

    @Override
    public QueryAddressInfoBean getResponse() throws JSONException {
        if (getResultJson() == null) {
            return null;
        }
        // getJSONObject throws JSONException when "data" is missing or not an object, unlike the
        // opt calls below.
        JSONObject jsonData = getResultJson().getJSONObject("data");

        QueryAddressInfoBean resultBean = new QueryAddressInfoBean();
        resultBean.contentSize = jsonData.optString(WalletDefine.CONTENT_SIZE);
        // optBoolean returns false when the key is absent, so a missing value reads as not the
        // last page.
        resultBean.last = jsonData.optBoolean(WalletDefine.LAST);
        resultBean.pageIndex = jsonData.optString(WalletDefine.ADDRESS_PAGE_INDEX);
        resultBean.pageSize = jsonData.optString(WalletDefine.ADDRESS_PAGE_SIZE);

        resultBean.total = jsonData.optString(WalletDefine.ADDRESS_TOTAL);
        resultBean.totalPageNum = jsonData.optString(WalletDefine.ADDRESS_TOTAL_PAGE_NUM);


        // Always set to a fresh list, so content is empty rather than null when the array is
        // missing.
        resultBean.content = new ArrayList<>();
        Logger.t(TAG).d(" start");
        // optJSONArray returns null for a missing or non-array value, and the null check below
        // then skips the loop.
        JSONArray jsonContentArr = jsonData.optJSONArray(WalletDefine.ADDRESS_CONTENT);
        Gson gson = new Gson();

        if (jsonContentArr != null) {
            Logger.t(TAG).d(" 11111111");
            int size = jsonContentArr.length();
            for (int i = 0; i < size; i++) {
                Logger.t(TAG).d(" i:" + size);
                // Each element is turned back into text and parsed by Gson. For a three-entry
                // array, three items are added in array order.
                QueryAddressInfoItemBean item = gson.fromJson(jsonContentArr.optJSONObject(i).toString(), QueryAddressInfoItemBean.class);
                resultBean.content.add(item);
            }
            Logger.t(TAG).d(" -----------------:" + size);
        }

        return resultBean;
    }

    @Override
    protected String getApiName() {
        return "/cusAddress/version1.0/queryAddressInfo";

    }
}
