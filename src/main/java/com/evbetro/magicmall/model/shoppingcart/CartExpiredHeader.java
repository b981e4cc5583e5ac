/*
 * Empty marker type with no fields or methods.
 */
package com.evbetro.magicmall.model.shoppingcart;

public class CartExpiredHeader
{
}
