/*
 * Shop-level group of an unpaid order, holding seller and shop ids and the child items added
 * through addChild.
 */
package com.evbetro.magicmall.model.mine.cartopt;

import com.evbetro.magicmall.model.shoppingcart.CartCardInfo;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;

import java.util.ArrayList;
import java.util.List;

public class CartUnpaidShopItem implements ICartItem{


    public String sellerId;
    public String shopName;
    public String shopId;

    public CartUnpaidShopItem(){

    }

    public List<CartUnpaidItem> cartCardItems = new ArrayList<>();

    /**
     * True marks this object as the group row, the counterpart of CartUnpaidItem returning false;
     * the other ICartItem methods give null or false, and setChecked stores nothing.
     */
    @Override
    public boolean isCartContainer() {
        return true;
    }

    @Override
    public String getCartShopName() {
        return null;
    }

    @Override
    public void setChecked(boolean val) {

    }
    @Override
    public boolean getChecked() {
        return false;
    }

    @Override
    public CartCardInfo getCartCardInfo() {
        return null;
    }

    /**
     * Appends without checking for duplicates and does not set the child's parentCart.
     */
    public void addChild(CartUnpaidItem childItem){
        cartCardItems.add(childItem);
    }
}
