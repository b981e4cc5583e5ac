/*
 * Fills one goods row per TemplateStoreGoods. BaseQuickAdapter calls convert for each bound row.
 * convert writes the name, the introduction, the current price and a struck-through original
 * price, then hands the picture URL to Utils to load into the logo image.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 爆款商品列表，默认为列表布局
 * <p/>
 */

public class AllGoodsAdapter extends BaseQuickAdapter<TemplateStoreGoods, BaseViewHolder> {
    /**
     * Puts the currency sign before the converted amount, so a converted value of "12.50" shows as
     * "¥12.50".
     */
    private static final String PRICE_FORMAT = "¥%s";

    public AllGoodsAdapter(int layoutResId, @Nullable List<TemplateStoreGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateStoreGoods item) {
        helper.setText(R.id.tv_template_goods_title,item.goodsName);
        helper.setText(R.id.tv_template_goods_desc,item.goodsIntroduction);
        helper.setText(R.id.tv_template_goods_price,String.format(PRICE_FORMAT,
                Utils.amountUnitFenToYuan(item.currentPrice,false)));
        TextView textPrice = helper.getView(R.id.tv_template_goods_old_price);
        // OR-ing in the strike-through flag keeps the paint's other flags, and setting it again on
        // a recycled row changes nothing.
        textPrice.getPaint().setFlags(textPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textPrice.setText(String.format(PRICE_FORMAT,
                Utils.amountUnitFenToYuan(item.initialPrice,false)));
        Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_template_goods_logo), item.goodsPicture);
    }
}
