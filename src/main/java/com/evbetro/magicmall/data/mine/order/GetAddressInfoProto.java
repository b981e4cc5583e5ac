/*
 * Fetches one delivery address by sId and addressId, then copies each field of the reply's "data"
 * object by hand into a QueryAddressInfoItemBean.
 */
package com.evbetro.magicmall.data.mine.order;

import android.content.Context;

import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取收货地址信息
 */

public class GetAddressInfoProto extends BaseProto<QueryAddressInfoItemBean> {

    private String sId;
    private String addressId;

    public static String TAG = "GetAddressInfoProto";

    public GetAddressInfoProto(Context context) {
        super(context);
    }

    public GetAddressInfoProto(Context context, String sId, String addressId) {
        super(context);
        this.sId = sId;
        this.addressId = addressId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sId);
        builder.addFormDataPart("addressId", addressId);
    }

    @Override
    public QueryAddressInfoItemBean getResponse() throws JSONException {

        JSONObject resultJson = getResultJson();
        // A missing reply gives null rather than an exception.
        if (resultJson == null) {
            return null;
        }
        // A missing or non-object "data" throws JSONException. The optString reads below instead
        // turn each absent key into an empty string, so a partial address still yields a bean.
        JSONObject json = resultJson.getJSONObject("data");

        QueryAddressInfoItemBean bean = new QueryAddressInfoItemBean();

        bean.setAddress(json.optString("address"));
        bean.setAddressId(json.optString("addressId"));
        bean.setCity(json.optString("city"));
        bean.setContactNum(json.optString("contactNum"));
        bean.setDistrict(json.optString("district"));
        // The location key comes from WalletDefine.LOCATION, not a literal, so it changes if that
        // constant does.
        bean.setLocation(json.optString(WalletDefine.LOCATION));
        bean.setProvince(json.optString("province"));
        bean.setReceiver(json.optString("receiver"));
        // isDefault is stored as the raw reply string and is not converted to a boolean.
        bean.setIsDefault(json.optString("isDefault"));

        return bean;

    }

    @Override
    protected String getApiName() {
        return "/cusAddress/version1.0/getAddressInfo";
    }
}
