/*
 * Shows the detail of one goods order and lets the user either gift it to a friend or take
 * delivery. initToolbar reads the goods number and status strings from the launching Intent, and
 * initUI turns the order status into a visible layout. initData asks TransactionDetailPresenter
 * for the transaction, and getTransactionDetailOk stores it in bean and fills the views. The click
 * handlers then act on bean, isGiftFriends and defaultBean, the delivery address that arrives
 * through an RxBus AddressChangeEvent. A successful pickup sends a MyDeliveryEvent, which this
 * same screen receives to switch itself to the awaiting-shipment state.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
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
import com.evbetro.magicmall.rxbus.event.GiftSuccessEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.MyDeliveryEvent;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.utils.DialogUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DeliveryDetailActivity extends BaseActivity<TransactionDetailPresenter>
        implements TransactionDetailContract.View {
    private static final String TAG = "DeliveryDetailActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.tv_transaction_status)
    TextView mStatusTv;
    @BindView(R.id.tv_dismantling_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_dismantling_order_price)
    TextView mTotalDetails;
    @BindView(R.id.tv_dismantling_order_time)
    TextView mOrderTimeTv;

    @BindView(R.id.iv_consignment_goods_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_consignment_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_consignment_goods_number)
    TextView tvGoodsNum;
    @BindView(R.id.tv_consignment_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_des)
    TextView tvGoodsDes;

    @BindView(R.id.tv_shopping_user_name)
    TextView tvAddressName;
    @BindView(R.id.tv_shopping_user_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_des)
    TextView tvAddressDes;

    @BindView(R.id.tv_pendinguse_method)
    TextView mPendingUseMethodTv;

    @BindView(R.id.tv_logistics_Code)
    TextView tvLogisticsCode;
    @BindView(R.id.tv_rmb_flag)
    TextView tvRMBFlag;

    @BindView(R.id.tv_home_page)
    TextView tvToHomePage;

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    @BindView(R.id.tv_confirm_goods)
    TextView mConfirmGoods;

    @BindView(R.id.rg_pending_use_method)
    RadioGroup radioGroup;
    @BindView(R.id.rb_gift_friends)
    RadioButton mGiftFriends;
    @BindView(R.id.rb_gift_me)
    RadioButton mGiftMe;

    @BindView(R.id.tv_jump_shipped_detail)
    TextView tvJumpShipped;

    /**
     * Created in initData rather than supplied by the base class; onResume calls into it, so
     * initData has to have run before the first onResume.
     */
    private TransactionDetailPresenter mPresenter;

    /**
     * Goods number from extra "param1"; it is sent to the presenter and passed on to every screen
     * opened from here.
     */
    private String mGoodsNo;
    /**
     * Status string from "param2"; initUI maps it to an OrderTradeStatusEnum, and the address
     * click compares it with the PENDINGDUSED value.
     */
    private String mOrderStutas;
    /**
     * Extra "param3"; when non-empty, a transferred order shows its takeRecStatus description
     * instead of the flow status.
     */
    private String mParams;
    /**
     * Extra "param4"; when non-empty, getTransactionDetailOk hides the pending-use button.
     */
    private String mParameter;
    /**
     * Extra "param5"; the confirm-receipt button shows for PENDINGRECEIVE only when this equals
     * the first entry of mOrderFlowStutas.
     */
    private String mOrderFlowStatus;
    /**
     * Loaded from the order_flow_status string array in initUI, so it is null before initUI runs.
     */
    private String[] mOrderFlowStutas;
    /**
     * True selects gifting, false selects self pickup; the Intent, the status switch in initUI and
     * the radio listener can all change it, and the pending-use click reads it.
     */
    private boolean isGiftFriends = true;
    /**
     * Null until getTransactionDetailOk delivers a transaction, which is why most click handlers
     * check it first.
     */
    private Transaction bean;
    /**
     * Written only by the AddressChangeEvent subscriber; pickUpTheGoods refuses to run while it is
     * null.
     */
    private AddressBean defaultBean;
    private String mSellerMobile;
    private boolean defaultAddress = true;
    /**
     * Set to true only for TRANSFERRED orders; getTransactionDetailOk then hides the
     * contact-merchant view.
     */
    private boolean isDonated = false;
    private boolean isUnreceived = false;
    /**
     * Both subscriptions are disposed in onDestroy.
     */
    private Disposable addressDisposable;
    private Disposable deliveryDisposable;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without "param1" the method returns before the action bar, title and back navigation are
        // set up, and every Intent-derived field keeps its default.
        if (!getIntent().hasExtra("param1")) {
            return;
        }
        mGoodsNo = getIntent().getStringExtra("param1");
        mOrderStutas = getIntent().getStringExtra("param2");
        mParams = getIntent().getStringExtra("param3");
        mParameter = getIntent().getStringExtra("param4");
        mOrderFlowStatus = getIntent().getStringExtra("param5");
        Logger.t(TAG).d(" mOrderStutas:" + mOrderStutas + " mOrderFlowStatus:" + mOrderFlowStatus);

        // Defaults to true when the extra is absent.
        isGiftFriends = getIntent().getBooleanExtra("isGiftFriends",true);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.delivery_detail));

        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark status-bar text cannot be applied, it falls back to a fixed translucent ARGB
        // colour so the text stays readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        mOrderFlowStutas = getResources().getStringArray(R.array.order_flow_status);
        // ORs in the underline flag so that the paint's existing flags are kept.
        tvToHomePage.getPaint().setFlags(tvToHomePage.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Runs before the status switch below, so the switch's visibility and flag settings
        // override what initRadioGroup chose.
        initRadioGroup();

        OrderTradeStatusEnum statusEnum = OrderTradeStatusEnum.getTradeTypeByStr(mOrderStutas);
        Logger.t(TAG).d(" statusEnum:" + statusEnum);
        // Statuses without a case here keep the layout defaults and the values set by
        // initRadioGroup.
        switch (statusEnum) {
            case PENDINGDUSED:
                radioGroup.setVisibility(View.VISIBLE);
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                isDonated = false;
                isUnreceived = false;
                break;
            case PENDINGRECEIVE:
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                isGiftFriends = false;
                mPendingUseMethodTv.setVisibility(View.GONE);
                // Compares the string from the Intent with the array's first entry; for example, a
                // matching param5 shows the confirm button and any other value hides it.
                if (mOrderFlowStutas[0].equals(mOrderFlowStatus)) {
                    mConfirmGoods.setVisibility(View.VISIBLE);
                } else {
                    mConfirmGoods.setVisibility(View.GONE);
                }
                defaultAddress = false;
                isDonated = false;
                isUnreceived = true;
                break;
            case RECEIVED:
                findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);

                findViewById(R.id.tv_look_logistics).setVisibility(View.VISIBLE);
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);

                isGiftFriends = false;
                isDonated = false;
                isUnreceived = false;
                mPendingUseMethodTv.setVisibility(View.GONE);
                mConfirmGoods.setVisibility(View.GONE);
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                break;
            // Transferred orders show the transfer panel; isDonated set here later keeps
            // contact-merchant hidden once the transaction loads.
            case TRANSFERRED:
                findViewById(R.id.ll_transferred).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);

                isGiftFriends = false;
                isDonated = true;
                isUnreceived = false;
                mPendingUseMethodTv.setVisibility(View.GONE);
                mConfirmGoods.setVisibility(View.GONE);
                break;
        }
    }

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

    @Override
    public void showError(DaqianResponse e) {
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
    }

    /**
     * Sets the initial radio selection from isGiftFriends, then keeps the flag, the pending-use
     * label and the address panel in step with later user choices.
     */
    private void initRadioGroup() {
        Logger.t(TAG).d("initRadioGroup isGiftFriends:" + isGiftFriends);
        // check() is called before the listener is attached, so the initial selection does not
        // fire it; each branch here applies the matching state directly.
        if (isGiftFriends) {
            radioGroup.check(R.id.rb_gift_friends);
            mPendingUseMethodTv.setVisibility(View.VISIBLE);
            mConfirmGoods.setVisibility(View.GONE);
            findViewById(R.id.include_address_detail).setVisibility(View.GONE);
        } else {
            radioGroup.check(R.id.rb_gift_me);
            mConfirmGoods.setVisibility(View.GONE);
            mPendingUseMethodTv.setText(this.getString(R.string.delivery_by_oneself));
            mPendingUseMethodTv.setVisibility(View.VISIBLE);
            findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
        }

        // Gift-friends hides the address panel, while self pickup shows it; in both branches the
        // confirm button ends up hidden.
        radioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            if (checkedId == R.id.rb_gift_friends) {
                findViewById(R.id.include_address_detail).setVisibility(View.GONE);

                mPendingUseMethodTv.setText(this.getString(R.string.gift_friends));
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.GONE);

                isGiftFriends = true;
            } else {
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.VISIBLE);
                mPendingUseMethodTv.setText(this.getString(R.string.delivery_by_oneself));
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.GONE);

                isGiftFriends = false;
            }
        });
        // The drawable is resized before the text is set, so each button shows its icon next to a
        // two-line coloured HTML label.
        setDrawable(mGiftFriends);
        mGiftFriends.setText(Html.fromHtml("<font color=\"#2A3259\" >赠送好友</font><br/>"
                + "<font color=\"#6E6D7D\">24h领取～</font>"));
        setDrawable(mGiftMe);
        mGiftMe.setText(Html.fromHtml("<font color=\"#2A3259\">自己提货</font><br/>"
                + "<font color=\"#6E6D7D\">包邮到家～</font>"));
    }

    @Override
    protected void initData() {
        // The detail result comes back through getTransactionDetailOk or getTrsactionDetailErr.
        mPresenter = new TransactionDetailPresenter(this, mContext);
        mPresenter.getTransactionDetail(mGoodsNo);

        // Records the address chosen on the address screens; this is the only place that sets
        // defaultBean.
        addressDisposable = RxBus.getDefault().observe(AddressChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressChangeEvent>() {
                    @Override
                    public void accept(AddressChangeEvent event) throws Exception {
                        defaultBean = event.getmAddressBean();
                    }
                });

        // Sent by pickUpTheGoodsOk, so a successful pickup request updates this screen to awaiting
        // shipment and hides all pickup, address and merchant controls.
        deliveryDisposable = RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
                    @Override
                    public void accept(MyDeliveryEvent event) throws Exception {
                        mStatusTv.setText("待发货");
                        mPendingUseMethodTv.setVisibility(View.GONE);
                        mConfirmGoods.setVisibility(View.GONE);
                        findViewById(R.id.include_address_detail).setVisibility(View.GONE);
                        findViewById(R.id.rg_pending_use_method).setVisibility(View.GONE);
                        findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
                        Logger.t(TAG).d("  MyDeliveryEvent  >>> ");
                    }
                });

        // Uses the disposable field inherited from BaseActivity; a successful gift shows the
        // transferred status and hides the same controls.
        disposable = RxBus.getDefault().observe(GiftSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftSuccessEvent>() {
                    @Override
                    public void accept(GiftSuccessEvent event) throws Exception {
                        mStatusTv.setText("已转赠");
                        mPendingUseMethodTv.setVisibility(View.GONE);
                        mConfirmGoods.setVisibility(View.GONE);
                        findViewById(R.id.include_address_detail).setVisibility(View.GONE);
                        findViewById(R.id.rg_pending_use_method).setVisibility(View.GONE);
                        findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
                        Logger.t(TAG).d("  GiftSuccessEvent  >>> ");
                    }
                });
    }

    /**
     * The button must have a left compound drawable (index 0). Bounds 30,0 to 120,100 give a
     * 90×100 px icon offset 30 px from the left, and setCompoundDrawables uses those bounds as
     * given.
     */
    public void setDrawable(RadioButton type) {
        Drawable drawable = type.getCompoundDrawables()[0];
        drawable.setBounds(30, 0, 120, 100);
        type.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({
            R.id.tv_confirm_goods, R.id.tv_home_page, R.id.include_address_detail,
            R.id.tv_look_logistics, R.id.tv_contact_merchant, R.id.tv_jump_shipped_detail,
            R.id.tv_jump_received_detail, R.id.tv_pendinguse_method
    })
    void click(View v) {
        // Each case that needs transaction data waits for bean to load and otherwise does nothing.
        switch (v.getId()) {
            case R.id.tv_confirm_goods:
                if (bean == null) {
                    break;
                }
                cinfirmReceipt(bean.goodsNo, bean.pGoodsCode);

                break;
            case R.id.tv_home_page:
                // Opens the main screen with "param1" 0 and also broadcasts tab 0, so a main
                // screen that is already running switches tab too.
                Intent intent = new Intent(mContext, SMainActivity.class);
                intent.putExtra("param1", 0);
                startActivity(intent);
                RxBus.getDefault().send(new MainSwitchTabEvent<>(0));
                break;
            case R.id.include_address_detail:

                // The address panel only reacts for PENDINGDUSED orders. When no receiver name is
                // shown it opens add-address; otherwise it opens the address picker.
                if (mOrderStutas == null ||
                        !mOrderStutas.equals(OrderTradeStatusEnum.PENDINGDUSED.getValue())) {
                    return;
                }

                if (TextUtils.isEmpty(tvAddressName.getText().toString())) {
                    Utils.toActivity(mContext, MineAddAddressActivity.class);
                } else {
                    Utils.toActivity(mContext, AddressListSelectActivity.class);
                }
                break;
            case R.id.tv_jump_shipped_detail:
                // Reopens this screen in the RECEIVED state. The non-empty "param3" makes a
                // transferred order show its takeRecStatus description. "param4" and "param5" are
                // left unset.
                Intent intentJump = new Intent(this, DeliveryDetailActivity.class);
                intentJump.putExtra("param1", mGoodsNo);
                intentJump.putExtra("param2", OrderTradeStatusEnum.RECEIVED.getValue());
                intentJump.putExtra("param3", "param3");
                startActivity(intentJump);
                break;
            case R.id.tv_jump_received_detail:
                if (bean == null) {
                    break;
                }
                // Builds the receiver address from the loaded transaction for the gift-receive
                // detail screen.
                AddressBean addressBean =
                        new AddressBean(bean.receiverName, bean.mobile, bean.province, bean.address);
                Intent intentMsg = new Intent(mContext, GiftReceiveDetailActivity.class);
                intentMsg.putExtra("param1", mGoodsNo);
                intentMsg.putExtra("param2", addressBean);
                startActivity(intentMsg);
                break;
            case R.id.tv_contact_merchant:
                if (bean == null) {
                    break;
                }
                Logger.t(TAG).d(" 联系商家 >>>" + bean.sellerMobile);
                DialogUtils.gotoCustomService(this, bean.sellerMobile);
                break;
            case R.id.tv_look_logistics:
                // Needs a logistics code, because LogisticsDetailActivity receives only that code.
                if (bean != null && bean.logisticsCode != null) {
                    Logger.t(TAG).d(" tv_look_logistics  bean.logisticsCode != null>>>");
                    Logger.t(TAG).d(" 物流编号:" + bean.logisticsCode);

                    Intent intentLogistics = new Intent(this, LogisticsDetailActivity.class);
                    intentLogistics.putExtra("param1", bean.logisticsCode);
                    startActivity(intentLogistics);
                }
                break;
            case R.id.tv_pendinguse_method:
                //判断是赠送好友还是自己提货
                if (isGiftFriends) {
                    Intent intentGoodsNo = new Intent(mContext, ChooseWayOfGiftActivity.class);
                    intentGoodsNo.putExtra("param1", bean);
                    startActivity(intentGoodsNo);
                } else {
                    pickUpTheGoods();
                }
                break;
        }
    }

    /**
     * Needs both the loaded transaction and an address from AddressChangeEvent. It sends the goods
     * number, the address fields and the transaction token, and success arrives in
     * pickUpTheGoodsOk.
     */
    private void pickUpTheGoods() {
        if (bean == null) {
            return;
        }
        if (defaultBean == null) {
            ToastHelper.showShortToast(mContext, "请添加收货地址");
            return;
        }
        Logger.t(TAG)
                .d(" bean.goodsNo:" + bean.goodsNo + " defaultBean.consignee:" + defaultBean.consignee
                + " defaultBean.mobile:" + defaultBean.mobile + " defaultBean.province:"
                + defaultBean.province + " defaultBean.address:" + defaultBean.address);

        mPresenter.pickUpTheGoods(bean.goodsNo, defaultBean.consignee, defaultBean.mobile,
                defaultBean.province, defaultBean.address, bean.token);
    }

    /**
     * Requests a logistics page URL for bean's logistics code with the stored session and opens it
     * in WebViewActivity. bean must be non-null here.
     */
    private void getLogistics() {
        Logger.t(TAG)
                .d(" 物流编号:" + bean.logisticsCode);
        new ProtoRequestTask<String>(
                new QueryLogistics(mContext, WalletPreferences.getSession(mContext), bean.logisticsCode)) {

            @Override
            public void onSuccess(String url) {
                Logger.t(TAG).d(" getLogistics  QueryLogistics  url >>>" + url);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void onFail(DaqianResponse e) {
                super.onFail(e);
                Logger.t(TAG).d(" getLogistics onFail >>>");
            }
        }.execute();
    }

    /**
     * Confirms receipt for the given goods number and code under the stored customer ID. On
     * success it shows the picked-up status and hides the button. onFail is not overridden, so
     * failures get ProtoRequestTask's default handling.
     */
    private void cinfirmReceipt(String goodsNo, String goodsCode) {

        Logger.t(TAG).d(" 确认收货 cinfirmReceipt goodsNo:" + goodsNo + " goodsCode:" + goodsCode
                + " customerId:" + WalletPreferences.getCustomerId(mContext));
        new ProtoRequestTask<Void>(new CinfirmReceipt(mContext,
                WalletPreferences.getCustomerId(mContext), goodsNo, goodsCode)) {
            @Override
            public void onSuccess(Void value) {
                mStatusTv.setText("你已自提并确认收货");
                mConfirmGoods.setVisibility(View.GONE);
            }
        }.execute();
    }

    @Override
    public void getTransactionDetailOk(Transaction item) {
        // A null result leaves the screen unchanged and bean stays as it was.
        if (item == null) {
            return;
        }
        Logger.t(TAG).d(" item:" + item);
        bean = item;
        // For example, when "param3" is non-empty and the flow status is the transferred text, the
        // title shows the takeRecStatus description instead of that text.
        if (!TextUtils.isEmpty(mParams) && bean.orderFlowStatus.equals("已转赠")) {
            mStatusTv.setText(TakeRecStatusEnum.getRecStatusByStr(bean.takeRecStatus).getDesc());
        } else {
            mStatusTv.setText(bean.orderFlowStatus);
        }
        TakeRecStatusEnum takeRecStatusEnum = TakeRecStatusEnum.getRecStatusByStr(bean.takeRecStatus);
        Logger.t(TAG).d(" takeRecStatusEnum:" + takeRecStatusEnum);
        // Runs after the status text is set. SHIPPING shows the confirm button, and SHIPPED hides
        // the logistics link.
        switch (takeRecStatusEnum) {
            case SHIPPING:
                mConfirmGoods.setVisibility(View.VISIBLE);

                break;
            case SHIPPED:
                findViewById(R.id.tv_look_logistics).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(mParameter)) {
            mPendingUseMethodTv.setVisibility(View.GONE);
        }
        // The contact-merchant visibility set here is overridden by the isDonated check just
        // below; this check only decides the logistics link and the code label.
        if (!TextUtils.isEmpty(bean.logisticsCode)) {
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_look_logistics).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
            tvLogisticsCode.setVisibility(View.GONE);
        }

        if (isDonated) {
            findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
        }

        // For example, takeNum "2" reveals the shipped-detail link, while "0" or null leaves it as
        // the layout set it.
        if(bean.takeNum != null && ! bean.takeNum.equals("0")){
            tvJumpShipped.setVisibility(View.VISIBLE);
        }

        tvRMBFlag.setVisibility(View.GONE);
        tvGoodsNum.setVisibility(View.GONE);
        // The price view is reused to show how many units were taken, so the currency sign and
        // quantity views are hidden above.
        tvGoodsPrice.setText("已自提 "+ bean.takeNum +"份");
        Utils.showImageOnImageView(ivLogo, bean.picture);
        tvGoodsName.setText(bean.goodsName);
        tvGoodsDes.setText(bean.goodsIntroduction);
        // INVISIBLE rather than GONE keeps the add-address row's space in the layout.
        findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);

        tvAddressName.setText(bean.receiverName);
        tvAddressPhone.setText(bean.mobile);
        tvAddressDes.setText(bean.address);
        Logger.t(TAG).d(" 得到交易详情的地址数据");
        // The placeholder is hidden only after all fields are filled.
        showNormal();
    }

    @Override
    public void getTrsactionDetailErr(DaqianResponse e) {
        showError(e);
    }

    @Override
    public void getUserDefaultAddressOk(List<AddressBean> addressBeanList) {
        Logger.t(TAG).d("  getUserDefaultAddressOk >>> ");
    }

    @Override
    public void pickUpTheGoodsOk() {
        RxBus.getDefault().send(new MyDeliveryEvent<>());
        Logger.t(TAG).d("  pickUpTheGoodsOk >>> ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Re-requests the default address each time the screen returns to the foreground, such as
        // after the address screens close.
        super.onResume();
        mPresenter.getUserDefaultAddress();
    }

    @Override
    protected void onDestroy() {
        // Disposes the address and delivery subscriptions before the base teardown runs.
        if (addressDisposable != null) {
            addressDisposable.dispose();
        }
        if (deliveryDisposable != null) {
            deliveryDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acti_delivery_detail;
    }

    @Override
    public void getLogisticsError(DaqianResponse e) {

    }

    @Override
    public void getLogisticsOk(Logistics logistics) {

    }
}
