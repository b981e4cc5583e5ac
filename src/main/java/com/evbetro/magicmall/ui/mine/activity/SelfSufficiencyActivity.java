/*
 * Shows one order's transaction details and, depending on the trade status passed in the launching
 * intent, lets the user gift the goods to a friend, request pickup to an address, confirm receipt,
 * view logistics or contact the seller. initToolbar reads the intent extras, initUI chooses the
 * visible controls for that status, and initData creates the presenter, requests the order and
 * subscribes to three RxBus events. Presenter callbacks fill the views and store the order in
 * bean; click handlers that need order data do nothing until it is set. Shared state is bean,
 * defaultBean (from the default-address request made on each onResume, or from an
 * AddressChangeEvent) and isGiftFriends (from the radio group). Successful pickup and receipt
 * confirmation broadcast RxBus events, and this activity handles the pickup event itself to switch
 * to the awaiting-shipment view.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TransactionDetailContract;
import com.evbetro.magicmall.data.mine.CinfirmReceipt;
import com.evbetro.magicmall.data.mine.QueryLogistics;
import com.evbetro.magicmall.model.MessageEvent;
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
import com.evbetro.magicmall.rxbus.event.GiftSuccessEvent;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *   交易详情
 *   关于提货的方式
 */
public class SelfSufficiencyActivity extends BaseActivity<TransactionDetailPresenter>
        implements TransactionDetailContract.View {
    private static final String TAG = "TransactionDetailActivity";
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_transaction_status)
    TextView mStatusTv;//订单状态
    @BindView(R.id.tv_dismantling_order_time)
    TextView mOrderTimeTv;//下单时间
    @BindView(R.id.tv_dismantling_order_no)
    TextView mTvOrderNo;//订单编号、
    @BindView(R.id.tv_dismantling_order_price)
    TextView mTotalDetails;//商品数量 总价

    /**
     * Starts from the isGiftFriends extra, is cleared by initUI for the non-pending statuses and
     * is toggled by the radio group; it decides whether tv_pendinguse_method opens the gift flow
     * or sends a pickup request.
     */
    private boolean isGiftFriends = true;//是礼物还是提货
    /**
     * Order returned by getTransactionDetailOk; it stays null until that callback runs, so the
     * click cases that read it exit early before then.
     */
    private Transaction bean;
    private TransactionDetailPresenter mPresenter;
    private boolean defaultAddress = true;//是否设置默认地址
    /**
     * True only in the TRANSFERRED branch; getTransactionDetailOk reads it last to hide the
     * contact-merchant button.
     */
    private boolean isDonated = false;
    private boolean isUnreceived = false;
    @BindView(R.id.rb_gift_friends)
    RadioButton mGiftFriends;
    @BindView(R.id.rb_gift_me)
    RadioButton mGiftMe;
    @BindView(R.id.rg_pending_use_method)
    RadioGroup radioGroup;
    @BindView(R.id.tv_jump_shipped_detail)
    TextView tvJumpShipped;
    @BindView(R.id.tv_goods_des)
    TextView tvGoodsDes;
    @BindView(R.id.iv_consignment_goods_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_consignment_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_consignment_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_consignment_goods_number)
    TextView tvGoodsNum;
    @BindView(R.id.tv_shopping_user_name)
    TextView tvAddressName;
    @BindView(R.id.tv_shopping_user_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_des)
    TextView tvAddressDes;
    @BindView(R.id.tv_home_page)
    TextView tvToHomePage;//回到首页
    @BindView(R.id.tv_logistics_Code)
    TextView tvLogisticsCode;//物流单号
    @BindView(R.id.tv_confirm_goods)
    TextView mConfirmGoods;//确认收货
    @BindView(R.id.tv_pendinguse_method)
    TextView mPendingUseMethodTv;//提货方式
    /**
     * Trade status string from the param2 extra; it selects the initUI branch, gates address
     * editing in click and decides whether the detail fills the address views.
     */
    private String mOrderStutas;
    /**
     * From param3; when non-empty and the order is already transferred, the status line shows the
     * receiver's take status instead of the flow status.
     */
    private String mParams;
    /**
     * Address sent by pickUpTheGoods; it is set by getUserDefaultAddressOk or by an
     * AddressChangeEvent and is never cleared.
     */
    private AddressBean defaultBean;
    private boolean isSignAddress = false;

    private String mOrderFlowStatus;//订单流程状态
    /**
     * Labels from R.array.order_flow_status, compared by index with mOrderFlowStatus in the
     * PENDINGRECEIVE branch of initUI.
     */
    private String[] mOrderFlowStutas;//订单流程状态
    /**
     * From param4; any non-empty value hides the pick-up method button once the detail has loaded.
     */
    private String mParameter;
    private String mSellerMobile;
    private String mGoodsNo;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without param1 the method returns before reading the other extras or installing the
        // toolbar, so every extra-backed field keeps its default: null strings and isGiftFriends
        // true.
        if (!getIntent().hasExtra("param1"))
            return;
        mGoodsNo = getIntent().getStringExtra("param1");
        mOrderStutas = getIntent().getStringExtra("param2");
        mParams = getIntent().getStringExtra("param3");
        mParameter = getIntent().getStringExtra("param4");
        mOrderFlowStatus = getIntent().getStringExtra("param5");//订单流程状态
        Logger.t(TAG).d(" mOrderStutas:" + mOrderStutas + " mOrderFlowStatus:" + mOrderFlowStatus);
        // initRadioGroup preselects a radio button from this value; a missing extra means the
        // gift-to-friend choice.
        isGiftFriends = getIntent().getBooleanExtra("isGiftFriends", true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.transaction_detail));
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // Loaded before the status switch because its PENDINGRECEIVE branch indexes this array at
        // 0 and 3.
        mOrderFlowStutas = getResources().getStringArray(R.array.order_flow_status);
        //回到首页 下划线

        tvToHomePage.getPaint().setFlags(tvToHomePage.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Runs before the status switch, so the branches below override the visibilities it sets,
        // and the button it preselected stays checked even where a branch clears isGiftFriends.
        initRadioGroup();

        // Each branch fixes which action views show and the isDonated and isUnreceived flags; an
        // enum value with no case here leaves the layout initRadioGroup produced unchanged.
        OrderTradeStatusEnum statusEnum = OrderTradeStatusEnum.getTradeTypeByStr(mOrderStutas);
        Logger.t(TAG).d(" statusEnum:" + statusEnum);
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
                // The confirm-receipt button shows only when the flow status equals the first
                // array label; the index 3 check after it can only hide the button again, never
                // show it.
                if (mOrderFlowStutas[0].equals(mOrderFlowStatus))
                    mConfirmGoods.setVisibility(View.VISIBLE);
                else mConfirmGoods.setVisibility(View.GONE);
                if (mOrderFlowStutas[3].equals(mOrderFlowStatus))
                    mConfirmGoods.setVisibility(View.GONE);


                defaultAddress = false;
                isDonated = false;
                isUnreceived = true;

                break;
            case RECEIVED:
                // A received order shows seller contact, the logistics button and the order's
                // address block, with both the method and confirm buttons hidden.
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
            case TRANSFERRED:
                // Transferred goods show the transferred block with no seller contact and no
                // action buttons.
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

    //初始化GroupButton 分布的RadioButton
    private void initRadioGroup() {
        Logger.t(TAG).d("initRadioGroup isGiftFriends:" + isGiftFriends);
        // The initial choice sets the address block: hidden for gifting, shown for pickup so the
        // user sees where goods will go.
        if (isGiftFriends) {
            radioGroup.check(R.id.rb_gift_friends);
            mPendingUseMethodTv.setVisibility(View.VISIBLE);
            mConfirmGoods.setVisibility(View.GONE);

            findViewById(R.id.include_address_detail).setVisibility(View.GONE);
        } else {
            radioGroup.check(R.id.rb_gift_me);
            mConfirmGoods.setVisibility(View.GONE);
            mPendingUseMethodTv.setText(getString(R.string.delivery_by_oneself));
            mPendingUseMethodTv.setVisibility(View.VISIBLE);
            findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);

        }


        // Registered after the initial check, so preselecting a button does not run this listener;
        // later user changes flip isGiftFriends and relabel the method button, which the
        // tv_pendinguse_method click then reads.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_gift_friends) {
                findViewById(R.id.include_address_detail).setVisibility(View.GONE);
                mPendingUseMethodTv.setText(getString(R.string.gift_friends));
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.GONE);
                isGiftFriends = true;

            } else {
                // Choosing pickup shows the address block and relabels the method button; the
                // confirm button ends hidden.
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);

                mConfirmGoods.setVisibility(View.VISIBLE);
                mPendingUseMethodTv.setText(getString(R.string.delivery_by_oneself));
                mPendingUseMethodTv.setVisibility(View.VISIBLE);
                mConfirmGoods.setVisibility(View.GONE);

                isGiftFriends = false;
            }
        });
        // Each button gets its icon bounds and then a two-line label, a dark title line over a
        // grey hint line joined by a br tag.
        setDrawable(mGiftFriends);
        mGiftFriends.setText(Html.fromHtml(
                "<font color=\"#2A3259\" >" + "赠送好友" + "</font>" +
                        "<br/>" +
                        "<font color=\"#6E6D7D\">" + "24h领取～" + "</font>"
        ));

        setDrawable(mGiftMe);
        mGiftMe.setText(Html.fromHtml(
                "<font color=\"#2A3259\">" + "自己提货" + "</font>" +
                        "<br/>" +
                        "<font color=\"#6E6D7D\">" + "包邮到家～" + "</font>"
        ));
    }

    @Override
    protected void initData() {
        mPresenter = new TransactionDetailPresenter(this, mContext);
        // The answer arrives in getTransactionDetailOk, which fills bean and the order views.
        mPresenter.getTransactionDetail(mGoodsNo);

        // Keeps the address last chosen on another screen, so pickUpTheGoods sends it; the visible
        // address text is not updated by this subscriber.
        Disposable addressDisposable = RxBus.getDefault().observe(AddressChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressChangeEvent>() {
                    @Override
                    public void accept(AddressChangeEvent addressChangeEvent) throws Exception {
                        defaultBean = addressChangeEvent.getmAddressBean();
                    }
                });
        // Sent by pickUpTheGoodsOk in this same activity, it switches the page to the
        // awaiting-shipment state by setting the status text and hiding every action control and
        // the address block.
        Disposable deliveryDisposable = RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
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


        // On a successful gift the page shows the transferred status and hides the same set of
        // action controls.
        Disposable giftDisposable = RxBus.getDefault().observe(GiftSuccessEvent.class)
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
        // Stored in the base class's disposable field, so the three subscriptions are held
        // together as one group.
        disposable = new CompositeDisposable(addressDisposable, deliveryDisposable, giftDisposable);
    }

    public void setDrawable(RadioButton radioButton) {
        // Index 0 is the left drawable, so each button needs one in the layout or this line fails
        // on null. Bounds 30,0 to 120,100 draw it 90 px wide and 100 px tall, shifted 30 px right.
        Drawable drawable = radioButton.getCompoundDrawables()[0];
        drawable.setBounds(30, 0, 120, 100);
        radioButton.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({R.id.tv_pendinguse_method, R.id.tv_confirm_goods, R.id.tv_look_logistics, R.id.tv_jump_received_detail, R.id.tv_contact_merchant, R.id.tv_home_page, R.id.include_address_detail, R.id.tv_jump_shipped_detail})
    void click(View v) {
        // Cases that need order data exit while bean is still null, before the detail request has
        // answered.
        switch (v.getId()) {
            case R.id.tv_contact_merchant:
                //联系商家
                if (bean == null)
                    break;
                Logger.t(TAG).d(" 联系商家 >>>" + bean.sellerMobile);
                DialogUtils.gotoCustomService(this, bean.sellerMobile);

                break;
            case R.id.tv_home_page:
                //回到首页
                EventBus.getDefault().post(new MessageEvent(0, ""));
                Intent mIntent = new Intent(mContext, SMainActivity.class);
                mIntent.putExtra("param1", 0);
                startActivity(mIntent);
                break;
            case R.id.tv_jump_received_detail:
                if (bean == null)
                    break;

                // Builds the receiver address from the order's own fields so
                // GiftReceiveDetailActivity gets it as param2 next to the goods number.
                AddressBean mData = new AddressBean(bean.receiverName, bean.mobile, bean.province, bean.address);
                //跳转到收货详情
                Intent intent = new Intent(mContext, GiftReceiveDetailActivity.class);
                intent.putExtra("param1", mGoodsNo);
                intent.putExtra("param2", mData);
                startActivity(intent);
                break;
            case R.id.tv_jump_shipped_detail:
                //跳转到投递详情
                Intent shipIntent = new Intent(SelfSufficiencyActivity.this, DeliveryDetailActivity.class);
                shipIntent.putExtra("param1", mGoodsNo);
                // Passes the RECEIVED status value and a fixed param3 string whatever this order's
                // actual status is.
                shipIntent.putExtra("param2", OrderTradeStatusEnum.RECEIVED.getValue());
                shipIntent.putExtra("param3", "param3");
                startActivity(shipIntent);
                break;

            case R.id.include_address_detail:
                //收货信息布局

                if (mOrderStutas == null || !mOrderStutas.equals(OrderTradeStatusEnum.PENDINGDUSED.getValue()))
                    return;
                // Address editing only works while the order is pending use; an empty name view
                // means no address has been loaded, so the user goes to add one instead of
                // choosing from a list.
                if (TextUtils.isEmpty(tvAddressName.getText().toString())) {
                    //如果为空 就去设置一个默认地址
                    Utils.toActivity(mContext, MineAddAddressActivity.class);
                } else {
                    Utils.toActivity(mContext, AddressListSelectActivity.class);
                }
                break;
            case R.id.tv_pendinguse_method:
                if (bean == null)
                    break;
                //直接 赠送 或者 提货
                //转赠
                if (isGiftFriends) {
                    // The whole Transaction is passed to the gift-way screen as param1.
                    Intent intent1 = new Intent(mContext, ChooseWayOfGiftActivity.class);
                    intent1.putExtra("param1", bean);
                    startActivity(intent1);

                } else {
                    //提货
                    pickUpTheGoods();
                }
                break;

            case R.id.tv_confirm_goods:
                if (bean == null)
                    break;
                //确认收货
                confirmReceipt(bean.goodsNo, bean.pGoodsCode);
                break;
            // Needs a non-null logistics code; an empty string still opens LogisticsDetailActivity
            // with it.
            case R.id.tv_look_logistics:
                // 查看物流
                if (bean != null && bean.logisticsCode != null) {
                    Logger.t(TAG).d(" tv_look_logistics  bean.logisticsCode != null>>>");

                    Logger.t(TAG).d(" 物流编号:" + bean.logisticsCode);
                    Intent ii = new Intent(this, LogisticsDetailActivity.class);
                    ii.putExtra("param1", bean.logisticsCode);
                    startActivity(ii);

                }
                break;
        }
    }


    private void pickUpTheGoods() {

        // defaultBean stays null until the default-address answer or an address choice arrives;
        // until then only a toast appears and nothing is sent.
        if (defaultBean == null) {
            ToastHelper.showShortToast(mContext, "请添加收货地址");
            return;
        }
        Logger.t(TAG).d(" bean.goodsNo:" + bean.goodsNo + " defaultBean.consignee:" + defaultBean.consignee + " defaultBean.mobile:" + defaultBean.mobile + " defaultBean.province:" + defaultBean.province + " defaultBean.address:" + defaultBean.address);
        // The order's token goes with the goods number and the chosen address fields; success
        // comes back in pickUpTheGoodsOk.
        mPresenter.pickUpTheGoods(bean.goodsNo, defaultBean.consignee, defaultBean.mobile, defaultBean.province, defaultBean.address, bean.token);
    }

    private void getLogistics() {
        Logger.t(TAG).d(" 物流编号:" + bean.logisticsCode);
        // Fetches a logistics URL using the stored session and opens it in WebViewActivity; on
        // failure only the base handling and a log run. It reads bean without a check, so the
        // detail must have loaded first.
        new ProtoRequestTask<String>(new QueryLogistics(mContext, WalletPreferences.getSession(mContext), bean.logisticsCode)) {
            @Override
            public void onSuccess(String url) {

                Logger.t(TAG).d(" getLogistics  QueryLogistics  url >>>" + url);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

            }

            @Override
            public void onFail(DaqianResponse errorMsg) {
                super.onFail(errorMsg);
                Logger.t(TAG).d(" getLogistics onFail >>>");
            }
        }.execute();
    }

    private void confirmReceipt(String goodsNo, String pGoodsCode) {
        Logger.t(TAG).d(" 确认收货 cinfirmReceipt goodsNo:" + goodsNo + " goodsCode:" + pGoodsCode + " customerId:" + WalletPreferences.getCustomerId(mContext));
        // Sends the customer id, goods number and parent goods code; there is no onFail override,
        // and only onSuccess hides the button, so a failure leaves it visible for a retry.
        new ProtoRequestTask<Void>(new CinfirmReceipt(mContext, WalletPreferences.getCustomerId(mContext), goodsNo, pGoodsCode)) {
            @Override
            public void onSuccess(Void aVoid) {
                // On success the status text and button change on this page, and a
                // ConfirmReceiptEvent tells other subscribers to refresh.
                Logger.t(TAG).d(">>> cinfirmReceipt onSuccess ");
                mStatusTv.setText("已确认收货");
                mConfirmGoods.setVisibility(View.GONE);

                //通知刷新
                RxBus.getDefault().send(new ConfirmReceiptEvent<>());

            }
        }.execute();

    }

    /**
     * Empty: logistics errors change nothing on screen.
     */
    @Override
    public void getLogisticsError(DaqianResponse errorMsg) {

    }

    /**
     * Empty: a failed detail request leaves bean null, so the order-dependent clicks stay inert.
     */
    @Override
    public void getTrsactionDetailErr(DaqianResponse errorMsg) {

    }

    @Override
    public void getTransactionDetailOk(Transaction item) {
        // A null order is ignored, keeping any earlier bean and views.
        if (item == null)
            return;
        Logger.t(TAG).d(" item:" + item);
        bean = item;

        // For transferred orders opened with param3, the status line shows the description mapped
        // from takeRecStatus; all other cases show orderFlowStatus as received.
        if (!TextUtils.isEmpty(mParams) && item.orderFlowStatus.equals("已转赠")) {
            mStatusTv.setText(TakeRecStatusEnum.getRecStatusByStr(item.takeRecStatus).getDesc());

        } else
            mStatusTv.setText(item.orderFlowStatus);

        if (!TextUtils.isEmpty(mParameter)) {
            mPendingUseMethodTv.setVisibility(View.GONE);
        }

        // With a logistics code, the number line and the logistics button appear; without one the
        // number line is hidden. Seller contact is shown either way before the isDonated check
        // below.
        if (!TextUtils.isEmpty(item.logisticsCode)) {
            //物流单号
            tvLogisticsCode.setText("物流单号：" + item.logisticsCode);
            //联系商家
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
            //查看物流
            findViewById(R.id.tv_look_logistics).setVisibility(View.VISIBLE);
        } else {
            //联系商家
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
            tvLogisticsCode.setVisibility(View.GONE);

        }

        // Runs after the logistics block, so for transferred orders it hides the contact button
        // that block has just shown.
        if (isDonated)
            //联系商家
            findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
        else
            //联系商家
            findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);


        mOrderTimeTv.setText("下单时间：" + item.orderCreateTime);
        mTvOrderNo.setText("订单编号：" + item.orderNo);
        // With goodsNumber 3 the line reads 商品数量：总共3件,总额 followed by orderAmt as formatted by
        // Utils.amountUnitFenToYuan and 元.
        mTotalDetails.setText("商品数量：总共" + item.goodsNumber + "件,总额" + Utils.amountUnitFenToYuan(item.orderAmt, false) + "元");


        // takeNum is a string: null or "0" keep the shipped-detail link hidden, while "2" shows it
        // with the text beginning 2件.
        if (item.takeNum != null && !item.takeNum.equals("0")) {
            tvJumpShipped.setVisibility(View.VISIBLE);
            tvJumpShipped.setText(item.takeNum + "件商品未送出，已自提，查看发货详情 ");
        }

        Utils.showImageOnImageView(ivLogo, item.picture);
        tvGoodsName.setText(item.goodsName);
        tvGoodsDes.setText(item.goodsIntroduction);
        tvGoodsPrice.setText(Utils.amountUnitFenToYuan(item.price, false));
        tvGoodsNum.setText("x" + item.goodsNumber);
        // While the order is PENDINGDUSED these views show the address from
        // getUserDefaultAddressOk, which the pickup sends; otherwise they show the order's receiver.
        if (!OrderTradeStatusEnum.PENDINGDUSED.getValue().equals(mOrderStutas)) {
            findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);
            tvAddressName.setText(item.receiverName);
            tvAddressPhone.setText(item.mobile);
            tvAddressDes.setText(item.address);
        }

        Logger.t(TAG).d(" 得到交易详情的地址数据");
    }

    @Override
    public void getUserDefaultAddressOk(List<AddressBean> list) {
        // Reset before each scan. The loop has no break, so with several entries signed 1 the last
        // one wins: signs 0,1,1 pick index 2.
        isSignAddress = false;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i).getSign() == 1) {
                defaultBean = list.get(i);
                isSignAddress = true;
            }
        }

        // Without a signed entry the first address is used, so signs 0,0 pick index 0; an empty
        // list shows the add-address prompt and leaves defaultBean as it was.
        if (list.size() > 0) {
            //设置默认地址
            findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);

            if (!isSignAddress) {
                defaultBean = list.get(0);
            }

            tvAddressName.setText(defaultBean.consignee);
            tvAddressPhone.setText(defaultBean.mobile);
            // Province and street address are joined with no separator.
            tvAddressDes.setText(defaultBean.province + defaultBean.address);
        } else {
            //添加默认地址
            findViewById(R.id.ll_add_address).setVisibility(View.VISIBLE);
        }
        Logger.t(TAG).d("  getUserDefaultAddressOk >>> ");

    }

    @Override
    public void getLogisticsOk(Logistics item) {
    }

    /**
     * Sends MyDeliveryEvent, which the subscriber from initData in this same activity handles to
     * show the awaiting-shipment view.
     */
    @Override
    public void pickUpTheGoodsOk() {
        //通知刷新
        RxBus.getDefault().send(new MyDeliveryEvent<>());

        Logger.t(TAG).d("  pickUpTheGoodsOk >>> ");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Umeng share API so it can handle results of share requests
        // started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks again for the user's default address on every resume, so the address can change
        // after returning from the add or select screens; it needs mPresenter, which initData
        // creates.
        mPresenter.getUserDefaultAddress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }
}
