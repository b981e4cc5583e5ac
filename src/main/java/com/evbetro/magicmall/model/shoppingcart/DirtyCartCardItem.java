/*
 * Card row subtype that adds nothing to CartCardItem, so it differs only by its type.
 */
package com.evbetro.magicmall.model.shoppingcart;

public class DirtyCartCardItem extends CartCardItem {

    public DirtyCartCardItem(CartCardInfo cardInfo)  {
        super(cardInfo);
    }
}
