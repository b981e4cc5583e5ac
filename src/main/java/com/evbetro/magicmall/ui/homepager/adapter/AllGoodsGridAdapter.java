/*
 * Binds the same fields as the list adapter for the two-column layout. convert writes the title,
 * the description, the current price and a struck-through original price. It then loads the
 * picture into a QMUIRadiusImageView, so the layout must hold that view type under
 * iv_template_goods_logo or the cast fails.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 爆款商品列表，默认为二栏式布局
 * <p/>
 */

public class AllGoodsGridAdapter extends BaseQuickAdapter<TemplateStoreGoods, BaseViewHolder> {

    /**
     * Puts the currency sign before the converted amount, so a converted value of "8" becomes
     * "¥8".
     */
    private static final String PRICE_FORMAT = "¥%s";

    public AllGoodsGridAdapter(int layoutResId, @Nullable List<TemplateStoreGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateStoreGoods item) {
        helper.setText(R.id.tv_template_goods_title,item.goodsName);
        helper.setText(R.id.tv_template_goods_desc,item.goodsIntroduction);
        helper.setText(R.id.tv_template_goods_price,String.format(PRICE_FORMAT,
                Utils.amountUnitFenToYuan(item.currentPrice,false)));
        TextView textPrice = helper.getView(R.id.tv_template_goods_old_price);
        // OR-ing keeps the paint's existing flags, so repeated binds on a recycled holder leave
        // the same strike-through result.
        textPrice.getPaint().setFlags(textPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textPrice.setText(String.format(PRICE_FORMAT,
                Utils.amountUnitFenToYuan(item.initialPrice,false)));

        Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_template_goods_logo),
                item.goodsPicture);
    }
}
