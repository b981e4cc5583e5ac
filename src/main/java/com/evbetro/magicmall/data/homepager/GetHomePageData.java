/*
 * Loads the home page layout and flattens its server-defined template sections into one ordered
 * dataList of view models. Sections are walked in response order. STORE, PIC, TXT and GOODS1 add
 * one entry per result, while GOODS2 and GOODS3 results are gathered into a single holder per
 * section that is appended after that section's results. STORE entries also carry their goods,
 * each mapped with Gson. Only the base form parameters are sent.
 */
package com.evbetro.magicmall.data.homepager;

import android.content.Context;

import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.model.homepager.ImageItem;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.TempletGoods1;
import com.evbetro.magicmall.model.homepager.TempletGoods2;
import com.evbetro.magicmall.model.homepager.TempletGoods3;
import com.evbetro.magicmall.model.homepager.TempletStoreBean;
import com.evbetro.magicmall.model.homepager.TempleteStoreGoods;
import com.evbetro.magicmall.model.homepager.store.TempletGoodsBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHomePageData extends BaseProto<HomePageLoadDataBean> {
    private static final String TAG = "GetHomePageData";

    public GetHomePageData(Context context) {
        super(context);
    }

    @Override
    protected String getApiName() {
        return "/homePage/version1.0/searchHomeTempletSec";
    }

    @Override
    public HomePageLoadDataBean getResponse() throws JSONException {
        JSONObject resultJson = getResultJson();

        if (resultJson == null) {
            return null;
        }

        HomePageLoadDataBean homePageLoadDataBean = new HomePageLoadDataBean();
        // dataList holds several bean types in one list, in the order that sections and results
        // appear.
        homePageLoadDataBean.dataList = new ArrayList<>();
        // Requires homeTempletList to be present: if optJSONArray returns null, length() throws
        // NullPointerException. In the same way, each section needs a results array.
        JSONArray templetList = resultJson.optJSONArray("homeTempletList");
        for (int i = 0, len = templetList.length(); i < len; i++) {
            JSONObject templet = templetList.optJSONObject(i);
            String templetType = templet.optString("templetType");
            // This is overwritten for every section, so after the loop templetType holds the last
            // section's type and stays unset for an empty list.
            homePageLoadDataBean.templetType = templetType;
            JSONArray objs = templet.optJSONArray("results");

            // Fresh GOODS2 and GOODS3 holders are made for each section. For example, a GOODS2
            // section with three results yields one TempletGoods2 holding three beans, not three
            // entries.
            TempletGoods2 templetGoods2 = new TempletGoods2();
            templetGoods2.goods2 = new ArrayList<>();
            TempletGoods3 templetGoods3 = new TempletGoods3();
            templetGoods3.goods3 = new ArrayList<>();

            for (int j = 0, jlen = objs.length(); j < jlen; j++) {
                // templetType is fixed for the whole section, so every result of a section takes
                // the same branch. Unlisted types, including the empty string optString gives for
                // a missing type, are ignored.
                switch (templetType) {
                    case "STORE":
                        TempletStoreBean templetStoreBean = new TempletStoreBean();
                        templetStoreBean.storeName = objs.optJSONObject(j)
                                .optString("storeName");
                        templetStoreBean.storeId = objs.optJSONObject(j)
                                .optString("storeId");
                        templetStoreBean.goodsPicLabel = objs.optJSONObject(j)
                                .optString("goodsPicLabel");
                        templetStoreBean.storePicture = objs.optJSONObject(j)
                                .optString("storePicture");
                        templetStoreBean.storeIntroduce = objs.optJSONObject(j)
                                .optString("storeIntroduce");
                        templetStoreBean.auditType = objs.optJSONObject(j).optString(WalletDefine.AUDIT_TYPE);
                        templetStoreBean.collectNum = objs.optJSONObject(j).optString(WalletDefine.COLLECT_NUM);
                        templetStoreBean.onSaleNum = objs.optJSONObject(j).optString(WalletDefine.ON_SALE_NUM);

                        templetStoreBean.goodsLists = new ArrayList<>();
                        // goodsList is optional; when it is absent, the store keeps an empty
                        // goodsLists instead of null.
                        JSONArray goodsList = objs.optJSONObject(j)
                                .optJSONArray("goodsList");
                        if (goodsList != null) {
                            for (int k = 0, length = goodsList.length(); k < length; k++) {
                                Gson gson = new Gson();
                                // Each goods object is turned back into a string and mapped by
                                // Gson onto the TempleteStoreGoods field names.
                                TempleteStoreGoods templeteStoreGoods = gson
                                        .fromJson(goodsList.optJSONObject(k)
                                                .toString(), TempleteStoreGoods.class);
                                templetStoreBean.goodsLists.add(templeteStoreGoods);
                            }
                        }
                        homePageLoadDataBean.dataList.add(templetStoreBean);
                        break;
                    case "PIC":
                        final String imageUrl = objs.optJSONObject(j)
                                .optString("picture");
                        final String linkUrl = objs.optJSONObject(j)
                                .optString("url");

                        Logger.t(TAG).d(">>> linkUrl:" + (linkUrl == null));
                        ImageItem imageItem = new ImageItem(imageUrl, linkUrl);
                        imageItem.setImageUrl(imageUrl);
                        imageItem.setLinkUrl(linkUrl);
                        homePageLoadDataBean.dataList.add(imageItem);
                        break;
                    case "TXT":
                        Gson gson = new Gson();
                        // The whole result object maps onto TemplateWord by Gson.
                        TemplateWord templateWord = gson.fromJson(objs
                                .optJSONObject(j).toString(), TemplateWord.class);
                        homePageLoadDataBean.dataList.add(templateWord);
                        break;
                    case "GOODS1":
                        Gson gson1 = new Gson();

                        TempletGoods1 templetGoods1 = new TempletGoods1();
                        Logger.d(TAG + "  GOODS1: " + templetGoods1.toString());
                        // Unlike GOODS2 and GOODS3, each GOODS1 result gets its own TempletGoods1
                        // wrapper holding a single TempletGoodsBean.
                        templetGoods1.goods1 = gson1.fromJson(objs
                                .optJSONObject(j).toString(), TempletGoodsBean.class);

                        homePageLoadDataBean.dataList.add(templetGoods1);
                        break;
                    case "GOODS2":
                        Gson gson2 = new Gson();
                        TempletGoodsBean templetGoods = gson2.fromJson(
                                objs.optJSONObject(j).toString(),
                                TempletGoodsBean.class);
                        templetGoods2.goods2.add(templetGoods);
                        break;
                    case "GOODS3":
                        Gson gson3 = new Gson();
                        TempletGoodsBean templetGoods3Bean = gson3.fromJson(
                                objs.optJSONObject(j).toString(),
                                TempletGoodsBean.class);
                        templetGoods3.goods3.add(templetGoods3Bean);
                        break;
                    default:
                        break;
                }
            }
            // The holders are appended only if this section filled them, so sections of other
            // types add no empty goods lists.
            if (templetGoods2.goods2.size() > 0) {
                homePageLoadDataBean.dataList.add(templetGoods2);
            }
            if (templetGoods3.goods3.size() > 0) {
                homePageLoadDataBean.dataList.add(templetGoods3);
            }
        }
        return homePageLoadDataBean;
    }
}
