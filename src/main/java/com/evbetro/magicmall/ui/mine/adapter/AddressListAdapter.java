/*
 * Binds the address rows of a list and makes a tapped address the default. Each tap first saves
 * the address locally through Utils.saveAddress, then starts an asynchronous request to set it as
 * the default on the server. Without waiting for that request, it sends an AddressChangeEvent
 * carrying the item and then an AddressFinishEvent on RxBus. The selection icon comes from the
 * item's sign when the row is bound, and is set again only when the server request succeeds.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.SetDefaultAddressProto;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddressChangeEvent;
import com.evbetro.magicmall.rxbus.event.AddressFinishEvent;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private final static String TAG = "AddressListAdapter";

    public AddressListAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final AddressBean item) {
        final ImageView address_select = holder.getView(R.id.address_select);
        holder.setText(R.id.tv_consignee, item.consignee);
        holder.setText(R.id.tv_mobile, item.mobile);
        // Province and address are joined with no separator between them.
        holder.setText(R.id.tv_address_detail, item.province + item.address);

        // A sign of exactly 1 shows the selected icon and any other value shows the unselected
        // one; both branches set the image so a recycled row never keeps the previous item's icon.
        if (item.getSign() == 1) {
            address_select.setImageResource(R.mipmap.address_sel);
        } else {
            address_select.setImageResource(R.mipmap.address_unsel);
        }
        // The listener is replaced on every bind, so the captured item and address_select always
        // belong to the row currently shown.
        holder.setOnClickListener(R.id.item_address_sel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.t(TAG).d("   >>> " + holder.getAdapterPosition()
                        + " getCustomerId:" + WalletPreferences.getCustomerId(MagicMallApp.getInstance().getApplicationContext())
                        + " 地址id:" + item.getmAddressId());
                //设置默认地址
                Utils.saveAddress(MagicMallApp.getInstance().getApplicationContext(), item);

                // The request is built from the app context, the stored customer id and this
                // item's address id, and runs off the click; its result arrives later through
                // onSuccess or onFail.
                new ProtoRequestTask<Void>(new SetDefaultAddressProto(MagicMallApp.getInstance().getApplicationContext()
                        , WalletPreferences.getCustomerId(MagicMallApp.getInstance().getApplicationContext())
                        , item.getmAddressId())) {
                    @Override
                    public void onSuccess(Void response) {
                        Logger.t(TAG).d("  SetDefaultAddressProto  onSuccess >>> ");
                        // Only the tapped row's icon is switched here; the icons of other rows are
                        // left as they were bound.
                        address_select.setImageResource(R.mipmap.address_sel);
                    }

                    @Override
                    public void onFail(DaqianResponse response) {
                        // The base failure handling runs before the log line.
                        super.onFail(response);
                        Logger.t(TAG).d("     onFail >>> ");
                    }
                }.execute();


                /**
                 * 订单地址切换
                 * 1、发送更改后的地址bean（AddressChangeEvent）
                 * 2、关闭地址管理界面（AddressFinishEvent）
                 * */
                RxBus.getDefault().send(new AddressChangeEvent(item));
                // Both events are sent right after execute(), before the server result is known,
                // so subscribers receive the new address even when the request later fails.
                RxBus.getDefault().send(new AddressFinishEvent());
            }
        });
    }


}
