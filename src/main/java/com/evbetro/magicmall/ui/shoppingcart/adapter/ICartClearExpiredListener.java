/*
 * Callback fired after the user confirms clearing all unavailable cart items.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

public interface ICartClearExpiredListener {
    void startRemoveExpiredCards();
}
