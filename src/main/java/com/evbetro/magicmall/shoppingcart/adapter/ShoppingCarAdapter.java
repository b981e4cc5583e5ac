/*
 * Renders the cart as an expandable list of stores and their lines, and keeps the selection and
 * the footer in step with the beans. Each checkbox, select-all or count change writes to the beans
 * and then calls notifyDataSetChanged. Its override runs compute, so after every such change the
 * total, the select-all icon and the selected count match the beans. Server work is left to the
 * caller: deletes and count changes only go out through listeners.
 */
package com.evbetro.magicmall.shoppingcart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsGoodBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.model.shoppingcart.pay.ShoppingCartSelectEvent;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewConfirmOrderActivity;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.utils.widget.ViewCountChooser;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Cart lines grouped by store. Keeps the selection on the beans (isSelect_shop, isSelect), so the
 * caller's list sees it, and shows the selected count and total (summed in fen) in the footer.
 * The checkout button hands the selected lines to NewConfirmOrderActivity as a sticky event.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ImageView ivSelectAll;
    private final TextView tvTotalPrice;
    /**
     * Starts as an empty list, so the adapter reports zero groups until setData is called.
     */
    private List<GetShoppingCartsResultBean> data = new ArrayList<>();
    /**
     * Derived by compute: true only when the cart has at least one line and every line is
     * selected.
     */
    private boolean isSelectAll;
    /**
     * Selected total in fen from the last compute, reused by settle so checkout shows the footer's
     * amount.
     */
    private long totalFen;

    private OnDeleteListener onDeleteListener;
    private OnSwipeDeleteListener onSwipeDeleteListener;
    private OnChangeCountListener onChangeCountListener;
    private OnComputeCountListener onComputeCountListener;

    public ShoppingCarAdapter(Context context, LinearLayout llSelectAll, ImageView ivSelectAll, Button btnOrder,
                              Button btnDelete, RelativeLayout rlTotalPrice, TextView tvTotalPrice) {
        this.context = context;
        this.ivSelectAll = ivSelectAll;
        this.tvTotalPrice = tvTotalPrice;
        // Toggles from the last computed state: if every line was selected this clears them all,
        // otherwise it selects all, even when some lines were already selected.
        llSelectAll.setOnClickListener(v -> {
            boolean select = !isSelectAll;
            for (GetShoppingCartsResultBean store : data) {
                selectStore(store, select);
            }
            notifyDataSetChanged();
        });
        btnOrder.setOnClickListener(v -> settle());
        btnDelete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
        });
    }

    /**
     * Keeps the caller's list itself, so the caller reads the selection from its own beans.
     */
    public void setData(List<GetShoppingCartsResultBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Overridden so every refresh, the caller's included, recomputes the totals before the
        // rows are redrawn.
        compute();
        super.notifyDataSetChanged();
    }

    /**
     * Walks every line once, counting all lines and selected lines and summing price times
     * quantity in fen for the selected ones. Example: selected lines at 12.50 with number 2 and at
     * 3.10 with number 1 give 1250*2 + 310*1 = 2810 fen. If an unselected line is also present,
     * select-all stays off. The listener gets the count of selected lines, not the total pieces.
     */
    private void compute() {
        long count = 0;
        long fen = 0;
        int lines = 0;
        for (GetShoppingCartsResultBean store : data) {
            for (GetShoppingCartsGoodBean good : store.cardResults) {
                lines++;
                if (good.isSelect) {
                    count++;
                    // An unparsable quantity counts as 0 and an unparsable price as 0 fen, so a
                    // bad line adds nothing instead of throwing.
                    fen += priceFen(good.price) * parseInt(good.number, 0);
                }
            }
        }
        totalFen = fen;
        // An empty cart has lines == 0, so select-all shows as unselected rather than vacuously
        // selected.
        isSelectAll = lines > 0 && count == lines;
        ivSelectAll.setImageResource(isSelectAll ? R.drawable.ic_cb_selected : R.drawable.ic_cb_unselect);
        tvTotalPrice.setText(Utils.amountUnitFenToYuan(String.valueOf(fen), true));
        if (onComputeCountListener != null) {
            onComputeCountListener.onComputeCount(count);
        }
    }

    /**
     * Converts a yuan string to whole fen with BigDecimal, avoiding binary rounding: "12.5"
     * becomes 1250. longValue drops digits past the second decimal, so "0.999" gives 99. Null or
     * non-numeric text gives 0.
     */
    private static long priceFen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Sets the store flag and every line in it to the same value. Callers must follow with
     * notifyDataSetChanged for the totals to update.
     */
    private static void selectStore(GetShoppingCartsResultBean store, boolean select) {
        store.setSelect_shop(select);
        for (GetShoppingCartsGoodBean good : store.cardResults) {
            good.isSelect = select;
        }
    }

    /**
     * Posts the selected lines, grouped by store, and opens the order confirmation.
     */
    private void settle() {
        // Stores with no selected line are left out, and each kept store is cloned with its lines
        // narrowed to the selected ones.
        List<GetShoppingCartsResultBean> selected = new ArrayList<>();
        for (GetShoppingCartsResultBean store : data) {
            List<GetShoppingCartsGoodBean> goods = new ArrayList<>();
            for (GetShoppingCartsGoodBean good : store.cardResults) {
                if (good.isSelect) {
                    goods.add(good);
                }
            }
            if (!goods.isEmpty()) {
                GetShoppingCartsResultBean copy = store.clone();
                copy.setCardResults(goods);
                selected.add(copy);
            }
        }
        // With nothing selected, show a toast and stop, so no event is posted and no screen opens.
        if (selected.isEmpty()) {
            ToastHelper.showShortToast(context, context.getString(R.string.not_selected));
            return;
        }
        // Posted sticky before the activity starts, so the confirmation screen still receives it
        // when it registers later.
        EventBus.getDefault().postSticky(new ShoppingCartSelectEvent(selected));
        Intent intent = new Intent(context, NewConfirmOrderActivity.class);
        // Passes the total from the last compute, so it matches the footer unless the beans
        // changed since.
        intent.putExtra("totalCount", Utils.amountUnitFenToYuan(String.valueOf(totalFen), false));
        intent.putExtra("paymentStyle", PayWayType.Main_Order_Payment.getValue());
        intent.putExtra("isShoppingCart", true);
        Utils.toActivity(context, intent);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every store must have a non-null cardResults list, because compute, settle and this
        // method iterate it without a check.
        return data.get(groupPosition).cardResults.size();
    }

    @Override
    public GetShoppingCartsResultBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public GetShoppingCartsGoodBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).cardResults.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are only positions, so stable ids are reported as unavailable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_opt_item_header, parent, false);
        }
        final GetShoppingCartsResultBean store = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_cart_shop_name)).setText(store.storeName);
        final CheckBox cbShop = convertView.findViewById(R.id.cb_cart_shop);
        cbShop.setChecked(store.isSelect_shop());
        // A click listener rather than a checked-change listener, so setChecked during binding
        // does not fire it; the new state is applied to the whole store.
        cbShop.setOnClickListener(v -> {
            selectStore(store, cbShop.isChecked());
            notifyDataSetChanged();
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_opt_item_card, parent, false);
        }
        final GetShoppingCartsResultBean store = getGroup(groupPosition);
        final GetShoppingCartsGoodBean good = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_cart_card_name)).setText(good.cardName);
        ((TextView) convertView.findViewById(R.id.tv_template_goods_desc)).setText(good.goodsIntroduction);
        ((TextView) convertView.findViewById(R.id.tv_cart_old_price)).setText("¥" + good.price);
        QMUIRadiusImageView ivGood = convertView.findViewById(R.id.iv_cart_card_img);
        Utils.showImageOnImageView(ivGood, good.cardPicture);

        final CheckBox ckGood = convertView.findViewById(R.id.ck_cart_card);
        ckGood.setChecked(good.isSelect);
        ckGood.setOnClickListener(v -> {
            good.isSelect = ckGood.isChecked();
            // Recomputes the store flag from all its lines: it turns on only when every line is
            // checked and turns off as soon as any line is cleared.
            boolean all = true;
            for (GetShoppingCartsGoodBean g : store.cardResults) {
                all &= g.isSelect;
            }
            store.setSelect_shop(all);
            notifyDataSetChanged();
        });

        // The stock is the upper limit, but never below the count already in the cart.
        int count = parseInt(good.number, 1);
        final ViewCountChooser countChooser = convertView.findViewById(R.id.tv_cart_counter);
        // Detaching first means setMaxCount and setCount during binding cannot reach the listener
        // left from the line this recycled view showed before.
        countChooser.setOnCountChangeListener(null);
        // Example: number "3" with stock "2" gives max(3, 2) = 3, so the current count stays
        // within range. Missing or bad stock parses to MAX_VALUE and sets no limit. A bad number
        // shows as 1.
        countChooser.setMaxCount(Math.max(Math.max(count, 1), parseInt(good.cardStockNumber, Integer.MAX_VALUE)));
        countChooser.setCount(count);
        countChooser.setOnCountChangeListener(new ViewCountChooser.OnCountChangeListener() {
            @Override
            public void onCountChange(int newCount) {
                // Writes the new count into the bean before recomputing, so the footer total uses
                // it; the server update is left to the listener.
                good.number = String.valueOf(newCount);
                if (onChangeCountListener != null) {
                    onChangeCountListener.onChangeCount(good.shoppingCartId, newCount);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onCountReceiveMax() {
                ToastHelper.showShortToast(context, "库存不足！");
            }
        });

        convertView.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            if (onSwipeDeleteListener != null) {
                // Passes only this line's cart id, in a one-element array.
                onSwipeDeleteListener.onDelete(new String[]{good.shoppingCartId});
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; all interaction goes through the checkboxes, the count chooser
        // and the delete button.
        return false;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnSwipeDeleteListener(OnSwipeDeleteListener onSwipeDeleteListener) {
        this.onSwipeDeleteListener = onSwipeDeleteListener;
    }

    public void setOnChangeCountListener(OnChangeCountListener onChangeCountListener) {
        this.onChangeCountListener = onChangeCountListener;
    }

    /**
     * Setting the listener does not call it; it first hears from the next notifyDataSetChanged.
     */
    public void setOnComputeCountListener(OnComputeCountListener onComputeCountListener) {
        this.onComputeCountListener = onComputeCountListener;
    }

    /**
     * The delete button of the footer; the caller confirms and deletes the selected lines.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * The delete button of one line, with that line's cart id.
     */
    public interface OnSwipeDeleteListener {
        void onDelete(String[] pids);
    }

    public interface OnChangeCountListener {
        /**
         * Reports a line's cart id and its new count, after the bean has already been updated.
         */
        void onChangeCount(String pid, int count);
    }

    public interface OnComputeCountListener {
        void onComputeCount(long count);
    }
}
