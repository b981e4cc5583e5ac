/*
 * Shows one received gift, identified by the goods number in the "param1" extra: picture, name,
 * description, remaining and total counts, the list of gift users, and a delivery address.
 * initData starts three loads that can finish in any order. The presenter fetches the default
 * address and the transaction detail and answers through the View callbacks below. A direct
 * ProtoRequestTask fetches the gift detail. Taps go through click. Re-gifting runs packGift, then
 * giveShareInfo, then a WeChat web share. Confirming receipt sends the cached Transaction and
 * address to the presenter. RxBus subscriptions in mDisposables refresh the screen, update the
 * address or close it.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TransactionDetailContract;
import com.evbetro.magicmall.data.mine.GiveShareInfo;
import com.evbetro.magicmall.data.mine.ImmediateDelivery;
import com.evbetro.magicmall.data.mine.PackGift;
import com.evbetro.magicmall.data.mine.QueryGiftReceiveDetail;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.GiftReceiveDetail;
import com.evbetro.magicmall.model.mine.GiftTypeEnum;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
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
import com.evbetro.magicmall.ui.mine.adapter.GiftDetailAdapter;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 收赠详情
 */

public class GiftReceiveDetailActivity extends BaseActivity<TransactionDetailPresenter> implements
        TransactionDetailContract.View {
    private static final String TAG = "GiftReceiveDetailActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.rv_gift_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_consignment_goods_logo)
    ImageView ivLogo;
    //标题
    @BindView(R.id.tv_consignment_goods_name)
    TextView tvGoodsName;
    //标签
    @BindView(R.id.tv_rmb_flag)
    TextView tvRMBFlag;
    //商品描述
    @BindView(R.id.tv_goods_des)
    TextView tvGoodsDes;
    //余送用户数量
    @BindView(R.id.tv_consignment_goods_price)
    TextView tvGiftNumDetail;
    //已取件好友
    @BindView(R.id.friends_receipt)
    TextView tvFriendsReceipt;
    //   确认收货  mConfirmGoods
    @BindView(R.id.tv_confirm_goods)
    TextView mConfirmGoods;
    //地址详情
    @BindView(R.id.include_address_detail)
    RelativeLayout mAddressDetail;
    //名字
    @BindView(R.id.tv_shopping_user_name)
    TextView tvAddressName;
    //电话号码
    @BindView(R.id.tv_shopping_user_phone)
    TextView tvAddressPhone;
    //详情地址地址
    @BindView(R.id.tv_address_des)
    TextView tvAddressDes;

    private GiftDetailAdapter mAdapter;

    private String mGoodsNo;
    /**
     * Set by getUserDefaultAddressOk when one of the returned addresses has sign 1; reset to false
     * at the start of each call.
     */
    private boolean isSignAddress = false;
    /**
     * Delivery address used for pick-up. It starts from the "param2" extra and is replaced by the
     * default-address result or by an AddressChangeEvent. While it is null, pick-up only shows a
     * toast.
     */
    private AddressBean addressBean;
    /**
     * Transaction from getTransactionDetailOk; pickUpTheGoods reads its goodsNo and token, so it
     * does nothing until this is set.
     */
    private Transaction bean;
    /**
     * Gift detail from the last successful query; packGift reads its token.
     */
    public GiftReceiveDetail mGiftReceiveDetail;

    /**
     * Copy of the gift detail's token, set on each successful query.
     */
    private String token;

    /**
     * Holds the RxBus subscriptions; cleared at the start of initData and in onDestroy.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_receive_detail;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without "param1" the toolbar is left unset and mGoodsNo stays null for every later
        // request.
        if (!getIntent().hasExtra("param1")) return;

        mGoodsNo = getIntent().getStringExtra("param1");
        addressBean = getIntent().getParcelableExtra("param2");

        setSupportActionBar(mToolbar);
        // The built-in title is hidden because mTitleTv shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTitleTv.setText(getString(R.string.gift_detail));

        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());

    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格，改用半透明的状态栏底色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Drops subscriptions from an earlier run, so a rerun after ConfirmReceiptEvent does not
        // register each handler a second time.
        mDisposables.clear();
        mPresenter = new TransactionDetailPresenter(this, mContext);
        //获取默认收获地址
        mPresenter.getUserDefaultAddress();

        // Answers in getTransactionDetailOk; the error callback getTrsactionDetailErr does
        // nothing.
        mPresenter.getTransactionDetail(mGoodsNo);
        new ProtoRequestTask<GiftReceiveDetail>(new QueryGiftReceiveDetail(mContext,
                WalletPreferences.getSession(mContext), mGoodsNo)) {

            @Override
            public void onSuccess(GiftReceiveDetail bean) {
                if (bean != null) {
                    mGiftReceiveDetail = bean;
                    token = bean.token;

                    Utils.showImageOnImageView(ivLogo, bean.goodsPicture);
                    tvGoodsName.setText(bean.goodsName);
                    tvRMBFlag.setVisibility(View.GONE);
                    tvGoodsDes.setText(bean.goodsIntroduction);
                    // For example, unclaimedNumber 2 and allNumber 5 shows that 2 of 5 shares
                    // remain.
                    tvGiftNumDetail.setText("剩余" + bean.unclaimedNumber + "份，共" + bean.allNumber + "份");

                    // addData appends. The ConfirmReceiptEvent path reruns initUI first, which
                    // builds a fresh adapter, so the list is not doubled there.
                    mAdapter.addData(bean.giftUserList);

                    // receiveMark picks the action shown: "timeOutReceive" reveals
                    // ll_time_out_receive and "waitReceive" reveals the continue-send button. Any
                    // other value leaves both as the layout sets them.
                    if (bean.receiveMark.equals("timeOutReceive")) {
                        findViewById(R.id.ll_time_out_receive).setVisibility(View.VISIBLE);
                    } else if (bean.receiveMark.equals("waitReceive")) {
                        findViewById(R.id.tv_continue_send_friends).setVisibility(View.VISIBLE);
                    }


                }
            }

        }.execute();

        // A confirmed receipt reruns initUI and initData. This creates a new presenter, fetches
        // everything again and replaces these subscriptions.
        mDisposables.add(RxBus.getDefault().observe(ConfirmReceiptEvent.class).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Consumer<ConfirmReceiptEvent>() {
            @Override
            public void accept(ConfirmReceiptEvent event) throws Exception {
                initUI();
                initData();
                Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
            }
        }));

        mDisposables.add(RxBus.getDefault().observe(AddressChangeEvent.class).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Consumer<AddressChangeEvent>() {
            @Override
            public void accept(AddressChangeEvent event) throws Exception {
                // Only stores the new address for pick-up; the address text views keep showing the
                // earlier one.
                addressBean = event.getmAddressBean();
            }
        }));
        //继续送好友  完结关闭综详情面页
        mDisposables.add(RxBus.getDefault().observe(ContinueSendEvent.class).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Consumer<ContinueSendEvent>() {
            @Override
            public void accept(ContinueSendEvent event) throws Exception {
                // Once the gift is sent on to friends, this screen closes.
                animatFinish();
            }
        }));
        mDisposables.add(RxBus.getDefault().observe(GiftMySufficiencyEvent.class).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Consumer<GiftMySufficiencyEvent>() {
            @Override
            public void accept(GiftMySufficiencyEvent event) throws Exception {
                // This event also closes the screen.
                Logger.t(TAG).d(">>> GiftMySufficiencyEvent");
                animatFinish();
            }
        }));

    }

    private void initRecyclerView() {

        // Starts with no data; rows arrive later through addData in the gift detail callback.
        mAdapter = new GiftDetailAdapter(R.layout.item_gift_user_detail, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick({R.id.include_address_detail, R.id.tv_again_gift, R.id.tv_confirm_goods, R.id.tv_continue_send_friends,
            R.id.tv_delivery_now})
    void click(View view) {
        switch (view.getId()) {
            case R.id.include_address_detail:

                // Empty name text means no address has been loaded, so the user goes to add one;
                // otherwise they choose from the list.
                if (TextUtils.isEmpty(tvAddressName.getText().toString())) {
                    Utils.toActivity(mContext, MineAddAddressActivity.class);
                } else {
                    Utils.toActivity(mContext, AddressListSelectActivity.class);
                }

                break;

            case R.id.tv_again_gift:
                // A timed-out gift is re-gifted as CONTINUE_GIVE_GIFT. Anything else, including a
                // detail that has not loaded yet, is sent as PACK_GIFT.
                if (mGiftReceiveDetail != null && "timeOutReceive".equals(mGiftReceiveDetail.receiveMark)) {
                    packGift(mGoodsNo, GiftTypeEnum.CONTINUE_GIVE_GIFT);

                } else {
                    packGift(mGoodsNo, GiftTypeEnum.PACK_GIFT);
                }
                break;

            case R.id.tv_confirm_goods:
                pickUpTheGoods();
                break;

            case R.id.tv_continue_send_friends:

                packGift(mGoodsNo, GiftTypeEnum.CONTINUE_GIVE_GIFT);

                break;

            case R.id.tv_delivery_now:

                // The false argument and goodsNo are passed through, but the method reads the
                // mGoodsNo field itself.
                startTransactionDetailPager(mGoodsNo, false);

                break;
        }
    }

    /**
     * Sends the gift type value and the gift detail token. On success it chains to giveShareInfo
     * with the same goods number and token; on failure it only logs after the base handling.
     */
    private void packGift(final String goodsNo, GiftTypeEnum gte) {

        Logger.t(TAG).d("  goodsNo:" + goodsNo + " " + "giftType:" + gte.getValue());
        // Needs the gift detail query to have succeeded, because the token is read from
        // mGiftReceiveDetail.
        new ProtoRequestTask<Void>(new PackGift(mContext,
                WalletPreferences.getSession(mContext), goodsNo, gte.getValue(),
                mGiftReceiveDetail.token)) {

            @Override
            public void onSuccess(Void bean) {
                Logger.t(TAG).d(">>> packGift  onSuccess ");
                giveShareInfo(goodsNo, mGiftReceiveDetail.token);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                Logger.t(TAG).d(">>> packGift  onFail ");
            }

        }.execute();

    }


    /**
     * Requests share data of type "PACKGOODS" for the session, customer id and goods number. A
     * non-null ShareBean opens a WeChat web share with its link, title, description and image,
     * plus the app logo.
     */
    private void giveShareInfo(final String goodsNo, final String token) {

        Logger.t(TAG).d(" GiveShareInfo goodsNo " + goodsNo + " CustomerId:" + WalletPreferences
                .getCustomerId(MagicMallApp.getInstance().getApplicationContext()));
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(mContext, WalletPreferences.getSession
                (mContext), WalletPreferences.getCustomerId(MagicMallApp.getInstance()
                .getApplicationContext()), goodsNo, "", "PACKGOODS", token)) {

            @Override
            public void onSuccess(ShareBean bean) {

                Logger.t(TAG).d(">>> giveShareInfo  onSuccess ");
                if (bean != null) {
                    ShareUtils.shareWeb(mContext, bean.link, bean.title, bean.desc, bean.imgUrl, R.drawable
                            .icon_login_logo, SHARE_MEDIA.WEIXIN);
                }

            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                Logger.t(TAG).d(">>> giveShareInfo  onFail ");
            }
        }.execute();

    }


    /**
     * 提取商品
     */
    private void pickUpTheGoods() {

        // The address is checked before the transaction, so a missing address always gives the
        // toast asking the user to add one.
        if (addressBean == null) {
            ToastHelper.showShortToast(mContext, "请添加收货地址");
            return;
        }

        // 交易详情尚未返回时无法提货
        if (bean == null) return;

        Logger.t(TAG).d(" bean.goodsNo:" + bean.goodsNo + " defaultBean.consignee:" +
                addressBean.consignee + " defaultBean.mobile:" + addressBean
                .mobile + " defaultBean.province:" + addressBean.province
                + " defaultBean.address:" + addressBean.address);

        // Success comes back through pickUpTheGoodsOk.
        mPresenter.pickUpTheGoods(bean.goodsNo, addressBean.consignee,
                addressBean.mobile, addressBean.province, addressBean.address, bean.token);

    }

    /**
     * 立即提货接口
     *
     * @param goodsNo
     */
    private void pickUpTheGoods(String goodsNo) {
        // Sends ImmediateDelivery directly and only when a consignee name is present; success and
        // failure are only logged.
        if (addressBean != null && !TextUtils.isEmpty(addressBean.consignee)) {

            new ProtoRequestTask<Void>(new ImmediateDelivery(mContext, WalletPreferences.getSession(mContext),
                    WalletPreferences.getCustomerId(mContext), goodsNo, null, addressBean
                    .consignee, addressBean.mobile, addressBean.province,
                    addressBean.address, "")) {

                @Override
                public void onSuccess(Void bean) {

                    Logger.t(TAG).d(">>> pickUpTheGoods  onSuccess");
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    Logger.t(TAG).d(">>> pickUpTheGoods  onFail");
                }

            }.execute();

        }
    }


    /**
     * Opens GiftSelfSufficiencyActivity and passes mGoodsNo as "param1".
     */
    private void startTransactionDetailPager(String goodsNo, boolean flag) {

        Intent intent = new Intent(mContext, GiftSelfSufficiencyActivity
                .class);
        intent.putExtra("param1", mGoodsNo);

        startActivity(intent);

    }

    @Override
    public void getLogisticsError(DaqianResponse response) {

    }

    @Override
    public void getTransactionDetailOk(Transaction bean) {

        // A null result is ignored, so an earlier Transaction stays cached.
        if (bean == null) return;
        Logger.t(TAG).d(" data:" + bean);

        this.bean = bean;

    }

    @Override
    public void getLogisticsOk(Logistics data) {

    }

    @Override
    public void pickUpTheGoodsOk() {
        ToastHelper.showShortToast(mContext, "提货成功");
        // Broadcasts GiftSelfSufficiencyEvent for other screens before this one closes.
        RxBus.getDefault().send(new GiftSelfSufficiencyEvent<>());

        animatFinish();

    }

    @Override
    public void getUserDefaultAddressOk(List<AddressBean> data) {
        //获取默认地址成功
        //如果有默认地址的话就取默认地址 没有则取第一条地址
        isSignAddress = false;
        // Each match overwrites the previous one, so the last entry with sign 1 wins. For example,
        // signs [0, 1, 1] select index 2.
        for (int i = 0, len = data.size(); i < len; i++) {
            if (data.get(i).getSign() == 1) {
                addressBean = data.get(i);
                isSignAddress = true;
            }
        }

        // With an empty list the add-address prompt shows and addressBean keeps its earlier value.
        if (data.size() > 0) {

            findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);


            if (!isSignAddress) {
                // With no signed address the first entry is used; for signs [0, 0] that is index
                // 0.
                addressBean = data.get(0);
            }

            tvAddressName.setText(addressBean.consignee);
            tvAddressPhone.setText(addressBean.mobile);
            // Province and address are joined with no separator.
            tvAddressDes.setText(addressBean.province + addressBean.address);

        } else {
            findViewById(R.id.ll_add_address).setVisibility(View.VISIBLE);

        }
        Logger.t(TAG).d("  getUserDefaultAddressOk >>> ");

    }

    @Override
    public void getTrsactionDetailErr(DaqianResponse response) {

    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared first so no RxBus handler runs on a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }
}
