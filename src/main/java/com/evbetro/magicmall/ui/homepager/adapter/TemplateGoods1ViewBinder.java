/*
 * Binds a TempletGoods1 row showing a single goods entry: title, picture label, introduction,
 * current price, struck-through original price and picture. Both prices pass through
 * Utils.amountUnitFenToYuan with false before display. Tapping the row stamps the entry's SKU onto
 * its ClickAction and lets the action display itself from the tapped view's context; an entry
 * without an action ignores taps.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.TempletGoods1;
import com.evbetro.magicmall.model.homepager.store.TempletGoodsBean;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class TemplateGoods1ViewBinder extends ItemViewBinder<TempletGoods1, RecyclerViewHolder> {
    private static final String TAG = "TemplateGoods1ViewBinder";

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.template_goods1_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, TempletGoods1 item) {
        TempletGoodsBean goods = item.goods1;

        holder.setText(R.id.tv_template_goods_title, goods.goodsName);
        holder.setText(R.id.goods_pic_label, goods.goodsPicLabel);

        Logger.d(TAG + "  商品介绍: " + goods.goodsName);
        holder.setText(R.id.tv_template_goods_desc, goods.goodsIntroduce);
        holder.setText(R.id.tv_template_goods_price, Utils.amountUnitFenToYuan(goods.currentPrice,false));
        TextView tvTemplateGoodsOldPrice = holder.get(R.id.tv_template_goods_old_price);
        // The strike-through bit is only ever added, so it stays set when a recycled row is bound
        // again.
        tvTemplateGoodsOldPrice.getPaint().setFlags(tvTemplateGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tvTemplateGoodsOldPrice.setText(Utils.amountUnitFenToYuan(goods.initialPrice, false));
        QMUIRadiusImageView imageView = holder.get(R.id.iv_template_goods_logo);
        Logger.d(TAG + "  店铺logo: " + goods.picture);
        Utils.showImageOnImageView(imageView, goods.picture);


        holder.get(R.id.rl_template_goods).setOnClickListener(v -> {
            // The action is read when the tap happens and receives the SKU just before display, so
            // it carries this entry's id; with a null mClickAction the listener stays attached but
            // does nothing.
            ClickAction clickAction = goods.mClickAction;
            if (clickAction != null) {
                clickAction.setCardId(goods.goodsSku);
                clickAction.display(v.getContext());
            }
        });
    }


}
