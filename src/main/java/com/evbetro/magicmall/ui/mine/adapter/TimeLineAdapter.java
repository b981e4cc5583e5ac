/*
 * Binds logistics tracking entries as timeline rows: each entry's context text is the title and
 * its ftime is the line under it.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.mine.LogisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TimeLineAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {
    public TimeLineAdapter(int layoutResId, @Nullable List<LogisticsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsBean item) {
        holder.setText(R.id.item_title, item.context);
        holder.setText(R.id.item_text, item.ftime);
    }
}
