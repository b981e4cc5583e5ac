/*
 * Shows the detail screen for one order, identified by the "param1" intent extra. initData sends a
 * single detail request. A non-empty reply does four things: every content group's store items are
 * flattened into the adapter, the receiver, address, time and confirm-state labels are filled, a
 * header and footer are built from the first content group, and the overlay is hidden. Leaving
 * through the toolbar arrow or the back key posts an OrderRefreshEvent carrying the "param2" index
 * before finishing. The contact and logistics buttons are throttled click streams that read
 * mOrderDetailBean, which stays null until a non-empty reply arrives.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * 待收货详情
 *
 * */
public class ReceivedDetailActivity extends BaseActivity {

    private static final String TAG = "UnpaidDetailActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;

    //总价
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    //收货人
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    //手机号码
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //地址
    @BindView(R.id.tv_address)
    TextView tvAddress;
    //订单号
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    //下单时间
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;

    //支付时间
    @BindView(R.id.tv_pay_time)
    TextView tvOrderPayTime;

    //发货时间
    @BindView(R.id.tv_delivery_time)
    TextView tvOrderDeliveryTime;

    //收货时间
    @BindView(R.id.tv_received_time)
    TextView tvOrderReceivedTime;

    //确认收货身份
    @BindView(R.id.tv_confirm_state)
    TextView tvConfirmState;

    @BindView(R.id.bt_contact_store)
    Button btContactStore;

    @BindView(R.id.bt_look_logistics)
    Button btLookLogistics;

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    /**
     * Created with no data in initRecyclerView, called from initUI; the request callback fills it
     * through setNewData.
     */
    private TransactionAdapter mAdapter;
    /**
     * 订单号
     */
    private String mOrderNo;

    /**
     * The "param2" extra, defaulting to 0; it is only sent back inside the OrderRefreshEvent
     * posted on exit.
     */
    private int mIndex;

    /**
     * Created in initData and cleared at the start of every successful reply.
     */
    private List<Object> mListData;

    /**
     * Holds the last non-empty reply and stays null until one arrives; the dial and logistics
     * handlers return early while it is null, and the header and footer builders read its first
     * content group.
     */
    public OrderDetailBean mOrderDetailBean;

    /**
     * Filled only by sortCartItems, as shop entries each followed by their own items.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();

    /**
     * The flat row list given to the adapter, cleared and refilled on each non-empty reply; 21 is
     * only the starting capacity, not a limit.
     */
    private List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>(21);

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Both extras are read before the empty check, so mIndex is set even when the order number
        // is missing.
        mOrderNo = getIntent().getStringExtra("param1");
        mIndex = getIntent().getIntExtra("param2", 0);
        // With no order number the toolbar is not made the action bar and gets no navigation
        // listener, so only the back key posts the refresh event.
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        setSupportActionBar(mToolbar);
        // The built-in title is hidden so that only mTitleTv shows the title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().send(new OrderRefreshEvent<>(mIndex));
                animatFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the same refresh event as the toolbar arrow, then starts the finish; the key event
        // still goes on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().send(new OrderRefreshEvent<>(mIndex));
            animatFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When dark status-bar icons cannot be set, the bar is instead tinted with the ARGB colour
        // 0x55000000.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The adapter must exist before the detail reply arrives, because onSuccess calls
        // setNewData on it.
        initRecyclerView();
    }

    @Override
    public void showNormal() {
        // The null checks let this run without error after unbind has cleared the bound views.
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
    public void showError(DaqianResponse e) {
        // Error code 20001 gets the check-the-network text and any other code gets the generic
        // failure text; both cases use the same image and show the overlay.
        if (e.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a dialog from dialog_contact_store with the given title and content. Both buttons
     * dismiss it, and accept first dials sellerContactNum if the detail has loaded. The back key
     * or a tap outside also closes it.
     */
    private void showCustomServiceDialog(String title, String content) {
        Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_contact_store, null);

        //标题
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        //内容
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setText(content);

        //取消
        dialogView.findViewById(R.id.tv_dialog_refused).setOnClickListener(view -> dialog.dismiss());
        //确定：拨打商家电话
        dialogView.findViewById(R.id.tv_dialog_accept).setOnClickListener(view -> {
            if (mOrderDetailBean != null) {
                Utils.gotoDialPage(this, mOrderDetailBean.sellerContactNum);
            }
            dialog.dismiss();
        });
        //dialog参数设置
        dialog.setCancelable(true);//可用返回键退出
        dialog.setCanceledOnTouchOutside(true);//点击Dialog外部区域时消失
        dialog.setContentView(dialogView);
        dialog.show();
    }


    @Override
    protected void initData() {
        mListData = new ArrayList<>();

        //联系客服回调事件
        RxView.clicks(btContactStore)
                .throttleFirst(3, TimeUnit.SECONDS)// 3秒内只响应第一次点击事件
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                        // throttleFirst passes a click and then drops every click for the next 3
                        // seconds; for example, taps at 0 s, 1 s and 3.5 s open two dialogs.
                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                    }
                });

        //物流查询回调事件
        RxView.clicks(btLookLogistics)
                .throttleFirst(3, TimeUnit.SECONDS)// 3秒内只响应第一次点击事件
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 " + System.currentTimeMillis());
                        // Clicks made before the detail has loaded do nothing; afterwards the
                        // logisticsCode is passed to the logistics screen as "param1".
                        if (mOrderDetailBean == null) {
                            return;
                        }
                        Intent intent = new Intent(ReceivedDetailActivity.this, LogisticsDetailActivity.class);
                        intent.putExtra("param1", mOrderDetailBean.logisticsCode);
                        startActivity(intent);
                    }
                });
        // The query is built from the stored session and mOrderNo, execute() sends it, and the
        // result comes back in onSuccess or onFail below.
        new ProtoRequestTask<OrderDetailBean>(new QueryOrderDetailProto(mContext, WalletPreferences.getSession(mContext), mOrderNo)) {

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                mListData.clear();
                // A null bean, null content or empty content shows the empty overlay and leaves
                // mOrderDetailBean and the rows as they were.
                if (orderDetailBean == null || orderDetailBean.content == null || orderDetailBean.content.size() == 0) {
                    showEmpty();
                    return;
                }
                mOrderDetailBean = orderDetailBean;
                orderDetailItemBeans.clear();
                // Flattens the groups in order; for example, content groups holding 2 and 1 store
                // items give 3 rows: group 0's two items, then group 1's item.
                for (int i = 0; i < orderDetailBean.content.size(); i++) {
                    for (int j = 0; j < orderDetailBean.content.get(i).storeInfoListRspModels.size(); j++) {
                        orderDetailItemBeans.add(orderDetailBean.content.get(i).storeInfoListRspModels.get(j));
                    }
                }

                mAdapter.setNewData(orderDetailItemBeans);

                tvReceiver.setText(orderDetailBean.receiver);
                tvPhone.setText(orderDetailBean.contactNum);
                // Location and street address are joined with one space.
                tvAddress.setText(orderDetailBean.location + " " + orderDetailBean.address);
                if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                    // The order-number label shows the goodsNo of the first content group only.
                    tvOrderNumber.setText(orderDetailBean.content.get(0).goodsNo);
                }
                tvOrderTime.setText(orderDetailBean.orderTime);
                tvOrderPayTime.setText(orderDetailBean.payTime);
                tvOrderDeliveryTime.setText(orderDetailBean.shippingTime);
                tvOrderReceivedTime.setText(orderDetailBean.receivedTime);
                if (orderDetailBean.content != null && orderDetailBean.content.size() > 0) {
                    // "user" and "sysjob" each choose a confirmation text; any other value leaves
                    // tvConfirmState unchanged.
                    if ("user".equals(orderDetailBean.content.get(0).confirmRecType)) {
                        tvConfirmState.setText("用户已确认收货");
                    } else if ("sysjob".equals(orderDetailBean.content.get(0).confirmRecType)) {
                        tvConfirmState.setText("系统已自动确认收货");

                    }
                }

                // One listener serves both header views and switches on the view id. The store row
                // opens StoreActivity with the first group's storeId and storeName as "param1" and
                // "param2", and tv_clear shows a short toast.
                View headView = getHeaderView(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ll_to_store:
                                Intent intent = new Intent(mContext, StoreActivity.class);
                                intent.putExtra("param1", mOrderDetailBean.content.get(0).storeId);
                                intent.putExtra("param2", mOrderDetailBean.content.get(0).storeName);
                                Utils.toActivity(mContext, intent);
                                break;
                            case R.id.tv_clear:
                                ToastHelper.showShortToast(mContext, "11111");
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Header and footer read mOrderDetailBean, so they are built only after it has
                // been assigned above.
                mAdapter.addHeaderView(headView);

                View footerView = getfootView(0, null);
                mAdapter.addFooterView(footerView);

                // Hides the default overlay so the list and filled labels are visible.
                showNormal();

            }


            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                // The base onFail runs first; the error overlay is shown afterwards.
                showError(response);
            }

        }.execute();
    }

    /**
     * Inflated with the RecyclerView's parent for layout params, but not attached, so the adapter
     * can add it as a header. It reads the logo and name from content.get(0), so it needs a
     * loaded, non-empty detail.
     */
    private View getHeaderView(int position, View.OnClickListener onClickListener) {
        View view = getLayoutInflater().inflate(R.layout.order_item_store_head, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView imageView = view.findViewById(R.id.iv_store_logo);
        Utils.showImageOnImageView(imageView, mOrderDetailBean.content.get(0).storeLogo);
        TextView textView = view.findViewById(R.id.tv_store_name);
        textView.setText(mOrderDetailBean.content.get(0).storeName);

        TextView clear = view.findViewById(R.id.tv_clear);
        LinearLayout toStore = view.findViewById(R.id.ll_to_store);
        clear.setOnClickListener(onClickListener);
        toStore.setOnClickListener(onClickListener);


        return view;
    }

    /**
     * The footer text is coloured with HTML font tags: for example, goodsNumTotal 3 gives "共3件
     * 小计:¥", followed by paymentAmtTotal as returned by Utils.amountUnitFenToYuan, which sits
     * outside the tags.
     */
    private View getfootView(int position, View.OnClickListener onClickListener) {
        View view = getLayoutInflater().inflate(R.layout.order_item_store_foot, (ViewGroup) mRecyclerView.getParent(), false);

        TextView order_detail_product = view.findViewById(R.id.tv_total_details);
        order_detail_product.setText(Html.fromHtml("<font color='#393735'>共"+mOrderDetailBean.content.get(0).goodsNumTotal + "</font><font color='#393735'>件  小计:</font>¥" + Utils.amountUnitFenToYuan(mOrderDetailBean.content.get(0).paymentAmtTotal, false)));

        return view;

    }


    //按店铺整理商品列表，把每件商品挂到它前面的店铺下
    private void sortCartItems(List<ICartItem> allVenderItemList) {

        // Walks a mixed list in which each shop container comes before its items, and attaches
        // every item to the most recent shop. A shop is added only before its first item, so shops
        // with no items are dropped; for example, [S1, a, b, S2, S3, c] becomes [S1, a, b, S3, c].
        // The list must start with a container, because an item before any shop leaves cartShop
        // null.
        validCartItemList.clear();
        CartUnpaidShopItem cartShop = null;
        for (ICartItem model : allVenderItemList) {
            if (model.isCartContainer()) {
                cartShop = (CartUnpaidShopItem) model;
            } else {
                CartUnpaidItem cartItem = (CartUnpaidItem) model;
                // contains compares with equals by a linear scan, which keeps each shop to a
                // single entry even when its items are split up.
                if (!validCartItemList.contains(cartShop)) {
                    validCartItemList.add(cartShop);
                }

                cartShop.addChild(cartItem);
                cartItem.parentCart = cartShop;
                validCartItemList.add(cartItem);
            }
        }

    }


    /**
     * Sets up a vertical linear list with fixed size and an adapter that starts with no rows.
     */
    private void initRecyclerView() {
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        // 初始化自定义的适配器

        mAdapter = new TransactionAdapter(R.layout.order_good_item, null);
        // 为mRecyclerView设置适配器
        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    /**
     * 支付
     */
    private void payment(String orderNo, String paymentStyle, String goodsNo, String payWayId) {
        // Every payment goes through PayType.WxPay with an empty third argument; the listener
        // below handles each outcome.
        ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils(orderNo, PayType.WxPay, "", paymentStyle, goodsNo, payWayId);
        thirdpayPayUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {

            @Override
            public void onSuccess(PayType payType) {
                // On success the result screen receives orderNo and goodsNo, a PayResultEvent is
                // posted, and this screen finishes.
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                RxBus.getDefault().send(new PayResultEvent<>());
                animatFinish();
            }

            @Override
            public void onError(PayType payType) {
                // Failure also posts PayResultEvent so listeners hear of every outcome except the
                // unknown state; this screen stays open.
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onCancel() {
                // Cancel posts the event, shows a toast, opens TTTransactionListActivity and
                // finishes this screen.
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
                Utils.toActivity(mContext, TTTransactionListActivity.class);
                animatFinish();
            }


            @Override
            public void onUnKownState() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_received_detail;
    }

    /**
     * Draws one row per OrderDetailItemBean from the flattened store-item list.
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";

        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            helper.setText(R.id.tv_template_goods_title, item.goodsName);
            helper.setText(R.id.tv_num, "x" + item.goodsNum);
            TextView oldPriceView = helper.getView(R.id.tv_template_goods_old_price);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, and applying it again
            // to a recycled row changes nothing.
            oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            QMUIRadiusImageView goodsLogo = helper.getView(R.id.iv_template_goods_logo);
            Utils.showImageOnImageView(goodsLogo, item.goodsPicture);
            // PRICE_FORMAT "%s" passes the converted paymentAmt through unchanged.
            helper.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.paymentAmt, false)));
            // A row tap opens NewGoodsInfoActivity with the item's cardCode as "param1".
            helper.getView(R.id.rl_template_goods).setOnClickListener((View v) -> {
                Intent intent = new Intent(mContext, NewGoodsInfoActivity.class);
                intent.putExtra("param1", item.cardCode);
                Utils.toActivity(mContext, intent);

            });
        }


    }

    /**
     * 待付款适配器
     */
    public class UnPaidDetailAdapter
            extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        /**
         * Holds the context given to the constructor, which startUnpaidDetailPager uses to start
         * the activity.
         */
        private Context mContext;


        public UnPaidDetailAdapter(Context context, int layoutResId,
                              @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            // The shop image view shows the item's goodsPicture.
            ImageView shopIv = ((ImageView) helper.getView(R.id.iv_cart_shop));
            Utils.showImageOnImageView(shopIv, item.goodsPicture);
            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());
           helper.setText(R.id.tv_consignment_item_order_time,"下单时间："+item.goodsNum);
        }

        /**
         * 跳转到订单详情界面
         */
        private void startUnpaidDetailPager(String orderNo) {
            // Only "param1" is passed, so the opened screen's mIndex falls back to 0.
            Intent intent = new Intent(mContext, ReceivedDetailActivity.class);
            intent.putExtra("param1", orderNo);
            mContext.startActivity(intent);
        }

    }

}
