/*
 * Callbacks that cart row binders use to report checks, deletions, quantity changes and
 * navigation.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

public interface ICartModifyListener {
    void onCheckedChanged(int position, boolean isChecked);
    void startDelete(int currentPosition);
    void onCardNumChanged(int position, int num);
    void startOpenMerchantOrCard();
}
