/*
 * Bundles cart items, BuyCardModel entries and CartShopItem shops into one object, keeping the
 * given list references without copying them.
 */
package com.evbetro.magicmall.model.shoppingcart;

import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;

import java.util.List;

public class ShoppingEvent {
    public List<ICartItem> dataList;
    public List<BuyCardModel> buyCardModels;
    public List<CartShopItem> buyCardShop;

    /**
     * Leaves buyCardShop null, so readers must handle a missing shop list.
     */
    public ShoppingEvent(List<ICartItem> dataList, List<BuyCardModel> buyCardModels) {
        this.dataList = dataList;
        this.buyCardModels = buyCardModels;
    }
    public ShoppingEvent(List<ICartItem> dataList, List<BuyCardModel> buyCardModels , List<CartShopItem> buyCardShop) {
        this.dataList = dataList;
        this.buyCardModels = buyCardModels;
        this.buyCardShop = buyCardShop;
    }
}
