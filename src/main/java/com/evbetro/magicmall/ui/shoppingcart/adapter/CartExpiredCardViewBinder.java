/*
 * Binds a cart item that can no longer be bought to a display-only row showing its name,
 * description, price, a status label and its image. No click or check handlers are attached to the
 * row. The listener setter only stores the listener reference.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.shoppingcart.CartCardInfo;
import com.evbetro.magicmall.model.shoppingcart.DirtyCartCardItem;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;

import me.drakeet.multitype.ItemViewBinder;

public class CartExpiredCardViewBinder extends ItemViewBinder<DirtyCartCardItem, RecyclerViewHolder> {
    private int curPosition;
    private static final String TAG = "CartExpiredCardViewBinder";
    private ICartModifyListener modifyListener;

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cart_opt_item_card_expired, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, final DirtyCartCardItem item) {
        CartCardInfo info = item.getCartCardInfo();
        holder.setText(R.id.tv_cart_card_name, info.mCardModel.mGoodsName);
        holder.setText(R.id.tv_template_goods_desc, info.mCardModel.mGoodsIntroduction);
        // The price comes from the model's mCurrentPrice field.
        holder.setText(R.id.tv_cart_old_price, info.mCardModel.mCurrentPrice);
        // Logs the raw status object for each bound row under this binder's tag.
        Logger.t(TAG).d(">>>  111111 " + info.mCardModel.mStutas);
        // Status text is set only for the "outOfstock" value. A null status or any other value
        // shows the layout's 已失效 here.
        if (info.mCardModel.mStutas != null &&  ("outOfstock").equals(info.mCardModel.mStutas.getValue())){
            // The label text is the status's own description instead of a fixed string.
            holder.setText(R.id.goods_state, info.mCardModel.mStutas.getDesc());
        } else {
            holder.setText(R.id.goods_state, "已失效");
        }
        // Uses the expired layout's own image view id, which differs from the id in the active
        // cart row.
        ImageView imageView = (ImageView) holder.get(R.id.iv_cart_expired_card_img);
        Utils.showImageOnImageView(imageView, info.mCardModel.mGoodsUrl);

    }

    public void setCartModifyListener(ICartModifyListener listener) {
        this.modifyListener = listener;
    }
}
