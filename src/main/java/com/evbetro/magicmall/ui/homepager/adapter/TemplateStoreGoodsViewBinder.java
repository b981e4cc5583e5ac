/*
 * Binds a store goods card: title, description, current price, struck-through original price, a
 * rounded logo, and a tap that opens the item's action for this product.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.utils.app.Utils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class TemplateStoreGoodsViewBinder extends ItemViewBinder<TemplateStoreGoods, RecyclerViewHolder> {
    /**
     * Places the converted amount string after the yuan sign.
     */
    private static final String PRICE_FORMAT = "¥%s";

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.template_store_goods_view, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, TemplateStoreGoods item) {
        holder.setText(R.id.tv_template_goods_title ,item.goodsName);
        holder.setText(R.id.tv_template_goods_desc,item.goodsIntroduction);
        // currentPrice goes through Utils.amountUnitFenToYuan before the sign is added, and
        // initialPrice below takes the same path.
        holder.setText(R.id.tv_template_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.currentPrice, false)));
        TextView textView = (TextView) holder.get(R.id.tv_template_goods_old_price);
        // OR-ing the flag keeps the paint's existing flags and adds the strike-through line that
        // marks the old price.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText(String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.initialPrice, false)));
        Utils.showImageOnImageView((QMUIRadiusImageView) holder.get(R.id.iv_template_goods_logo), item.goodsPicture);
        // With no mAction the tap does nothing. Otherwise the product number is set as the card id
        // before display.
        holder.get(R.id.rl_template_goods).setOnClickListener(view -> {
            if (item.mAction != null){
                item.mAction.setCardId(item.productNo);
                item.mAction.display(view.getContext());
            }
        });
    }
}
