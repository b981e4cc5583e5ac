/*
 * Fetches a store's home content templates and returns the store header fields plus one mixed
 * templateList. Each storeTempletList entry is dispatched on its lowercase type. goods1 expands
 * its tmplist into one TemplateStoreGoods per item via Gson, pic becomes an ImageModel from
 * tmpinfo's pic, and txt becomes a TemplateWord from tmpinfo's txt. Entries keep the server's
 * order, and unknown types are skipped.
 */
package com.evbetro.magicmall.data.homepager;

import android.content.Context;

import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.model.homepager.ImageModel;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.store.StoreInfoBean;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>商家详情-首页-获取内容模板接口
 */
public class GetStoreInfoTemple extends BaseProto<StoreInfoBean> {
    private String storeId;

    public GetStoreInfoTemple(Context context, String storeId) {
        super(context);
        this.storeId = storeId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBody) {
        super.putApiParams(multipartBody);

        // The session id is read from WalletPreferences when the form is built, not passed in.
        multipartBody.addFormDataPart("storeId", storeId);
        multipartBody.addFormDataPart("sId", WalletPreferences.getSession(context));
    }

    @Override
    protected String getApiName() {
        return "/storeInfo/version1.0/getStoreTempletInfo";
    }

    @Override
    public StoreInfoBean getResponse() throws JSONException {
        JSONObject resultJson = getResultJson();
        if (resultJson == null) {
            return null;
        }

        StoreInfoBean storeInfoBean = new StoreInfoBean();
        // The list is created before parsing, so a response without storeTempletList still yields
        // an empty list rather than null.
        storeInfoBean.templateList = new ArrayList<>();
        storeInfoBean.setStoreAuditStatus(resultJson.optString("storeAuditStatus"));
        storeInfoBean.setStoreLogo(resultJson.optString("storeLogo"));
        storeInfoBean.setStoreName(resultJson.optString("storeName"));
        storeInfoBean.setSellerMobile(resultJson.optString("sellerMobile"));
        storeInfoBean.setStoreIntroduce(resultJson.optString("storeIntroduce"));

        JSONArray templetArray = resultJson.optJSONArray("storeTempletList");
        JSONObject obj;
        String templeteType;
        ImageModel imageModel;
        if (templetArray != null) {
            int len = templetArray.length();
            for (int i = 0; i < len; i++) {
                obj = templetArray.optJSONObject(i);
                templeteType = obj.optString("type");
                // Matching is case-sensitive, so uppercase names such as those GetHomePageData
                // handles fall to default here.
                switch (templeteType) {
                    case "goods1":
                        // A goods1 entry must carry tmplist; if it is missing, length() throws
                        // NullPointerException. Each item becomes its own list entry, so a goods1
                        // entry with four items adds four entries.
                        JSONArray goodsList = obj.optJSONArray("tmplist");
                        for (int j = 0, k = goodsList.length(); j < k; j++) {
                            Gson gson = new Gson();
                            TemplateStoreGoods goodsBean = gson.fromJson(goodsList.optJSONObject(j)
                                    .toString(), TemplateStoreGoods.class);
                            storeInfoBean.templateList.add(goodsBean);
                        }
                        break;
                    case "pic":
                        // pic and txt entries require a tmpinfo object, and the chained call
                        // throws without one; a missing pic or txt key gives an empty string.
                        imageModel = new ImageModel(0, 
                        		obj.optJSONObject("tmpinfo").optString("pic"));
                        storeInfoBean.templateList.add(imageModel);
                        break;
                    case "txt":
                        JSONObject templeteObj = obj.optJSONObject("tmpinfo");
                        TemplateWord templeteWord = new TemplateWord();
                        templeteWord.txtContent = templeteObj.optString("txt");
                        storeInfoBean.templateList.add(templeteWord);
                        break;
                    default:
                        break;
                }
            }
        }
        return storeInfoBean;
    }
}
