/*
 * Represents one card row under a shop row in the cart. It holds its check flag, its parent shop
 * and its card info, and reports each toggle to the parent.
 */
package com.evbetro.magicmall.model.shoppingcart;

public  class CartCardItem implements ICartItem {

    //是否选中
    boolean isChecked ;
    //父亲节点
    private  CartShopItem parentCart ;
    //美卡信息
    private CartCardInfo cartCardInfo;

    public CartCardItem(CartCardInfo cardInfo) {
        this.cartCardInfo = cardInfo;
    }


    @Override
    public void setChecked(boolean isChecked) {
        // Returns early when nothing changes, so the parent is re-evaluated only on a real toggle.
        // setParentCart must be called before any toggle, because the parent is used without a
        // null check.
        if (this.isChecked == isChecked) return;
        this.isChecked = isChecked;
        parentCart.updateChecked(); // 返回刷新信息
    }

    @Override
    public boolean getChecked () {
        return isChecked  ;
    }

    @Override
    public String getCartShopName() {
        // Returns null because card rows carry no shop name; the name lives on the parent shop
        // row.
        return null ;
    }

    @Override
    public boolean isCartContainer() {
        return false;
    }

    @Override
    public CartCardInfo getCartCardInfo() {
        return cartCardInfo ;
    }

    public void setParentCart(CartShopItem parentCart) {
        this.parentCart = parentCart;
    }

    public CartShopItem getParentCart() {
        return parentCart;
    }

    @Override
    public String toString() {
        return "CartCardItem{" +"\n"+
                "isChecked='" + isChecked + '\'' +"\n"+
                ", parentCart=" + parentCart + '\''+"\n"+
                ", cartCardInfo=" + cartCardInfo +"\n"+"\n"+
                '}'+"\n";
    }
}
