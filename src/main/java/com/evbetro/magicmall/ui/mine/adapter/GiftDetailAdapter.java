/*
 * Binds each recipient of a gift: the avatar from headimgurlpic, a display name and the receive
 * time.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.mine.GiftUser;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftDetailAdapter extends BaseQuickAdapter<GiftUser, BaseViewHolder> {
    public GiftDetailAdapter(int layoutResId, @Nullable List<GiftUser> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, GiftUser item) {
        Utils.showImageOnImageView(holder.<ImageView>getView(R.id.iv_receive_logo), item.headimgurlpic);
        // The mobile is shown when it is non-empty, otherwise the nickname, with no further
        // fallback when both are missing.
        holder.setText(R.id.tv_receive_nickname, TextUtils.isEmpty(item.mobile) ? item.nickname : item.mobile);
        holder.setText(R.id.tv_receive_time, item.receiveTime);
    }
}
