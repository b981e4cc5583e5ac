/*
 * Represents one shop row in the cart and owns its card rows. Checking the shop checks every card,
 * and a card toggle calls back into updateChecked to recompute the shop flag.
 */
package com.evbetro.magicmall.model.shoppingcart;

import com.evbetro.magicmall.model.homepager.goods.GoodsState;

import java.util.ArrayList;
import java.util.List;

public class CartShopItem implements ICartItem {

    // 是否选中
    private boolean isChecked ;
    //门店的名字
    private String shopName ;
    // 门店的id
    private String shopId ;
    // 孩子节点
    private List<CartCardItem> cartCardItems;

    public List<CartCardItem> getCartCardItems() {
        return cartCardItems;
    }

    public void setCartCardItems(List<CartCardItem> cartCardItems) {
        this.cartCardItems = cartCardItems;
    }

    public CartShopItem(String shopname, String shopId) {
        this.shopName = shopname;
        this.shopId = shopId;
        cartCardItems = new ArrayList<>();

    }

    @Override
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        for (CartCardItem cartCardItem : cartCardItems) {
            // Writes the field directly instead of calling setChecked, so no card calls
            // updateChecked back during this loop.
            cartCardItem.isChecked = this.isChecked ; // 同时设置门店里所有的小美卡的选择状态。
        }
    }

    @Override
    public boolean getChecked() {
        return isChecked;
    }

    @Override
    public String getCartShopName() {
        return shopName;
    }

    @Override
    public CartCardInfo getCartCardInfo() {
        return null ;
    }

    @Override
    public boolean isCartContainer() {
        return true;
    }

    public String getCartShopId() {
        return shopId;
    }

    /**
     * A card the shop already holds is not added again.
     */
    public void addChild(CartCardItem cartCardItem) {
        // CartCardItem does not override equals, so only the same instance counts as already held.
        // addChild does not set the child's parent; that needs a separate setParentCart call.
        if (!cartCardItems.contains(cartCardItem)) {
            cartCardItems.add(cartCardItem);
        }
    }

    public void delChild(CartCardItem cartCardItem) {
        cartCardItems.remove(cartCardItem);
    }

    public List<CartCardItem> getChildren() {
        return cartCardItems;
    }


    public boolean isEmpty() {
        return cartCardItems.isEmpty();
    }

    public boolean isDirty() {
        // Decided by the first card alone: true when that card's model status is anything but
        // ONLINE, null included. An empty shop is never dirty.
        return cartCardItems.size() > 0 && cartCardItems.get(0).getCartCardInfo().mCardModel.mStutas != GoodsState.ONLINE;
    }

    /**
     * An empty shop ends up checked, since the loop finds no unchecked card. With card A checked
     * and card B unchecked, the flag becomes false when the loop reaches B.
     */
    public void updateChecked() {  //当当前商品的状态改变的时候，改变父节点头的选择状态
        for (CartCardItem cartCardItem : cartCardItems) {    //如果遍历到一个没有选中的商品直接退出
            if (!cartCardItem.getChecked()) {
                isChecked = false;
                return;
            }
        }
        isChecked = true; //能走到这里说明所有商品都是选中状态。设置父节点的选择状态为全选中
    }

    @Override
    public String toString() {
        return "CartShopItem{" +"\n"+

                "isChecked='" + isChecked + '\'' +"\n"+
                ", shopName=" + shopName + '\'' +  "\n"+
                ", shopId=" + shopId +   "\n"+
                '}'+"\n";
    }
}
