/*
 * Places an order on the generateOrder payment endpoint and returns the order number the server
 * assigns. A constructor fills either a goods list or a list of cart stores. putApiParams then
 * writes the session id, the optional address id, a cardList JSON array built from whichever list
 * was given, and the three pay fields as multipart form parts. getResponse reads orderNo from the
 * result JSON that BaseProto parses from the reply. GoodGenerateOrderProto reuses goodsEntry for
 * its own goods-list case.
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

public class GenerateOrderProto extends BaseProto<String> {
    private static final String TAG = "GenerateOrderProto";
    private String sessionId;
    private List<BuyCardModel> mGoodsList;
    private String payWayId;
    private String payEnter;
    private String wechatTradeWay;
    private String addressId;
    private List<CartShopItem> buyCardShop;
    private List<GetShoppingCartsResultBean> tempStores;
    /**
     * For buying goods directly with no address id, so putApiParams sends no addressId part.
     */
    public GenerateOrderProto(Context context, String sessionId, List<BuyCardModel> goodsList,String payWayId,String payEnter,
               String wechatTradeWay ) {
        super(context);

        this.sessionId = sessionId;
        this.mGoodsList=goodsList;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay = wechatTradeWay;
    }

    public GenerateOrderProto(Context context, String sessionId, List<BuyCardModel> goodsList,String payWayId,String payEnter,
                              String wechatTradeWay,String addreessId ) {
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
    public GenerateOrderProto(Context context, String sessionId, List<GetShoppingCartsResultBean> stores, String payWayId, String payEnter,
                              String wechatTradeWay, String addreessId,String haha ) {
        super(context);

        this.sessionId = sessionId;
        this.tempStores=stores;
        this.payWayId = payWayId;
        this.payEnter = payEnter;
        this.wechatTradeWay = wechatTradeWay;
        this.addressId= addreessId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        // A null address id is left out entirely rather than sent as an empty part.
        if (addressId != null) {
            builder.addFormDataPart("addressId", addressId);
        }
        JsonArray jsonArray=new JsonArray();
        // The goods list must be non-null on this path, because goodsEntry iterates it.
        if (tempStores == null) {
            jsonArray.add(goodsEntry(mGoodsList));
        } else {
            for (GetShoppingCartsResultBean items:tempStores
                 ) {
            // Each store becomes one cardList entry. For example, store 12 with two of card A1
            // gives {"storeId":"12","goodslist":[{"cardCode":"A1","cardNumber":"2"}]}.
            JsonObject object=new JsonObject();
            try{
                object.addProperty("storeId",items.storeId);
                JsonArray jsonArray1=new JsonArray();
                for ( GetShoppingCartsGoodBean cards:items.cardResults
                     ) {
                    JsonObject innerObject=new JsonObject();
                    // Concatenating with an empty string turns a null cardCode or number into the
                    // text "null" rather than dropping the field.
                    innerObject.addProperty("cardCode",""+cards.cardCode);
                    innerObject.addProperty("cardNumber",""+cards.number);
                    jsonArray1.add(innerObject);
                }
                object.add("goodslist",jsonArray1);
                Logger.t(TAG).json(object.toString());
            }catch (JsonIOException ioException){
                ioException.printStackTrace();
            }
            // The entry is added after the try block, so it still goes into cardList even when a
            // JsonIOException was caught.
            jsonArray.add(object);
        }
        }

        // cardList travels as a single JSON text part, not as separate form fields per item.
        builder.addFormDataPart("cardList", jsonArray.toString());
        Logger.t(TAG).json(jsonArray.toString());
        Logger.t(TAG).d("cardItemJson:"+jsonArray.toString());
        builder.addFormDataPart("payWayId",payWayId);
        builder.addFormDataPart("payEnter",payEnter);
        builder.addFormDataPart("wechatTradeWay",wechatTradeWay);
    }

    /**
     * A goods list without stores goes out as one cardList entry of goods numbers and counts.
     */
    static JsonObject goodsEntry(List<BuyCardModel> goodsList) {
        JsonArray goodsArray=new JsonArray();
        for (BuyCardModel goods:goodsList) {
            JsonObject innerObject=new JsonObject();
            // Here goodsNo is put as given, while the store path concatenates cardCode into a
            // string; only the count is stringified.
            innerObject.addProperty("cardCode",goods.goodsNo);
            innerObject.addProperty("cardNumber",""+goods.count);
            goodsArray.add(innerObject);
        }
        JsonObject object=new JsonObject();
        object.add("goodslist",goodsArray);
        return object;
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/generateOrder";
    }

    @Override
    public String getResponse() throws JSONException {
        JSONObject json = getResultJson();
        // An empty string, not null, signals that no result JSON was available. optString also
        // yields an empty string when orderNo is absent.
        if (json == null) {
            return "";
        }
        String orderNo = json.optString("orderNo");
        return orderNo;
    }

}
