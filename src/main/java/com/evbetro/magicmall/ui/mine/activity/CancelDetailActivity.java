/*
 * Shows one cancelled order, whose order number arrives in the "param1" intent extra. initToolbar
 * reads that number into mOrderNo and initUI creates mAdapter, so both must run before initData
 * sends QueryOrderDetailProto with the stored session. On success, the store items of every
 * content entry are flattened into one list for TransactionAdapter, the receiver, time and cancel
 * fields are filled, and a store header and totals footer are built from the first content entry.
 * An empty reply shows the empty view and a failure shows the error view, both in the shared
 * default view group. Leaving by the toolbar arrow or the back key posts OrderRefreshEvent(0) on
 * RxBus before finishing.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailProto;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.order.OrderDetailBean;
import com.evbetro.magicmall.model.order.OrderDetailItemBean;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewPayResultActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class CancelDetailActivity extends BaseActivity {

    private static final String TAG = "UnpaidDetailActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;

    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;

    @BindView(R.id.tv_cancel_state)
    TextView tvCancelState;

    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;

    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;

    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    private TransactionAdapter mAdapter;

    /**
     * Order number from the "param1" extra; it is passed unchanged to the detail request and to
     * the payment result screen.
     */
    private String mOrderNo;
    private List<Object> mListData;
    /**
     * Output of sortCartItems, which clears and rebuilds it on each call.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Flattened store items handed to mAdapter by setNewData; it is cleared and refilled on each
     * non-empty response, and the 21 only sets initial capacity.
     */
    private List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>(21);

    /**
     * Set only when a response has content; the header, the footer and the store click read
     * content.get(0) from it.
     */
    public OrderDetailBean mOrderDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cancel_detail;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mOrderNo = getIntent().getStringExtra("param1");
        // Without an order number the action bar and navigation listener are not set up, so the
        // arrow sends no refresh event.
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        setSupportActionBar(mToolbar);
        // Hides the built-in title so that the custom mTitleTv is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the refresh event before finishing, so that other screens can react to the
                // order list changing.
                RxBus.getDefault().send(new OrderRefreshEvent(0));
                animatFinish();
            }
        });

    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same refresh event as the toolbar arrow, and the key is still
        // passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().send(new OrderRefreshEvent(0));
            animatFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        initRecyclerView();
    }

    @Override
    public void showNormal() {
        // The null checks cover the fields being cleared by the binding's unbind.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_data);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("没有相关记录");
        }
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {
        // Error code 20001 selects the network-settings message and any other code selects the
        // generic one; both branches use the same image.
        if (daqianResponse.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }

        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();

        // The request carries the session from WalletPreferences and mOrderNo, and execute() sends
        // it; the result arrives in onSuccess or onFail.
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(mContext, WalletPreferences.getSession(mContext), mOrderNo)) {

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                mListData.clear();
                // A null bean or an empty content list goes to showEmpty, leaving the earlier
                // fields and list untouched.
                if (orderDetailBean != null && orderDetailBean.content.size() != 0) {
                    mOrderDetailBean = orderDetailBean;
                    orderDetailItemBeans.clear();
                    // Flattens the nested lists in order; for example, two content entries with 3
                    // and 1 store items give 4 rows, the first entry's 3 coming first.
                    for (int i = 0; i < orderDetailBean.content.size(); i++) {
                        for (int j = 0; j < orderDetailBean.content.get(i).storeInfoListRspModels.size(); j++) {
                            orderDetailItemBeans.add(orderDetailBean.content.get(i).storeInfoListRspModels.get(j));
                        }
                    }
                    mAdapter.setNewData(orderDetailItemBeans);

                    tvReceiver.setText(orderDetailBean.receiver);
                    tvPhone.setText(orderDetailBean.contactNum);
                    tvAddress.setText(orderDetailBean.location + " " + orderDetailBean.address);

                    // The order number shown is the goodsNo of the first content entry only.
                    if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                        tvOrderNumber.setText(orderDetailBean.content.get(0).goodsNo);
                    }

                    tvOrderTime.setText(orderDetailBean.orderTime);
                    tvCancelTime.setText(orderDetailBean.cancelTime);

                    if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                        // Only "user" and "sysjob" set the cancel-state text; any other
                        // cancelledType leaves the view as it was.
                        if ("user".equals(orderDetailBean.content.get(0).cancelledType)) {
                            tvCancelState.setText("用户主动取消");
                        } else if ("sysjob".equals(orderDetailBean.content.get(0).cancelledType)) {
                            tvCancelState.setText("超时未支付，自动关闭");
                        }
                    }


                    // One listener serves both clickable header views and tells them apart by view
                    // id.
                    View headerView = getHeaderView(0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_clear:
                                    //清空
                                    ToastHelper.showShortToast(mContext, "11111");
                                    break;
                                case R.id.ll_to_store:
                                    //去往店铺
                                    Intent intent = new Intent(mContext, StoreActivity.class);
                                    // The store screen gets the first entry's store id as param1
                                    // and its name as param2.
                                    intent.putExtra("param1", mOrderDetailBean.content.get(0).storeId);
                                    intent.putExtra("param2", mOrderDetailBean.content.get(0).storeName);
                                    Utils.toActivity(mContext, intent);
                                    break;
                            }
                        }
                    });
                    mAdapter.addHeaderView(headerView);
                    // The footer is built with a null listener, since it holds text only.
                    View footView = getfootView(0, null);
                    mAdapter.addFooterView(footView);

                    showNormal();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFail(DaqianResponse error) {
                // The base failure handling runs first, then the error view replaces the list
                // area.
                super.onFail(error);
                showError(error);
            }
        }.execute();

    }


    /**
     * 排序购物车列表数据
     */
    private void sortCartItems(List<ICartItem> cartItemList) {
        // Walks a flat list where each container item starts a shop group; for [S1, a, b, S2, c]
        // the result is [S1, a, b, S2, c], with a and b added as children of S1, c as a child of
        // S2, and each item's parentCart pointing back to its shop.
        validCartItemList.clear();

        CartUnpaidShopItem shopItem = null;
        for (ICartItem item : cartItemList) {

            if (item.isCartContainer()) {
                shopItem = (CartUnpaidShopItem) item;
                continue;
            } else {
                CartUnpaidItem cartItem = (CartUnpaidItem) item;
                // A shop is added once, just before its first child, so shops are listed only if
                // they have at least one child.
                if (!validCartItemList.contains(shopItem)) {
                    validCartItemList.add(shopItem);
                }

                shopItem.addChild(cartItem);
                cartItem.parentCart = shopItem;
                validCartItemList.add(cartItem);
            }
        }
    }


    /**
     * 获取头布局
     */
    private View getHeaderView(int position, View.OnClickListener listener) {
        // Inflating against the RecyclerView's parent gives the header layout params without
        // attaching it, leaving the adapter to place it.
        View headerView = getLayoutInflater().inflate(R.layout.order_item_store_head, (ViewGroup) mRecyclerView.getParent(), false);

        ImageView ivStoreLogo = (ImageView) headerView.findViewById(R.id.iv_store_logo);
        // The header always shows the store of the first content entry.
        Utils.showImageOnImageView(ivStoreLogo, mOrderDetailBean.content.get(0).storeLogo);

        TextView storeName = (TextView) headerView.findViewById(R.id.tv_store_name);
        storeName.setText(mOrderDetailBean.content.get(0).storeName);

        TextView clear = (TextView) headerView.findViewById(R.id.tv_clear);
        LinearLayout toStore = (LinearLayout) headerView.findViewById(R.id.ll_to_store);
        clear.setOnClickListener(listener);
        toStore.setOnClickListener(listener);

        return headerView;
    }

    /**
     * 获取尾布局
     */
    private View getfootView(int position, View.OnClickListener listener) {
        View footView = getLayoutInflater().inflate(R.layout.order_item_store_foot, (ViewGroup) mRecyclerView.getParent(), false);

        TextView totalDetails = (TextView) footView.findViewById(R.id.tv_total_details);
        // Builds HTML text with the first entry's goodsNumTotal and paymentAmtTotal, the amount
        // passed through Utils.amountUnitFenToYuan before being shown after the currency sign.
        totalDetails.setText(Html.fromHtml("<font color='#393735'>" + "共" + mOrderDetailBean.content.get(0).goodsNumTotal + "</font><font color='#393735'>" + "件" +
                "  小计:</font>" + "¥" + Utils.amountUnitFenToYuan(mOrderDetailBean.content.get(0).paymentAmtTotal, false)));

        return footView;
    }


    /**
     * 初始化购物车RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list's size is declared not to change with adapter contents.
        mRecyclerView.setHasFixedSize(true);

        // Starts with no data; rows appear once initData's response calls setNewData.
        mAdapter = new TransactionAdapter(R.layout.order_good_item, null);
        mRecyclerView.setAdapter(mAdapter);

        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    private void payment(String orderNo, String paymentStyle, String goodsNo, String payChannel) {

        // Pays with the fixed PayType.WxPay through ThirdpayPayUtils; success opens
        // NewPayResultActivity with mOrderNo and goodsNo, and success, error and cancel each post
        // PayResultEvent.
        new ThirdpayPayUtils(orderNo, PayType.WxPay, "", paymentStyle, goodsNo, payChannel).execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);

                RxBus.getDefault().send(new PayResultEvent());
                animatFinish();
            }

            @Override
            public void onError(PayType type) {
                RxBus.getDefault().send(new PayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                RxBus.getDefault().send(new PayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
                // A cancel shows a toast, opens TTTransactionListActivity and closes this screen.
                Utils.toActivity(mContext, TTTransactionListActivity.class);
                animatFinish();
            }

            // An unknown state posts no event and leaves this screen open.
            @Override
            public void onUnKownState() {

            }
        });
    }

    /**
     * Binds a picture, name and goodsNum per item, keeping its own Context, which
     * startUnpaidDetailPager uses to open this activity with the order number as "param1".
     */
    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        private Context mContext;

        public UnPaidDetailAdapter(Context context, int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);

            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {

            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_cart_shop), item.goodsPicture);
            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());
            helper.setText(R.id.tv_consignment_item_order_time, "下单时间：" + item.goodsNum);

        }

        private void startUnpaidDetailPager(String orderNo) {
            Intent intent = new Intent(mContext, CancelDetailActivity.class);
            intent.putExtra("param1", orderNo);
            mContext.startActivity(intent);
        }
    }

    /**
     * Binds one OrderDetailItemBean per row of the flattened item list.
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        private static final String TAG = "TransactionAdapter";
        /**
         * A bare "%s", so String.format passes the converted amount through unchanged.
         */
        private static final String PRICE_FORMAT = "%s";


        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            helper.setText(R.id.tv_template_goods_title, item.goodsName);


            // The quantity is shown with an "x" prefix; for example, goodsNum 3 gives "x3".
            helper.setText(R.id.tv_num, "x" + item.goodsNum);
            // paymentAmt is passed through Utils.amountUnitFenToYuan, the same conversion the
            // footer uses.
            helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.paymentAmt, false)));
            TextView tv_template_goods_old_price = (TextView) helper.getView(R.id.tv_template_goods_old_price);
            // ORs in the strike-through flag so that the paint's other flags are kept; the
            // old-price text itself is not set here.
            tv_template_goods_old_price.getPaint().setFlags(tv_template_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            //设置商品图片
            Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_template_goods_logo), item.goodsPicture);
            // Tapping a row opens NewGoodsInfoActivity with the item's cardCode as "param1".
            helper.getView(R.id.rl_template_goods).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);

                intent.putExtra("param1", item.cardCode);
                Utils.toActivity(mContext, intent);
            });
        }


    }
}
