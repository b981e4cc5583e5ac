/*
 * Pairs an unpaid order's header with its list of cart entries.
 */
package com.evbetro.magicmall.model.mine.cartopt;

import com.evbetro.magicmall.model.shoppingcart.ICartItem;

import java.util.List;


public class UnpaidDetail {
    public List<ICartItem> cartShopItemList;
    public UnpaidOrderDetailBean unpaidOrderDetailBean;
}
