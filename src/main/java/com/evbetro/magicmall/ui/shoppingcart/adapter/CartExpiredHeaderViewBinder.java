/*
 * Binds the header above the unavailable items and asks the user to confirm before clearing them
 * all. Tapping the clear control opens a custom confirm dialog. Only the accept button calls
 * ICartClearExpiredListener.startRemoveExpiredCards; the refuse button, the back key and an
 * outside touch just close the dialog. showDeleteDialog builds an AlertDialog alternative with the
 * same outcome.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.shoppingcart.CartExpiredHeader;

import me.drakeet.multitype.ItemViewBinder;

public class CartExpiredHeaderViewBinder extends ItemViewBinder<CartExpiredHeader, RecyclerViewHolder> {
    private ICartClearExpiredListener cartClearExpiredListener;

    @Override protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cart_opt_expired_header, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override protected void onBindViewHolder(RecyclerViewHolder holder, CartExpiredHeader item) {
        // The listener is set again on every bind. It passes a fixed title and an empty content
        // string to the dialog.
        holder.get(R.id.clear_invalid_commodity).setOnClickListener(v -> showDelDialog(v.getContext(), "是否清空所有不可购买的商品", ""));
    }
    //确定清空失效商品
    private void showDelDialog(Context context, String title , String content) {

        Dialog dialog = new Dialog(context, R.style.dialog_mid_style);
        // Inflated with a null parent because the view only gets attached when setContentView is
        // called below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_tips, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            // Notifies the listener first and then dismisses, so clearing starts even if the
            // listener's own work is slow.
            if (cartClearExpiredListener != null) {
                cartClearExpiredListener.startRemoveExpiredCards();
            }

            dialog.dismiss();
        });

        // Closing by the back key or by touching outside never reaches the listener, so those
        // paths act like refusing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

    }
    //确定是否清空失效商品弹窗
    private void showDeleteDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("确定清空已失效商品吗？");

        builder.setNegativeButton("我再想想", (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton("确定", (dialog, which) -> {
            // The positive button here has the same effect as the accept button in showDelDialog.
            if (cartClearExpiredListener != null) {
                cartClearExpiredListener.startRemoveExpiredCards();
            }
            dialog.dismiss();

        });
        builder.show();

    }


    public void  setCartClearExpiredListener(ICartClearExpiredListener listener){
        this.cartClearExpiredListener = listener;
    }
}
