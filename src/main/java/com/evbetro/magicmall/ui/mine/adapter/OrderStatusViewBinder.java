/*
 * Binds a plain string as an order status row; the item itself is the text shown in
 * tv_order_status.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class OrderStatusViewBinder extends ItemViewBinder<String, RecyclerViewHolder> {
    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_order_status,parent,false);
        return new RecyclerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, String item) {
        holder.setText(R.id.tv_order_status,item);
    }
}
