/*
 * Order confirmation screen: it lists the chosen stores and their goods, shows a delivery address,
 * and on the settlement button asks the server for an order number and then starts a third-party
 * payment with the WxPay pay type. The store list arrives as a sticky EventBus
 * ShoppingCartSelectEvent. The address comes first from the presenter's address-list query (the
 * default entry is preferred) and can then be replaced by an RxBus NewAddressSelectEvent from the
 * address picker. Intent extras read in initToolbar supply the total label and the payment
 * arguments. After payment the outcome, together with the number of stores and goods, decides
 * which screen opens next; success, error and cancel then clear the saved selected address and
 * finish. The EventBus registration and the RxBus subscription made here are released in
 * onDestroy.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.ConfirmContract;
import com.evbetro.magicmall.data.shoppingcart.GenerateOrderProto;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsGoodBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;
import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.model.shoppingcart.pay.ShoppingCartSelectEvent;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.pay.ConfirmOrderPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.NewAddressSelectEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.rxbus.event.ShoppingCartRefreshEvent;
import com.evbetro.magicmall.ui.mine.activity.BuyUnpaidDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.CancelDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.ReceivedDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.ShippedDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.ShippingDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.ShopCartSelectAddressListActivity;
import com.evbetro.magicmall.ui.mine.activity.TTTransactionListActivity;
import com.evbetro.magicmall.ui.mine.activity.UnpaidDetailActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 新订单确认页
 */
public class NewConfirmOrderActivity extends BaseRootActivity<ConfirmOrderPresenter> implements ConfirmContract.View {

    /**
     * Tag for every Logger call in this activity.
     */
    private static final String TAG = "NewConfirmOrderActivity";
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bt_settlement)
    Button btSettlement;
    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_address_item)
    LinearLayout mAddressItem;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.item_address_sel)
    RelativeLayout rlAddressSelect;
    @BindView(R.id.tv_default_tag)
    TextView tvDefaultAddress;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    private List<Object> mListData = new ArrayList<>();
    private List<Object> mListDataNew = new ArrayList<>();
    /**
     * Raw string from the "totalCount" extra, shown unformatted after "应付:¥"; if the extra is
     * missing the label reads "null".
     */
    private String totalPrice;
    private String goodNum; //--- 商品编号
    /**
     * Passed unchanged to ThirdpayPayUtils.
     */
    private String paymentStyle; //---支付方式
    /**
     * Chooses the order type string sent to GenerateOrderProto: "ShoppingCart" when true, "detail"
     * otherwise.
     */
    private boolean isFromCartShop;// ---是否从购物车调起订单
    private List<BuyCardModel> buyCardList = new ArrayList<>();
    private List<CartShopItem> mCartShopItems = new ArrayList<>();
    /**
     * Store list from the sticky select event. It feeds the adapter and the order request, and its
     * size decides where the payment callbacks navigate.
     */
    private List<GetShoppingCartsResultBean> tempStores = new ArrayList<>();


    /**
     * Created with null data; rows appear only after replaceData, which initUI or onGetSelectList
     * calls.
     */
    private StoreItemAdapter mAdapter = new StoreItemAdapter(this, R.layout.item_confirm_order, null);

    @Override
    protected int getLayoutId() {
        return R.layout.act_confirm_order;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Registering delivers any stored sticky ShoppingCartSelectEvent to onGetSelectList;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // These extras must be read before initUI builds the total label and before payment uses
        // paymentStyle and goodNum.
        totalPrice = getIntent().getStringExtra("totalCount");
        paymentStyle = getIntent().getStringExtra("paymentStyle");
        goodNum = getIntent().getStringExtra("goodsNo");
        isFromCartShop = getIntent().getBooleanExtra("isShoppingCart", false);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.confirm_order));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored selected address before leaving, as the back key and the
                // payment outcomes also do.
                WalletPreferences.saveSelectAddress(mContext, "");
                animatFinish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the animation, and the event is still handed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WalletPreferences.saveSelectAddress(mContext, "");
            animatFinish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {

    }

    /**
     * Id of the chosen delivery address; an empty value makes requestOrderNo stop with a toast
     * instead of requesting an order.
     */
    private String addressId = "";


    /**
     * Address-list results from this presenter come back through getAddressListInfoOk;
     * order-generation results come back through checkGenerateOrderOk or checkGenerateOrderErr.
     */
    private ConfirmOrderPresenter mPresenter = new ConfirmOrderPresenter(this, mContext);

    /**
     * Picks the first entry whose isDefault is "1"; if none is found it falls back to entry 0 and
     * hides the default tag. Example: isDefault values "0","1","0" give flag 1 and show the tag.
     * An empty list only changes the consignee text and leaves addressId empty.
     */
    @Override
    public void getAddressListInfoOk(QueryAddressInfoBean bean) {

        if (bean.content.size() != 0) {
            for (int i = 0; i < bean.content.size(); i++) {
                if ("1".equals(bean.content.get(i).getIsDefault())) {
                    flag = i;
                    break;
                }
            }

            if (flag == -1) {
                addressId = bean.content.get(0).addressId;
                tvConsignee.setText(bean.content.get(0).receiver);
                tvMobile.setText(bean.content.get(0).contactNum);
                // Location and address are joined with two spaces here, but with one space in the
                // picker event handler.
                tvAddressDetail.setText(bean.content.get(0).location + "  " + bean.content.get(0).address);
                tvDefaultAddress.setVisibility(View.GONE);
            } else {
                addressId = bean.content.get(flag).addressId;
                tvConsignee.setText(bean.content.get(flag).receiver);
                tvMobile.setText(bean.content.get(flag).contactNum);
                tvAddressDetail.setText(bean.content.get(flag).location + "  " + bean.content.get(flag).address);
                tvDefaultAddress.setVisibility(View.VISIBLE);
            }

        } else {
            tvConsignee.setText("请添加收货地址");
        }

    }

    /**
     * Index of the default address found by getAddressListInfoOk; -1 means no entry had isDefault
     * "1".
     */
    int flag = -1;

    private Disposable mAddressSelectDisposable;

    private void initRecyclerView() {
        // The list has nested scrolling turned off.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {

        initRecyclerView();

        // Fills the list only if the sticky event already set tempStores; otherwise
        // onGetSelectList fills it later.
        if (tempStores != null && tempStores.size() > 0) {
            mAdapter.replaceData(tempStores);
        }
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        StatusBarUtil.setTranslucentStatus(this);

        StatusBarUtil.setStatusBarDarkTheme(this, true);
        //---查询默认地址
        mPresenter.getAddressList("");
        tvTotalPrice.setText("应付:¥" + totalPrice);
        // throttleFirst lets the first click through and drops further clicks for 5 seconds, so at
        // most one order request starts in each 5-second window. These are RxJava 1 Observers
        // because RxBinding emits Void clicks.
        RxView.clicks(btSettlement) //---提交订单
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        requestOrderNo(addressId);
                    }
                });

        // Opens the address picker; clicks within 3 seconds of the last accepted one are dropped.
        RxView.clicks(mAddressItem)
                .throttleFirst(3 /*3秒钟内不再响应第二次点击事件*/, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis() + "buyCardShop:" + buyCardShop);
                        Intent intent = new Intent(mContext, ShopCartSelectAddressListActivity.class);
                        Utils.toActivity(mContext, intent);
                    }
                });

        // The address chosen in the picker arrives here on the main thread, because the handler
        // updates views. The Disposable is kept so onDestroy can end the subscription.
        mAddressSelectDisposable = RxBus.getDefault().observe(NewAddressSelectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewAddressSelectEvent>() {
                    @Override
                    public void accept(NewAddressSelectEvent item) throws Exception {

                        addressId = item.getQueryAddressInfoItemBean().addressId;
                        tvConsignee.setText(item.getQueryAddressInfoItemBean().receiver);
                        tvMobile.setText(item.getQueryAddressInfoItemBean().contactNum);
                        tvAddressDetail.setText(item.getQueryAddressInfoItemBean().location + " " + item.getQueryAddressInfoItemBean().address);
                        // The default tag is hidden only when isDefault is exactly "0"; any other
                        // value, null included, shows it.
                        if ("0".equals(item.getQueryAddressInfoItemBean().getIsDefault())) {
                            tvDefaultAddress.setVisibility(View.GONE);
                        } else {
                            tvDefaultAddress.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initToolbar. The RxBus address subscription is disposed
        // next.
        EventBus.getDefault().unregister(this);
        if (mAddressSelectDisposable != null) {
            mAddressSelectDisposable.dispose();
        }
    }


    public List<CartShopItem> buyCardShop = new ArrayList<>();

    /**
     * Sticky delivery means an event posted before this activity registered is still received at
     * registration. Main mode lets the handler touch the adapter. A null event is ignored;
     * otherwise tempStores takes the event's list itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetSelectList(ShoppingCartSelectEvent event) {
        if (event != null) {
            tempStores = event.tempStores;
            mAdapter.replaceData(tempStores);
        }
    }


    /**
     * Checks the address, then builds and runs a GenerateOrderProto task. On success the returned
     * order number is passed to payment; on failure the server's error message is shown in
     * showFailDialog.
     */
    private void requestOrderNo(String addressId) {
        if ("".equals(addressId)) {
            ToastHelper.showShortToast(this, "请添加收货地址");
            return;
        }
        Logger.t(TAG).d("生成订单号");
        //----发起生成单号的请求
        String type = "";
        if (isFromCartShop) {
            type = "ShoppingCart";
        } else {
            type = "detail";
        }

        // The request carries the session, the whole store list, the WxPay value, the order type,
        // the fixed "APPXCX" string, the address id and an empty last argument.
        ProtoRequestTask<String> task = new ProtoRequestTask<String>(
                new GenerateOrderProto(mContext, WalletPreferences.getSession(mContext), tempStores, PayType.WxPay.getValue(), type, "APPXCX", addressId, "")) {


            @Override
            public void onSuccess(String mOrderNo) {
                // This addressId is the method parameter, already checked non-empty above, so
                // payment starts through the else branch.
                if ("".equals(addressId)) {
                    ToastHelper.showShortToast(context, "请添加收货地址");
                } else {
                    // A null or empty goods number is sent to payment as "". The equals check
                    // comes first, so a null value does not throw.
                    if ("".equals(goodNum) || goodNum == null) {// ----商品编号为空

                        payment(mOrderNo, paymentStyle, "", "WECHAT");

                    } else {
                        //---商品编号不为空
                        payment(mOrderNo, paymentStyle, goodNum, "WECHAT");


                    }
                }
            }

            @Override
            public void onFail(DaqianResponse result) {
                // The dialog's accept button asks the cart to refresh and closes this screen.
                showFailDialog(result.getErrorMsg(), "");

            }
        };
        task.execute();

    }


    /**
     * Only the accept button sends ShoppingCartRefreshEvent and finishes. Closing the dialog with
     * back or an outside touch just dismisses it and keeps the screen open.
     */
    private void showFailDialog(String erroString, String mOrderNo) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(erroString);

        View dialogAccept = view.findViewById(R.id.tv_dialog_accept);
        dialogAccept.setOnClickListener(v -> {
            RxBus.getDefault().send(new ShoppingCartRefreshEvent());//刷新
            dialog.dismiss();
            animatFinish();
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }


    @Override
    public void checkGenerateOrderErr(DaqianResponse result) {
        // An order-generation error reported by the presenter gets the same dialog as a failed
        // order-number request.
        showFailDialog(result.getErrorMsg(), "");
    }

    /**
     * Unlike showFailDialog, this dialog cannot be cancelled; its sure button is the only way out,
     * and it closes the page as well.
     */
    private void showExceptionDialog(DaqianResponse result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = NewConfirmOrderActivity.this.getLayoutInflater().inflate(R.layout.dailog_confirm, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(result.getErrorMsg());

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            animatFinish();//--- 错误信息点击确定 关闭页面
            dialog.dismiss();

        });
        dialog.show();


    }

    @Override
    public void checkGenerateOrderOk(String message) {

    }


    /**
     * Starts the payment through ThirdpayPayUtils, which calls back with exactly one of success,
     * error, unknown state or cancel. The outcome and the size of tempStores decide the next
     * screen.
     */
    private void payment(String mOrderNo, String paymentStyle, String goodNum, String channel) {
        //---调起支付
        ThirdpayPayUtils utils = new ThirdpayPayUtils(mOrderNo, PayType.WxPay, addressId, paymentStyle, goodNum, channel);
        utils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {//---支付成功 回调

                // More than one store opens StorePayResultActivity and exactly one store opens
                // NewPayResultActivity. An empty list opens nothing, but the screen still
                // finishes. The qualified goodNum reads the activity field, because the parameter
                // of the same name hides it and may have been turned into "".
                if (tempStores.size() > 1) {//------------先判断店铺  再判断商品
                    Intent intent = new Intent(mContext, StorePayResultActivity.class);
                    intent.putExtra("orderNo", mOrderNo);
                    intent.putExtra("goodsNo", NewConfirmOrderActivity.this.goodNum);
                    startActivity(intent);

                } else if (tempStores.size() == 1) {//---------只有一个店铺
                    Intent intent = new Intent(mContext, NewPayResultActivity.class);
                    intent.putExtra("orderNo", mOrderNo);
                    intent.putExtra("goodsNo", NewConfirmOrderActivity.this.goodNum);
                    startActivity(intent);
                }

                Logger.t(TAG).d(" payment  mOrderNo:" + mOrderNo);

                // PayResultEvent is sent on success, error and cancel alike.
                RxBus.getDefault().send(new PayResultEvent());//--- 支付成功

                WalletPreferences.saveSelectAddress(mContext, "");

                animatFinish();
            }

            @Override
            public void onError(PayType payType) {
                RxBus.getDefault().send(new PayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));

                // More than one store opens the transaction list on tab 0. One store with several
                // goods opens tab 1. One store with a single good opens its unpaid detail, passing
                // that good's cardCode as param1 and the order number as param2. Example: one
                // store holding 2 goods leads to tab 1.
                if (tempStores.size() > 1) {//------未支付成功
                    Intent intent = new Intent(mContext, TTTransactionListActivity.class);
                    intent.putExtra("tabPosition",0);
                    startActivity(intent);
                } else if (tempStores.size() == 1) {
                    if (tempStores.get(0).cardResults.size() > 1) {
                        Intent intent = new Intent(mContext, TTTransactionListActivity.class);
                        intent.putExtra("tabPosition",1);
                        startActivity(intent);
                    } else if (tempStores.get(0).cardResults.size() == 1) {//---单商品详情页面
                        Intent intent = new Intent(mContext, BuyUnpaidDetailActivity.class);
                        intent.putExtra("param1", tempStores.get(0).cardResults.get(0).cardCode);
                        intent.putExtra("param2", mOrderNo);
                        mContext.startActivity(intent);
                    }
                }

                WalletPreferences.saveSelectAddress(mContext, "");
                animatFinish();
            }

            // Unknown state does nothing: no event is sent, no screen opens and this page stays
            // open.
            @Override
            public void onUnKownState() {
            }

            @Override
            public void onCancel() {
                // Cancel sends the same event and takes the same routes as onError; only the toast
                // text differs.
                RxBus.getDefault().send(new PayResultEvent());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));//---点击取消支付


                if (tempStores.size() > 1) {//------未支付成功
                    Intent intent = new Intent(mContext, TTTransactionListActivity.class);
                    intent.putExtra("tabPosition",0);
                    startActivity(intent);
                } else if (tempStores.size() == 1) {
                    if (tempStores.get(0).cardResults.size() > 1) {
                        Intent intent = new Intent(mContext, TTTransactionListActivity.class);
                        intent.putExtra("tabPosition",1);
                        startActivity(intent);
                    } else if (tempStores.get(0).cardResults.size() == 1) {//---单商品详情页面
                        Intent intent = new Intent(mContext, BuyUnpaidDetailActivity.class);
                        intent.putExtra("param1", tempStores.get(0).cardResults.get(0).cardCode);
                        intent.putExtra("param2", mOrderNo);
                        mContext.startActivity(intent);
                    }
                }

                WalletPreferences.saveSelectAddress(mContext, "");
                animatFinish();
            }
        });

    }

    /**
     * Binds one goods row inside a store card: picture, name, the price as given, and the quantity
     * prefixed with "x".
     */
    public class GoodsListAdapter extends BaseQuickAdapter<GetShoppingCartsGoodBean, BaseViewHolder> {

        public GoodsListAdapter(int layoutResId, @Nullable List<GetShoppingCartsGoodBean> data) {
            super(layoutResId, data);
        }



        @Override
        protected void convert(BaseViewHolder helper, final GetShoppingCartsGoodBean item) {
            Utils. showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_consignment_goods_logo), item.cardPicture);
            helper.setText(R.id.tv_consignment_goods_name, item.cardName);
            helper.setText(R.id.tv_consignment_goods_price, item.price);
            helper.setText(R.id.tv_consignment_goods_number, "x" + item.number);

        }
    }

    /**
     * Binds one store card with its logo, name, count-and-subtotal line and a nested goods list.
     * Its own mContext field hides the activity's field of the same name.
     */
    public class StoreItemAdapter extends BaseQuickAdapter<GetShoppingCartsResultBean, BaseViewHolder> {
        private Context mContext;

        public StoreItemAdapter(Context context, int layoutResId, @Nullable List<GetShoppingCartsResultBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetShoppingCartsResultBean item) {
            ImageView storeLogoImg=(ImageView)helper.getView(R.id.iv_cart_shop);
            // The store logo comes from the first goods entry's storeLogo.
            Utils.showImageOnImageView(storeLogoImg,item.cardResults.get(0).storeLogo);

            helper.setText(R.id.tv_cart_shop_name, item.storeName) ;

            TextView totalDetailTv = helper.getView(R.id.tv_total_details);

            // Subtotal is the sum of number × price parsed as doubles, and the count is the sum of
            // numbers parsed as longs. Example: goods ("2", "9.90") and ("1", "5") give 24.80 and
            // 3, shown as "共3件  小计:¥24.80". A non-numeric number or price throws
            // NumberFormatException.
            if (item.cardResults != null && !item.cardResults.isEmpty()) {
                double totalprice = 0.00;
                long totalnumber = 0;
                DecimalFormat df = new DecimalFormat("0.00");
                for (int i = 0; i < item.cardResults.size(); i++) {
                    String stringnum = item.cardResults.get(i).number;
                    String stringprice = item.cardResults.get(i).price;

                    double tempprice = Double.parseDouble(stringnum) * Double.parseDouble(stringprice);
                    totalprice += tempprice;
                    totalnumber += Long.parseLong(stringnum);
                }

                // Html.fromHtml renders the font tags; the "¥" and the amount sit outside them.
                totalDetailTv.setText(Html.fromHtml("<font color='#393735'>共" + totalnumber + "</font><font color='#393735'>件" + "  "
                        + "小计:" + "</font>" + "¥" + df.format(totalprice)));


            }
            //--  商品列表
            RecyclerView rvUnpaid = helper.getView(R.id.rv_unpaid);
            rvUnpaid.setLayoutManager(new LinearLayoutManager(mContext));
            rvUnpaid.setHasFixedSize(true);
            // Each bind builds a fresh goods adapter over this store's cardResults list.
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(R.layout.item_confirm_store_good, item.cardResults);
            rvUnpaid.setAdapter(goodsListAdapter);

        }


        /**
         * Maps an order status to its detail screen and passes itemtype as param1. CANCELLED, NEW
         * or PAYING, SHIPPED, SHIPPING and RECEIVED each have a screen; any other status opens
         * nothing.
         */
        private void startDetailPager(String itemtype, String status) {
            if ("CANCELLED".equals(status)) {//---交易取消
                Intent intent = new Intent(mContext, CancelDetailActivity.class);
                intent.putExtra("param1", itemtype);
                mContext.startActivity(intent);
            } else if ("NEW".equals(status) || "PAYING".equals(status)) {//---继续付款
                Intent intent = new Intent(mContext, UnpaidDetailActivity.class);
                intent.putExtra("param1", itemtype);
                mContext.startActivity(intent);
            } else if ("SHIPPED".equals(status)) {//---查看物流
                Intent intent = new Intent(mContext, ShippedDetailActivity.class);
                intent.putExtra("param1", itemtype);
                mContext.startActivity(intent);

            } else if ("SHIPPING".equals(status)) {//---等待发货
                Intent intent = new Intent(mContext, ShippingDetailActivity.class);
                intent.putExtra("param1", itemtype);
                mContext.startActivity(intent);
            } else if ("RECEIVED".equals(status)) {//---确认收货
                Intent intent = new Intent(mContext, ReceivedDetailActivity.class);
                intent.putExtra("param1", itemtype);
                mContext.startActivity(intent);
            }

        }


    }
}
