/*
 * Fetches a store's basic profile and copies it field by field into a StoreBaseInfoBean.
 * putApiParams adds the store id and the session read from WalletPreferences after the base
 * parameters, getApiName selects the base-info endpoint, and getResponse maps the result object,
 * returning null when there is none.
 */
package com.evbetro.magicmall.data.homepager;

import android.content.Context;

import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>商家详情-商家基本信息
 */
public class GetStoreBaseInfo extends BaseProto<StoreBaseInfoBean> {
    private static final String TAG = "GetStoreBaseInfo";
    private String storeId;
    private String sId;

    /**
     * storeId is stored as given and sent by putApiParams; it is not validated here.
     */
    public GetStoreBaseInfo(Context context, String storeId, String sId) {
        super(context);
        this.storeId = storeId;
        this.sId = sId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBody) {
        super.putApiParams(multipartBody);

        multipartBody.addFormDataPart("storeId", storeId);
        // The session id sent here is read from WalletPreferences each time the form is built.
        multipartBody.addFormDataPart("sId", WalletPreferences.getSession(context));
    }

    @Override
    protected String getApiName() {
        return "/storeInfo/version1.0/getStoreBaseInfo";
    }

    @Override
    public StoreBaseInfoBean getResponse() throws JSONException {
        Logger.t(TAG).d("  getResponse begin");
        JSONObject resultJson = getResultJson();
        if (resultJson == null) {
            return null;
        }
        Logger.t(TAG).d("  getResponse 11111111111111111");
        StoreBaseInfoBean storeBaseInfoBean = new StoreBaseInfoBean();
        // optString turns missing keys into empty strings, so each setter receives a non-null
        // value. Several key names come from WalletDefine constants.
        storeBaseInfoBean.setSellerId(resultJson.optString("sellerId"));
        storeBaseInfoBean.setStoreAddress(resultJson.optString(WalletDefine.STORE_ADDRESS));
        storeBaseInfoBean.setStoreTime(resultJson.optString(WalletDefine.STORE_TIME));
        storeBaseInfoBean.setCollectNum(resultJson.optString(WalletDefine.COLLECT_NUM));
        storeBaseInfoBean.setAuditType(resultJson.optString(WalletDefine.AUDIT_TYPE));
        storeBaseInfoBean.setCollectStatus(resultJson.optString(WalletDefine.COLLECT_STATUS));

        storeBaseInfoBean.setStoreName(resultJson.optString("storeName"));
        storeBaseInfoBean.setStoreLogo(resultJson.optString("storeLogo"));
        storeBaseInfoBean.setStoreIntroduce(resultJson.optString("storeIntroduce"));
        storeBaseInfoBean.setSellerMobile(resultJson.optString("sellerMobile"));
        Logger.t(TAG).d("  getResponse 22222222222");
        return storeBaseInfoBean;


    }
}
