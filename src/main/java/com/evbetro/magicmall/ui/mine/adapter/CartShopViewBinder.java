/*
 * Binds the shop header row of the unpaid cart list, using a header layout that has no checkbox
 * and showing only the shop name.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;

import me.drakeet.multitype.ItemViewBinder;

public class CartShopViewBinder extends ItemViewBinder<CartUnpaidShopItem,RecyclerViewHolder> {


    @NonNull
    @Override
    protected RecyclerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.cart_opt_item_header_no_checkbox,parent,false);

        return new RecyclerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerViewHolder holder, @NonNull CartUnpaidShopItem cartUnpaidShopItem) {
        // The shop name is the only field bound, so the rest of the header keeps its layout
        // defaults.
        holder.setText(R.id.tv_cart_shop_name,cartUnpaidShopItem.shopName);
    }
}
