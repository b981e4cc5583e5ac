/*
 * Shows the detail of one gift and handles what the user can do with it: pick it up to an address,
 * pass it on by sharing, contact the seller, view logistics and confirm receipt. The gift status
 * string from the launching intent makes initUI choose which sections are visible. initData then
 * loads the gift detail and refines the status text and buttons from the commodity status or the
 * claim status. Event-bus subscriptions, registered once, swap the address or rewrite mGoodsStatus
 * and rerun initUI and initData, so the screen redraws in place. Network callbacks fill
 * defaultBean and resultData, which the click handlers read later.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.CinfirmReceipt;
import com.evbetro.magicmall.data.mine.GiveShareInfo;
import com.evbetro.magicmall.data.mine.ImmediateDelivery;
import com.evbetro.magicmall.data.mine.QueryAddressList;
import com.evbetro.magicmall.data.mine.QueryGiftDetail;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.GiftDetail;
import com.evbetro.magicmall.model.mine.GoodsStatusEnum;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddressChangeEvent;
import com.evbetro.magicmall.rxbus.event.GiftDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.GiftMyDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.ReGiftedEvent;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.utils.DialogUtils;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Relies on the base activity's lifecycle hooks. initUI and initData both read mGoodsStatus, which
 * initToolbar fills, so initToolbar has to run before either of them for the status checks to see
 * a value.
 */
public class GiftDetailActivity extends BaseRootActivity {

    private static final String TAG = "GiftDetailActivity";

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    /**
     * Intent extras param1, param2 and param3 hold the goods code, the status and the detail id.
     * They are read only when param1 is present, so all three stay null otherwise.
     */
    private String mGoodsCode;
    /**
     * Compared against GoodsStatusEnum values all over this class. The event handlers rewrite it
     * so that a later initUI or initData call follows the new state.
     */
    private String mGoodsStatus;
    private String mGoodsDetailId;
    @BindView(R.id.tv_gift_detail_status)
    TextView tvGiftStatus;
    @BindView(R.id.tv_from_user)
    TextView tvFormUser;
    @BindView(R.id.tv_gift_goods_logo)
    QMUIRadiusImageView ivLogo;
    @BindView(R.id.tv_gift_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_gift_goods_des)
    TextView tvGoodsDes;
    @BindView(R.id.tv_gift_receive_time)
    TextView tvReceivTime;
    @BindView(R.id.tv_gift_num)
    TextView tvGoodsNum;
    // 收货人信息
    @BindView(R.id.tv_shopping_user_name)
    TextView tvAddressName;
    @BindView(R.id.tv_shopping_user_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_des)
    TextView tvAddressDes;

    @BindView(R.id.tv_confirm_goods_and_tips)
    TextView tvBottom;

    /**
     * One %s placeholder, filled in initData with the sender's mobile or, if that is empty, the
     * nickname.
     */
    public final String FROM_USER = "来自%s的礼物";

    @BindView(R.id.normal_view)
    LinearLayout mNormalView;

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;

    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;

    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    //已领取好友头像
    @BindView(R.id.iv_receive_logo)
    ImageView ivReceiveLogo;
    //已领取好友昵称
    @BindView(R.id.tv_receive_nickname)
    TextView tvReceiveNick;
    //已领取时间
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    /**
     * Address used for pick-up. It is filled from the address list, where a sign of 1 wins and
     * otherwise the first entry is used, or it is replaced by an AddressChangeEvent. While it is
     * null, pickUpTheGoods refuses to send a request.
     */
    private AddressBean defaultBean;
    /**
     * Null until the gift detail request succeeds. The click cases that need the seller mobile or
     * the token check this first.
     */
    private GiftDetail resultData;
    /**
     * Set to true when any listed address has sign 1. Nothing resets it to false afterwards.
     */
    private boolean isSignAddress = false;//是否签了默认地址
    /**
     * Beyond holding the subscriptions, a non-zero size serves as the marker that initData has
     * already subscribed. Everything is disposed in onDestroy.
     */
    private final CompositeDisposable mEventDisposables = new CompositeDisposable();

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without param1 the method returns before setSupportActionBar, so the toolbar, its title
        // and the back navigation are never set up.
        if (!getIntent().hasExtra("param1")) {
            return;
        }
        mGoodsCode = getIntent().getStringExtra("param1");
        mGoodsStatus = getIntent().getStringExtra("param2");
        mGoodsDetailId = getIntent().getStringExtra("param3");

        setSupportActionBar(mToolbar);
        // The built-in title is hidden because the custom title TextView shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.gift));
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    public void reload() {
        super.reload();
        // Calls initData again to re-request the gift detail. The subscription guard inside
        // initData stops event handlers from being registered a second time.
        initData();
        Logger.t(TAG).d(" reload");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The switch handles only three statuses. Any other status leaves every section as the
        // layout declares it.
        GoodsStatusEnum goodsStatus = GoodsStatusEnum.getGoodsStatusByStr(mGoodsStatus);
        switch (goodsStatus) {
            case PENDING_DELIVERY:
                // Pending state: shows the address block and the pending-use action bar, then
                // loads the user's addresses so the block can be filled.
                tvGiftStatus.setText("礼物待使用");
                //地址详情
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_pending_use).setVisibility(View.VISIBLE);
                //收到的转赠列表 待提货
                getUserDefaultAddress();
                break;
            case RECEIVED:
                //提货状态 展示地址
                findViewById(R.id.include_address_detail).setVisibility(View.VISIBLE);
                //联系商家
                findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
                // initUI is rerun after status changes, so each branch hides explicitly the views
                // that an earlier state may have made visible.
                findViewById(R.id.ll_pending_use).setVisibility(View.GONE);
                break;
            // A transferred gift shows no address, no seller contact and no pick-up actions. The
            // claim details come later from showBeenTransferredView.
            case BEEN_TRANSFERRED:
                findViewById(R.id.include_address_detail).setVisibility(View.GONE);
                findViewById(R.id.tv_contact_merchant).setVisibility(View.GONE);
                findViewById(R.id.ll_pending_use).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showNormal() {
        if (mDefaultViewGroup != null) mDefaultViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(DaqianResponse response) {
        // Reuses the default view group to show a network-error image and fixed text. The response
        // itself is not inspected.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载出错，请检查网络设置！");
    }

    /**
     * 获取用户默认地址
     */
    private void getUserDefaultAddress() {
        new ProtoRequestTask<List<AddressBean>>(new QueryAddressList(mContext,
                WalletPreferences.getCustomerId(mContext))) {

            @Override
            public void onSuccess(List<AddressBean> result) {

                // Scans the whole list without stopping early. If several entries have sign 1, the
                // last one wins; for signs [0,1,1], index 2 becomes defaultBean.
                int size = result.size();
                for (int p = 0; p < size; p++) {
                    if (result.get(p).getSign() == 1) {
                        //设置默认地址
                        defaultBean = result.get(p);
                        isSignAddress = true;
                    }
                }

                // With no signed address it falls back to index 0. INVISIBLE hides the add-address
                // prompt but keeps its layout space.
                if (result.size() > 0) {
                    findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);
                    if (!isSignAddress) {
                        defaultBean = result.get(0);
                    }

                    tvAddressName.setText(defaultBean.consignee);
                    tvAddressPhone.setText(defaultBean.mobile);
                    // The province and the street address are joined with no separator.
                    tvAddressDes.setText(defaultBean.province + defaultBean.address);

                } else {
                    // An empty list leaves defaultBean as it was, null on first load, and shows
                    // the add-address prompt.
                    findViewById(R.id.ll_add_address).setVisibility(View.VISIBLE);
                }
                Logger.t(TAG).d("  getUserDefaultAddressOk >>> ");
                showNormal();

            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                // A failed address load replaces the whole screen with the error view, even though
                // the gift detail may have loaded.
                showError(daqianResponse);
            }
        }.execute();
    }

    //添加地址显示
    private void showBeUsedView() {

        // Acts only in the pending state. The prompt is shown, and its tip text is hidden once a
        // default address exists.
        if (!mGoodsStatus.equals(GoodsStatusEnum.PENDING_DELIVERY.getValue()))
            return;

        findViewById(R.id.ll_add_address).setVisibility(View.VISIBLE);
        if (defaultBean != null)
            findViewById(R.id.tv_add_address_tips).setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initData() {

        Logger.d("GiftDetailActivity initData 11111111111111111");

        // Sends the current mGoodsStatus, so after an event rewrites it, the refetch asks for the
        // detail in the new state.
        new ProtoRequestTask<GiftDetail>(new QueryGiftDetail(mContext, WalletPreferences.getSession(mContext),
                mGoodsCode, mGoodsStatus, mGoodsDetailId)) {

            @Override
            public void onSuccess(GiftDetail result) {
                // A null result leaves resultData and the views unchanged.
                if (result == null) return;//防止空指针

                Logger.d("GiftDetailActivity initData 2222222222222222");
                resultData = result;
                // The sender label prefers mobile over nickname. With an empty mobile and nickname
                // "Amy" it becomes 来自Amy的礼物. The claimer label in showBeenTransferredView uses the
                // reverse order.
                tvFormUser.setText(String.format(FROM_USER, TextUtils.isEmpty(result.mobile) ?
                        result.nickname : result.mobile));
                Utils.showImageOnImageView(ivLogo, result.picture);
                tvGoodsName.setText(result.goodsName);
                tvGoodsDes.setText(result.goodsIntroduction);
                // receiveTime is shown with a fixed suffix appended directly, with no formatting.
                tvReceivTime.setText(result.receiveTime + "领取");
                tvGoodsNum.setText(result.goodsNumber);
                //已收货 展示地址等信息
                showReceivedView();
                //已转赠
                showBeenTransferredView();
                // Each of the two helpers above checks mGoodsStatus on its own, so for a given
                // status at most one of them changes the views.
                showNormal();
                Logger.d("GiftDetailActivity initData 3333333333333");
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                showError(daqianResponse);
            }
        }.execute();

        // The detail request above is sent on every call. Only the first call gets past this check
        // and registers the four subscriptions; later calls from reload or events just refetch.
        if (mEventDisposables.size() > 0) return;
        // 设置默认地址
        disposable = RxBus.getDefault().observe(AddressChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressChangeEvent>() {
                    @Override
                    public void accept(AddressChangeEvent event) throws Exception {
                        // Replaces defaultBean, so the next pick-up uses the address chosen on the
                        // address screens. The name text is filled here too, which makes the
                        // address-block click open selection instead of adding.
                        defaultBean = event.getmAddressBean();
                        findViewById(R.id.ll_add_address).setVisibility(View.INVISIBLE);
                        tvAddressName.setText(defaultBean.consignee);
                        tvAddressPhone.setText(defaultBean.mobile);
                        tvAddressDes.setText(defaultBean.province + defaultBean.address);

                    }
                });
        mEventDisposables.add(disposable);
        disposable = RxBus.getDefault().observe(ReGiftedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReGiftedEvent>() {
                    @Override
                    public void accept(ReGiftedEvent event) throws Exception {
                        //转赠好友成功了
                        mGoodsStatus = GoodsStatusEnum.BEEN_TRANSFERRED.getValue();
                        // initUI runs before initData so that section visibility matches the new
                        // status before the detail response rewrites the text.
                        initUI();
                        initData();
                    }
                });
        mEventDisposables.add(disposable);
        disposable = RxBus.getDefault().observe(GiftMyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftMyDeliveryEvent>() {
                    @Override
                    public void accept(GiftMyDeliveryEvent event) throws Exception {
                        //我要提货
                        //联系商家
                        mGoodsStatus = GoodsStatusEnum.RECEIVED.getValue();
                        // Fires after this activity's own pick-up succeeds. RECEIVED swaps the
                        // pending bar for the seller contact, and the refetch shows the commodity
                        // status.
                        initUI();
                        initData();

                    }
                });
        mEventDisposables.add(disposable);
        //转赠好友
        disposable = RxBus.getDefault().observe(GiftDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftDeliveryEvent>() {
                    @Override
                    public void accept(GiftDeliveryEvent event) throws Exception {
                        //我要提货
                        //联系商家
                        mGoodsStatus = GoodsStatusEnum.RECEIVED.getValue();
                        // Sets RECEIVED but calls only initData, not initUI. Visibility changes
                        // therefore come only from showReceivedView after the detail arrives.
                        initData();

                    }
                });
        mEventDisposables.add(disposable);

    }

    //已收货状态下view显示
    private void showReceivedView() {
        Logger.d("GiftDetailActivity   showReceivedView:" + resultData.commodityStatus);
        // Needs the RECEIVED state and a non-empty commodityStatus. The address shown then comes
        // from the gift detail, not from the user's default address.
        if (mGoodsStatus.equals(GoodsStatusEnum.RECEIVED.getValue()) &&
                !TextUtils.isEmpty(resultData.commodityStatus)) {
            setAddressData();
            Logger.t(TAG).d(" 提货状态:" + resultData.commodityStatus);
            // Only three commodity status strings are matched. Any other value leaves the status
            // text and the buttons unchanged.
            switch (resultData.commodityStatus) {
                case "待发货":
                    tvGiftStatus.setText("您已自提，等待商家发货");
                    //联系商家
                    findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
                    break;
                // The confirm button shown here is the same view as tvBottom. Tapping it in this
                // state confirms receipt through cinfirmReceipt.
                case "待收货":
                    tvGiftStatus.setText("您已自提，等待收货");
                    //联系商家
                    findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
                    //查看物流
                    findViewById(R.id.tv_look_logistics).setVisibility(View.VISIBLE);
                    //确认收货
                    findViewById(R.id.tv_confirm_goods_and_tips).setVisibility(View.VISIBLE);
                    break;
                case "已收货":
                    Logger.d("GiftDetailActivity   您已自提并确认收货:");
                    tvGiftStatus.setText("您已自提并确认收货");
                    //联系商家 查看物流
                    findViewById(R.id.tv_contact_merchant).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_look_logistics).setVisibility(View.VISIBLE);
                    //隐藏底部
                    tvBottom.setVisibility(View.GONE);
                    break;
            }
        }

    }

    //已转赠
    private void showBeenTransferredView() {

        if (mGoodsStatus.equals(GoodsStatusEnum.BEEN_TRANSFERRED.getValue())) {
            // Only the literal havaReceive counts as claimed; any other value is treated as still
            // waiting. The claimer's name prefers nickname over mobile.
            if (resultData.receiveStatus.equals("havaReceive")) {
                tvGiftStatus.setText("礼物已转赠，好友已领取");
                //已领取 好友信息 领取时间
                findViewById(R.id.ll_received_info).setVisibility(View.VISIBLE);
                Utils.showImageOnImageView(ivReceiveLogo, resultData.headimgurlpic);
                tvReceiveNick.setText(TextUtils.isEmpty(resultData.nickname) ? resultData.mobile
                        : resultData.nickname);
                tvReceiveTime.setText(resultData.receiveTime);
            } else {
                tvGiftStatus.setText("礼物已转赠，等待好友领取");
                // Reuses the bottom button as a reminder. onClick sends this view, in the
                // transferred state, to the share flow instead of confirming receipt.
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText("提醒好友领取");
            }

        }
    }

    /**
     * Fills the address block from the delivery fields of the gift detail, overwriting anything
     * getUserDefaultAddress put there.
     */
    private void setAddressData() {
        tvAddressName.setText(resultData.receiver);
        tvAddressPhone.setText(resultData.contactNumber);
        tvAddressDes.setText(resultData.address);
    }

    /**
     * One handler serves seven views and dispatches on the view id.
     */
    @OnClick({R.id.include_address_detail, R.id.tv_pick_up_goods, R.id.tv_contact_merchant,
            R.id.tv_gift_friends, R.id.tv_home_page, R.id.tv_look_logistics, R.id.tv_confirm_goods_and_tips})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_address_detail:
                //地址详情
                if (mGoodsStatus.equals(GoodsStatusEnum.PENDING_DELIVERY.getValue())) {
                    if (TextUtils.isEmpty(tvAddressName.getText().toString())) {
                        Utils.toActivity(mContext, MineAddAddressActivity.class);
                    } else {
                        Utils.toActivity(mContext, AddressListSelectActivity.class);
                    }
                }
                break;

            case R.id.tv_pick_up_goods:
                //提货
                pickUpTheGoods();
                break;

            case R.id.tv_contact_merchant:
                //联系商家
                if (resultData == null) break;
                Logger.t(TAG).d(" 联系商家 >>>" + resultData.getSellerMobile());
                DialogUtils.gotoCustomService(this, resultData.getSellerMobile());
                break;
            case R.id.tv_gift_friends:
                //赠送好友
                if (resultData == null) break;
                giveShareInfo(mGoodsCode, resultData.getToken());
                break;
            case R.id.tv_home_page:
                //进入首页
                Intent intent = new Intent(mContext, SMainActivity.class);
                intent.putExtra("param1", 0);
                startActivity(intent);
                RxBus.getDefault().send(new MainSwitchTabEvent<>(0));
                break;
            case R.id.tv_look_logistics:
                //查看物流
                Logger.t(TAG).d(">>> logistics info");
                // Opens the logistics screen only when a logistics code exists, passing the code
                // as param1.
                if (resultData.getLogisticsCode() != null) {
                    Logger.t(TAG).d(" tv_look_logistics  bean.logisticsCode != null>>>");
                    Logger.t(TAG).d(" 物流编号:" + resultData.getLogisticsCode());
                    Intent mIntent = new Intent(this, LogisticsDetailActivity.class);
                    mIntent.putExtra("param1", resultData.getLogisticsCode());
                    startActivity(mIntent);
                }
                break;
            case R.id.tv_confirm_goods_and_tips:
                //确认收货
                if (mGoodsStatus.equals(GoodsStatusEnum.BEEN_TRANSFERRED.getValue())) {
                    //提醒 分享好友领取
                    giveShareInfo(mGoodsCode, resultData.token);
                } else {
                    // The order number is left empty and the goods code goes in the goodsNo
                    // position, matching the parameter order of
                    // cinfirmReceipt(orderNo, goodsNo).
                    cinfirmReceipt("", mGoodsCode);
                }
                break;
        }
    }

    /**
     * Needs both a delivery address and the loaded detail. If the address is missing, the user
     * gets a toast; if the detail is missing, nothing happens at all.
     */
    private void pickUpTheGoods() {

        if (defaultBean == null) {
            ToastHelper.showShortToast(mContext, "请添加收货地址");
            return;
        }

        // Uses the token from the loaded gift detail. Until resultData has arrived, no delivery
        // request is sent.
        if (resultData == null) {
            return;
        }
        // Sends the session, customer id, goods code, the defaultBean address fields and the gift
        // token from resultData.
        new ProtoRequestTask<Void>(new ImmediateDelivery(mContext, WalletPreferences.getSession(mContext),
                WalletPreferences.getCustomerId(mContext),
                "",
                mGoodsCode,
                defaultBean.consignee,
                defaultBean.mobile,
                defaultBean.province,
                defaultBean.address,
                resultData.token)) {

            @Override
            public void onSuccess(Void result) {
                Logger.t(TAG).d(" ImmediateDelivery  mGoodsCode:" + mGoodsCode +
                        " mGoodsDetailId:" + mGoodsDetailId);
                // This activity observes the event it posts here. Its handler switches to RECEIVED
                // and reruns initUI and initData, which redraws the screen.
                RxBus.getDefault().send(new GiftMyDeliveryEvent<>());

            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                Logger.t(TAG).d(" ImmediateDelivery onFail ");
            }
        }.execute();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.t(TAG).d(" onNewIntent");
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops any event handler from running against views of a destroyed
        // activity.
        mEventDisposables.dispose();
        super.onDestroy();
    }

    /**
     * 赠送好友、再共享
     *
     * @param goodsCode 商品编码
     * @param token     商品内码
     */
    private void giveShareInfo(String goodsCode, String token) {

        // Requests a share payload for this goods code of type GOODS with its token. A non-null
        // result is shared as a web link to SHARE_MEDIA.WEIXIN with the app logo. A null result is
        // ignored, and failures fall to the base task handling.
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(mContext,
                WalletPreferences.getSession(mContext),
                WalletPreferences.getCustomerId(mContext),
                "",
                goodsCode,
                "GOODS", token)) {

            @Override
            public void onSuccess(ShareBean result) {
                if (result != null) {
                    ShareUtils.shareWeb(GiftDetailActivity.this.mContext, result.link, result.title, result.desc,
                            result.imgUrl, R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
                }
            }
        }.execute();

    }

    /**
     * 确认收货
     */
    private void cinfirmReceipt(String orderNo, String goodsNo) {
        // Identifies the user by customer id alone, without the session that the other requests
        // send.
        new ProtoRequestTask<Void>(new CinfirmReceipt(mContext, WalletPreferences.getCustomerId(mContext),
                orderNo, goodsNo)) {

            @Override
            public void onSuccess(Void result) {
                // Updates the status text and hides the button right away, then reruns initUI and
                // initData so the refetched detail redraws the whole screen.
                tvGiftStatus.setText("您已自提并确认收货");
                findViewById(R.id.tv_confirm_goods_and_tips).setVisibility(View.GONE);
                Logger.t(TAG).d("  cinfirmReceipt 已确认收货");
                initUI();
                initData();
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
            }
        }.execute();

    }
}
