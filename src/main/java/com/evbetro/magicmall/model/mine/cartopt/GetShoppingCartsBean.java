/*
 * Cart response holding a customer id, a goods count as text, per-store results and a separate
 * notPayResults goods list; both lists start empty, not null.
 */
package com.evbetro.magicmall.model.mine.cartopt;

import java.util.ArrayList;
import java.util.List;


public class GetShoppingCartsBean {

    public String customerId;

    public String shoppingCartGoodsNumber;

    public List<GetShoppingCartsResultBean> results = new ArrayList<>();

    public List<GetShoppingCartsGoodBean> notPayResults = new ArrayList<>();
}
