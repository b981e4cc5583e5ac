/*
 * Binds a shop header row in the cart with the shop name and a check box. Tapping the name opens
 * that merchant's page and tells ICartModifyListener. Checking the box reports the row's position
 * and new state. The onBind flag wraps the setChecked call made during binding so that binding
 * does not report a check change.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;

import me.drakeet.multitype.ItemViewBinder;

public class CartShopViewBinder2 extends ItemViewBinder<CartShopItem, RecyclerViewHolder> implements CompoundButton.OnCheckedChangeListener{
    private ICartModifyListener modifyListener;
    /**
     * True only during the setChecked call in onBindViewHolder.
     */
    private boolean onBind;

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cart_opt_item_header, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, CartShopItem item) {
        holder.setText(R.id.tv_cart_shop_name, item.getCartShopName());
        // Passes both the shop id and the shop name to ClickAction to open the merchant page, then
        // tells the listener.
        holder.get(R.id.tv_cart_shop_name).setOnClickListener(v -> {
            ClickAction clickAction = new ClickAction();
            clickAction.setMerchantId(item.getCartShopId());
            clickAction.setMerchantName(item.getCartShopName());
            clickAction.display(v.getContext());
            if (modifyListener != null) {
                modifyListener.startOpenMerchantOrCard();
            }
        });

        CheckBox checkBox = (CheckBox) holder.get(R.id.cb_cart_shop);
        checkBox.setOnCheckedChangeListener(this);
        // The position is saved at bind time; onCheckedChanged reads it back from the tag.
        checkBox.setTag(holder.getAdapterPosition());
        onBind = true;
        checkBox.setChecked(item.getChecked());
        onBind = false;
    }


    public void setCartModifyListener(ICartModifyListener listener) {
        this.modifyListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Change events fired while binding are dropped, so only taps by the user reach the
        // listener.
        if (!onBind) {
            if (modifyListener != null) {
                modifyListener.onCheckedChanged((Integer) buttonView.getTag(), isChecked);

            }
        }
    }
}
