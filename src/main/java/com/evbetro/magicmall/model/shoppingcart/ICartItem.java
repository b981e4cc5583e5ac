/*
 * Common contract for shop and card rows in the cart, each with a check state; shop rows answer
 * true from isCartContainer.
 */
package com.evbetro.magicmall.model.shoppingcart;

public interface ICartItem  {

    void setChecked(boolean isChecked ) ;   // 设置是否选中

    boolean getChecked() ; // 获取选中状态

    String getCartShopName() ;  //如果返回不为空，即为gruop项，否则为child项

    CartCardInfo getCartCardInfo() ; //如果返回不为空，即为item项

    boolean isCartContainer() ;

}
