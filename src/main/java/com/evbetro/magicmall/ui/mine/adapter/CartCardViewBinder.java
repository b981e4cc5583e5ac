/*
 * Binds one unpaid cart goods entry in a multi-type list: it inflates the common transaction item
 * layout and fills it from the item's Goods record.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.mine.Goods;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.utils.app.Utils;

import me.drakeet.multitype.ItemViewBinder;

public class CartCardViewBinder extends ItemViewBinder<CartUnpaidItem, RecyclerViewHolder> {
    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_transaction_common,parent,false);
        return new RecyclerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, CartUnpaidItem item) {
        // The item must carry a non-null cartCardInfo, since every line below reads from it.
        Goods cartCardInfo = item.cartCardInfo;
        Utils.showImageOnImageView(holder.<ImageView>get(R.id.iv_consignment_goods_logo), cartCardInfo.picture);
        holder.setText(R.id.tv_consignment_goods_name, cartCardInfo.goodsName);
        holder.setText(R.id.tv_goods_des, cartCardInfo.goodsIntroduction);
        // The price goes through the fen-to-yuan helper with false as the second argument, as in
        // the other adapters here.
        holder.setText(R.id.tv_consignment_goods_price, Utils.amountUnitFenToYuan(cartCardInfo.price, false));
        // The count gets an "x" prefix, so 3 shows as "x3".
        holder.setText(R.id.tv_consignment_goods_number, "x" + cartCardInfo.goodsNumber);
    }
}
