/*
 * Leaf entry of an unpaid order, pairing a Goods with the shop group it belongs to.
 */
package com.evbetro.magicmall.model.mine.cartopt;

import com.evbetro.magicmall.model.mine.Goods;
import com.evbetro.magicmall.model.shoppingcart.CartCardInfo;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;


public class CartUnpaidItem implements ICartItem {


    public CartUnpaidShopItem parentCart;
    public Goods cartCardInfo;

    /**
     * Each ICartItem method here returns a fixed value: not a container, unchecked, no shop name
     * and no card info. setChecked keeps nothing, so the real data is only in the public fields.
     */
    @Override
    public boolean isCartContainer() {
        return false;
    }

    @Override
    public String getCartShopName() {
        return null;
    }

    @Override
    public boolean getChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean val) {

    }

    @Override
    public CartCardInfo getCartCardInfo() {
        return null;
    }


}
