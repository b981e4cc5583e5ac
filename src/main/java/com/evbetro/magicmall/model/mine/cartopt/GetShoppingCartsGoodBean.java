/*
 * One cart line held as public string fields. isSelect is local view state: ShoppingCarAdapter
 * flips it and reads it to compute totals and build the checkout list.
 */
package com.evbetro.magicmall.model.mine.cartopt;

/**
 * 购物车中的一件商品；价格已由分转为元，isSelect 为编辑时是否勾选
 */
public class GetShoppingCartsGoodBean {

    public String shoppingCartId;

    public String cardCode;

    public String cardName;

    public String oldPrice;

    public String price;

    public String denomination;

    public String cardStockNumber;

    public String number;

    public String cardStatus;

    public String storeLogo;

    public String cardPicture;

    public String goodsIntroduction;

    public boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }
}
