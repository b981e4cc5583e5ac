/*
 * Builds the same generateOrder request as GenerateOrderProto, but for a cart given as
 * CartShopItem objects whose CartCardItem entries hold their goods numbers and counts inside card
 * info. putApiParams writes the session id, the optional address id, the cardList JSON and the pay
 * fields, and getResponse returns the orderNo from the reply. For a plain goods list it calls
 * GenerateOrderProto.goodsEntry, so both classes produce an identical cardList in that case.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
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
 * Posts to the same endpoint as GenerateOrderProto but reads the items from CartShopItem objects,
 * or from the goods list when no shops are given.
 * It also logs under the same "GenerateOrderProto" tag, so log lines from both classes appear
 * together.
 */
public class GoodGenerateOrderProto extends BaseProto<String> {
    private static final String TAG = "GenerateOrderProto";
    private String sessionId;
    private List<BuyCardModel> mGoodsList;
    private String payWayId;
    private String payEnter;
    private String wechatTradeWay;
    private String addressId;
    private List<CartShopItem> buyCardShop;
    /**
     * Direct purchase without an address: only the goods list is set, so the addressId part is
     * omitted.
     */
    public GoodGenerateOrderProto(Context context, String sessionId, List<BuyCardModel> goodsList, String payWayId, String payEnter,
                                  String wechatTradeWay ) {
        super(context);

        this.sessionId = sessionId;
        this.mGoodsList=goodsList;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay = wechatTradeWay;
    }
    public GoodGenerateOrderProto(Context context, String sessionId, List<BuyCardModel> goodsList, String payWayId, String payEnter,
                                  String wechatTradeWay, String addreessId ) {
        super(context);

        this.sessionId = sessionId;
        this.mGoodsList=goodsList;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay = wechatTradeWay;
        this.addressId= addreessId;
    }
/*
* 从购物车过来支付
* */
    public GoodGenerateOrderProto(Context context, String sessionId, List<CartShopItem> buyCardShop,String payWayId,String payEnter,
                                  String wechatTradeWay, String addreessId,String haha ) {
        super(context);

        this.sessionId = sessionId;
        this.buyCardShop=buyCardShop;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay = wechatTradeWay;
        this.addressId= addreessId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        if (addressId != null) {
            builder.addFormDataPart("addressId", addressId);
        }
        JsonArray jsonArray=new JsonArray();
        // The goods list must be non-null when no shops were given, since goodsEntry iterates it.
        if (buyCardShop == null) {
            jsonArray.add(GenerateOrderProto.goodsEntry(mGoodsList));
        } else {
        for ( CartShopItem items:buyCardShop) {
            JsonObject object=new JsonObject();
            try{
                // The shop's cart id is sent under storeId, the same key the GenerateOrderProto
                // store path uses, so the server sees one format.
                object.addProperty("storeId",items.getCartShopId());
                JsonArray jsonArray1=new JsonArray();
                for ( CartCardItem cards:items.getCartCardItems()
                     ) {
                    JsonObject innerObject=new JsonObject();
                    // Goods number and count are read through getCartCardInfo(). Concatenating
                    // with an empty string turns a null value into the text "null".
                    innerObject.addProperty("cardCode",""+cards.getCartCardInfo().mCardModel.mGoodsNo);
                    innerObject.addProperty("cardNumber",""+cards.getCartCardInfo().mCount);
                    jsonArray1.add(innerObject);
                }
                object.add("goodslist",jsonArray1);
                Logger.t(TAG).json(object.toString());
            }catch (JsonIOException ioException){
                ioException.printStackTrace();
            }
            // Added after the try block, so a caught JsonIOException still leaves the shop entry
            // in cardList.
            jsonArray.add(object);
        }
        }

        builder.addFormDataPart("cardList", jsonArray.toString());
        Logger.t(TAG).json(jsonArray.toString());
        Logger.t(TAG).d("cardItemJson:"+jsonArray.toString());
        builder.addFormDataPart("payWayId",payWayId);
        builder.addFormDataPart("payEnter",payEnter);
        builder.addFormDataPart("wechatTradeWay",wechatTradeWay);
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/generateOrder";
    }

    @Override
    public String getResponse() throws JSONException {
        JSONObject json = getResultJson();
        // Returns an empty string when no result JSON exists, and optString likewise gives an
        // empty string for a missing orderNo. Callers therefore test for emptiness, not null.
        if (json == null) {
            return "";
        }
        String orderNo = json.optString("orderNo");
        return orderNo;
    }

}
