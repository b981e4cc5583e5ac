/*
 * Binds the goods lines of a store order query: the picture, goods name, paid amount and quantity.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.order.QueryStoreInfoItemBean;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<QueryStoreInfoItemBean, BaseViewHolder> {

    public GoodsListAdapter(int layoutResId, @Nullable List<QueryStoreInfoItemBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, QueryStoreInfoItemBean item) {
        Utils.showImageOnImageView(holder.<QMUIRadiusImageView>getView(R.id.iv_consignment_goods_logo), item.goodsPicture);

        holder.setText(R.id.tv_consignment_goods_name, item.goodsName);
        // paymentAmt, not a unit price, is shown, passed through the fen-to-yuan helper with false
        // like the other price fields.
        holder.setText(R.id.tv_consignment_goods_price, Utils.amountUnitFenToYuan(item.paymentAmt, false));
        // The quantity gets an "x" prefix, so 2 shows as "x2".
        holder.setText(R.id.tv_consignment_goods_number, "x" + item.goodsNum);

    }
}
