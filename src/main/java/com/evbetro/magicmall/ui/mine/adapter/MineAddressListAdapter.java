/*
 * Binds the user's address list and sets up two taps per row. The edit tap posts a sticky
 * AddressItemEvent on EventBus and then opens NewAddressEditActivity, so the item is waiting when
 * that screen subscribes. The row tap sends a NewAddressSelectEvent on RxBus and leaves any
 * follow-up to its subscribers.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.AddressItemEvent;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.NewAddressSelectEvent;
import com.evbetro.magicmall.ui.mine.activity.NewAddressEditActivity;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineAddressListAdapter extends BaseQuickAdapter<QueryAddressInfoItemBean, BaseViewHolder> {
    private final static String TAG = "MineAddressListAdapter";

    public MineAddressListAdapter(int layoutResId, @Nullable List<QueryAddressInfoItemBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final QueryAddressInfoItemBean item) {
        //如果是默认地址，就显示默认按钮
        if ("1".equals(item.getIsDefault())) {
            holder.setVisible(R.id.tv_default_tag,true);
        } else {
            holder.setVisible(R.id.tv_default_tag,false);
        }
        holder.setText(R.id.tv_consignee, item.receiver);
        holder.setText(R.id.tv_mobile, item.contactNum);
        // Province and address are separated by two spaces.
        holder.setText(R.id.tv_address_detail, item.province + "  " + item.address);

        //地址编辑按钮
        holder.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The post is sticky and comes before the activity starts, so the event is still
                // held when the new screen registers after launch.
                EventBus.getDefault().postSticky(new AddressItemEvent(item));
                // mContext is the adapter's context, supplied by the base adapter.
                Utils.toActivity(mContext, NewAddressEditActivity.class);
            }
        });

        //地址选择项点击
        holder.setOnClickListener(R.id.item_address_sel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送地址选择事件
                RxBus.getDefault().send(new NewAddressSelectEvent(item));
            }
        });
    }


}
