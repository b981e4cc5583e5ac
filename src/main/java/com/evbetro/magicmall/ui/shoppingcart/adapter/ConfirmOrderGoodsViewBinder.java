/*
 * Binds one goods line on the order confirmation screen with image, name, description, unit price
 * and quantity, plus a rich-text line showing the item count and subtotal. No handlers are
 * attached; the listener setter only stores the reference.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.shoppingcart.CartCardInfo;
import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class ConfirmOrderGoodsViewBinder extends ItemViewBinder<CartCardItem, RecyclerViewHolder> {
    private int curPosition;
    private static final String TAG = "ConfirmOrderGoodsViewBinder";
    private ICartModifyListener modifyListener;

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.good_confirm_order_item_card, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, final CartCardItem item) {
        holder.setIsRecyclable(false);
        final CartCardInfo info = item.getCartCardInfo();
        //显示图片
        QMUIRadiusImageView imageView = (QMUIRadiusImageView) holder.get(R.id.iv_cart_card_img);
        // Logs the store logo URL, while the image shown is taken from mGoodsLogo.
        Logger.d(TAG +" 确认订单:"+ info.mCardModel.mStorelogoUrl);
        Utils.showImageOnImageView(imageView, info.mCardModel.mGoodsLogo);
        holder.setText(R.id.tv_cart_card_name, info.mCardModel.mGoodsName);
        holder.setText(R.id.tv_template_goods_desc, info.mCardModel.mGoodsIntroduction);
        holder.setText(R.id.tv_cart_old_price, info.mCardModel.currentPrice);
        // Shows the quantity with an x prefix, for example "x3".
        holder.setText(R.id.tv_goods_Num, "x"+info.mCount);
        //显示小计
        if(info.mCardModel != null){
            DecimalFormat df = new DecimalFormat("0.00");
            double subtotal = 0;
            // The subtotal is the count times the parsed unit price. A count of 3 at "19.90" gives
            // 59.7, which the "0.00" format prints as "59.70".
            subtotal += 1.0 * info.mCount * Double.parseDouble(info.mCardModel.currentPrice);
            // Builds an HTML string so Html.fromHtml can colour the count and label text, followed
            // by the currency sign and the formatted subtotal.
            String totalStr = "<font color='#393735'>共" + info.mCount + "</font><font color='#393735'>件  " + "小计:" + "</font>" + "¥" + df.format(subtotal);
            (((TextView) holder.get(R.id.tv_total_details))).setText(Html.fromHtml(totalStr));
        }
    }

    public void setCartModifyListener(ICartModifyListener listener) {
        this.modifyListener = listener;
    }
}
