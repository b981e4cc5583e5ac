/*
 * Shows one order's transaction detail and lets the user pick a pending-use mode (gift to friends
 * or self pickup), request pickup, confirm receipt, or open related screens. initToolbar must read
 * the intent extras before initUI, because initUI picks the visible sections from mOrderStutas and
 * isGiftFriends. initData must run before onResume, since it creates mPresenter, requests the
 * detail, subscribes to RxBus events and wires throttled clicks. Presenter callbacks fill the
 * views and store shared state: bean (the loaded Transaction), defaultBean and mPickedAddress (the
 * pickup address), and isGiftFriends (which click path runs).
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TransactionDetailContract;
import com.evbetro.magicmall.data.mine.CinfirmReceipt;
import com.evbetro.magicmall.data.mine.QueryLogistics;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.TakeRecStatusEnum;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.TransactionDetailPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddressChangeEvent;
import com.evbetro.magicmall.rxbus.event.ConfirmReceiptEvent;
import com.evbetro.magicmall.rxbus.event.ContinueSendEvent;
import com.evbetro.magicmall.rxbus.event.GiftMySufficiencyEvent;
import com.evbetro.magicmall.rxbus.event.GiftSelfSufficiencyEvent;
import com.evbetro.magicmall.rxbus.event.GiftSuccessEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.MyDeliveryEvent;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.utils.DialogUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * 交易详情
 */
public class TransactionDetailActivity extends BaseRootActivity<TransactionDetailPresenter> implements TransactionDetailContract.View {
    private static final String TAG = "TransactionDetailActivity";

    /**
     * Created in initData, not by the base class; onResume, reload and every bus handler call
     * through it, so they need initData to have run first.
     */
    private TransactionDetailPresenter mPresenter;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.tv_transaction_status)
    TextView mStatusTv;
    @BindView(R.id.tv_home_page)
    TextView tvToHomePage;

    @BindView(R.id.tv_dismantling_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_dismantling_order_time)
    TextView mOrderTimeTv;
    @BindView(R.id.tv_jump_shipped_detail)
    TextView tvJumpShipped;

    @BindView(R.id.tv_logistics_Code)
    TextView tvLogisticsCode;
    @BindView(R.id.tv_dismantling_order_price)
    TextView mTotalDetails;

    //底部默认状态图
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    //确认收货
    @BindView(R.id.tv_confirm_goods)
    TextView mConfirmGoods;

    //内容布局
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;

    //商品编号
    private String mGoodsNo;
    //交易状态
    private String mOrderStutas;

    //物流状态
    private String mOrderFlowStatus;
    /**
     * Loaded from R.array.order_flow_status in initUI; the PENDINGRECEIVE branch compares entries
     * 0 and 3 with mOrderFlowStatus, so the array needs at least four entries.
     */
    private String[] mOrderFlowStutas;

    //产品信息
    @BindView(R.id.iv_consignment_goods_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_consignment_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_des)
    TextView tvGoodsDes;
    @BindView(R.id.tv_consignment_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_consignment_goods_number)
    TextView tvGoodsNum;

    //地址信息
    @BindView(R.id.tv_shopping_user_name)
    TextView tvAddressName;
    @BindView(R.id.tv_shopping_user_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_des)
    TextView tvAddressDes;

    //待使用单选组件、
    @BindView(R.id.rg_pending_use_method)
    RadioGroup radioGroup;
    @BindView(R.id.rb_gift_friends)
    RadioButton mGiftFriends;
    @BindView(R.id.rb_gift_me)
    RadioButton mGiftMe;
    @BindView(R.id.tv_pendinguse_method)
    TextView mPendingUseMethodTv;

    //是否有标记的默认收货地址
    private boolean isSignAddress = false;
    /**
     * Latest Transaction from getTransactionDetailOk; stays null until the first non-null result,
     * which is why each click path checks it before use.
     */
    private Transaction bean;
    //默认地址
    private AddressBean defaultBean;
    /**
     * Last address delivered by AddressChangeEvent; getUserDefaultAddressOk gives it precedence
     * over the list default, and nothing here resets it.
     */
    private AddressBean mPickedAddress;
    /**
     * Collects the RxBus subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    //是否赠送好友
    private boolean isGiftFriends = true;

    /**
     * Extra param3; when non-empty and the loaded orderFlowStatus equals the transferred text, the
     * status label shows the TakeRecStatusEnum description instead.
     */
    private String mParams;
    /**
     * Extra param4; when non-empty, every detail load hides the pending-use button.
     */
    private String mParameter;


    private boolean defaultAddress=true;

    private String mSellerMobile;


    /**
     * Set true only in the TRANSFERRED branch of initUI; getTransactionDetailOk then hides the
     * contact-merchant button.
     */
    private boolean isDonated=false;
    private boolean isUnreceived =false;

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // Without param1, none of the extras are read and the toolbar setup below is skipped, so
        // mGoodsNo stays null and the title is not set.
        if(!getIntent().hasExtra("param1")){
            return;
        }
        mGoodsNo = getIntent().getStringExtra("param1");
        mOrderStutas = getIntent().getStringExtra("param2");
        mParams = getIntent().getStringExtra("param3");
        mParameter = getIntent().getStringExtra("param4");
        mOrderFlowStatus = getIntent().getStringExtra("param5");
        Logger.t(TAG).d(" mOrderStutas:"+mOrderStutas+" mOrderFlowStatus:"+mOrderFlowStatus);

        // Defaults to true, so a caller that omits the flag starts in gift-to-friends mode and
        // initRadioGroup checks that button.
        isGiftFriends = getIntent().getBooleanExtra("isGiftFriends",true);


        //标题栏
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.transaction_detail));
        // Back navigation from the toolbar goes through the same onBackPressedSupport path as the
        // system back key.
        mToolbar.setNavigationOnClickListener((v) -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        super.initUI();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // Only when the dark status-bar call returns false does it fall back to a translucent
        // black color (alpha 0x55).
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // Must be loaded before the status switch below, which indexes this array.
        mOrderFlowStutas = getResources().getStringArray(R.array.order_flow_status);

        // ORs the underline flag into the existing paint flags, so any other flags already set
        // stay in place.
        tvToHomePage.getPaint().setFlags(tvToHomePage.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        /** 单选组件 */
        initRadioGroup();

        //显示不同状态的布局
        OrderTradeStatusEnum statusEnum = OrderTradeStatusEnum.getTradeTypeByStr(mOrderStutas);
        Logger.t(TAG)
                .d(" statusEnum:" + statusEnum);
        // Runs after initRadioGroup, so each branch overrides the visibility defaults set there;
        // for example, PENDINGRECEIVE shows the address block even when isGiftFriends started
        // true. Statuses without a case keep initRadioGroup's layout.
        switch (statusEnum) {
            case PENDINGDUSED:
                //赠送好友,自己提货
                radioGroup.setVisibility(View.VISIBLE);
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                isDonated=false;
                isUnreceived =false;
                break;
            case PENDINGRECEIVE:
                //待收货
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                // Changes only the flag read by the throttled click handler; the radio button
                // checked in initRadioGroup is left as it is.
                isGiftFriends=false;
                mPendingUseMethodTv.setVisibility(View.GONE);

                // The button shows only when the flow status equals entry 0; the entry-3 check
                // runs afterwards and hides it for that value.
                if(mOrderFlowStutas[0].equals(mOrderFlowStatus)){
                    mConfirmGoods.setVisibility(View.VISIBLE);
                }else{
                    mConfirmGoods.setVisibility(View.GONE);
                }
                if(mOrderFlowStutas[3].equals(mOrderFlowStatus)){
                    mConfirmGoods.setVisibility(View.GONE);
                }


                defaultAddress = false;
                isDonated=false;
                isUnreceived =true;
                break;
            case RECEIVED:
                findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_look_logistics).setVisibility(View.VISIBLE);
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);

                isGiftFriends=false;

                isDonated=false;
                isUnreceived =false;

                mPendingUseMethodTv.setVisibility(View.GONE);
                mConfirmGoods.setVisibility(View.GONE);
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                break;
            // isDonated set here is read later by getTransactionDetailOk to keep contact-merchant
            // hidden after every load.
            case TRANSFERRED://已转赠
                findViewById(R.id.ll_transferred).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
                isGiftFriends=false;

                isDonated=true;
                isUnreceived =false;

                mPendingUseMethodTv.setVisibility(View.GONE);
                mConfirmGoods.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the initial button from isGiftFriends and shows the address block only for self
     * pickup. The change listener is installed after the initial check, so that check does not
     * fire it.
     */
    private void initRadioGroup() {
        Logger.t(TAG).d("initRadioGroup isGiftFriends:"
                + isGiftFriends);
        if (isGiftFriends) {
            radioGroup.check(R.id.rb_gift_friends);
            mPendingUseMethodTv.setVisibility(View.VISIBLE);
            mConfirmGoods.setVisibility(View.GONE);
            //赠送好友地址隐藏
            findViewById(R.id.include_address_detail).setVisibility(View.GONE);
        } else {
            radioGroup.check(R.id.rb_gift_me);
            mConfirmGoods.setVisibility(View.GONE);
            mPendingUseMethodTv.setText(getString(R.string.delivery_by_oneself));
            mPendingUseMethodTv.setVisibility(View.VISIBLE);
            //自己使用显示地址
            findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
        }

        // Keeps isGiftFriends in step with the checked button; the throttled click on
        // mPendingUseMethodTv reads it to choose the gift screen or the pickup request. The
        // address block is hidden while gifting and shown for self pickup.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_gift_friends) {
                findViewById(R.id.include_address_detail).setVisibility(View.GONE);
                mPendingUseMethodTv.setText(getString(R.string.gift_friends));
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.GONE);

                isGiftFriends = true;
            } else {
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.VISIBLE);
                mPendingUseMethodTv.setText(getString(R.string.delivery_by_oneself));
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.GONE);

                isGiftFriends = false;
            }
        });

        // setDrawable reads index 0 of the compound drawables, so each button needs a left
        // drawable in the layout; a null one would make setBounds throw.
        setDrawable(mGiftFriends);
        // The <br/> splits the label into a dark title line and a grey subtitle line, each colored
        // by its own font tag.
        mGiftFriends.setText(Html.fromHtml(
                "<font color=\"#2A3259\" >赠送好友</font>" + "<br/>"
                        + "<font color=\"#6E6D7D\">24h领取～</font>"));
        setDrawable(mGiftMe);
        mGiftMe.setText(Html.fromHtml(
                "<font color=\"#2A3259\">自己提货</font>" + "<br/>"
                        + "<font color=\"#6E6D7D\">包邮到家～</font>"));
    }

    /**
     * Hides the empty/error overlay; the null checks let this run even if the views are not bound.
     */
    @Override
    public void showNormal() {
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

    /**
     * Reuses the same overlay as showEmpty, but with the network-error image and text.
     */
    @Override
    public void showError(DaqianResponse response) {
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
    }

    /**
     * Requests the detail first, then subscribes to bus events and click streams; results arrive
     * later through getTransactionDetailOk.
     */
    @Override
    protected void initData() {
        Logger.t(TAG).d(">>> initData");
        mPresenter = new TransactionDetailPresenter(this, mContext);
        mPresenter.getTransactionDetail(mGoodsNo);
        //地址更换事件
        disposable = RxBus.getDefault().observe(AddressChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressChangeEvent>() {
                    @Override
                    public void accept(AddressChangeEvent addressEvent) throws Exception {
                        // Updating defaultBean at once means the next pickup uses the chosen
                        // address; mPickedAddress keeps the choice so that the onResume address
                        // reload does not replace it.
                        defaultBean = addressEvent.getmAddressBean();
                        mPickedAddress = defaultBean;
                    }
                });
        mBusDisposables.add(disposable);

        /** 自己提货成功 */
        disposable = RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
                    // Posted by pickUpTheGoodsOk; it updates the status text and hides the pickup
                    // controls locally, without fetching the detail again.
                    @Override
                    public void accept(MyDeliveryEvent myDeliveryEvent) throws Exception {
                        mStatusTv.setText("待发货");

                        mPendingUseMethodTv.setVisibility(View.GONE);
                        mConfirmGoods.setVisibility(View.GONE);
                        findViewById(R.id.include_address_detail).setVisibility(View.GONE);
                        findViewById(R.id.rg_pending_use_method).setVisibility(View.GONE);

                        findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
                        Logger.t(TAG).d("  MyDeliveryEvent  >>> ");
                    }
                });
        mBusDisposables.add(disposable);

        /** 站内赠送成功 */
        disposable = RxBus.getDefault().observe(GiftSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftSuccessEvent>() {
                    @Override
                    public void accept(GiftSuccessEvent giftSuccessEvent) throws Exception {
                        mStatusTv.setText("已转赠");

                        mPendingUseMethodTv.setVisibility(View.GONE);
                        mConfirmGoods.setVisibility(View.GONE);
                        findViewById(R.id.include_address_detail).setVisibility(View.GONE);
                        findViewById(R.id.rg_pending_use_method).setVisibility(View.GONE);

                        findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);

                        Logger.t(TAG).d("  GiftSuccessEvent  >>> ");
                    }
                });
        mBusDisposables.add(disposable);
        /** 提货补余成功 */
        disposable = RxBus.getDefault().observe(GiftSelfSufficiencyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftSelfSufficiencyEvent>() {
                    // A top-up after pickup changes the order, so the whole detail is fetched
                    // again.
                    @Override
                    public void accept(GiftSelfSufficiencyEvent giftSelfSufficiencyEvent) throws Exception {
                        Logger.t(TAG).d(">>>  GiftSelfSufficiencyEvent  " + mGoodsNo);
                        mPresenter.getTransactionDetail(mGoodsNo);
                    }
                });
        mBusDisposables.add(disposable);
        /** 赠送好友继续发送 */
        disposable = RxBus.getDefault().observe(ContinueSendEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContinueSendEvent>() {
                    @Override
                    public void accept(ContinueSendEvent continueSendEvent) throws Exception {
                        // Continuing a gift send refreshes the detail in the same way.
                        mPresenter.getTransactionDetail(mGoodsNo);
                    }
                });
        mBusDisposables.add(disposable);
        /** 赠送自己补余成功 */
        disposable = RxBus.getDefault().observe(GiftMySufficiencyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftMySufficiencyEvent>() {
                    @Override
                    public void accept(GiftMySufficiencyEvent giftMySufficiencyEvent) throws Exception {
                        Logger.t(TAG).d(">>> GiftMySufficiencyEvent");
                        mPresenter.getTransactionDetail(mGoodsNo);
                    }
                });

        /** 使用，防止重复点击 */
        RxView.clicks(mPendingUseMethodTv)
                .throttleFirst(4, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // throttleFirst lets the first tap through and drops later taps for 4 seconds;
                    // taps at 0 s, 1 s, 3 s and 5 s are handled at 0 s and 5 s only. The gift path
                    // needs a loaded bean, while pickUpTheGoods does its own address and bean
                    // checks.
                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        if (isGiftFriends) {
                            if (bean == null) return;
                            Intent intent = new Intent(mContext, ChooseWayOfGiftActivity.class);
                            intent.putExtra("param1", bean);
                            startActivity(intent);
                        } else {
                            //提货接口
                            pickUpTheGoods();
                        }
                    }
                });

        // Same 4-second throttle, so repeated taps cannot send several confirm-receipt requests
        // inside one window.
        RxView.clicks(mConfirmGoods)
                .throttleFirst(4, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Confirmation uses goodsNo and pGoodsCode from the loaded bean, not mGoodsNo
                    // from the intent.
                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());

                        //确认收货
                        if (bean == null) return;
                        confirmReceipt(bean.goodsNo, bean.pGoodsCode);
                    }
                });
    }

    /**
     * setCompoundDrawables (not the intrinsic-bounds variant) keeps the set bounds, a 90×100 px
     * box starting 30 px from the left; the top, right and bottom drawables are cleared.
     */
    public void setDrawable(RadioButton radioButton) {
        //动态修改Drawable
        Drawable drawable = radioButton.getCompoundDrawables()[0];
        drawable.setBounds(30, 0, 120, 100); //左、上、右、下边界
        radioButton.setCompoundDrawables(drawable, null, null, null);//只放左边
    }

    @OnClick({R.id.tv_jump_shipped_detail, R.id.tv_jump_received_detail, R.id.include_address_detail,
            R.id.tv_look_logistics, R.id.tv_home_page, R.id.tv_contact_merchant})
    void click(View v) {
        switch (v.getId()) {
            //查看发货详情
            case R.id.tv_jump_shipped_detail:
                Intent intent = new Intent(this, DeliveryDetailActivity.class);
                intent.putExtra("param1", mGoodsNo);
                // Always passes RECEIVED's value as param2 and the literal "param3" as param3,
                // whatever this order's status is.
                intent.putExtra("param2", OrderTradeStatusEnum.RECEIVED.getValue());
                intent.putExtra("param3", "param3");
                startActivity(intent);
                break;
            //添加地址跳转
            case R.id.include_address_detail:
                // Address taps only act for PENDINGDUSED orders. An empty name field means no
                // address is filled in, so it opens the add screen; otherwise it opens the
                // selection list.
                if (mOrderStutas == null || !mOrderStutas.equals(OrderTradeStatusEnum
                        .PENDINGDUSED.getValue())) {
                    return;
                }

                if (TextUtils.isEmpty(tvAddressName.getText()
                        .toString())) {
                    Utils.toActivity(mContext, MineAddAddressActivity.class);
                } else {
                    Utils.toActivity(mContext, AddressListSelectActivity.class);
                }
                break;
            //查看赠送详情
            case R.id.tv_jump_received_detail:
                if (bean == null) break;
                // The gift detail screen gets the receiver fields of the loaded bean packed into
                // an AddressBean.
                AddressBean addressBean = new AddressBean(bean.receiverName, bean.mobile,
                        bean.province, bean.address);
                Intent giftReceiveDetail = new Intent(mContext, GiftReceiveDetailActivity.class);
                giftReceiveDetail.putExtra("param1", mGoodsNo);
                giftReceiveDetail.putExtra("param2", addressBean);
                startActivity(giftReceiveDetail);
                break;
            //查看物流信息，跳转物流信息详情
            case R.id.tv_look_logistics:
                // Does nothing until a detail with a non-null logisticsCode has loaded.
                if (this.bean != null && this.bean.logisticsCode != null) {
                    Logger.t(TAG).d(" tv_look_logistics  bean.logisticsCode != null>>>");
                    Logger.t(TAG)
                            .d(" 物流编号:" + this.bean.logisticsCode);
                    Intent intent2 = new Intent(this, LogisticsDetailActivity.class);
                    intent2.putExtra("param1", this.bean.logisticsCode);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_home_page:
                // Tab index 0 is passed twice: as the param1 extra and in a MainSwitchTabEvent.
                Intent intent0 = new Intent(mContext, SMainActivity.class);
                intent0.putExtra("param1", 0);
                startActivity(intent0);
                RxBus.getDefault().send(new MainSwitchTabEvent<>(0));
                break;
            case R.id.tv_contact_merchant://拨打商家电话
                if (this.bean == null) break;
                Logger.t(TAG).d(" 联系商家 >>>" + this.bean.sellerMobile);
                // The seller phone comes from the loaded bean and is handed to
                // DialogUtils.gotoCustomService.
                DialogUtils.gotoCustomService(this, this.bean.sellerMobile);
                break;
        }
    }

    /**
     * 提货
     */
    private void pickUpTheGoods() {
        // The address is checked before the bean, so a missing address shows a toast even if the
        // detail has not loaded yet. A successful request reaches pickUpTheGoodsOk.
        if (defaultBean == null) {
            ToastHelper.showShortToast(mContext, "请添加收货地址");
            return;
        }
        if (bean == null) return;
        Logger.t(TAG)
                .d(" bean.goodsNo:" + bean.goodsNo + " defaultBean.consignee:"
                        + defaultBean.consignee + " defaultBean.mobile:"
                        + defaultBean.mobile + " defaultBean.province:"
                        + defaultBean.province + " defaultBean.address:" + defaultBean.address);
        mPresenter.pickUpTheGoods(bean.goodsNo, defaultBean.consignee, defaultBean.mobile, defaultBean.province,
                defaultBean.address, bean.token);
    }

    /**
     * 获取物流信息
     */
    private void getLogistics() {
        // Needs a non-null bean; it queries with the session and logistics code and opens the
        // returned URL in WebViewActivity.
        Logger.t(TAG)
                .d(" 物流编号:" + bean.logisticsCode);
        new ProtoRequestTask<String>(new QueryLogistics(mContext,
                WalletPreferences.getSession(mContext),
                bean.logisticsCode)) {
            @Override
            public void onSuccess(String url) {
                Logger.t(TAG).d(" getLogistics  QueryLogistics  url >>>" + url);
                Intent intent5 = new Intent(TransactionDetailActivity.this.mContext, WebViewActivity.class);
                intent5.putExtra("url", url);
                TransactionDetailActivity.this.startActivity(intent5);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                Logger.t(TAG).d(" getLogistics onFail >>>");
            }
        }.execute();
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String goodsNo, String pGoodCode) {
        // Sends the customer id from WalletPreferences with the goods number and code. On success
        // it updates the status, hides the button and posts ConfirmReceiptEvent; onFail is not
        // overridden, so failures go to ProtoRequestTask's default.
        Logger.t(TAG)
                .d(" 确认收货 cinfirmReceipt goodsNo:" + goodsNo + " goodsCode:" + pGoodCode
                        + " customerId:" + WalletPreferences.getCustomerId(mContext));
        new ProtoRequestTask<Void>(new CinfirmReceipt(mContext,
                WalletPreferences.getCustomerId(mContext), goodsNo, pGoodCode)) {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.t(TAG).d(">>> cinfirmReceipt onSuccess ");
                mStatusTv.setText("已确认收货");
                mConfirmGoods.setVisibility(View.GONE);
                RxBus.getDefault().send(new ConfirmReceiptEvent<>());
            }
        }.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    public void getTransactionDetailOk(Transaction bean) {
        // A null result is ignored, which keeps the previous bean and views.
        if(bean==null){
            return;
        }
        Logger.t(TAG)
                .d(" item:" + bean);
        this.bean = bean;
        //订单
        if (!TextUtils.isEmpty(mParams)
                && bean.orderFlowStatus.equals("已转赠"))
            mStatusTv.setText(TakeRecStatusEnum.getRecStatusByStr(bean.takeRecStatus)
                    .getDesc());
        else mStatusTv.setText(bean.orderFlowStatus);
        if (!TextUtils.isEmpty(mParameter)) {
            mPendingUseMethodTv.setVisibility(View.GONE);
        }

        // Contact-merchant is shown in both branches here, but the isDonated check right after
        // decides its final visibility.
        if (!TextUtils.isEmpty(bean.logisticsCode)) {
            tvLogisticsCode.setText("物流单号：" + bean.logisticsCode);
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_look_logistics).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
            tvLogisticsCode.setVisibility(View.GONE);
        }

        //判断是否已转赠
        if(isDonated){
            findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
        }else {
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
        }

        mOrderTimeTv.setText("下单时间：" + bean.orderCreateTime);
        mTvOrderNo.setText("订单编号：" + bean.orderNo);
        // The total line shows the goods count and orderAmt passed through
        // Utils.amountUnitFenToYuan; for example, goodsNumber 3 gives "总共3件".
        mTotalDetails.setText("商品数量：总共" + bean.goodsNumber + "件,总额" + Utils.amountUnitFenToYuan(bean.orderAmt, false) + "元");

        // A null or "0" takeNum leaves the shipped-detail link as the layout set it; "2" shows it
        // with the text starting "2件".
        if (bean.takeNum != null&&!"0".equals(bean.takeNum)) {//查看发货详情
            tvJumpShipped.setVisibility(View.VISIBLE);
            tvJumpShipped.setText(bean.takeNum + "件商品未送出，已自提，查看发货详情 ");
        }

        //商品
        Utils.showImageOnImageView(ivLogo, bean.picture);
        tvGoodsName.setText(bean.goodsName);
        tvGoodsDes.setText(bean.goodsIntroduction);
        tvGoodsPrice.setText(Utils.amountUnitFenToYuan(bean.price, false));

        tvGoodsNum.setText("x" + bean.goodsNumber);

        // For any status other than PENDINGDUSED, the address block shows the receiver stored on
        // the order; pending-use orders get theirs from getUserDefaultAddressOk.
        if (!OrderTradeStatusEnum.PENDINGDUSED.getValue().equals(mOrderStutas)) {
            findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);
            tvAddressName.setText(bean.receiverName);
            tvAddressPhone.setText(bean.mobile);
            tvAddressDes.setText(bean.address);
        }
        Logger.t(TAG).d(" 得到交易详情的地址数据");
        showNormal();
    }

    @Override
    public void getTrsactionDetailErr(DaqianResponse failResponse) {
        showError(failResponse);
    }

    /**
     * Precedence is mPickedAddress, then the last entry with sign 1, then the first entry.
     * Example: list [A sign 0, B sign 1, C sign 1] with no pick gives C, because the loop keeps
     * overwriting; with a pick P it gives P. An empty list shows the add-address prompt and leaves
     * defaultBean unchanged.
     */
    @Override
    public void getUserDefaultAddressOk(List<AddressBean> list) {
        // An address chosen in the picker (AddressChangeEvent) outlives the reload in onResume.
        AddressBean chosen = mPickedAddress;
        OrderTradeStatusEnum statusEnum = OrderTradeStatusEnum.getTradeTypeByStr(mOrderStutas);
        //待使用状态才显示默认地址
        if (!TextUtils.isEmpty(mOrderStutas)
                && "PENDINGDUSED".equals(statusEnum.getValue())) {
            int size = list.size();
            isSignAddress = false;
            for (int i = 0; i < size; i++) {
                if (list.get(i).getSign() == 1) {
                    defaultBean = list.get(i);
                    isSignAddress = true;
                }
            }

            if (list.size() > 0) {
                findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);
                if (!isSignAddress) defaultBean = list.get(0);
                if (chosen != null) defaultBean = chosen;
                tvAddressName.setText(defaultBean.consignee);
                tvAddressPhone.setText(defaultBean.mobile);
                tvAddressDes.setText(defaultBean.province + defaultBean.address);
            } else {
                findViewById(R.id.ll_add_address).setVisibility(View.VISIBLE);
            }
        }
        Logger.t(TAG).d("  getUserDefaultAddressOk >>> ");
    }

    @Override
    public void pickUpTheGoodsOk() {
        // Broadcasting MyDeliveryEvent lets the subscriber in initData update this screen and any
        // other listeners.
        RxBus.getDefault().send(new MyDeliveryEvent<>());
        Logger.t(TAG).d("  pickUpTheGoodsOk >>> ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, since the share SDK needs the callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy stops the bus handlers from touching views after
        // destruction.
        mBusDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads addresses each time the screen returns to the foreground, for example after
        // adding or selecting one; this needs mPresenter from initData.
        mPresenter.getUserDefaultAddress();
    }

    @Override
    public void getLogisticsOk(Logistics item) {
    }

    @Override
    public void getLogisticsError(DaqianResponse daqianResponse) {
    }

    @Override
    public void reload() {
        super.reload();
        // Retry from the error state fetches the detail again for the same goods number.
        mPresenter.getTransactionDetail(mGoodsNo);
    }
}
