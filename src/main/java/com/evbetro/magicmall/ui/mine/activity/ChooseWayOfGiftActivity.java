/*
 * Shows one gift item passed in the launching intent and lets the user send it to friends.
 * initToolbar reads the Transaction extra into bean, which initUI renders and the click handler in
 * initData uses. A throttled click calls packGift, and only its successful response triggers
 * giveShareInfo, whose result is shared as a web link to the SHARE_MEDIA.WEIXIN target.
 * Separately, a GiftSuccessEvent posted on RxBus closes the screen.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.GiveShareInfo;
import com.evbetro.magicmall.data.mine.PackGift;
import com.evbetro.magicmall.model.mine.GiftTypeEnum;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.GiftSuccessEvent;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class ChooseWayOfGiftActivity extends BaseActivity {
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
    @BindView(R.id.tv_gift_friends_now)
    TextView tvGiftFriendsNow;
    /**
     * Item being gifted. It is set only in initToolbar from the "param1" extra and stays null when
     * that extra is absent.
     */
    private Transaction bean;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    private static final String TAG = "ChooseWayOfGiftActivity";
    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without the extra, the method returns before the toolbar is set up, so no title or back
        // navigation is configured and bean remains null.
        if(!getIntent().hasExtra("param1")){
            return;
        }
        bean = getIntent().getParcelableExtra("param1");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.gift_way));
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        if(!StatusBarUtil.setStatusBarDarkTheme(this,true)){
            //如果不支持设置深色风格 为了兼容总不能真的空着吧？所以我们这里采用一个折中的方案
            //这里就用默认的状态栏颜色
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }

        // Reads bean directly, so initToolbar must already have filled it from "param1". A missing
        // extra makes these dereferences throw NullPointerException.
        Utils.showImageOnImageView(ivLogo, bean.picture);
        tvGoodsName.setText(bean.goodsName);
        tvGoodsDes.setText(bean.goodsIntroduction);
        tvGoodsPrice.setText(Utils.amountUnitFenToYuan(bean.price,false));
        // Quantity is shown with an x prefix; for example, a goodsNumber of 3 displays as x3.
        tvGoodsNum.setText("x" + bean.goodsNumber);
    }

    @Override
    protected void initData() {

        // throttleFirst passes the first click and drops any others for five seconds after it.
        // Clicks at 0 s, 2 s and 6 s start packGift only at 0 s and 6 s, which keeps rapid taps
        // from sending duplicate pack requests.
        RxView.clicks(tvGiftFriendsNow)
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
                        Logger.t("ChooseWayOfGiftActivity").d("点击事件" + System.currentTimeMillis());
                        // Uses the field bean as it is at click time. The same goodsNo and token
                        // are passed on to both chained requests.
                        packGift(bean.goodsNo,bean.token);
                    }
                });
        // The subscription is kept in the inherited disposable field. Events are delivered on the
        // main thread so that animatFinish can act on the UI.
        disposable = RxBus.getDefault().observe(GiftSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftSuccessEvent>() {
                    @Override
                    public void accept(GiftSuccessEvent giftSuccessEvent) throws Exception {
                        animatFinish();
                    }
                });

    }
    /**
     * First of two chained requests: asks the server to pack the goods as a gift of type
     * PACK_GIFT. Only onSuccess continues to giveShareInfo. On failure, the base class handling
     * runs and nothing is shared.
     */
    public void packGift(final String goodsNo,final String token){

            //送人
            new ProtoRequestTask<Void>(new PackGift(mContext,
                    WalletPreferences.getSession(mContext),
                    goodsNo,
                    GiftTypeEnum.PACK_GIFT.getValue(),
                    token)){
                @Override
                public void onSuccess(Void data) {
                    giveShareInfo(goodsNo,token);
                    Logger.t(TAG).d(">>>  packGift onSuccess");
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    Logger.t(TAG).d(">>>  packGift onFail");
                }
            }.execute();
    }
    /**
     * Second request: fetches share content for the packed goods, tagged "PACKGOODS". It sends the
     * customer id and passes an empty string as the fifth argument.
     */
    private void giveShareInfo(final String goodsNo,final String token) {
        Logger.t(TAG).d(" GiveShareInfo goodsNo " + goodsNo +
                " CustomerId:" + WalletPreferences.getCustomerId(mContext));
        new ProtoRequestTask<ShareBean>(new GiveShareInfo(mContext,
                WalletPreferences.getSession(mContext),
                WalletPreferences.getCustomerId(mContext),
                goodsNo,
                "",
                "PACKGOODS",
                token)){

            @Override
            public void onSuccess(final ShareBean bean) {
                Logger.t(TAG).d(" GiveShareInfo goodsNo " + goodsNo);
                // goodsNo is stored in ShareUtils before the null check, so it is set even when no
                // share is opened.
                ShareUtils.setmGoodsNo(goodsNo);
                if (bean != null) {
                    ShareUtils.shareWeb(mContext,
                            bean.link,
                            bean.title,
                            bean.desc,
                            bean.imgUrl,
                            R.drawable.icon_login_logo,
                            SHARE_MEDIA.WEIXIN);
                }
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                Logger.t(TAG).d(" giveShareInfo onFail ");
            }
        }.execute();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_way_of_gift;
    }

}
