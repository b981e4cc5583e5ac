/*
 * Binds each received gift row: the sender label, a status line, the picture, name, description,
 * receive time and count. The status text starts from the description of the parsed goods status.
 * For transferred goods it adds the receive state. Statuses other than transferred, pending
 * delivery and all get the commodity status appended instead.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.mine.GoodsStatusEnum;
import com.evbetro.magicmall.model.mine.MyGift;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<MyGift, BaseViewHolder> {

    /**
     * %s is filled with the sender name chosen in convert, giving "gift from <sender>".
     */
    public final String FROM_USER = "来自%s的礼物";

    public GiftAdapter(int layoutResId, @Nullable List<MyGift> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyGift item) {
        // Mobile is used when non-empty, otherwise nickname, and "匿名用户" (anonymous user) when
        // nickname is null; an empty nickname is shown as is.
        holder.setText(R.id.tv_from_user,
                String.format(FROM_USER, TextUtils.isEmpty(item.mobile) ? item.nickname == null ? "匿名用户": item.nickname : item.mobile));
        Logger.d(TAG+" 电话:"+item.mobile + " 昵称:"+item.nickname);
        if (GoodsStatusEnum.getGoodsStatusByStr(item.goodsStatus) == GoodsStatusEnum.BEEN_TRANSFERRED) {
            String receiveStatus = "";
            // Only the exact value "havaReceive" counts as received ("已领取"); any other value shows
            // pending ("待领取"). receiveStatus must be non-null here.
            if (item.receiveStatus.equals("havaReceive")) {
                receiveStatus = "已领取";
            } else {
                receiveStatus = "待领取";
            }
            // For example, the transferred status description followed by "--已领取".
            holder.setText(R.id.tv_gift_status, GoodsStatusEnum.getGoodsStatusByStr(item.goodsStatus).getDesc() + "--" + receiveStatus);
        }else if (GoodsStatusEnum.getGoodsStatusByStr(item.goodsStatus) == GoodsStatusEnum.PENDING_DELIVERY) {
            // Pending delivery and ALL show the status description alone, with no suffix.
            holder.setText(R.id.tv_gift_status, GoodsStatusEnum.getGoodsStatusByStr(item.goodsStatus).getDesc());
        }else if (GoodsStatusEnum.getGoodsStatusByStr(item.goodsStatus) == GoodsStatusEnum.ALL) {
            holder.setText(R.id.tv_gift_status, GoodsStatusEnum.getGoodsStatusByStr(item.goodsStatus).getDesc());
        } else {
            // Any other status appends the raw commodityStatus after "--".
            holder.setText(R.id.tv_gift_status, GoodsStatusEnum.getGoodsStatusByStr(item.goodsStatus).getDesc() + "--" + item.commodityStatus);
        }
        Utils.showImageOnImageView(holder.<QMUIRadiusImageView>getView(R.id.tv_gift_goods_logo), item.picture);

        holder.setText(R.id.tv_gift_goods_name, item.goodsName);
        holder.setText(R.id.tv_gift_goods_des, item.goodsIntroduction);
        // "领取" (received) is appended to the time text.
        holder.setText(R.id.tv_gift_receive_time, item.receiveTime + "领取");
        holder.setText(R.id.tv_gift_num, item.goodsNumber);
    }
}
