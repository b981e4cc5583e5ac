/*
 * Shop row subtype that adds nothing to CartShopItem, so it differs only by its type.
 */
package com.evbetro.magicmall.model.shoppingcart;

public class DirtyCartShopItem extends CartShopItem {

    public DirtyCartShopItem(String shopname, String shopId) {
        super(shopname, shopId);
    }
}
