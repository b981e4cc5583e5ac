/*
 * Binds a shop header on the order confirmation screen, showing only the shop name.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;

import me.drakeet.multitype.ItemViewBinder;

public class ConfirmOrderShopViewBinder extends ItemViewBinder<CartShopItem, RecyclerViewHolder> {
    private ICartModifyListener modifyListener;

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.confirm_order_item_header, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, CartShopItem item) {
        // Marks the row as not recyclable, so RecyclerView never reuses this view for a different
        // item.
        holder.setIsRecyclable(false);
        holder.setText(R.id.tv_cart_shop_name, item.getCartShopName());
    }

    public void setCartModifyListener(ICartModifyListener listener) {
        this.modifyListener = listener;
    }

}
