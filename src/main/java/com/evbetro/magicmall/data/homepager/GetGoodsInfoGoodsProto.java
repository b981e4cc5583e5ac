/*
 * Requests one product's details by session id and goods id and turns the JSON result into a
 * NewGoodsDetails. putApiParams adds both ids to the multipart form after the base parameters,
 * getApiName picks the goods-info endpoint, and getResponse reads the base class's result object.
 * Store, seller and product fields go into one NewCardModel, carousel URLs are copied as plain
 * strings, and the detail template array is split into typed TemplateBean entries.
 */
package com.evbetro.magicmall.data.homepager;

import android.content.Context;

import com.evbetro.magicmall.model.homepager.goods.NewGoodsDetails;
import com.evbetro.magicmall.model.homepager.goods.TemplateBean;
import com.evbetro.magicmall.model.shoppingcart.NewCardModel;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.evbetro.magicmall.utils.app.Utils;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGoodsInfoGoodsProto extends BaseProto<NewGoodsDetails> {
    private String goodsId;

    private String sessionId;

    /**
     * Both ids are stored as given and sent later by putApiParams; neither is checked for null
     * here.
     */
    public GetGoodsInfoGoodsProto(Context context, String sId, String goodsId) {
        super(context);
        this.sessionId = sId;
        this.goodsId = goodsId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multipartBody) {
        // The base parameters are added first, so the two ids follow them in the same form.
        super.putApiParams(multipartBody);

        multipartBody.addFormDataPart("sId", sessionId);
        multipartBody.addFormDataPart("goodsId", goodsId);
    }

    @Override
    protected String getApiName() {
        return "/goodsInfo/version1.0/getGoodsInfo";
    }

    @Override
    public NewGoodsDetails getResponse() throws JSONException {
        // Returns null when the base class yields no result object, so callers must handle a null
        // detail.
        JSONObject resultJson = getResultJson();
        if (resultJson == null) {
            return null;
        }
        NewGoodsDetails goodsDatas = new NewGoodsDetails();
        NewCardModel cardModel = new NewCardModel();

        // optString turns a missing key into an empty string, so absent text fields on the card
        // read as "" rather than null.
        cardModel.mStorelogoUrl = resultJson.optString("storelogo");
        cardModel.storeIntroduce = resultJson.optString("storeIntroduce");

        cardModel.mStoreName = resultJson.optString("sellerName");
        cardModel.storeId = resultJson.optString("storeId");
        cardModel.sellerId = resultJson.optString("sellerId");

        cardModel.salesVolume = resultJson.optString("salesVolume");
        cardModel.collectStatus = resultJson.optString(WalletDefine.COLLECT_STATUS);
        cardModel.goodsNumber = resultJson.optString("goodsNumber");
        cardModel.goodsStatus = resultJson.optString("goodsStatus");
        cardModel.auditType = resultJson.optString(WalletDefine.AUDIT_TYPE);
        cardModel.collectNum = resultJson.optString(WalletDefine.COLLECT_NUM);

        cardModel.mGoodsName = resultJson.optString("goodsName");
        cardModel.mGoodsNo = resultJson.optString("goodsNo");
        // Both prices arrive as strings and pass through Utils.amountUnitFenToYuan with false
        // before being stored; a missing price is passed on as an empty string.
        cardModel.currentPrice = Utils.amountUnitFenToYuan(resultJson.optString("currentPrice"), false);
        cardModel.initialPrice = Utils.amountUnitFenToYuan(resultJson.optString("initialPrice"), false);

        cardModel.mGoodsName = resultJson.optString("goodsName");
        cardModel.mGoodsIntroduction = resultJson.optString("goodsIntroduction");
        // optInt yields 0 when the stock key is absent or not numeric, so missing stock is stored
        // as 0.
        cardModel.mGoodsStock = resultJson.optInt("goodsStock");
        cardModel.mGoodsLogo = resultJson.optString("goodsPicture");
        cardModel.merchantUrl = resultJson.optString("merchantUrl");
        cardModel.mCheckDesc = resultJson.optString("checkDesc");
        cardModel.contactNumber = resultJson.optString("contactNumber");

        goodsDatas.cardModel = cardModel;

        goodsDatas.shoppingCartNumber = resultJson.optString("shoppingCartNumber");

        String url;
        TemplateBean b;
        // optJSONArray returns null when the key is missing or not an array; the guard below then
        // leaves the carousel list untouched.
        JSONArray carouselImageList = resultJson.optJSONArray("carouselImageUrls");
        //轮播图
        if (carouselImageList != null && carouselImageList.length() > 0) {
            int len = carouselImageList.length();
            for (int i = 0; i < len; i++) {
                url = carouselImageList.optString(i);
                goodsDatas.carouselImageUrls.add(url);
            }
        }

        //解析详情内容模板
        JSONArray imageArray = resultJson.optJSONArray("imageUrlArray");
        if (imageArray != null) {
            int imagelen = imageArray.length();
            for (int i = 0; i < imagelen; i++) {
                b = new TemplateBean();
                url = imageArray.optString(i);
                // Each entry is expected as type, colon, content and is split at the first colon:
                // "pic:a.jpg" gives mType "pic" and mPic "a.jpg", while "txt:a:b" keeps "a:b" as
                // mTxt. An entry without a colon makes indexOf return -1, and substring(0, -1)
                // throws.
                int k = url.indexOf(":");
                b.mType = url.substring(0, k);
                url = url.substring(k + 1);
                // Types other than pic and txt keep only mType and are still added to the list.
                if (b.mType.equals("pic")) {
                    b.mPic = url;
                } else if (b.mType.equals("txt")) {
                    b.mTxt = url;
                }
                goodsDatas.imageUrlArray.add(b);
            }
        }
        return goodsDatas;
    }

}
