/*
 * Carries the checkout selection. ShoppingCarAdapter posts it sticky, with each store copy holding
 * only its selected lines.
 */
package com.evbetro.magicmall.model.shoppingcart.pay;

import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;

import java.util.List;

/**
 * 购物车中选中去结算的店铺及商品
 */
public class ShoppingCartSelectEvent {
    public List<GetShoppingCartsResultBean> tempStores;

    public ShoppingCartSelectEvent(List<GetShoppingCartsResultBean> tempStores) {
        this.tempStores = tempStores;
    }
}
