/*
 * Shows the order-confirmation screen, turns the chosen items and delivery address into an order,
 * and then hands that order to WeChat payment. The launching intent supplies the total, the
 * payment style, the goods number and the cart flag. The items to buy arrive through a sticky
 * EventBus ShoppingEvent, and the presenter's address list picks the default address, or else the
 * first one. The shared addressId field is set by that callback and replaced by
 * NewAddressSelectEvent from RxBus. The throttled submit button needs it to be non-empty before it
 * sends GoodGenerateOrderProto with buyCardShop. The returned order number goes to
 * ThirdpayPayUtils, and each payment outcome opens a follow-up screen and finishes.
 */
package com.evbetro.magicmall.ui.shoppingcart.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.ConfirmContract;
import com.evbetro.magicmall.data.shoppingcart.GoodGenerateOrderProto;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;
import com.evbetro.magicmall.model.shoppingcart.ShoppingEvent;
import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.pay.ConfirmOrderPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.GoodRefreshEvent;
import com.evbetro.magicmall.rxbus.event.NewAddressSelectEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.mine.activity.BuyUnpaidDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.GoodSelectAddressListActivity;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ConfirmOrderGoodsViewBinder;
import com.evbetro.magicmall.ui.shoppingcart.adapter.ConfirmOrderShopViewBinder;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * The presenter reports the loaded address list back through getAddressListInfoOk, which this
 * class implements from ConfirmContract.View.
 */
public class OrderConfirmOrderActivity extends BaseRootActivity<ConfirmOrderPresenter> implements ConfirmContract.View{
    private final static String TAG = "OrderConfirmOrderActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.normal_view)
    RecyclerView mNormalView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.bt_settlement)
    Button btSettlement;
    @BindView(R.id.item_address_sel)
    RelativeLayout rlAddressSelect;     //点击收货地址
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;               //收货人
    @BindView(R.id.tv_mobile)
    TextView tvMobile;                  //电话
    @BindView(R.id.tv_default_tag)
    TextView tvDefaultAddress;          //默认地址标记
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;           //详细地址
    @BindView(R.id.ll_address_item)
    LinearLayout mAddressItem;          //整个item布局

    /**
     * Rows for the RecyclerView, filled by onGetBuyList from ShoppingEvent.dataList and given to
     * the adapter in initData.
     */
    private List<Object> mListData = new ArrayList<>();
    private List<Object> mListDataNew = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    private List<BuyCardModel> buyCardList = new ArrayList<>();
    private List<CartShopItem> mCartShopItems = new ArrayList<>();

    private String totalPrice;
    /**
     * An empty string means no address is chosen yet, and requestOrderNo refuses to build an order
     * while it stays empty.
     */
    private String addressId = "";
    /**
     * getAddressList on this presenter answers through getAddressListInfoOk on this activity.
     */
    private ConfirmOrderPresenter mPresenter = new ConfirmOrderPresenter(this, mContext);
    private String paymentStyle;    //支付方式
    private boolean isFromCartShop; //是否来自购物车
    private String goodNum;         //商品编码
    private Disposable mAddressDisposable;


    /**
     * Index of the first address whose isDefault is "1"; it stays -1 when getAddressListInfoOk
     * finds none.
     */
    int flag = -1;

    /**
     * Shop items sent in the order-generation request; each ShoppingEvent replaces the whole list.
     */
    public List<CartShopItem> buyCardShop = new ArrayList<>();

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Registering delivers the latest sticky ShoppingEvent to onGetBuyList; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Kept as text only; initUI shows it after the currency label and never parses it.
        totalPrice = getIntent().getStringExtra("totalCount");
        paymentStyle = getIntent().getStringExtra("paymentStyle");
        goodNum = getIntent().getStringExtra("goodsNo");
        // When the extra is absent this is false, which makes requestOrderNo send the source
        // "detail".
        isFromCartShop = getIntent().getBooleanExtra("isShoppingCart", false);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.confirm_order));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the saved selected address so the next order screen does not start from
                // it.
                WalletPreferences.saveSelectAddress(mContext,"");
                animatFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also clears the saved address and finishes, and the key event is still
        // passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WalletPreferences.saveSelectAddress(mContext,"");
            animatFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getAddressListInfoOk(QueryAddressInfoBean info) {
         // With an empty list addressId stays "", so tapping submit only shows the add-address
         // toast.
         if (info.content.size() == 0){
             tvConsignee.setText("请添加收货地址");
         }else {
             //判断地址列表是否有默认
             for (int i = 0; i< info.content.size();i++){
                 if ("1".equals(info.content.get(i).getIsDefault())){
                     flag = i;
                     break;
                 }
             }
             // When no entry is marked default, the first address in the list is used.
             if (flag == -1){
                 addressId = info.content.get(0).addressId;
                 tvConsignee.setText(info.content.get(0).receiver);
                 tvMobile.setText(info.content.get(0).contactNum);
                 // Location and street address are joined with two spaces here, and with one space
                 // in the RxBus handler.
                 tvAddressDetail.setText(info.content.get(0).location + "  " + info.content.get(0).address);
             }else {
                 //如果设置过默认地址就显示默认地址
                 addressId = info.content.get(flag).addressId;
                 tvConsignee.setText(info.content.get(flag).receiver);
                 tvMobile.setText(info.content.get(flag).contactNum);
                 tvAddressDetail.setText(info.content.get(flag).location + "  " + info.content.get(flag).address);
             }

         }
    }


    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        //获取地址列表
        mPresenter.getAddressList("");
        // The label is followed by U+00A5, the yen/yuan sign, and then the raw totalCount string.
        tvTotalPrice.setText("应付:\u00A5" + totalPrice);
        mAdapter = new MultiTypeAdapter();
        // MultiTypeAdapter picks a binder by the item's class, so mListData rows are drawn as
        // either CartCardItem or CartShopItem.
        mAdapter.register(CartCardItem.class, new ConfirmOrderGoodsViewBinder());
        mAdapter.register(CartShopItem.class, new ConfirmOrderShopViewBinder());
        mNormalView.setAdapter(mAdapter);

        //点击提交订单
        RxView.clicks(btSettlement).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t(TAG).d("点击事件"+System.currentTimeMillis());
                requestOrderNo(addressId);
            }
        });

        // Address-row taps are throttled to one per 3 seconds; the chosen address comes back later
        // as a NewAddressSelectEvent.
        RxView.clicks(mAddressItem).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t(TAG).d("点击事件"+System.currentTimeMillis() + "buyCardShop:" + buyCardShop);
                Intent intent = new Intent(mContext, GoodSelectAddressListActivity.class);
                Utils.toActivity(mContext, intent);
            }
        });

        //选择地址后修改addressId
        mAddressDisposable = RxBus.getDefault().observe(NewAddressSelectEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewAddressSelectEvent>() {
                    @Override
                    public void accept(NewAddressSelectEvent newAddressSelectEvent) throws Exception {
                        addressId = newAddressSelectEvent.getQueryAddressInfoItemBean().addressId;
                        tvConsignee.setText(newAddressSelectEvent.getQueryAddressInfoItemBean().receiver);
                        tvMobile.setText(newAddressSelectEvent.getQueryAddressInfoItemBean().contactNum);
                        tvAddressDetail.setText(newAddressSelectEvent.getQueryAddressInfoItemBean().location + " " +
                                newAddressSelectEvent.getQueryAddressInfoItemBean().address);
                        // The default tag is hidden only for "0"; any other value, null included,
                        // shows it.
                        if ("0".equals(newAddressSelectEvent.getQueryAddressInfoItemBean().getIsDefault())) {
                            tvDefaultAddress.setVisibility(View.GONE);
                        } else {
                            tvDefaultAddress.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The adapter gets whatever onGetBuyList has put into mListData so far.
        mAdapter.setItems(mListData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_confirm_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAddressDisposable != null) {
            mAddressDisposable.dispose();
        }
    }

    /**
     * Because the subscription is sticky, the last ShoppingEvent posted before registration is
     * still delivered, on the main thread. Each delivery appends to mListData but replaces
     * buyCardList and buyCardShop.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetBuyList(ShoppingEvent event) {
        if (event != null){
            buyCardList = event.buyCardModels;
            mListData.addAll(event.dataList);
            buyCardShop = event.buyCardShop;
        }
    }


    private void requestOrderNo(String address) {
        Logger.t(TAG).d("生成订单号");

        // The channel is a fixed string, and the source says whether the order came from the cart
        // or from a detail page.
        String channel = "APPXCX";
        String source = isFromCartShop? "ShoppingCart" : "detail";
        // Nothing is sent without an address; the user is only told to add one.
        if ("".equals(address)){
            ToastHelper.showShortToast(this,"请添加收货地址");
        }else {
            new ProtoRequestTask<String>(new GoodGenerateOrderProto(mContext, WalletPreferences.getSession(mContext),
                    buyCardShop, PayType.WxPay.getValue(), source, channel, address, "")) {
                @Override
                public void onSuccess(String orderNo) {
                    // address is the captured method parameter, so this check repeats the outer
                    // one with the same value.
                    if ("".equals(address)){
                        ToastHelper.showShortToast(context,"请添加收货地址");
                    }else {
                        // Both an empty and a null goodNum are sent to payment as "".
                        if ("".equals(goodNum)||goodNum==null){
                            payment(orderNo, paymentStyle,"","WECHAT");
                        }else {
                            payment(orderNo, paymentStyle,goodNum,"WECHAT");
                        }
                    }
                }

                @Override
                public void onFail(DaqianResponse errorBody) {
                    // Any order-generation failure shows the server's error message in a dialog.
                    showFailDialog(errorBody.getErrorMsg(), "");
                }

            }.execute();
        }

    }

    /**
     * Accepting posts GoodRefreshEvent, dismisses the dialog and finishes the screen. Dismissing
     * it by back or an outside touch only closes the dialog and keeps the screen open.
     */
    private void showFailDialog(String msg, String time) {
        final Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(msg);
        dialogView.findViewById(R.id.tv_dialog_accept)
                .setOnClickListener(view -> {
                    RxBus.getDefault().send(new GoodRefreshEvent<>());
                    dialog.dismiss();
                    animatFinish();
                });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void showExceptionDialog(DaqianResponse errorbody) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.dailog_confirm, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(errorbody.getErrorMsg());
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
            animatFinish();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Starts WeChat payment for the new order with the current addressId. Every outcome except the
     * unknown state posts a PayResultEvent, clears the saved address and finishes.
     */
    private void payment(String mOrderNo, String paymentStyle, String goodsNo, String payChannel) {
        ThirdpayPayUtils payUtils = new ThirdpayPayUtils(mOrderNo, PayType.WxPay,addressId,paymentStyle,goodsNo,payChannel);
        payUtils.execPay(mContext, new ThirdpayPayUtils.OnThirdPartyPayFinishListener() {
            @Override
            public void onSuccess(PayType payType) {
                // On success the result screen gets the goodNum field, while the failure paths
                // below pass the goodsNo parameter, which is "" when goodNum was empty or null.
                Intent intent = new Intent(mContext, GoodDetailPayResultActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                intent.putExtra("goodsNo", goodNum);
                startActivity(intent);
                RxBus.getDefault().send(new PayResultEvent<>());
                WalletPreferences.saveSelectAddress(mContext,"");
                animatFinish();
            }

            @Override
            public void onError(PayType payType) {
                // A failed payment leaves an unpaid order, so the unpaid-order detail screen opens
                // with the goods number and order number.
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_failed));
                Intent intent = new Intent(mContext, BuyUnpaidDetailActivity.class);
                intent.putExtra("param1", goodsNo);
                intent.putExtra("param2", mOrderNo);
                mContext.startActivity(intent);
                WalletPreferences.saveSelectAddress(mContext,"");
                animatFinish();
            }

            @Override
            public void onCancel() {
                // Cancelling is handled the same way as a failure, apart from the toast text.
                RxBus.getDefault().send(new PayResultEvent<>());
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.wechat_payment_canceled));
                Intent intent = new Intent(mContext, BuyUnpaidDetailActivity.class);
                intent.putExtra("param1", goodsNo);
                intent.putExtra("param2", mOrderNo);
                mContext.startActivity(intent);
                WalletPreferences.saveSelectAddress(mContext,"");
                animatFinish();
            }

            @Override
            public void onUnKownState() {

            }
        });

    }

    @Override
    public void checkGenerateOrderErr(DaqianResponse errorBody) {

    }

    @Override
    public void checkGenerateOrderOk(String s) {

    }
}
