package com.evbetro.magicmall.model.shoppingcart.pay;

/**
 * 结算列表中的一项（购物车页只声明了该类型的列表）
 */
public class CardListModel {
}
