/*
 * Shows a gift's goods and its claim list, lets the user pick a delivery address, and submits a
 * self-pickup request for the goods named by the "param1" extra. initToolbar reads the goods
 * number and an optional address from the intent. initData then asks the presenter for the default
 * address and the transaction detail, and fetches the gift detail directly. RxBus subscriptions
 * keep the address and the screen in step with other screens. The presenter answers through the
 * TransactionDetailContract.View callbacks, which store the Transaction and the address that
 * pickUpTheGoods needs, so a confirm click submits only once both are present.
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
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.TransactionDetailPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddAddressEvent;
import com.evbetro.magicmall.rxbus.event.AddressChangeEvent;
import com.evbetro.magicmall.rxbus.event.ConfirmReceiptEvent;
import com.evbetro.magicmall.rxbus.event.ContinueSendEvent;
import com.evbetro.magicmall.rxbus.event.GiftMySufficiencyEvent;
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
 * The presenter type ties this screen to TransactionDetailPresenter, whose results arrive through
 * the View callbacks below.
 */
public class GiftSelfSufficiencyActivity extends BaseActivity<TransactionDetailPresenter> implements TransactionDetailContract.View {
    private static final String TAG = "GiftReceiveDetailActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.rv_gift_detail)
    RecyclerView mRecyclerView;


    @BindView(R.id.iv_consignment_goods_logo)
    ImageView ivLogo;

    @BindView(R.id.tv_consignment_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_rmb_flag)
    TextView tvRMBFlag;

    @BindView(R.id.tv_goods_des)
    TextView tvGoodsDes;

    /**
     * Bound to the price view of the goods layout but used here for the text giving the remaining
     * and total claim counts.
     */
    @BindView(R.id.tv_consignment_goods_price)
    TextView tvGiftNumDetail;

    @BindView(R.id.tv_confirm_self_sufficiency)
    TextView tvConfirmSelfSufficiency;

    @BindView(R.id.include_address_detail)
    RelativeLayout mAddressDetail;

    @BindView(R.id.tv_shopping_user_name)
    TextView tvAddressName;
    @BindView(R.id.tv_shopping_user_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_des)
    TextView tvAddressDes;

    private GiftDetailAdapter mAdapter;

    /**
     * Gift detail from the last successful QueryGiftReceiveDetail response; it stays null until
     * that request returns.
     */
    public GiftReceiveDetail mGiftReceiveDetail;

    private String mGoodsNo;
    private String token;
    /**
     * Transaction from getTransactionDetailOk; pickUpTheGoods sends its goodsNo and token, so it
     * must be non-null before a pickup can be submitted.
     */
    private Transaction bean;
    /**
     * Current delivery address: seeded from the "param2" extra, then replaced by the
     * default-address callback and by the address events.
     */
    private AddressBean addressBean;
    /**
     * Set by getUserDefaultAddressOk when some entry has sign 1.
     */
    private boolean isSignAddress = false;
    /**
     * Holds every RxBus subscription so they can be dropped together on reload and on destroy.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without the "param1" extra the method returns before the toolbar is configured, which
        // leaves mGoodsNo null for the requests in initData.
        if (!getIntent().hasExtra("param1")) {
            return;
        }
        mGoodsNo = getIntent().getStringExtra("param1");
        addressBean = getIntent().getParcelableExtra("param2");

        setSupportActionBar(mToolbar);
        // The action bar title is hidden because the custom TextView in the toolbar shows it
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.self_sufficiency));
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // Falls back to a fixed status-bar colour when setStatusBarDarkTheme reports that it could
        // not apply dark icons.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Builds a new adapter each time initUI runs, and the ConfirmReceiptEvent reload relies on
        // this.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // A new presenter is built on every initData call, including reloads triggered by
        // ConfirmReceiptEvent.
        mPresenter = new TransactionDetailPresenter(this, mContext);
        mPresenter.getUserDefaultAddress();
        mPresenter.getTransactionDetail(mGoodsNo);
        // The gift detail is fetched directly rather than through the presenter; its onSuccess
        // touches the views and mAdapter, so initUI must have run before the response arrives.
        new ProtoRequestTask<GiftReceiveDetail>(new QueryGiftReceiveDetail(mContext, WalletPreferences.getSession(mContext), mGoodsNo)) {
            @Override
            public void onSuccess(GiftReceiveDetail mGiftReceiveDetail) {
                // A null response leaves the previous detail and views unchanged.
                if (mGiftReceiveDetail != null) {
                    GiftSelfSufficiencyActivity.this.mGiftReceiveDetail = mGiftReceiveDetail;
                    token = GiftSelfSufficiencyActivity.this.mGiftReceiveDetail.token;
                    Utils.showImageOnImageView(ivLogo, GiftSelfSufficiencyActivity.this.mGiftReceiveDetail.goodsPicture);
                    tvGoodsName.setText(GiftSelfSufficiencyActivity.this.mGiftReceiveDetail.goodsName);
                    tvRMBFlag.setVisibility(View.GONE);
                    tvGoodsDes.setText(GiftSelfSufficiencyActivity.this.mGiftReceiveDetail.goodsIntroduction);

                    // Shows the remaining and total claims; for example, unclaimedNumber 3 and
                    // allNumber 10 give 剩余3份，共10份.
                    tvGiftNumDetail.setText("剩余" + mGiftReceiveDetail.unclaimedNumber + "份，共" + mGiftReceiveDetail.allNumber + "份");
                    // Appends to the adapter, so a reload adds no duplicate rows only because
                    // initUI has just built a fresh, empty adapter.
                    mAdapter.addData(mGiftReceiveDetail.giftUserList);

                    if (mGiftReceiveDetail.receiveMark.equals("timeOutReceive")) {

                    } else if (mGiftReceiveDetail.receiveMark.equals("waitReceive")) {
                    }
                }
            }
        }.execute();

        // Clearing disposes the subscriptions from any earlier initData call, so a reload does not
        // register each handler twice.
        mDisposables.clear();
        // On ConfirmReceiptEvent the whole screen reloads: initUI first builds a new adapter, then
        // initData fetches again and subscribes again.
        disposable = RxBus.getDefault().observe(ConfirmReceiptEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ConfirmReceiptEvent>() {
            @Override
            public void accept(ConfirmReceiptEvent event) throws Exception {
                initUI();
                initData();
                Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");

            }
        });
        mDisposables.add(disposable);

        disposable = RxBus.getDefault().observe(AddressChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddressChangeEvent>() {
            @Override
            public void accept(AddressChangeEvent event) throws Exception {
                // The event's address replaces the current one even when it is null; a null
                // address leaves the old text on screen, and pickUpTheGoods then asks for an
                // address.
                addressBean = event.getmAddressBean();
                if (addressBean != null) {
                    tvAddressName.setText(addressBean.consignee);
                    tvAddressPhone.setText(addressBean.mobile);
                    // Province and street are joined with no separator, so "Zhejiang" and "1 Road"
                    // display as "Zhejiang1 Road".
                    tvAddressDes.setText(addressBean.province + addressBean.address);
                }
            }
        });
        mDisposables.add(disposable);

        disposable = RxBus.getDefault().observe(ContinueSendEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ContinueSendEvent>() {
            @Override
            public void accept(ContinueSendEvent event) throws Exception {
                // Any ContinueSendEvent closes this screen.
                animatFinish();

            }
        });
        mDisposables.add(disposable);


        disposable = RxBus.getDefault().observe(AddAddressEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddAddressEvent>() {
            @Override
            public void accept(AddAddressEvent event) throws Exception {
                Logger.d("GiftReceiveDetailActivity AddAddressEvent");
                // Handled exactly like AddressChangeEvent: the event's address replaces the
                // current one and refills the three address views.
                addressBean = event.getmAddressBean();
                if (addressBean != null) {
                    tvAddressName.setText(addressBean.consignee);
                    tvAddressPhone.setText(addressBean.mobile);
                    tvAddressDes.setText(addressBean.province + addressBean.address);
                }
            }
        });
        mDisposables.add(disposable);
    }

    private void initRecyclerView() {
        // Starts with no data (a null list); rows come from addData in the gift detail response.
        mAdapter = new GiftDetailAdapter(R.layout.item_gift_user_detail, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.include_address_detail
            , R.id.tv_confirm_self_sufficiency
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_self_sufficiency:
                pickUpTheGoods();
                break;
            case R.id.include_address_detail:
                // Empty name text means no address has been displayed yet, so the user is sent to
                // create one; otherwise the user picks from the list. An address set only from the
                // "param2" extra does not fill this text.
                if (TextUtils.isEmpty(tvAddressName.getText().toString())) {
                    Utils.toActivity(mContext, MineAddAddressActivity.class);
                } else {
                    Utils.toActivity(mContext, AddressListSelectActivity.class);
                }
                break;
            default:
                break;
        }
    }


    private void packGift(String goodsNo, GiftTypeEnum gte) {
        Logger.t(TAG).d(" goodsNo:" + goodsNo + " giftType:" + gte.getValue());
        new ProtoRequestTask<Void>(new PackGift(mContext, WalletPreferences.getSession(mContext), goodsNo, gte.getValue(), mGiftReceiveDetail.token)) {
            @Override
            public void onSuccess(Void v) {
                Logger.t(TAG).d(">>> packGift  onSuccess ");
                giveShareInfo(goodsNo, mGiftReceiveDetail.token);
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                Logger.t(TAG).d(">>> packGift  onFail ");
            }
        }.execute();
    }

    private void giveShareInfo(String goodsNo, final String token) {
        Logger.t(TAG).d(" GiveShareInfo goodsNo " + goodsNo +
                " CustomerId:" + WalletPreferences.getCustomerId(MagicMallApp.getInstance().getApplicationContext()));
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(mContext, WalletPreferences.getSession(mContext), WalletPreferences.getCustomerId(MagicMallApp.getInstance().getApplicationContext()), goodsNo, "", "PACKGOODS", token)) {
            @Override
            public void onSuccess(ShareBean shareBean) {
                Logger.t(TAG).d(">>> giveShareInfo  onSuccess ");
                if (shareBean != null) {
                    ShareUtils.shareWeb(mContext, shareBean.link, shareBean.title
                            , shareBean.desc, shareBean.imgUrl, R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
                }
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                Logger.t(TAG).d(">>> giveShareInfo  onFail ");
            }
        }.execute();
    }

    /**
     * 立即提货
     */
    private void pickUpTheGoods() {
        // A missing address stops here with a toast asking the user to add one.
        if (addressBean == null) {
            ToastHelper.showShortToast(mContext, "请添加收货地址");
            return;
        }
        // Without a transaction detail there is no goods number or token to send, so the click is
        // ignored with no message.
        if (bean == null) {
            return;
        }
        Logger.t(TAG).d(" bean.goodsNo:" + bean.goodsNo + " defaultBean.consignee:" + addressBean.consignee
                + " defaultBean.mobile:" + addressBean.mobile + " defaultBean.province:" + addressBean.province
                + " defaultBean.address:" + addressBean.address);
        // Success comes back through pickUpTheGoodsOk.
        mPresenter.pickUpTheGoods(bean.goodsNo, addressBean.consignee,
                addressBean.mobile, addressBean.province, addressBean.address, bean.token);
    }

    /**
     * 立即发货到当前收货地址
     *
     * @param goodsNo 商品编号
     */
    private void pickUpTheGoods(String goodsNo) {
        if (addressBean == null || TextUtils.isEmpty(addressBean.consignee))
            return;
        new ProtoRequestTask<Void>(new ImmediateDelivery(mContext, WalletPreferences.getSession(mContext),
                WalletPreferences.getCustomerId(mContext), goodsNo, null, addressBean.consignee, addressBean.mobile, addressBean.province,
                addressBean.address, "")) {
            @Override
            public void onSuccess(Void v) {
                Logger.t(TAG).d(">>> pickUpTheGoods  onSuccess");
                animatFinish();
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                Logger.t(TAG).d(">>> pickUpTheGoods  onFail");
            }
        }.execute();
    }


    private void startTransactionDetailPager(String goodsNo, boolean isGiftFriends) {
        Intent intent = new Intent(this, TransactionDetailActivity.class);
        intent.putExtra("param1", goodsNo);
        intent.putExtra("param2", OrderTradeStatusEnum.PENDINGDUSED.getValue());
        intent.putExtra("param5", "");
        if (!isGiftFriends) {
            intent.putExtra("isGiftFriends", false);
        }
        startActivity(intent);
    }

    @Override
    public void getTransactionDetailOk(Transaction bean) {
        if (bean == null) {
            return;
        }
        Logger.t(TAG).d(" data:" + bean);
        // Stored for pickUpTheGoods; a null result keeps any earlier transaction.
        this.bean = bean;
    }

    @Override
    public void getTrsactionDetailErr(DaqianResponse daqianResponse) {

    }

    @Override
    public void getLogisticsOk(Logistics logistics) {

    }

    @Override
    public void getLogisticsError(DaqianResponse daqianResponse) {

    }

    @Override
    public void pickUpTheGoodsOk() {
        // The toast reports that self-pickup succeeded; GiftMySufficiencyEvent then lets other
        // subscribers react before this screen closes.
        ToastHelper.showShortToast(mContext, "自提成功");
        RxBus.getDefault().send(new GiftMySufficiencyEvent<>());
        animatFinish();
    }


    @Override
    public void getUserDefaultAddressOk(List<AddressBean> beanList) {
        // If several entries have sign 1, the last one wins. isSignAddress is reset on each call.
        isSignAddress = false;
        for (int i = 0, size = beanList.size(); i < size; i++) {
            if (beanList.get(i).getSign() == 1) {
                addressBean = beanList.get(i);
                isSignAddress = true;
            }
        }

        // Worked cases: [A sign 0, B sign 1] shows B, and [A sign 0, C sign 0] falls back to A. An
        // empty list shows the add-address prompt and keeps whatever addressBean was already set.
        if (beanList.size() > 0) {
            findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);
            if (!isSignAddress) {
                addressBean = beanList.get(0);
            }
            tvAddressName.setText(addressBean.consignee);
            tvAddressPhone.setText(addressBean.mobile);
            tvAddressDes.setText(addressBean.province + addressBean.address);
        } else {
            findViewById(R.id.ll_add_address).setVisibility(View.VISIBLE);
        }
        Logger.t(TAG).d("  getUserDefaultAddressOk >>> ");
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops RxBus handlers from touching the views of a
        // finished activity; unlike clear, dispose also rejects any later additions.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by GiftSelfSufficiencyActivity_ViewBinding, which
        // throws when a required view is missing.
        return R.layout.acti_gift_self_sufficiency;
    }
}
