/*
 * Shows the details of one order. The order number and goods number come from the launching Intent
 * and are used to fetch order details with a ProtoRequestTask. On success the first order entry
 * fills the receiver, phone, address, order number, time and total-price fields, and its store
 * item list is shown in the RecyclerView through TransactionAdapter. The response handler calls
 * setNewData on the adapter that initUI creates, so initUI must have run before a response
 * arrives. Two throttled buttons either open a dialog that dials the order's contact number or
 * show a reminder toast. showNormal, showEmpty and showError switch a placeholder view group on
 * and off.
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailPlusProto;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.order.OrderDetailItemBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusStoreInfoListBean;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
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

public class UnpaidOrderShippedDetailActivity extends BaseActivity {

    /**
     * Log tag used with Logger.t in this activity.
     */
    private static final String TAG = "UnpaidDetailActivity";
    /**
     * Assigned only in onSuccess, after the response list has been checked as non-empty, so code
     * that reads it can use list entry 0 once it is non-null. It stays null until the first
     * non-empty response arrives.
     */
    public OrderDetailPlusBean mOrderDetailBean;
    @BindView(R.id.common_toolbar)
    Toolbar             mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView            mTitleTv;
    @BindView(R.id.cart_optimize)
    RecyclerView        mRecyclerView;

    // 实付款:
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    // 收货人：
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    //  手机号：
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //  收货地址：
    @BindView(R.id.tv_address)
    TextView tvAddress;
    //  订单编号：
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    //  订单时间：
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;
    @BindView(R.id.bt_contact_store)
    Button btContactStore;
    @BindView(R.id.bt_remind_send)
    Button btRemindSend;

    @BindView(R.id.default_view_group)
    RelativeLayout          mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView               mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView                mDefaultViewText;

    /**
     * Created in initRecyclerView; onSuccess calls setNewData on it, so it must exist before a
     * response comes back.
     */
    private TransactionAdapter mAdapter;
    private List<Object> mListData;
    private List<ICartItem> validCartItemList = new ArrayList<>();
    /**
     * Cleared on each successful response and handed to the adapter first, so the list shows
     * nothing unless the first order entry supplies store items. 21 is only the initial capacity,
     * not a size limit.
     */
    private List<OrderDetailPlusStoreInfoListBean> orderDetailItemBeans = new ArrayList<>(21);
    /**
     * Both values come from Intent extras "param1" and "param2" and are passed to
     * QueryOrderDetailPlusProto in initData.
     */
    private String mGoodNum;
    private String mOrderNo;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mGoodNum = getIntent().getStringExtra("param1");
        mOrderNo = getIntent().getStringExtra("param2");

        // With an empty order number the method returns after reading the extras. The action bar,
        // title and back navigation are then never set up, but the extras are still stored for the
        // request.
        if (TextUtils.isEmpty(mOrderNo)){
            return;
        }
        setSupportActionBar(mToolbar);
        // Hides the platform title so that only the custom mTitleTv text appears in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        // Tapping the toolbar's navigation icon behaves like the back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_unpaid_order_shipped_detail;
    }

    @Override
    protected void initUI() {
        //状态栏透明效果
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果透明没有成功,添加遮罩,适配亮色状态栏白色图标（如果不适配页面改变颜色灰色，导致状态栏变白看不见）
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        initRecyclerView();
    }

    /**
     * Builds a dialog from dialog_contact_store with the given title and content. Cancel only
     * dismisses it; accept also opens the dialer when order details have loaded.
     */
    private void showCustomServiceDialog(String title,String content) {
        //创建一个自定义的dialog
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        //设置dialog界面显示的内容
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_store, null);
        //初始化控件并实现相关业务
        TextView text1 = (TextView) view.findViewById(R.id.tv_title);
        text1.setText(title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        //拒绝、取消布局
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
        //同意、确定布局
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            if (mOrderDetailBean != null) {
                // Entry 0 exists because mOrderDetailBean is only set after the list was found
                // non-empty. If the user accepts before a response arrives, the dialog just
                // closes.
                Utils.gotoDialPage(this,mOrderDetailBean.list.get(0).contactNum);
            }
            dialog.dismiss();
        });
        // Back key and taps outside the dialog both dismiss it without dialling.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void showNormal() {
        Logger.d("UnpaidDetailActivity showNormal  111111");
        if (null != mDefaultViewGroup){
            Logger.d("UnpaidDetailActivity showNormal   2222222 ");
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (null != mDefaultViewGroup){
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (null != mDefaultViewImg){
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_error);
        }
        if (null != mDefaultViewText){
            mDefaultViewText.setText("暂无相关订单");
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        if (response.getErrorCode() == 20001){
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText( "加载出错，请检查网络设置！");
        }else if (response.getErrorCode() == 20000){
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText( "您还未登录");
        }else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText( "加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();

        // throttleFirst passes the first click and drops the rest for 3 seconds. For clicks at 0
        // s, 1 s, 2.5 s and 3.2 s, only the clicks at 0 s and 3.2 s reach onNext.
        RxView.clicks(btContactStore)
                .throttleFirst(3, TimeUnit.SECONDS)//3秒内的重复点击过滤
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
                        showCustomServiceDialog("是否联系商家？","拨打电话");
                    }
        });
        RxView.clicks(btRemindSend)
                .throttleFirst(3, TimeUnit.SECONDS)//3秒内的重复点击过滤
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件 提醒发货" + System.currentTimeMillis());
                        // Only a local toast is shown; no request is made to the store.
                        ToastHelper.showShortToast(mContext,"提醒商户发货成功");
                    }
        });

        // The request carries the stored wallet session together with the goods and order numbers
        // read in initToolbar.
        new ProtoRequestTask<OrderDetailPlusBean>(new QueryOrderDetailPlusProto(mContext, WalletPreferences.getSession(mContext),mGoodNum,mOrderNo)) {
            @Override
            public void onSuccess(OrderDetailPlusBean orderDetailBean) {
                mListData.clear();
                // A null or empty response shows the placeholder and returns early. Fields and
                // mOrderDetailBean then keep whatever an earlier response set.
                if (null == orderDetailBean || orderDetailBean.list.size() == 0){
                    showEmpty();
                    return;
                }
                mOrderDetailBean = orderDetailBean;
                orderDetailItemBeans.clear();
                for (int i = 0;i < orderDetailBean.list.size() ;i++){
                    for (int j = 0;j < orderDetailBean.list.get(i).content.size();j++){
                    }
                }
                // Resets the list to the cleared collection first, so a first entry with no
                // content leaves the item list empty.
                mAdapter.setNewData(orderDetailItemBeans);
                // The receiver, phone, address and time come from the first order entry only,
                // regardless of how many entries the response holds.
                tvReceiver.setText(orderDetailBean.list.get(0).receiver);
                tvPhone.setText(orderDetailBean.list.get(0).contactNum);
                tvAddress.setText(orderDetailBean.list.get(0).address);
                // The order number and total use the first content element, so both are guarded by
                // this size check.
                if (orderDetailBean.list.get(0).content.size() > 0) {
                    tvOrderNumber.setText(orderDetailBean.list.get(0).content.get(0).goodsNo);
                }
                tvOrderTime.setText(orderDetailBean.list.get(0).orderTime);

                if (orderDetailBean.list.get(0).content.size() > 0){
                    // amountUnitFenToYuan converts the amount from fen to yuan; for example, 12345
                    // fen is 123.45 yuan.
                    tvTotalPrice.setText("需支付:¥"+Utils.amountUnitFenToYuan(orderDetailBean.list.get(0).content.get(0).paymentAmtTotal));
                    // Replaces the list shown by the adapter with the store items of that first
                    // content element.
                    mAdapter.setNewData(orderDetailBean.list.get(0).content.get(0).storeInfoListRspModels);
                }

                showNormal();
            }
        }.execute();
    }

    private void sortCartItems(List<ICartItem> cartItems) {
        validCartItemList.clear();
        CartUnpaidShopItem cartContainer = null;

        for (ICartItem item : cartItems) {
            if (item.isCartContainer()) {
                cartContainer = (CartUnpaidShopItem) item;
            } else {
                CartUnpaidItem cartProduct = (CartUnpaidItem) item;
                if (!validCartItemList.contains(cartContainer)){
                    validCartItemList.add(cartContainer);
                }
                cartContainer.addChild(cartProduct);
                cartProduct.parentCart = cartContainer;
                validCartItemList.add(cartProduct);
            }

        }
    }

    /**
     * Vertical list with fixed size. The adapter starts with no data and is filled by setNewData
     * when the request succeeds.
     */
    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TransactionAdapter(R.layout.order_good_item,null);

        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    private void payment(final String orderNo, String paymentStyle, String goodsNo, String payWayId) {
        ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils(orderNo, PayType.WxPay,
                "", paymentStyle, goodsNo, payWayId);
        thirdpayPayUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType type) {
                // 跳转支付结果页
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                RxBus.getDefault().send(new PayResultEvent());
                animatFinish();
            }

            @Override
            public void onUnKownState() {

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
                Utils.toActivity(mContext, TTTransactionListActivity.class);
                animatFinish();
            }
        });
    }


    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

        private Context mContext;

        public UnPaidDetailAdapter(Context context, int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            Utils.showImageOnImageView((ImageView) helper.getView(R.id.iv_cart_shop), item.goodsPicture);
            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());
            helper.setText(R.id.tv_consignment_item_order_time, "下单时间：" + item.goodsNum);
        }

        private void startUnpaidDetailPager(String orderNo) {
            // 带参数
            Intent intent = new Intent(mContext, UnpaidOrderShippedDetailActivity.class);
            intent.putExtra("param1", orderNo);
            mContext.startActivity(intent);
        }
    }

    /**
     * Binds each store item of the order to one order_good_item row: title, quantity,
     * struck-through old price, picture and paid price.
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailPlusStoreInfoListBean, BaseViewHolder> {
        /**
         * "%s" passes the converted amount through unchanged, so the price text is exactly what
         * amountUnitFenToYuan returns.
         */
        private static final  String PRICE_FORMAT = "%s";
        private static final String TAG = "TransactionAdapter";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailPlusStoreInfoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder h, OrderDetailPlusStoreInfoListBean item) {
            h.setText(R.id.tv_template_goods_title, item.goodsName);
            // The quantity is prefixed with "x"; goodsNum 2 shows as "x2".
            h.setText(R.id.tv_num, "x" + item.goodsNum);
            // 设置中划线
            TextView textView1 = h.getView(R.id.tv_template_goods_old_price);
            // getPaint returns the TextView's own paint, so the flag change applies to that view
            // directly. OR-ing is idempotent, so rebinding a recycled row leaves it unchanged.
            TextPaint paint1 = textView1.getPaint();
            // The strike-through flag is added to the existing paint flags.
            paint1.setFlags(paint1.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            QMUIRadiusImageView picView = h.getView(R.id.iv_template_goods_logo);
            Utils.showImageOnImageView(picView, item.goodsPicture);
            // paymentAmt is in fen and is converted to yuan before formatting.
            h.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.paymentAmt, false)));
        }
    }
}
