/*
 * Shows the detail of one order that is waiting to ship. The screen reads two string extras and
 * queries the order with them and the stored session. It fills the receiver block, order number
 * and times from the first returned list entry, and gives the whole list to a store adapter whose
 * rows each build their own nested goods list. The request needs the extras read in initToolbar
 * first, and the success callback needs the adapter that initUI creates. A shared default view
 * switches between the normal, empty and error states. The contact and remind buttons are
 * click-throttled, and a payment helper runs a third-party payment and routes to a result or
 * transaction screen.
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
import android.text.TextUtils;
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
import com.evbetro.magicmall.data.mine.order.QueryOrderDetailPlusProto;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidItem;
import com.evbetro.magicmall.model.mine.cartopt.CartUnpaidShopItem;
import com.evbetro.magicmall.model.order.OrderDetailItemBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusListBean;
import com.evbetro.magicmall.model.order.OrderDetailPlusStoreInfoListBean;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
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

/***
 * 货款订单详情 待发货
 */
public class GoodDetailShippedDetailActivity extends BaseActivity {
    /**
     * Tag passed to Logger.t for the setup and click logs.
     */
    private static final String TAG = "UnpaidDetailActivity";
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cart_optimize)
    RecyclerView mRecyclerView;

    // 收货人信息
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    // 底部item
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_sale_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvOrderPayTime;

    @BindView(R.id.bt_contact_store)
    Button btContactStore;
    @BindView(R.id.bt_remind_send)
    Button btRemindSend;

    /*error page*/
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    /**
     * Rebuilt by sortCartItems: each shop container is followed by the items that came after it in
     * the input.
     */
    private List<ICartItem> validCartItemList = new ArrayList<>();

    private List<OrderDetailPlusStoreInfoListBean> orderDetailItemBeans;
    private String mGoodNum;  // 货款单号
    /**
     * Read from extra param2. Stands for the order both in the query and in the payment success
     * intent.
     */
    private String mOrderNo;
    /**
     * Created in initRecyclerView; the success callback calls setNewData on it, so it must exist
     * before the response arrives.
     */
    private StoreAdapter mAdapter;
    /**
     * Created fresh in initData and cleared at the start of every response.
     */
    private List<Object> mListData;

    /**
     * Assigned only when a response has at least one list entry. Both the dialog's accept button
     * and the header click read list.get(0) from it.
     */
    public  OrderDetailPlusBean mOrderDetailBean;
    /**
     * Collects the goods of every content item across all entries. The success callback appends
     * with addAll and does not clear it first.
     */
    public List<OrderDetailPlusStoreInfoListBean> storeInfoListRspModels;//商品集合

    /**
     * The lists are created here so they are non-null before any callback touches them.
     */
    public GoodDetailShippedDetailActivity() {
        orderDetailItemBeans = new ArrayList<>(21);
        storeInfoListRspModels = new ArrayList<>();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Extras param1 and param2 carry the goods number and the order number that initData sends
        // in the query.
        mGoodNum = getIntent().getStringExtra("param1");
        mOrderNo = getIntent().getStringExtra("param2");
        // With no order number, setup stops here: no action bar, title or back navigation is
        // installed.
        if (TextUtils.isEmpty(mOrderNo)) return;
        setSupportActionBar(mToolbar);
        // The built-in title is hidden so that only the custom title TextView shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.order_detail));
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

	@Override
	protected void initUI() {
		// The root is not fitted to the system windows and the status bar is made translucent, so
		// content draws under it.
		StatusBarUtil.setRootViewFitsSystemWindows(this, false);
		StatusBarUtil.setTranslucentStatus(this);
		if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
			//如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
			//这样半透明+白=灰, 状态栏的文字能看得清
			StatusBarUtil.setStatusBarColor(this, 0x55000000);
		}
		initRecyclerView();
	}

	/**
	 * Builds a cancelable dialog from dialog_contact_store with the given title and body. Refuse
	 * only closes it. Accept opens the dial page with the seller contact number of the first list
	 * entry, then closes it. Back and outside taps also dismiss it.
	 */
	private void showCustomServiceDialog(String title, String content) {
		Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_store, null);
		TextView txt_title = view.findViewById(R.id.tv_title);
		txt_title.setText(title);
		TextView txt_content = view.findViewById(R.id.tv_content);
		txt_content.setText(content);
		view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
		view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
			// Before a non-empty response has arrived, accepting only closes the dialog.
			if (mOrderDetailBean != null) {
				Utils.gotoDialPage(this, mOrderDetailBean.list.get(0).sellerContactNum);
			}
			dialog.dismiss();
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		dialog.show();
	}

    /**
     * Hides the default overlay so the list and details show. The null check covers calls made
     * while the views are not bound.
     */
    @Override
    public void showNormal() {
	    Logger.d("UnpaidDetailActivity showNormal  111111");
	    if (null != mDefaultViewGroup) {
            Logger.d("UnpaidDetailActivity showNormal   2222222 ");
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay with the empty image and the no-orders text. Each view is null-checked
     * separately.
     */
    @Override
    public void showEmpty() {
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (null != mDefaultViewImg) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_error);
        }
        if (null != mDefaultViewText) {
            mDefaultViewText.setText("暂无相关订单");
        }
    }

    /**
     * Maps the error code to an image and message: 20001 gives the network text, 20000 gives the
     * not-logged-in text, and any other code gives the generic failure text. It uses the bound
     * views directly, so it must run while they are bound.
     */
    @Override
    public void showError(DaqianResponse daqianResponse) {
        if (daqianResponse.getErrorCode() == 20001) {
            // 网络问题
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");

        } else if (daqianResponse.getErrorCode() == 20000) {
            // 未登录
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");

        } else {
            // 服务器问题
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_good_shipped_detail;
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        // throttleFirst passes the first click and drops any others for three seconds, so a double
        // tap opens only one dialog.
        RxView.clicks(btContactStore)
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
                        Logger.t(TAG).d("点击事件 联系商家" + System.currentTimeMillis());
                        showCustomServiceDialog("是否联系商家？", "拨打电话");
                    }
                });

        // Same three-second throttle. A click only logs and shows a success toast; no request is
        // made here.
        RxView.clicks(btRemindSend)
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

                        Logger.t(TAG).d("点击事件 提醒发货" + System.currentTimeMillis());
                        ToastHelper.showShortToast(mContext, "提醒商户发货成功");
                    }
                });


        // Sends the session, goods number and order number; the result arrives in onSuccess.
        new ProtoRequestTask<OrderDetailPlusBean>(
                new QueryOrderDetailPlusProto(mContext, WalletPreferences.getSession(mContext), mGoodNum, mOrderNo)) {
            @Override
            public void onSuccess(OrderDetailPlusBean orderDetailBean) {
                mListData.clear();
                // A null bean or an empty list shows the empty state and leaves mOrderDetailBean
                // as it was.
                if (orderDetailBean == null || orderDetailBean.list.size() == 0) {
                    showEmpty();
                    return;
                }
                mOrderDetailBean = orderDetailBean;
                orderDetailItemBeans.clear();
                for (int i = 0; i < orderDetailBean.list.size(); i++) {
                    for (int j = 0; j < orderDetailBean.list.get(i).content.size(); j++) {
                    }
                }
                // Receiver, phone, address and times come from the first list entry only, and the
                // order number from that entry's first content item.
                tvReceiver.setText(orderDetailBean.list.get(0).receiver);
                tvPhone.setText(orderDetailBean.list.get(0).contactNum);
                tvAddress.setText(orderDetailBean.list.get(0).address);

                // The order number is set only when the first entry has content; otherwise the
                // view keeps its earlier text.
                if (orderDetailBean.list.get(0).content.size() > 0) {
                    tvOrderNumber.setText(orderDetailBean.list.get(0).content.get(0).goodsNo);
                }
                tvOrderTime.setText(orderDetailBean.list.get(0).orderTime);
            
                tvOrderPayTime.setText(orderDetailBean.list.get(0).payTime);
                // Goods are gathered, the adapter is filled and the header is built only when the
                // first entry has content. For example, entries with 1 and 2 content items give
                // three addAll calls.
                if (orderDetailBean.list.get(0).content.size() > 0) {
                    for (int i = 0; i < orderDetailBean.list.size(); i++) {
                        for (int j = 0; j < orderDetailBean.list.get(i).content.size(); j++) {
                            storeInfoListRspModels.addAll(orderDetailBean.list.get(i).content.get(j).storeInfoListRspModels);
                        }
                    }
                    // Each list entry becomes one store row rendered by StoreAdapter.convert.
                    mAdapter.setNewData(orderDetailBean.list);
                    // tv_clear shows a toast. ll_to_store opens StoreActivity with the first
                    // entry's first store id and name as param1 and param2.
                    getHeaderView(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_clear:
                                ToastHelper.showShortToast(mContext, "11111");
                                break;
                            case R.id.ll_to_store:
                                Intent intent = new Intent(mContext, StoreActivity.class);
                                intent.putExtra("param1", mOrderDetailBean.list.get(0).content.get(0).storeId);
                                intent.putExtra("param2", mOrderDetailBean.list.get(0).content.get(0).storeName);
                                Utils.toActivity(mContext, intent);
                                break;
                        }
                    }
                    });
                }
                // Reached whether or not the first entry had content, so the details show even
                // when no goods rows were built.
                showNormal();
            }
        }.execute();
    }

    /**
     * 创建头部布局
     */
    private View getHeaderView(final int pos, View.OnClickListener onClickListener) {
        View headerView = getLayoutInflater().inflate(R.layout.order_item_store_head, (ViewGroup) mRecyclerView.getParent(), false);
        TextView storeName = headerView.findViewById(R.id.tv_store_name);
        storeName.setText(mOrderDetailBean.list.get(0).content.get(0).storeName);
        TextView tvClear = headerView.findViewById(R.id.tv_clear);
        LinearLayout toStore = headerView.findViewById(R.id.ll_to_store);
        tvClear.setOnClickListener(onClickListener);
        toStore.setOnClickListener(onClickListener);
        return headerView;
    }


    /**
     * 对于加入购物车的数据，这里重新排列顺序
     *
     * @param cartItems
     */
    private void sortCartItems(List<ICartItem> cartItems) {
        validCartItemList.clear();
        CartUnpaidShopItem cartContainer = null;
        for (ICartItem iCartItem : cartItems) {
            if (iCartItem.isCartContainer()) {
                //CartContainer之前没加入到集合中，这里添加一个
                cartContainer = (CartUnpaidShopItem) iCartItem;
                continue;
            }
            CartUnpaidItem cartItem = (CartUnpaidItem) iCartItem;
            // The contains check adds a container to the output once, just before its first child.
            // A container with no children never appears.
            if (!validCartItemList.contains(cartContainer)) {
                validCartItemList.add(cartContainer);
            }
            cartContainer.addChild(cartItem);
            cartItem.parentCart = cartContainer;
            validCartItemList.add(cartItem);
        }
    }

    /**
     * A vertical list whose adapter starts with no data until the order response fills it.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new GoodDetailShippedDetailActivity.StoreAdapter(mContext, R.layout.item_more_store_order, null);
        mRecyclerView.setAdapter(mAdapter);
        Logger.t(TAG).d(">>> initRecyclerView ");
    }

    /**
     * 继续支付
     */
    private void payment(String orderNo, String paymentStyle, String goodsNo, String
            payChannel) {
        ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils(
                orderNo, PayType.WxPay, "", paymentStyle, goodsNo, payChannel);

        thirdpayPayUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                // On success it opens the result screen, posts the event and finishes this screen
                // with the animated close.
                Intent intent = new Intent(mContext, NewPayResultActivity.class);
                // orderNo carries this screen's order number, not the orderNo argument, while
                // goodsNo carries the goodsNo argument.
                intent.putExtra("orderNo",mOrderNo);
                intent.putExtra("goodsNo",goodsNo);
                startActivity(intent);
                RxBus.getDefault().send(new PayResultEvent<>());
                animatFinish();
            }

            @Override
            public void onError(PayType payType) {
                // On error it stays on this screen and shows the payment-failed toast.
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
            }

            @Override
            public void onUnKownState() {

            }

            @Override
            public void onCancel() {
                // On cancel it shows a toast, opens TTTransactionListActivity and finishes this
                // screen.
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
                Utils.toActivity(mContext, TTTransactionListActivity.class);
                animatFinish();
            }
        });
    }

    /**
     * 适配店铺 (全部列表)
     */
    public class StoreAdapter extends BaseQuickAdapter<OrderDetailPlusListBean, BaseViewHolder> {
        private Context mContext;

        public StoreAdapter(Context context, int layoutResId, @Nullable List<OrderDetailPlusListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailPlusListBean item) {
            LinearLayout enterItemShop = helper.getView(R.id.ll_cart_shop_info);
            enterItemShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StoreActivity.class);
                    intent.putExtra("param1", item.content.get(0).storeId);
                    intent.putExtra("param2", item.content.get(0).storeName);
                    Utils.toActivity(mContext, intent);
                }
            });
            ImageView ivShopLogo = helper.getView(R.id.iv_cart_shop);
            Utils.showImageOnImageView(ivShopLogo, item.content.get(0).storeLogo);
            helper.setText(R.id.tv_cart_shop_name, item.content.get(0).storeName);
            TextView tvSend = helper.getView(R.id.tv_delivery_status);
            RecyclerView rvUnpaid = helper.getView(R.id.rv_unpaid);
			rvUnpaid.setLayoutManager(new LinearLayoutManager(mContext));
			rvUnpaid.setHasFixedSize(true);
            // A new nested adapter is built on every bind. It shows only the goods of the entry's
            // first content item.
            GoodsListAdapter mAdapter = new GoodsListAdapter(R.layout.item_more_order_good, item.content.get(0).storeInfoListRspModels);
			rvUnpaid.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> startUnpaidDetailPager(item.goodsNo));
	        
        }

        private void startUnpaidDetailPager(String goodsNo) {
        }
    }

    /**
     * Binds a goods row: picture, name, paymentAmt passed through Utils.amountUnitFenToYuan, and a
     * count such as "x3" for goodsNum 3.
     */
    public class GoodsListAdapter extends BaseQuickAdapter<OrderDetailPlusStoreInfoListBean, BaseViewHolder> {
       
        public GoodsListAdapter( int layoutResId, @Nullable List<OrderDetailPlusStoreInfoListBean> data) {
            super(layoutResId, data);
        }
        
        
        @Override
        protected void convert(BaseViewHolder helper, OrderDetailPlusStoreInfoListBean item) {
            QMUIRadiusImageView mItemImg = helper.getView(R.id.iv_consignment_goods_logo);
            Utils.showImageOnImageView(mItemImg, item.goodsPicture);
            helper.setText(R.id.tv_consignment_goods_name, item.goodsName);
            helper.setText(R.id.tv_consignment_goods_price, Utils.amountUnitFenToYuan(item.paymentAmt, false));
            helper.setText(R.id.tv_consignment_goods_number, "x" + item.goodsNum);
        }
    }
    
    
    /**
     * Goods row with a struck-through old price view and a formatted current price.
     */
    public class TransactionAdapter extends BaseQuickAdapter<OrderDetailPlusStoreInfoListBean, BaseViewHolder> {
        private static final String TAG = "TransactionAdapter";
        private static final String PRICE_FORMAT = "%s";

        public TransactionAdapter(int layoutResId, @Nullable List<OrderDetailPlusStoreInfoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderDetailPlusStoreInfoListBean item) {
            holder.setText(R.id.tv_template_goods_title, item.goodsName);
            holder.setText(R.id.tv_num, "x" + item.goodsNum);
            TextView oldGoodPrice = holder.getView(R.id.tv_template_goods_old_price);
            // OR-ing the strike flag onto the current flags keeps the paint's other flags set.
            oldGoodPrice.getPaint().setFlags(oldGoodPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            QMUIRadiusImageView mTemplateGoodsLogo = holder.getView(R.id.iv_template_goods_logo);
            Utils.showImageOnImageView(mTemplateGoodsLogo, item.goodsPicture);
            // PRICE_FORMAT "%s" passes the converted amount through as is.
            holder.setText(R.id.tv_consignment_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.paymentAmt, false)));

        }
    }

    /**
     * 未支付订单详情 adapter
     */
    public class UnPaidDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {
        private Context mContext;

        public UnPaidDetailAdapter(Context context, int layoutResId, @Nullable List<OrderDetailItemBean> data) {
            super(layoutResId, data);
            mContext = context;
        }


        @Override
        protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
            ImageView ivShopLogo = helper.getView(R.id.iv_cart_shop);
            Utils.showImageOnImageView(ivShopLogo, item.goodsPicture);

            helper.setText(R.id.tv_cart_shop_name, item.getGoodsName());
            helper.setText(R.id.tv_consignment_item_order_time, "下单时间：" + item.goodsNum);
        }

        /**
         * Opens this same activity with only the param1 extra set to goodsNo.
         */
        private void startUnpaidDetailPager(String goodsNo) {
            Intent intent = new Intent(mContext, GoodDetailShippedDetailActivity.class);
            intent.putExtra("param1", goodsNo);
            mContext.startActivity(intent);
        }
    }
}
