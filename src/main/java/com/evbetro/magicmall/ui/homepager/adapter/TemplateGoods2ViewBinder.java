/*
 * Binds a TempletGoods2 row that shows two goods side by side, taking entries 0 and 1 of
 * item.goods2 for the left and right halves. Each half on its own either fills its picture label,
 * title, prices and picture or is blanked, and its container gets a listener routed through
 * clickAction. clickAction logs the action, then, when one exists, sets the goods SKU as card id
 * and asks the action to display itself using the tapped view's context. Prices pass through
 * Utils.amountUnitFenToYuan with false before display.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.TempletGoods2;
import com.evbetro.magicmall.model.homepager.store.TempletGoodsBean;
import com.evbetro.magicmall.utils.app.LogUtils;
import com.evbetro.magicmall.utils.app.Utils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class TemplateGoods2ViewBinder extends ItemViewBinder<TempletGoods2, RecyclerViewHolder> {
    private static final String TAG = "TemplateGoods2ViewBinder";

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.template_goods2_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, TempletGoods2 item) {

        // goods2 must hold at least two entries. A null entry blanks only its half's texts,
        // picture and click target.
        if (null != item.goods2.get(0)) {
            TempletGoodsBean goods = item.goods2.get(0);
            //图片标签
            holder.setText(R.id.tv_pic_lable_left, goods.goodsPicLabel);
            holder.setText(R.id.tv_template_goods_title, goods.goodsName);
            holder.setText(R.id.tv_template_goods_price, Utils.amountUnitFenToYuan(goods.currentPrice,false));
            TextView tvTemplateGoodsOldPrice = holder.get(R.id.tv_template_goods_old_price);
            // The strike-through bit is only ever added, so it persists across rebinds; a blanked
            // half shows no line because its text is empty.
            tvTemplateGoodsOldPrice.getPaint().setFlags(tvTemplateGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            tvTemplateGoodsOldPrice.setText(Utils.amountUnitFenToYuan(goods.initialPrice,false));
            ImageView picture = holder.get(R.id.iv_template_goods_logo);
            Utils.showImageOnImageView(picture, goods.picture);

            // The lambda captures this entry, so the listener acts on the goods bound now; the
            // next bind of the row replaces it.
            holder.get(R.id.ll_template_goods2_left).setOnClickListener(v -> clickAction(v, goods.mClickAction, goods.goodsSku));
        } else {
            // Rows are recycled, so every view the filled branch touches is reset here; without
            // this the empty half would keep the previous item's texts, picture and click target.
            holder.setText(R.id.tv_pic_lable_left, "");
            holder.setText(R.id.tv_template_goods_title, "");
            holder.setText(R.id.tv_template_goods_price, "");
            holder.setText(R.id.tv_template_goods_old_price, "");
            ((ImageView) holder.get(R.id.iv_template_goods_logo)).setImageDrawable(null);
            // A null listener makes the empty half ignore taps.
            holder.get(R.id.ll_template_goods2_left).setOnClickListener(null);
        }

        // The right half repeats the same fill-or-blank logic for entry 1, using the "_right" view
        // ids.
        if (null != item.goods2.get(1)) {
            TempletGoodsBean goods = item.goods2.get(1);

            holder.setText(R.id.tv_pic_lable_right, goods.goodsPicLabel);
            holder.setText(R.id.tv_template_goods_title_right, goods.goodsName);
            holder.setText(R.id.tv_template_goods_price_right, Utils.amountUnitFenToYuan(goods.currentPrice,false));
            TextView tvTemplateGoodsOldPrice = holder.get(R.id.tv_template_goods_old_price_right);
            tvTemplateGoodsOldPrice.getPaint().setFlags(tvTemplateGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            tvTemplateGoodsOldPrice.setText(Utils.amountUnitFenToYuan(goods.initialPrice,false));
            QMUIRadiusImageView imageView = holder.get(R.id.iv_template_goods_logo_right);
            Utils.showImageOnImageView(imageView, goods.picture);
            holder.get(R.id.ll_template_goods2_right).setOnClickListener(v -> clickAction(v, goods.mClickAction, goods.goodsSku));
        } else {
            holder.setText(R.id.tv_pic_lable_right, "");
            holder.setText(R.id.tv_template_goods_title_right, "");
            holder.setText(R.id.tv_template_goods_price_right, "");
            holder.setText(R.id.tv_template_goods_old_price_right, "");
            ((ImageView) holder.get(R.id.iv_template_goods_logo_right)).setImageDrawable(null);
            holder.get(R.id.ll_template_goods2_right).setOnClickListener(null);
        }

    }

    /**
     * Logs the action even when it is null, so a tap that does nothing still shows up in the log;
     * the SKU is set before display so the action carries this entry's id when it runs.
     */
    private void clickAction(View v, ClickAction clickAction, String goodsSku) {
        LogUtils.i(TAG, "templetGoods2 click action=" + clickAction);
        if (clickAction != null) {
            LogUtils.i(TAG, "templetGoods2 click action exec");
            clickAction.setCardId(goodsSku);
            clickAction.display(v.getContext());
        }
    }
}
