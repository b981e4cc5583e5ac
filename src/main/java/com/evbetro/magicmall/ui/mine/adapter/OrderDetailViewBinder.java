/*
 * Binds the summary block of an unpaid order: order number, creation time, total item count and
 * total amount, each shown after a Chinese label.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.mine.cartopt.UnpaidOrderDetailBean;
import com.evbetro.magicmall.utils.app.Utils;

import me.drakeet.multitype.ItemViewBinder;

public class OrderDetailViewBinder extends ItemViewBinder<UnpaidOrderDetailBean, RecyclerViewHolder> {
    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_order_detail,parent,false);
        return new RecyclerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, UnpaidOrderDetailBean item) {
        holder.setText(R.id.tv_unpaid_order_no,"订单编号："+item.orderNo);
        holder.setText(R.id.tv_unpaid_order_time,"下单时间："+item.orderCreateTime);
        // For example, allGoodsNumber 3 shows "商品数量：总共3件" (quantity: 3 items in total).
        holder.setText(R.id.tv_unpaid_order_number,"商品数量：总共"+item.allGoodsNumber+"件");
        // orderAmt goes through the fen-to-yuan helper and is wrapped as "总额…元" (total … yuan).
        holder.setText(R.id.tv_unpaid_order_price,"总额"+ Utils.amountUnitFenToYuan(item.orderAmt, false)+"元");
    }
}
