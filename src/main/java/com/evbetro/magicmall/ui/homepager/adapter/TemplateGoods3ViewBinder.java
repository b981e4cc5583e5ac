/*
 * Binds a TempletGoods3 row showing three goods in left, centre and right columns, read from
 * entries 0, 1 and 2 of item.goods3. Each column gets a title, current price, struck-through
 * original price and picture, then a listener on its container that calls clickAction with that
 * entry's action and SKU. There is no blank path as in the two-column binder: a list shorter than
 * three throws IndexOutOfBoundsException, and a null entry throws NullPointerException at its
 * first field read. clickAction logs, and when an action exists, sets the SKU as card id and
 * displays it from the tapped view's context.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.TempletGoods3;
import com.evbetro.magicmall.model.homepager.store.TempletGoodsBean;
import com.evbetro.magicmall.utils.app.LogUtils;
import com.evbetro.magicmall.utils.app.Utils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class TemplateGoods3ViewBinder extends ItemViewBinder<TempletGoods3, RecyclerViewHolder> {

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.template_goods3_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, TempletGoods3 item) {
        // Left column from entry 0; unlike the other goods templates no picture label is set, and
        // prices pass through amountUnitFenToYuan with false.
        TempletGoodsBean goods = item.goods3.get(0);
        holder.setText(R.id.tv_template_goods_title, goods.goodsName);
        holder.setText(R.id.tv_template_goods_price, Utils.amountUnitFenToYuan(goods.currentPrice,false));
        TextView tvTemplateGoodsOldPrice = holder.get(R.id.tv_template_goods_old_price);
        // The strike-through bit is only ever added, so rebinding a recycled row keeps it set
        // rather than toggling it.
        tvTemplateGoodsOldPrice.getPaint().setFlags(tvTemplateGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tvTemplateGoodsOldPrice.setText(Utils.amountUnitFenToYuan(goods.initialPrice,false));
        QMUIRadiusImageView imageView = holder.get(R.id.iv_template_goods_logo);
        Utils.showImageOnImageView(imageView, goods.picture);
        // Each column's lambda captures its own entry variable (goods, goods2, goods3), so the
        // three listeners stay tied to their own column.
        holder.get(R.id.ll_template_goods3_left).setOnClickListener(v -> clickAction(v, goods.mClickAction, goods.goodsSku));
        // Centre column from entry 1, written into the "_center" view ids.
        TempletGoodsBean goods2 = item.goods3.get(1);
        holder.setText(R.id.tv_template_goods_title_center, goods2.goodsName);
        holder.setText(R.id.tv_template_goods_price_center, Utils.amountUnitFenToYuan(goods2.currentPrice,false));
        TextView tvTemplateGoodsOldPriceCenter = holder.get(R.id.tv_template_goods_old_price_center);
        tvTemplateGoodsOldPriceCenter.getPaint().setFlags(tvTemplateGoodsOldPriceCenter.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tvTemplateGoodsOldPriceCenter.setText(Utils.amountUnitFenToYuan(goods2.initialPrice,false));
        QMUIRadiusImageView imageView2 = holder.get(R.id.iv_template_goods_logo_center);
        Utils.showImageOnImageView(imageView2, goods2.picture);
        holder.get(R.id.ll_template_goods3_center).setOnClickListener(v -> clickAction(v, goods2.mClickAction, goods2.goodsSku));

        // Right column from entry 2, written into the "_right" view ids.
        TempletGoodsBean goods3 = item.goods3.get(2);
        holder.setText(R.id.tv_template_goods_title_right, goods3.goodsName);
        holder.setText(R.id.tv_template_goods_price_right, Utils.amountUnitFenToYuan(goods3.currentPrice,false));
        TextView tvTemplateGoodsOldPrice3 = holder.get(R.id.tv_template_goods_old_price_right);
        tvTemplateGoodsOldPrice3.getPaint().setFlags(tvTemplateGoodsOldPrice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tvTemplateGoodsOldPrice3.setText(Utils.amountUnitFenToYuan(goods3.initialPrice,false));
        QMUIRadiusImageView imageView3 = holder.get(R.id.iv_template_goods_logo_right);
        Utils.showImageOnImageView(imageView3, goods3.picture);
        holder.get(R.id.ll_template_goods3_right).setOnClickListener(v -> clickAction(v, goods3.mClickAction, goods3.goodsSku));

    }

    /**
     * The SKU is set on the action before display so it carries the tapped column's id; a null
     * action is logged and the tap does nothing.
     */
    private void clickAction(View v,ClickAction clickAction,String goodsSku){
        LogUtils.i("templetGoods3 click action="+clickAction);
        if (clickAction!=null){
            LogUtils.i("templetGoods3 click action exec");
            clickAction.setCardId(goodsSku);
            clickAction.display(v.getContext());
        }
    }
}
