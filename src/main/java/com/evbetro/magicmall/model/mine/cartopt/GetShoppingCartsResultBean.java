/*
 * One store's group in the cart: store name and id, a shop-level selection flag and its goods
 * list, with accessors and a shallow clone.
 */
package com.evbetro.magicmall.model.mine.cartopt;

import java.util.ArrayList;
import java.util.List;


public class GetShoppingCartsResultBean implements Cloneable {


    public String storeName;

    public String storeId;

    /**
     * Selection state for the whole store, kept apart from any per-goods state.
     */
    public boolean isSelect_shop;


    public List<GetShoppingCartsGoodBean> cardResults = new ArrayList<>();

    public List<GetShoppingCartsGoodBean> getCardResults() {
        return cardResults;
    }

    @Override
    public GetShoppingCartsResultBean clone(){
        GetShoppingCartsResultBean clone= null;
        try {
            clone = (GetShoppingCartsResultBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public void setCardResults(List<GetShoppingCartsGoodBean> cardResults) {
        this.cardResults = cardResults;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public boolean isSelect_shop() {
        return isSelect_shop;
    }

    public void setSelect_shop(boolean select_shop) {
        isSelect_shop = select_shop;
    }
}
