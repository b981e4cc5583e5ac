/*
 * Binds the order rows for one tab of the transaction list. The common fields come from each
 * Transaction. The two action buttons are chosen from the tab status string given at construction,
 * not from the item, so every row gets the same button set except where the logistics code
 * differs. Button taps reach the caller through the base adapter's child-click listener.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.List;

public class TransactionAdapter extends BaseQuickAdapter<Transaction, BaseViewHolder> {


    private static final String TAG = "TransactionAdapter";

    /**
     * 交易状态
     */
    private String mStradeStatus;
    public TransactionAdapter(int layoutResId, @Nullable List<Transaction> data, String mTabId) {
        super(layoutResId, data);
        mStradeStatus = mTabId;
    }

    @Override
    protected void convert(BaseViewHolder holder, Transaction item) {

        holder.setText(R.id.tv_consignment_item_order_time, "下单时间：" + item.orderCreateTime);
        // Builds text such as "共2件  小计:¥" followed by the converted amount; the count and label
        // are colored #393735 and the amount keeps the default color.
        holder.setText(R.id.tv_total_details, Html.fromHtml("<font color='#393735'>共" + item.goodsNumber
                + "</font><font color='#393735'>件  小计:</font>¥" + Utils.amountUnitFenToYuan(item.orderAmt, false)));
        ((TextView) holder.getView(R.id.tv_delivery_status)).setText(item.orderFlowStatus);
        Utils.showImageOnImageView(holder.<ImageView>getView(R.id.iv_consignment_goods_logo), item.picture);
        holder.setText(R.id.tv_consignment_goods_name, item.goodsName);
        holder.setText(R.id.tv_goods_des, item.goodsIntroduction);
        holder.setText(R.id.tv_consignment_goods_price, Utils.amountUnitFenToYuan(item.price, false));
        holder.setText(R.id.tv_consignment_goods_number, "x" + item.goodsNumber);

        // Registering these ids routes button taps to the item-child click listener the owner
        // sets; it must tell the buttons apart by view id, since their text depends on the tab.
        holder.addOnClickListener(R.id.tv_left_grey);
        holder.addOnClickListener(R.id.tv_right_yellow);

        TextView left = holder.getView(R.id.tv_left_grey);
        TextView right = holder.getView(R.id.tv_right_yellow);

        // An unparsable tab status returns before the switch, so the buttons keep whatever
        // visibility and text the layout or an earlier bound row left.
        OrderTradeStatusEnum tradeType = OrderTradeStatusEnum.getTradeTypeByStr(mStradeStatus);
        if (tradeType == null) {
            return;
        }
        Logger.t(TAG).d(">>>convert tradeType:"+tradeType);
        switch (tradeType) {
            // Pending use shows both buttons: pick up yourself ("自己提货") and give to a friend
            // ("赠送好友").
            case PENDINGDUSED:
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
                left.setText("自己提货");
                right.setText("赠送好友");
                break;
            case PENDINGRECEIVE:
                Logger.t(TAG).d(">>>PENDINGRECEIVE logisticsCode:"+item.logisticsCode);
                // Only null hides both buttons; any non-null code, even an empty one, shows "查看物流"
                // (view logistics) and "确认收货" (confirm receipt).
                if (null != item.logisticsCode) {
                    Logger.t(TAG).d(">>>logisticsCode not null");
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                    left.setText("查看物流");
                    right.setText("确认收货");
                } else {
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                }
                break;
            // Received sets only the left button to view logistics; the right button's visibility
            // is not touched here.
            case RECEIVED:
                left.setVisibility(View.VISIBLE);
                left.setText("查看物流");
                break;
            // Other statuses leave both buttons as they were.
            default:
               break;
        }
    }
}
