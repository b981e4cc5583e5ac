/*
 * Binds one active cart item to a row with its name, description, price, image, quantity chooser,
 * check box, delete button and long-press delete dialog. Each user action goes out through
 * ICartModifyListener. A quantity change is first sent to the server with EditCartCountProto, and
 * only after success does it update the item's count and report the difference. A delete or a
 * check change reports the row's adapter position. The onBind flag must wrap the setChecked call
 * made during binding, and curPosition carries the long-pressed row through to the dialog's
 * confirm button.
 */
package com.evbetro.magicmall.ui.shoppingcart.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.shoppingcart.EditCartCountProto;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.shoppingcart.CartCardInfo;
import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.utils.widget.ViewCountChooser;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

import rx.Observer;

public class CartCardViewBinder extends ItemViewBinder<CartCardItem, RecyclerViewHolder> implements CompoundButton.OnCheckedChangeListener {
    /**
     * True only while onBindViewHolder sets the check box from the model, so onCheckedChanged can
     * ignore that change and not echo it back to the listener.
     */
    private boolean onBind;
    /**
     * One field shared by every row this binder serves. It is written on long-press and on delete
     * click and read when the dialog is confirmed, so the most recent press decides which position
     * is deleted.
     */
    private int curPosition;
    private ICartModifyListener modifyListener;

    @Override protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cart_opt_item_card, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override protected void onBindViewHolder(RecyclerViewHolder holder, final CartCardItem item) {
        // Stops RecyclerView from reusing this row view for another item, since the listeners
        // attached below capture this holder and this item.
        holder.setIsRecyclable(false);
        final CartCardInfo info = item.getCartCardInfo();
        holder.setText(R.id.tv_cart_card_name, info.mCardModel.mGoodsName);
        holder.setText(R.id.tv_template_goods_desc, info.mCardModel.mGoodsIntroduction);
        holder.setText(R.id.tv_cart_old_price, info.mCardModel.currentPrice);
        QMUIRadiusImageView imageView = (QMUIRadiusImageView) holder.get(R.id.iv_cart_card_img);
        Utils.showImageOnImageView(imageView, info.mCardModel.mGoodsUrl);
        Button btnDelete = (Button) holder.get(R.id.btn_delete);
        final ViewCountChooser countChooser = (ViewCountChooser) holder.get(R.id.tv_cart_counter);
        countChooser.setCount(info.mCount);
        // The limit is the larger of stock and current count. With count 5 and stock 3 it is 5, so
        // a count already above stock is not cut down by the chooser.
        countChooser.setMaxCount(info.mStockNumber < info.mCount ? info.mCount : info.mStockNumber);
        countChooser.setOnCountChangeListener(new ViewCountChooser.OnCountChangeListener() {
            @Override
            public void onCountChange(int count) {
                // The new count is not written to the model here; modifyCartNumber does that only
                // when the server call succeeds.
                modifyCartNumber(countChooser, holder, item, count);
            }

            @Override
            public void onCountReceiveMax() {
                ToastHelper.showShortToast(countChooser.getContext(), "库存不足！");
            }
        });
        holder.get(R.id.item_shopping_layout).setOnLongClickListener(v -> {
            // The position is read at press time, so the later dialog confirm deletes the row that
            // was actually pressed.
            curPosition = holder.getAdapterPosition();
            showDeleteDialog(v.getContext());
            return true;
        });
        //goto product detail
        holder.get(R.id.iv_cart_card_img).setOnClickListener(v -> {

            ClickAction clickAction = new ClickAction();
            clickAction.setCardId(item.getCartCardInfo().mCardModel.mGoodsNo);
            // Opens the product detail page using the goods number, then tells the listener that a
            // merchant or card page is being opened.
            clickAction.display(v.getContext());
            if (modifyListener != null) {
                modifyListener.startOpenMerchantOrCard();
            }

        });
        // throttleFirst forwards only the first click in each 3-second window, so rapid repeated
        // taps produce one startDelete call.
        RxView.clicks(btnDelete)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The position is taken at click time rather than at bind time, so it
                        // reflects any rows inserted or removed since binding.
                        curPosition = holder.getAdapterPosition();
                        if (modifyListener != null) {
                            modifyListener.startDelete(curPosition);
                        }
                    }
                });
        CheckBox checkBox = (CheckBox) holder.get(R.id.ck_cart_card);
        checkBox.setOnCheckedChangeListener(this);
        // The bind-time position is stored in the tag because onCheckedChanged only receives the
        // button and has to read the position back from it.
        checkBox.setTag(holder.getAdapterPosition());
        // Raised around setChecked so the listener call this triggers is ignored.
        onBind = true;
        checkBox.setChecked(item.getChecked());
        onBind = false;
    }

    private void modifyCartNumber(ViewCountChooser countChooser, final RecyclerViewHolder holder, final CartCardItem item, final int count) {
        final Context context = countChooser.getContext();
        // Sends the cart id and the requested count with the stored session. The callbacks below
        // decide whether the local model changes.
        new ProtoRequestTask<Void>(new EditCartCountProto(context, WalletPreferences.getSession(context), item.getCartCardInfo().mCartId, count)) {
            @Override
            public void onSuccess(Void aVoid) {
                // The difference is taken before mCount is overwritten. Going from 2 to 5 gives
                // +3, and going from 5 to 4 gives -1.
                int delta = count - item.getCartCardInfo().mCount;
                item.getCartCardInfo().mCount = count;
                //修改数量，传递增量
                if (modifyListener != null) {
                    modifyListener.onCardNumChanged(holder.getAdapterPosition(), delta);
                }
            }

            @Override
            public void onFail(DaqianResponse response) {
                // On failure mCount stays at its old value and the listener is not told of any
                // change.
                super.onFail(response);
            }
        }.execute();
    }

    //确定是否删除弹窗
    private void showDeleteDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("确定将这个宝贝删除？");
        //默认取消键
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton("确定", (dialog, which) -> {
            if (modifyListener != null) {
                // Uses the position saved by the long-press that opened this dialog.
                modifyListener.startDelete(curPosition);
            }
            dialog.dismiss();

        });
        builder.show();

    }

    public void setCartModifyListener(ICartModifyListener listener) {
        this.modifyListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made by the user reach the listener; changes made during binding are
        // filtered out by onBind.
        if (!onBind) {
            if (modifyListener != null) {
                modifyListener.onCheckedChanged((Integer) buttonView.getTag(), isChecked);
            }
        }
    }
}
