/*
 * Binds each unpaid-order row in a list: a store header that opens the store page, the order time,
 * a goods count and subtotal line, a status label, and a nested list of the order's goods. Each
 * call to convert rebuilds the click listener and the nested adapter for the row's item, so
 * recycled rows never keep data from an earlier order. Both click paths start activities through
 * the Context passed to the constructor.
 */
package com.evbetro.magicmall.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.mine.activity.UnpaidDetailActivity;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 待付款
 */
public class UnpaidAdapter extends BaseQuickAdapter<QueryOrderInfoItemBean, BaseViewHolder>{

    /**
     * Used to build and start Intents from click handlers, so it must be able to start activities.
     */
    private Context mContext;

    public UnpaidAdapter(Context context, int layoutResId, @Nullable List<QueryOrderInfoItemBean> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    /**
     * Runs on every bind and recycle, so every listener and nested adapter created here captures
     * the current item only.
     */
    @Override
    protected void convert(BaseViewHolder holder, QueryOrderInfoItemBean item) {
        //门店名称
        LinearLayout layout = holder.getView(R.id.ll_cart_shop_info);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page with the store id as param1 and the store name as param2.
                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("param1", item.storeId);
                intent.putExtra("param2", item.storeName);
                Utils.toActivity(mContext,intent);
            }
        });

        //门店图片
        ImageView shopImg = holder.getView(R.id.iv_cart_shop);
        Utils.showImageOnImageView(shopImg,item.storeLogo);
        holder.setText(R.id.tv_cart_shop_name,item.storeName);
        // The time label is filled from countDownTime, not from a separate order-time field.
        holder.setText(R.id.tv_consignment_item_order_time,"下单时间："+item.countDownTime);

        //商品信息
        holder.setText(R.id.tv_total_details, Html.fromHtml("<font color='#393735'>共"+item.goodsNumTotal+"</font>" +
                "<font color='#393735'>件  小计:</font>" +
                "¥"+Utils.amountUnitFenToYuan(item.paymentAmtTotal,false)));
        TextView tvPickOrDel = holder.getView(R.id.tv_delivery_status);
        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
       // NEW and PAYING both show as 待付款. Any other status, including null, clears the label.
       if ("CANCELLED".equals(item.orderStatus)){
           tvOrderStatus.setText("已取消");
       }else if ("NEW".equals(item.orderStatus)
               ||"PAYING".equals(item.orderStatus))
       {
           tvOrderStatus.setText("待付款");
       }else if ("SHIPPED".equals(item.orderStatus))
       {
           tvOrderStatus.setText("待发货");
       }else if ("SHIPPING".equals(item.orderStatus)) {
           tvOrderStatus.setText("待收货");
       }else if ("RECEIVED".equals(item.orderStatus)) {
           tvOrderStatus.setText("已完成");
       }else {
           tvOrderStatus.setText("");
       }

        // The nested list gets a new LinearLayoutManager and GoodsListAdapter on each bind,
        // because the row view may be reused for a different order.
        RecyclerView mOrderRecycler  = holder.getView(R.id.rv_unpaid);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderRecycler.setHasFixedSize(true);

        GoodsListAdapter mAdapter = new GoodsListAdapter(R.layout.item_transaction_common,item.storeInfoListRspModels);
        mOrderRecycler.setAdapter(mAdapter);
        // A tap on any goods row opens the same detail page, keyed by the order's goodsNo rather
        // than by the tapped position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startUnpaidDetailPager(item.goodsNo);
        });
    }

    /**
     * Starts the detail screen directly on mContext, unlike the store header, which goes through
     * Utils.toActivity.
     */
    private void startUnpaidDetailPager(String goodsNo){
        Intent intent = new Intent(mContext, UnpaidDetailActivity.class);
        intent.putExtra("param1", goodsNo);
        mContext.startActivity(intent);
    }
}
