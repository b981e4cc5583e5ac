/*
 * Fetches the shopping cart for a session from the getShoppingCarts endpoint and maps the reply
 * into a GetShoppingCartsBean. putApiParams sends only the session id. getResponse walks the
 * result JSON into the cart goods count and customer id, a results list of stores each holding its
 * card items, and a flat notPayResults list of card items. Both item loops fill
 * GetShoppingCartsGoodBean field by field, passing oldPrice and price through
 * Utils.amountUnitFenToYuan.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsGoodBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;
import com.evbetro.magicmall.utils.app.Utils;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondCartGetOptimizeProto extends BaseProto<GetShoppingCartsBean> {
    private static final String TAG = "SecondCartGetOptimizeProto";
    private String mSessionId;
    public SecondCartGetOptimizeProto(Context context, String sessionId) {
        super(context);
        this.mSessionId = sessionId;


    }



    @Override
    public GetShoppingCartsBean getResponse() throws JSONException {

        JSONObject json = getResultJson();
        // Unlike the order protos, a missing result JSON yields null here, so callers must check
        // for it before reading the cart.
        if ( json==null )
            return null;
        GetShoppingCartsBean shoppingCartsBean=new GetShoppingCartsBean();
        shoppingCartsBean.shoppingCartGoodsNumber=json.optString(WalletDefine.SHOPPING_CART_GOODS_NUMBer);
        JSONArray results=json.optJSONArray("results");
        // optJSONArray returns null rather than throwing, so a reply without results leaves the
        // results list as the bean created it.
        if( results!=null){
            int results_length=results.length();
            for (int i = 0; i <results_length ; i++) {
                // getJSONObject throws JSONException for a non-object element. That aborts the
                // whole parse and propagates out of getResponse.
                JSONObject jsonObject=results.getJSONObject(i);
                GetShoppingCartsResultBean resultBean=new GetShoppingCartsResultBean();
                resultBean.storeName=jsonObject.optString("storeName");
                resultBean.storeId=jsonObject.optString("storeId");
                JSONArray cardResults=jsonObject.optJSONArray("cardResults");
                // A store reaches results only when it carries a cardResults array. An empty array
                // still adds the store with no items, while an absent one drops the store.
                if ( cardResults !=null ){
                    int card_results_length=cardResults.length();
                    for (int j = 0; j <card_results_length ; j++) {
                        JSONObject jsonCard=cardResults.getJSONObject(j);
                        GetShoppingCartsGoodBean item=new GetShoppingCartsGoodBean();
                        item.shoppingCartId=jsonCard.optString("shoppingCartId");
                        item.cardCode=jsonCard.optString("cardCode");
                        item.cardName=jsonCard.optString("cardName");
                        // Prices go through Utils.amountUnitFenToYuan with false; every other
                        // field stays a string, and optString gives an empty string for any
                        // missing key.
                        item.oldPrice= Utils.amountUnitFenToYuan(jsonCard.optString("oldPrice"),false);
                        item.price=Utils.amountUnitFenToYuan(jsonCard.optString("price"),false);
                        item.denomination=jsonCard.optString(WalletDefine.DENOMINATION);
                        item.cardStockNumber=jsonCard.optString("cardStockNumber");
                        item.number=jsonCard.optString("number");
                        item.cardStatus=jsonCard.optString("cardStatus");
                        item.storeLogo=jsonCard.optString("storeLogo");
                        item.cardPicture=jsonCard.optString("cardPicture");
                        item.goodsIntroduction=jsonCard.optString("goodsIntroduction");
                        resultBean.cardResults.add(item);
                    }
                    shoppingCartsBean.results.add(resultBean);
                }
            }
        }
        shoppingCartsBean.customerId=json.optString("customerId");
        // Items under NOT_PAY_RESULTS have no store grouping and are added straight to
        // notPayResults.
        JSONArray notPayResults=json.optJSONArray(WalletDefine.NOT_PAY_RESULTS);
        if ( notPayResults!=null ){
            int card_results_length=notPayResults.length();
            for (int j = 0; j <card_results_length ; j++) {
                JSONObject jsonCard=notPayResults.getJSONObject(j);
                GetShoppingCartsGoodBean item=new GetShoppingCartsGoodBean();
                item.shoppingCartId=jsonCard.optString("shoppingCartId");
                item.cardCode=jsonCard.optString("cardCode");
                item.cardName=jsonCard.optString("cardName");
                item.oldPrice= Utils.amountUnitFenToYuan(jsonCard.optString("oldPrice"),false);
                item.price=Utils.amountUnitFenToYuan(jsonCard.optString("price"),false);
                item.denomination=jsonCard.optString(WalletDefine.DENOMINATION);
                item.cardStockNumber=jsonCard.optString("cardStockNumber");
                item.number=jsonCard.optString("number");
                item.cardStatus=jsonCard.optString("cardStatus");
                item.storeLogo=jsonCard.optString("storelogo");
                item.cardPicture=jsonCard.optString("cardPicture");
                item.goodsIntroduction=jsonCard.optString("goodsIntroduction");
                shoppingCartsBean.notPayResults.add(item);
            }
        }

        return shoppingCartsBean;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        // The session id alone selects the cart; no other request parameters are sent.
        builder.addFormDataPart("sId", this.mSessionId);
    }

    @Override
    protected String getApiName() {
        return "/shoppingCart/version1.0/getShoppingCarts";
    }

}
