/*
 * Checks a purchase and creates an order on the server, returning the new order number. The
 * constructors fill either a list of BuyCardModel goods or a list of per-store cart beans, along
 * with session, payment and address values. putApiParams turns whichever list is set into the JSON
 * array sent as "cardList" next to the session id. getResponse reads "orderNo" from the result
 * JSON.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsGoodBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;
import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验及生成订单
 */
public class CheckGenerateOrderProto  extends BaseProto<String> {
    private String sessionId;
    private String payWayId;
    private List<BuyCardModel> mGoodsList;
    private String payEnter;
    private String wechatTradeWay;

    private static final String TAG = "CheckGenerateOrderProto";

    private String addressId ;

    private List<CartShopItem> buyCardShop ;
    private List<GetShoppingCartsResultBean> tempStores;

    /**
     * Leaves tempStores null, so the body is built from goodsList.
     */
    public CheckGenerateOrderProto(Context context, String sessionId,
                                   List<BuyCardModel> goodsList,String payWayId,String payEnter,
                                   String wechatTradeWay) {
        super(context);
        this.sessionId = sessionId;
        this.mGoodsList = goodsList;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay =wechatTradeWay;
    }

    /**
     * Same as the constructor above, and also stores addressId; tempStores stays null.
     */
    public CheckGenerateOrderProto(Context context, String sessionId,
                                   List<BuyCardModel> goodsList,String payWayId,String payEnter,String wechatTradeWay,String addressId) {
        super(context);
        this.sessionId = sessionId;
        this.mGoodsList = goodsList;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay =wechatTradeWay;
        this.addressId = addressId;
    }

    /**
     * Sets tempStores, so the body lists the goods store by store.
     */
    public CheckGenerateOrderProto(Context context, String sessionId,List<GetShoppingCartsResultBean> tempStore,
                                   String payWayId, String payEnter, String wechatTradeWay ,
                                   String addressId, String orderNo) {
        super(context);
        this.sessionId = sessionId;
        this.tempStores = tempStore;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay =wechatTradeWay;
        this.addressId = addressId ;
    }

    /**
     * Sets only the session and store list; the payment and address fields stay null.
     */
    public CheckGenerateOrderProto(Context context, String sId, List<GetShoppingCartsResultBean> tempShopList) {
        super(context) ;
        sessionId = sId ;
        tempStores = tempShopList ;
    }



    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        // The body is built from tempStores, or from the goods list when a constructor taking
        // BuyCardModel goods left tempStores unset.
        super.putApiParams(multiBuilder);

        multiBuilder.addFormDataPart("sId", sessionId);

        JsonArray cardList = new JsonArray() ;
        if (tempStores == null) {
            // The whole goods list becomes a single element of cardList through
            // GenerateOrderProto.goodsEntry.
            cardList.add(GenerateOrderProto.goodsEntry(mGoodsList));
        } else {

        // Each store becomes one object, e.g. store "s1" holding two cards gives
        // {"storeId":"s1","goodslist":[{"cardCode":"c1","cardNumber":"2"},{"cardCode":"c2","cardNumber":"1"}]}.
        for (GetShoppingCartsResultBean cartBean : tempStores ) {
            JsonObject cardItemJson = new JsonObject();
            try {
                cardItemJson.addProperty("storeId", cartBean.storeId );
                JsonArray cardItemArray = new JsonArray() ;
                for (GetShoppingCartsGoodBean cart : cartBean.cardResults) {
                    JsonObject cardItem = new JsonObject();
                    // Concatenating with "" makes both values strings, so a number is sent as its
                    // digits and a null as the text "null".
                    cardItem.addProperty("cardCode", "" + cart.cardCode );
                    cardItem.addProperty("cardNumber", "" + cart.number );
                    cardItemArray.add( cardItem );
                }
                cardItemJson.add("goodslist", cardItemArray);
                Logger.t(TAG).json(cardItemJson.toString());
            } catch (JsonIOException e) {
                e.printStackTrace() ;
            }
            cardList.add(cardItemJson);

        }
        }

        // The whole array is sent as one text field rather than as separate parts.
        multiBuilder.addFormDataPart("cardList", cardList.toString() );
        Logger.t(TAG).json(cardList.toString());

        Logger.t(TAG).d("cardItemJson:" + cardList.toString());
    }

    @Override
    public String getResponse() throws JSONException {
        JSONObject json = getResultJson();
        if (json == null) {
            return null;
        }
        // optString gives an empty string when "orderNo" is absent; null comes only from a missing
        // result JSON.
        return json.optString("orderNo");
    }


    @Override
    protected String getApiName() {
        return "/payment/version1.0/checkGenerateOrder";
    }
}
