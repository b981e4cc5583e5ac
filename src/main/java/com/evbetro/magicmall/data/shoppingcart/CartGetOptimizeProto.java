/*
 * Fetches the user's shopping cart and flattens it into a single display list grouped by store.
 * getResponse walks the "results" array and, for each store, adds a store header item followed by
 * one item per entry in that store's "cardResults", so every header sits directly before its own
 * cards. Each card's fields are copied into a NewCardModel, with prices passed through
 * Utils.amountUnitFenToYuan, then wrapped with its cart id, quantity and stock in a CartCardInfo.
 * Only cards whose status maps to ONLINE become CartCardItem; every other status becomes
 * DirtyCartCardItem. The request sends only the session id.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;
import android.util.Log;

import com.evbetro.magicmall.model.homepager.goods.GoodsState;
import com.evbetro.magicmall.model.shoppingcart.CartCardInfo;
import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;
import com.evbetro.magicmall.model.shoppingcart.DirtyCartCardItem;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.NewCardModel;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.utils.app.LogUtils;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取购物车，按卖家分组
 */
public class CartGetOptimizeProto extends BaseProto<List<ICartItem>> {
    private static final String TAG = "CartGetOptimizeProto";

    /**会话*/
    private String mSessionId ;
    public CartGetOptimizeProto(Context context, String sId) {
        super(context);
        mSessionId = sId ;
    }

    @Override
    public  List<ICartItem> getResponse() throws JSONException {
        JSONObject json = getResultJson();
        if (json == null)  {
            // A missing result JSON gives null, not an empty list.
            return null;
        }
        // Calls getResultJson a second time, only to log the whole reply.
        Log.d(TAG, "  getResponse：" + getResultJson().toString()) ;
        List<ICartItem> cartList = new ArrayList<ICartItem>();//购物车
        // An absent "results" array leaves cartList empty, so the caller receives an empty list.
        JSONArray jsonArray = json.optJSONArray("results");
        if (null != jsonArray) {
            Log.d(TAG, " jsonArray != null >>>") ;
            int len = jsonArray.length() ;
            for (int i = 0; i < len; i++) {
                // A store entry that is not an object makes getJSONObject throw JSONException and
                // ends the whole parse, whereas card entries below are read with optJSONObject.
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                CartShopItem shopItem = new CartShopItem(jsonItem.optString("storeName"), jsonItem.optString("storeId")) ;
                // The header is added before its cards, so stores A with c1 and c2 and B with c3
                // produce [A, c1, c2, B, c3].
                cartList.add(shopItem) ; //将卖家添加到列表中
                JSONArray jsonCardsArray = jsonItem.optJSONArray("cardResults");
                if( null != jsonCardsArray) {
                    final int LEN = jsonCardsArray.length() ;
                    for (int j = 0; j < LEN; j++) {
                        JSONObject jsonCardItem =   jsonCardsArray.optJSONObject(j);
                        NewCardModel tmpCardModel = new NewCardModel() ;
                        // The store name is taken from the header item, so the card and its header
                        // always show the same name.
                        tmpCardModel.mStoreName = shopItem.getCartShopName() ;
                        tmpCardModel.mStorelogoUrl = jsonCardItem.optString("storeLogo");
                        // The old price uses the two-argument overload with false, while the
                        // current price uses the one-argument form; how the flag affects the
                        // conversion is decided inside Utils.
                        tmpCardModel.initialPrice = Utils.amountUnitFenToYuan(jsonCardItem.optString("oldPrice"), false);
                        tmpCardModel.currentPrice = Utils.amountUnitFenToYuan(jsonCardItem.optString("price"));
                        tmpCardModel.mGoodsName = jsonCardItem.optString("cardName");
                        tmpCardModel.mGoodsIntroduction = jsonCardItem.optString("goodsIntroduction");
                        tmpCardModel.goodsNumber = jsonCardItem.optString("goodsNumber");
                        tmpCardModel.mGoodsUrl = jsonCardItem.optString("cardPicture") ;
                        tmpCardModel.mGoodsNo = jsonCardItem.optString("cardCode") ;
                        String cardStatus = jsonCardItem.optString("cardStatus") ;
                        tmpCardModel.mStutas = GoodsState.getGoodsStateByStr(cardStatus);

                        String  shoppingCartId = jsonCardItem.optString("shoppingCartId");

                        // optInt gives 0 when the quantity or stock is missing or cannot be read
                        // as a number.
                        int     number = jsonCardItem.optInt("number");
                        int     cardStockNumber = jsonCardItem.optInt("cardStockNumber");

                        final CartCardInfo cardInfo = new CartCardInfo(tmpCardModel, shoppingCartId, number, cardStockNumber) ;

                        Logger.t(TAG).d(">>> 卡状态:" + tmpCardModel.mStutas);
                        ICartItem item = null;

                        // 只有在线的卡可正常购买，其余状态均作为失效项
                        if(tmpCardModel.mStutas== GoodsState.ONLINE )
                        {
                            item =  new  CartCardItem( cardInfo );
                        }else
                        if(tmpCardModel.mStutas== GoodsState.OUT_OF_STOCK )
                        {

                            // Out-of-stock cards get the same DirtyCartCardItem as the final
                            // branch.
                            item =  new DirtyCartCardItem(cardInfo);
                        }else
                        {
                            item =  new DirtyCartCardItem( cardInfo );
                        }

                        cartList.add(item) ;
                    }
                }
            }

        }
        Log.d(TAG, " cartList >>>" + cartList.size()) ;
        return cartList;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        super.putApiParams(multiBuilder);

        LogUtils.d(mSessionId);
        // The session id is the only field added after the base-class fields.
        multiBuilder.addFormDataPart("sId", mSessionId );
    }


	@Override
	protected String getApiName() {
		return "/shoppingCart/version1.0/getShoppingCarts";
	}
}
