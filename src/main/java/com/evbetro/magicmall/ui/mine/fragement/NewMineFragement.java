/*
 * Drives the account page: the header shows the avatar, nickname and login-type tag, and three
 * badges show order counts; taps lead to order lists, address, account security, customer service
 * or the login screen. In initView, RxBus login events send getCustomInfo and getCusOrderTotal
 * requests to the presenter, and its results return through getCustomInfoOk, getCustomInfoErr,
 * getOrderNumOk and getOrderNumErr. Logout, log-off and session-expire events reset the header and
 * badges to the logged-out state. Login state is read from WalletPreferences at each use rather
 * than kept in a field. Third-party auth in umAuthListener logs in on the server, fetches the
 * profile, saves the login and posts a login event, which the subscriptions from initView turn
 * into a refresh.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.SMineContract;
import com.evbetro.magicmall.data.mine.CustomerInfoProto;
import com.evbetro.magicmall.data.mine.LoginOutProto;
import com.evbetro.magicmall.data.mine.ThirdLoginProto;
import com.evbetro.magicmall.data.mine.WeChartLoginProto;
import com.evbetro.magicmall.model.mine.CustomerInfoResult;
import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.model.mine.bean.CustomerInfoBean;
import com.evbetro.magicmall.model.mine.bean.OrderNumBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.SMinePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.InitUserEvent;
import com.evbetro.magicmall.rxbus.event.LogOffEvent;
import com.evbetro.magicmall.rxbus.event.LoginEvent;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.SessionExpireEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.ui.mine.activity.AccountSecurityActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.mine.activity.MineAddressListActivity;
import com.evbetro.magicmall.ui.mine.activity.TTTransactionListActivity;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Acts as the view side of SMineContract, so the presenter reports profile and order-count results
 * through the getCustomInfo* and getOrderNum* callbacks below.
 */
public class NewMineFragement extends SNewBaseFragment<SMinePresenter> implements SMineContract.SView {

    @BindView(R.id.normal_view)
    LinearLayoutCompat normalView;

    private static final String TAG = "NewMineFragement";
    /**
     * Assigned in initData from UMShareAPI.get for the hosting activity.
     */
    public UMShareAPI umShareAPI;
    /**
     * Chooses which server login umAuthListener.onComplete sends: true uses WeChartLoginProto with
     * "weixin", false uses ThirdLoginProto with "qq".
     */
    private boolean isWx = true;
    @BindView(R.id.tv_new_user_nick_name)
    TextView tvNewNickName; //用户nickName

    @BindView(R.id.iv_new_customer_head)
    CircleImageView ivNewCustomerHead;

    /**
     * Despite the field name, this is a TextView that holds the login-type label and its pill
     * background; logged-out states set a prompt text and a null background.
     */
    @BindView(R.id.tv_new_user_phone)
    TextView ivFlag; //登录类型

    @BindView(R.id.my_all_order)
    LinearLayout llAllOrder; //我的订单

    @BindView(R.id.tv_nonPaymentNum)
    TextView tvNonPaymentNum; //待付款数量

    @BindView(R.id.tv_shippedNum)
    TextView tvShippedNum; //待收货数量

    /**
     * Badge for the third order count, fed from OrderNumBean.shippingNum in getOrderNumOk.
     */
    @BindView(R.id.tv_shippingNum)
    TextView tvShippingNum;

    @BindView(R.id.ll_account_secrity)
    LinearLayout llAccountSecurity;  //账户安全

    @BindView(R.id.ll_custom_service)
    LinearLayout llCustomService;   //客服

    /**
     * Header row; tapping it only checks login, which opens the phone login screen when logged
     * out.
     */
    @BindView(R.id.ll_new_user_info)
    LinearLayout llUserInfo;

    /**
     * Created once in initView and reconfigured by every defaultLoadingDialog call, so that method
     * must not run before initView.
     */
    public Dialog loadingDialog;
    /**
     * Created in initView and shared by every showExpireDialog call, which swaps its content and
     * shows it only if it is not already visible.
     */
    public Dialog remindDialog;

    /**
     * Holds the Subscription from the latest splash call; each call overwrites it.
     */
    Subscription subscription;
    /**
     * Event subscriptions made in initView; cleared in onDestroyView so no handler touches views
     * after they are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Subscriptions made in initData; cleared at the start of initData and again in onDestroyView,
     * so repeated initData calls do not pile up duplicate handlers.
     */
    private final CompositeDisposable dataDisposables = new CompositeDisposable();
    @Override
    public void showError(DaqianResponse daqianResponse) {
    }

    @Override
    public void showNormal() {

    }

    /**
     * This class's own presenter field, null until initView assigns it; lazyLoad and the
     * login-event handlers call it and so depend on initView having run.
     */
    protected SMinePresenter mPresenter;

    private ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils();

    /**
     * Builds a MineFragement with no arguments; the overload below builds this class.
     */
    public static MineFragement getInstance() {
        MineFragement fragement = new MineFragement();
        return fragement;
    }

    /**
     * Stores isLogin under "param1" and loginType under "param2" in the fragment arguments.
     */
    public static NewMineFragement getInstance(boolean isLogin,String loginType) {
        NewMineFragement fragement = new NewMineFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", isLogin);
        args.putString("param2",loginType);
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.frag_new_mine;
    }

    /**
     * Registers the bus subscriptions first, then creates the presenter and the loading dialog.
     */
    @Override
    public void initView() {
        super.initView();
        remindDialog = new Dialog(_mActivity, R.style.dialog_mid_style);


        // After a phone login, reloads the profile and the order counts, but only if preferences
        // report a login; the session is read fresh for each request.
        disposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override
                    public void accept(PhoneLoginEvent o) throws Exception {
                        if (WalletPreferences.isLogin(_mActivity)) {
                            mPresenter.getCustomInfo(WalletPreferences.getSession(_mActivity));
                            mPresenter.getCusOrderTotal(WalletPreferences.getSession(_mActivity));
                        }


                    }
                }));



        // Same reload as the phone-login handler, triggered by the QQ login that umAuthListener
        // posts.
        disposables.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {
                    @Override
                    public void accept(QQLoginEvent o) throws Exception {
                        if (WalletPreferences.isLogin(_mActivity)) {
                            mPresenter.getCustomInfo(WalletPreferences.getSession(_mActivity));
                            mPresenter.getCusOrderTotal(WalletPreferences.getSession(_mActivity));
                        }

                    }
                }));
        // Same reload again, triggered by the WeChat login that umAuthListener posts.
        disposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {
                    @Override
                    public void accept(WeChartLoginEvent o) throws Exception {
                        if (WalletPreferences.isLogin(_mActivity)) {
                            mPresenter.getCustomInfo(WalletPreferences.getSession(_mActivity));
                            mPresenter.getCusOrderTotal(WalletPreferences.getSession(_mActivity));
                        }
                    }
                }));

        // Resets the header to the logged-out prompt and blanks all three badges, removing their
        // backgrounds so no empty bubble remains; it uses the bound views directly.
        disposables.add(RxBus.getDefault().observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent o) throws Exception {

                        ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
                        tvNewNickName.setText("请登录");
                        ivFlag.setText("登录后可查看订单信息");
                        ivFlag.setBackground(null);
                        tvNonPaymentNum.setText("");
                        tvNonPaymentNum.setBackground(null);
                        tvShippedNum.setText("");
                        tvShippedNum.setBackground(null);
                        tvShippingNum.setText("");
                        tvShippingNum.setBackground(null);

                    }
                }));



        // Same reset as LogoutEvent, for a log-off.
        disposables.add(RxBus.getDefault().observe(LogOffEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogOffEvent>() {
                    @Override
                    public void accept(LogOffEvent e) throws Exception {
                        ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
                        tvNewNickName.setText("请登录");
                        ivFlag.setText("登录后可查看订单信息");
                        ivFlag.setBackground(null);
                        tvNonPaymentNum.setText("");
                        tvNonPaymentNum.setBackground(null);
                        tvShippedNum.setText("");
                        tvShippedNum.setBackground(null);
                        tvShippingNum.setText("");
                        tvShippingNum.setBackground(null);

                    }
                }));

        // Same reset as the logout handlers, but each view is null-checked, so a session expiry
        // that arrives while views are unbound does not throw.
        disposables.add(RxBus.getDefault().observe(SessionExpireEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SessionExpireEvent>() {
                    @Override
                    public void accept(SessionExpireEvent e) throws Exception {

                        if (ivNewCustomerHead != null) {
                            ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
                        }
                        if (tvNewNickName != null) {
                            tvNewNickName.setText("请登录");
                        }
                        if (ivFlag != null) {
                            ivFlag.setText("登录后可查看订单信息");
                            ivFlag.setBackground(null);
                        }
                        if (tvNonPaymentNum != null) {
                            tvNonPaymentNum.setText("");
                            tvNonPaymentNum.setBackground(null);

                        }
                        if (tvShippedNum != null) {
                            tvShippedNum.setText("");
                            tvShippedNum.setBackground(null);
                        }
                        if (tvShippingNum != null) {
                            tvShippingNum.setText("");
                            tvShippingNum.setBackground(null);
                        }

                    }
                }));


        Logger.t(TAG).d(">>> initView  ");
        // Bus events are delivered through the main-thread scheduler, so no handler above runs
        // before initView returns, and by then this assignment is done.
        mPresenter = new SMinePresenter(this, _mActivity);
        // defaultLoadingDialog calls setCancelable on this instance before any null check, so it
        // depends on this line.
        loadingDialog = new Dialog(_mActivity, R.style.MyLodingDialogStyle);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void reload() {
        super.reload();
        Logger.t(TAG).d(">>> reload");
    }

    /**
     * Gets the UMShareAPI. If logged in, it starts a direct profile request whose result is
     * broadcast as InitUserEvent. It then re-registers the data subscriptions.
     */
    protected void initData() {
        umShareAPI = UMShareAPI.get(_mActivity);
        if (WalletPreferences.isLogin(_mActivity)) {
            new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(_mActivity, WalletPreferences.getSession(_mActivity))) {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Runs before the request is sent, so the header shows the default avatar and
                    // a loading text while the request is in flight.
                    ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
                    tvNewNickName.setText("正在加载...");
                }

                @Override
                protected void onPostExecute(DaqianResponse daqianResponse) {
                    super.onPostExecute(daqianResponse);
                    Logger.t(TAG).d("   CustomerInfoProto  onPostExecute >>> ");

                }

                @Override
                public void onSuccess(CustomerInfoResult result) {
                    Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                    // The result is broadcast rather than applied here, so any InitUserEvent
                    // subscriber receives it.
                    RxBus.getDefault().send(new InitUserEvent<>(result));
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                    ivNewCustomerHead.setImageResource(R.mipmap.mine_head_error);
                    tvNewNickName.setText("点击重新加载头像/昵称");
                    // Sets the flag that makes a tap on the nickname retry this request (see
                    // onClick).
                    isLoadError = true;
                }
            }.execute();
        } else {
            Logger.t(TAG).d("session is empty");
            showNormal();
        }

        // Clearing first means a second initData call replaces the earlier data subscriptions
        // instead of adding to them.
        dataDisposables.clear();
        dataDisposables.add(RxBus.getDefault().observe(InitUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InitUserEvent>() {
                    @Override
                    public void accept(InitUserEvent initUserEvent) throws Exception {
                    }
                }));

        dataDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override
                    public void accept(PhoneLoginEvent loginEvent) throws Exception {
                    }
                }));

        dataDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {
                    @Override
                    public void accept(QQLoginEvent loginEvent) throws Exception {
                    }
                }));

        dataDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {
                    @Override
                    public void accept(WeChartLoginEvent loginEvent) throws Exception {
                    }
                }));


        Logger.t(TAG).d(">>> initEventAndData end");
    }

    /**
     * True after a profile load fails, reset to false by a successful retry; it gates the
     * nickname-tap retry in onClick.
     */
    protected boolean isLoadError = false;

    /**
     * When logged in, asks the presenter for the profile and the order counts. Otherwise it resets
     * the avatar, nickname and tag only; badge text is left as it was.
     */
    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        if (WalletPreferences.isLogin(_mActivity)) {
            mPresenter.getCustomInfo(WalletPreferences.getSession(_mActivity));
            mPresenter.getCusOrderTotal(WalletPreferences.getSession(_mActivity));

        } else {
            ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
            tvNewNickName.setText("请登录");
            ivFlag.setText("登录后可查看订单信息");
            ivFlag.setBackground(null);

        }
    }

    /**
     * Branches on loginType. "weixin" and "qq" load the remote avatar with Glide and show the
     * nickname. "mobile" shows the phone icon and the number masked by Utils.hidePhone. Any other
     * value, including null, since "weixin".equals(null) is false, leaves the header unchanged.
     */
    @Override
    public void getCustomInfoOk(CustomerInfoBean result) {
        if ("weixin".equals(result.loginType)) {
            Glide.with(_mActivity).load(result.getImageUrl())
                    .placeholder(R.mipmap.ic_default_head)
                    .into(ivNewCustomerHead);
            tvNewNickName.setText(result.getNickname());
            ivFlag.setText("微信用户");
            ivFlag.setBackgroundResource(R.drawable.bg_style_20);

        } else if ("qq".equals(result.loginType)) {
            Glide.with(_mActivity).load(result.getImageUrl())
                    .placeholder(R.mipmap.ic_default_head)
                    .into(ivNewCustomerHead);
            tvNewNickName.setText(result.getNickname());
            ivFlag.setText("QQ用户");
            ivFlag.setBackgroundResource(R.drawable.bg_style_20);
        } else if ("mobile".equals(result.loginType)) {
            ivNewCustomerHead.setImageResource(R.mipmap.ic_phone_default);
            tvNewNickName.setText(Utils.hidePhone(result.mobile));
            ivFlag.setText("手机用户");
            ivFlag.setBackgroundResource(R.drawable.bg_style_20);
        }
        // Every presenter callback in this class ends with splash(2); see splash for what it
        // emits.
        splash(2);
    }

    /**
     * Shows the failure text, clears the tag and falls back to the default avatar.
     */
    @Override
    public void getCustomInfoErr(DaqianResponse daqianResponse) {
        tvNewNickName.setText("加载失败...");
        ivFlag.setText("");
        ivFlag.setBackground(null);
        ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
        splash(2);
        daqianResponse.getErrorCode();
    }

    /**
     * For each count, "0" removes the badge background and leaves its text as it was. Any other
     * string is parsed with Double.valueOf: below 100 the raw string is shown, otherwise "99+".
     * For example "7" shows "7", "150" shows "99+", and "00" is not equal to "0", so it shows "00"
     * with a badge. A null or non-numeric count makes Double.valueOf throw.
     */
    @Override
    public void getOrderNumOk(OrderNumBean result) {
        // A null result skips all three badges, but splash still runs.
        if (result != null) {
            if (!"0".equals(result.nonPaymentNum)) {
                if (Double.valueOf(result.nonPaymentNum) < 100) {
                    tvNonPaymentNum.setText(result.nonPaymentNum);
                } else {
                    tvNonPaymentNum.setText("99+");
                }
                tvNonPaymentNum.setBackgroundResource(R.drawable.btn_style_12);
            } else {
                if (tvNonPaymentNum != null) {
                    tvNonPaymentNum.setBackground(null);
                }
            }

            if (!"0".equals(result.shippedNum)) {
                if (Double.valueOf(result.shippedNum) < 100) {
                    tvShippedNum.setText(result.shippedNum);
                } else {
                    tvShippedNum.setText("99+");
                }
                tvShippedNum.setBackgroundResource(R.drawable.btn_style_12);
            } else {
                if (tvShippedNum != null) {
                    tvShippedNum.setBackground(null);
                }
            }


            if (!"0".equals(result.shippingNum)) {
                if (Double.valueOf(result.shippingNum) < 100) {
                    tvShippingNum.setText(result.shippingNum);
                } else {
                    tvShippingNum.setText("99+");
                }
                tvShippingNum.setBackgroundResource(R.drawable.btn_style_12);
            } else {
                if (tvShippingNum != null) {
                    tvShippingNum.setBackground(null);
                }
            }

        }
        splash(2);

    }

    /**
     * Shows the same failure state as getCustomInfoErr. For the one error code compared below, it
     * then overwrites the header with the logged-out prompt.
     */
    @Override
    public void getOrderNumErr(DaqianResponse daqianResponse) {
        tvNewNickName.setText("加载失败...");
        ivFlag.setText("");
        ivFlag.setBackground(null);
        ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
        splash(2);
        // This check comes after the generic failure text, so for this code the login prompt is
        // what remains on screen.
        if (daqianResponse.getErrorCode() == 1700795) {
            ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
            tvNewNickName.setText("请登录");
            ivFlag.setText("登录后可查看订单信息");
            ivFlag.setBackground(null);
        }

    }

    /**
     * When logged in, fills the header according to the event subclass. WeChat and QQ load the
     * avatar from the event's customer info, each with a different placeholder. A phone login or
     * any other LoginEvent shows the default avatar and the masked mobile number stored in
     * preferences. When logged out it only logs.
     */
    public void refrshView(LoginEvent loginEvent) {
        if (WalletPreferences.isLogin(_mActivity)) {

            Logger.t(TAG).d(" 登录状态 >>> ");

            if (loginEvent instanceof WeChartLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  WeChartLoginEvent  ");

                Glide.with(_mActivity).load(loginEvent.getCustomerInfoResult().getImageUrl())
                        .placeholder(R.mipmap.ic_default_head)
                        .into(ivNewCustomerHead);
                tvNewNickName.setText(loginEvent.getCustomerInfoResult().getNickname());


            } else if (loginEvent instanceof QQLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  QQLoginEvent  ");

                Glide.with(_mActivity).load(loginEvent.getCustomerInfoResult().getImageUrl())
                        .placeholder(R.drawable.icon_goods_defalt)
                        .into(ivNewCustomerHead);
                tvNewNickName.setText(loginEvent.getCustomerInfoResult().getNickname());


            } else if (loginEvent instanceof PhoneLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  PhoneLoginEvent  ");

                ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
                tvNewNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(_mActivity)));
            } else {
                ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
                tvNewNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(_mActivity)));
            }

        } else {
            Logger.t(TAG).d(" 未登录状态 >>> ");
        }
    }

    /**
     * Treats the user as logged in when the stored session is a non-empty string, not through
     * WalletPreferences.isLogin.
     */
    public void InitUserView(InitUserEvent initUserEvent) {
        if (!"".equals(WalletPreferences.getSession(_mActivity))) {
            Logger.t(TAG).d(">>> 已登录");
            // A non-null, non-empty URL is loaded with Glide, which shows mine_head_error if the
            // load fails; otherwise the static icon_avatar is shown.
            if (initUserEvent.getCustomerInfoResult().getImageUrl() != null &&
                    !"".equals(initUserEvent.getCustomerInfoResult().getImageUrl())) {
                if (ivNewCustomerHead != null) {
                    Glide.with(_mActivity).load(initUserEvent.getCustomerInfoResult().getImageUrl())
                            .placeholder(R.mipmap.ic_default_head)
                            .error(R.mipmap.mine_head_error)
                            .into(ivNewCustomerHead);
                }
            } else {
                if (ivNewCustomerHead != null) {
                    ivNewCustomerHead.setImageResource(R.drawable.icon_avatar);
                }
            }

            // "".equals(null) is false, so the trailing null check is what keeps a null nickname
            // out.
            if (tvNewNickName != null && !"".equals(initUserEvent.getCustomerInfoResult().getNickname()) && initUserEvent.getCustomerInfoResult().getNickname() != null) {
                tvNewNickName.setText(initUserEvent.getCustomerInfoResult().getNickname());
            }

            // This runs after the nickname step and writes the same TextView, so a non-empty
            // mobile replaces the nickname; for example, with both set, the header shows the
            // mobile.
            if (tvNewNickName != null && !"".equals(initUserEvent.getCustomerInfoResult().getMobile()) && initUserEvent.getCustomerInfoResult().getMobile() != null) {
                tvNewNickName.setText(initUserEvent.getCustomerInfoResult().getMobile());
            }


        } else {
            Logger.t(TAG).d(" 未登录状态 >>> ");
        }
    }

    /**
     * Order entries map to TTTransactionListActivity tabs: all orders 0, complete_merchant 1,
     * express 2, goods 3, statistic 4. Each goes through jumpToTransactionList, which requires a
     * login.
     */
    @OnClick({R.id.my_all_order, R.id.tv_home_page_complete_merchant, R.id.ll_home_page_four_express,
            R.id.ll_home_page_four_goods, R.id.ll_home_page_four_statistic, R.id.ll_delivery_address,
            R.id.ll_account_secrity, R.id.ll_custom_service, R.id.tv_new_user_nick_name, R.id.ll_new_user_info
    })
    void onClick(final View v) {
        switch (v.getId()) {
            case R.id.my_all_order:
                jumpToTransactionList(0);
                break;
            case R.id.tv_home_page_complete_merchant:
                jumpToTransactionList(1);
                break;
            case R.id.ll_home_page_four_goods:
                jumpToTransactionList(3);
                break;
            case R.id.ll_home_page_four_statistic:
                jumpToTransactionList(4);
                break;
            case R.id.ll_home_page_four_express:
                jumpToTransactionList(2);
                break;
            case R.id.ll_delivery_address:
                // isLogin opens the login screen itself when logged out, so this branch only
                // handles the logged-in case.
                if (isLogin()) {
                    Utils.toActivity(_mActivity, MineAddressListActivity.class);
                }
                break;
            case R.id.ll_account_secrity:
                if (isLogin()) {
                    Utils.toActivity(_mActivity, AccountSecurityActivity.class);
                }
                break;
            case R.id.ll_custom_service:
                showCustomServiceDialog("联系平台客服", "客服在线时间:周一至周五09:00-18:00\n是否拨打电话:000-00000000");
                break;
            case R.id.ll_new_user_info:
                // Called only for its side effect: it opens the phone login screen when logged
                // out.
                isLogin();
                break;
            case R.id.tv_new_user_nick_name:
                // Retries the profile load only after a failure. Success broadcasts InitUserEvent
                // and clears the flag; failure restores the error avatar and the retry hint.
                if (isLoadError) {
                    new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(_mActivity, WalletPreferences.getSession(_mActivity))) {
                        @Override
                        protected void onPostExecute(DaqianResponse daqianResponse) {
                            super.onPostExecute(daqianResponse);

                        }

                        @Override
                        public void onSuccess(CustomerInfoResult result) {
                            Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                            RxBus.getDefault().send(new InitUserEvent<>(result));
                            isLoadError = false;
                        }

                        @Override
                        public void onFail(DaqianResponse daqianResponse) {
                            super.onFail(daqianResponse);
                            Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                            showNormal();
                            ivNewCustomerHead.setImageResource(R.mipmap.mine_head_error);
                            tvNewNickName.setText("点击重新加载头像/昵称");
                            isLoadError = true;
                        }
                    }.execute();
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call with the given title. Accept opens the dial page for the
     * fixed service number and dismisses the dialog; refuse or a touch outside just dismisses it.
     */
    private void showCustomServiceDialog(String title, String content) {

        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_mid_style);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_mine_custom_service, null);

        TextView tvRemind = (TextView) dialogView.findViewById(R.id.tv_title);
        tvRemind.setText(title);

        dialogView.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            Utils.gotoDialPage(_mActivity, "000-00000000");
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Returns the stored login state. When logged out it also opens LoginPhoneActivity, so callers
     * only need to act on true.
     */
    private boolean isLogin() {
        if (!WalletPreferences.isLogin(_mActivity)) {
            Utils.toActivity(_mActivity, LoginPhoneActivity.class);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reuses remindDialog and replaces its content on each call. Because of the isShowing check, a
     * repeat call while it is visible updates the content without a second show. Accept sends the
     * user to phone login.
     */
    private void showExpireDialog(String title, String content) {
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_login_expire, null);

        TextView tvRemind = (TextView) dialogView.findViewById(R.id.tv_title);
        tvRemind.setText(title);
        String remind = "";
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(remind + "" + content);

        dialogView.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> remindDialog.dismiss());
        dialogView.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            Utils.toActivity(_mActivity, LoginPhoneActivity.class);
            remindDialog.dismiss();
        });
        remindDialog.setCancelable(true);
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.setContentView(dialogView);
        if (!remindDialog.isShowing()) {
            remindDialog.show();
        }
    }

    /**
     * Builds a new dialog with the given title and content; accept calls logout before dismissing.
     */
    private void showLogoutDialog(String title, String content) {

        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_mid_style);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_log_out, null);

        TextView tvRemind = (TextView) dialogView.findViewById(R.id.tv_title);
        tvRemind.setText(title);
        String remind = "";


        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(remind + "" + content);

        dialogView.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            logout();
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * AlertDialog variant built from the dailog_login_out layout; its confirm view calls logout,
     * and its dismiss view only closes the dialog.
     */
    private void showLogoutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        View v = getLayoutInflater().inflate(R.layout.dailog_login_out, null);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        v.findViewById(R.id.tv_sure_login_out).setOnClickListener(v1 -> {
            //退出登录
            logout();
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_dismiss).setOnClickListener(v2 -> dialog.dismiss());
        dialog.show();

    }


    /**
     * Passes position to the list screen as the "tabPosition" extra. When logged out, isLogin has
     * already opened the login screen, and a toast is shown as well.
     */
    private void jumpToTransactionList(int position) {
        Logger.t(TAG).d(" jumpToTransactionList >>> " + position);
        if (isLogin()) {
            Intent intent = new Intent(_mActivity, TTTransactionListActivity.class);
            intent.putExtra("tabPosition", position);
            startActivity(intent);
        } else {
            ToastHelper.showShortToast(_mActivity, "请先登录");
        }
    }

    /**
     * Sends LoginOutProto with the current session. Local login state is cleared and the views
     * reset only in onSuccess.
     */
    private void logout() {
        new ProtoRequestTask<Void>(new LoginOutProto(_mActivity, WalletPreferences.getSession(_mActivity))) {
            @Override
            public void onSuccess(Void result) {
                Utils.saveNoLoginState(_mActivity);
                ivNewCustomerHead.setImageResource(R.mipmap.ic_default_head);
                tvNewNickName.setText("请登录");
                ivFlag.setText("登录后可查看订单信息");
                ivFlag.setBackground(null);
                tvNonPaymentNum.setText("");
                tvNonPaymentNum.setBackground(null);
                tvShippedNum.setText("");
                tvShippedNum.setBackground(null);
                tvShippingNum.setText("");
                tvShippingNum.setBackground(null);
                // This fragment's own LogoutEvent subscription also receives this event and resets
                // the same views a second time; other subscribers learn of the logout through it.
                RxBus.getDefault().send(new LogoutEvent<>());
            }
        }.execute();
    }

    /**
     * Forwards the result to UMShareAPI so the SDK can finish a WeChat or QQ authorization and
     * call its listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(_mActivity).onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult");

    }

    //微信与qq授权回调
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Passes openid, screen_name, profile_image_url and unionid from the auth map to the
        // server login. The login returns a session id, which is used to fetch the profile. Only
        // after both requests succeed is the session, mobile and customer id saved and a login
        // event posted, which the initView handlers turn into a presenter reload.
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {
            if (isWx) {
                new ProtoRequestTask<ThirdLoginResult>(new WeChartLoginProto(_mActivity, "weixin", data.get("openid"), data.get("screen_name"), data.get("profile_image_url"), data.get("unionid"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult result) {
                        // A null login result ends the chain without saving anything or posting an
                        // event.
                        if (result == null)
                            return;
                        Logger.d(TAG, ">>> weChart Login onSuccess  ");
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(_mActivity, result.getsId())) {

                            @Override
                            public void onSuccess(CustomerInfoResult result1) {
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(_mActivity, _mActivity.getString(R.string.login_success));
                                // Combines the session id from the outer login result with the
                                // mobile and customer id from the profile request.
                                Utils.saveLoginState(_mActivity, result.sId, result1.getMobile(), result1.getCustomerId());
                                RxBus.getDefault().send(new WeChartLoginEvent<>(result1));
                            }

                            @Override
                            public void onFail(DaqianResponse daqianResponse) {
                                super.onFail(daqianResponse);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");

                            }
                        }.execute();
                    }

                    @Override
                    public void onFail(DaqianResponse daqianResponse) {
                        super.onFail(daqianResponse);
                        Log.i(TAG, "onFail: daqianResponse>>> " + daqianResponse.getResultStr());
                    }
                }.execute();

            } else {
                new ProtoRequestTask<ThirdLoginResult>(new ThirdLoginProto(_mActivity, "qq", data.get("openid"), data.get("screen_name"), data.get("profile_image_url"), data.get("unionid"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult result) {
                        if (result == null) return;
                        Logger.t(TAG).d(" >>> qq Login onSuccess " + result.getsId());
                        // Same chain as the WeChat branch, but failures at either step also show
                        // the server's error message in a toast.
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(_mActivity, result.getsId())) {

                            @Override
                            public void onSuccess(CustomerInfoResult result1) {
                                Logger.t(TAG).d(" >>>   CustomerInfoProto  onSuccess ");
                                ToastHelper.showShortToast(_mActivity, _mActivity.getString(R.string.login_success));
                                Utils.saveLoginState(_mActivity, result.sId, result1.getMobile(), result1.getCustomerId());
                                RxBus.getDefault().send(new QQLoginEvent<>(result1));
                            }

                            @Override
                            public void onFail(DaqianResponse daqianResponse) {
                                super.onFail(daqianResponse);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
                                ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
                            }
                        }.execute();
                    }

                    @Override
                    public void onFail(DaqianResponse daqianResponse) {
                        super.onFail(daqianResponse);
                        Logger.t(TAG).d(" onFail: daqianResponse>>> " + daqianResponse.getResultStr());
                        ToastHelper.showShortToast(_mActivity, daqianResponse.getErrorMsg());
                    }
                }.execute();
            }
            // Both requests run asynchronously, so this log line runs before their callbacks.
            Logger.t(TAG).d(" onComplete: map = " + data);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logger.t(TAG).d(" onError: share_media >>>" + platform.toString() + " throwable:" + t.getMessage());
            if (platform == SHARE_MEDIA.WEIXIN) {
                String appId = WalletPreferences.getWxPayAppID(_mActivity);
                IWXAPI wxapi = WXAPIFactory.createWXAPI(_mActivity, appId);
                Logger.t(TAG).d(" onError: appId:" + appId);
                thirdpayPayUtils.checkWechatPaySupport(wxapi, _mActivity);
            } else if (platform == SHARE_MEDIA.QQ) {
                if (!thirdpayPayUtils.isQQClientAvailable(_mActivity)) {
                    ToastHelper.showShortToast(_mActivity, R.string.qq_uninstalled);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logger.t(TAG).d(" onError: onCancel >>>");
            ToastHelper.showShortToast(_mActivity, "已取消登录");
        }
    };


    /**
     * Inflates the loading layout, sets the message and uses the dialog_loading_view child as the
     * content of the shared loadingDialog, which cannot be cancelled. The window is set to full
     * width, content height, centered, with the pop animation. It is shown only while the activity
     * is not finishing, and the same instance is returned on every call.
     */
    public Dialog defaultLoadingDialog(Context activity, String message) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.app_dialog_loading, null);
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.dialog_loading_view);
        TextView textView = (TextView) dialogView.findViewById(R.id.tipTextView);
        textView.setText(message);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window dialogWindow = loadingDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
        }
        if (this != null && !_mActivity.isFinishing() && loadingDialog != null) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Dismisses the shared loading dialog only while the host activity is not finishing.
     */
    public void dismissLoadingDialog() {
        Logger.t(TAG).d(">>>  dismissLoadingDialog " + "   1111111111111111111111111");
        if (this != null && !_mActivity.isFinishing()) {
            if (loadingDialog != null) {
                Logger.t(TAG).d(">>>  dismissLoadingDialog " + "   2222222222222222222222222222");
                loadingDialog.dismiss();
            }
            Logger.t(TAG).d(">>>  dismissLoadingDialog " + "   33333333333333333333");
        }
    }

    /**
     * Number of one-second ticks splash emits; at 0 no tick is emitted.
     */
    long TIME = 0L;

    /**
     * Emits a tick every second starting at once, keeps TIME ticks and maps each tick n to the
     * string of TIME minus n plus "s". For example, TIME of 3 gives "3s", "2s", "1s" and then
     * completes. With TIME at 0, take(0) completes at once without emitting.
     */
    public void splash(final int type) {
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(TIME)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return TIME - aLong;
                    }
                })
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        return aLong + "s";
                    }
                })
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        subscription = s;
                        // A raw Reactive Streams Subscriber gets nothing until it requests items,
                        // so this asks for an unbounded number.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        switch (type) {
                            case 2:

                        }

                    }
                });

    }

    /**
     * Clearing both composites stops handlers that touch views once the views are gone. clear()
     * rather than dispose() keeps the composites usable when the view is recreated and the
     * subscriptions are added again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        dataDisposables.clear();
        Logger.t(TAG).d(">>>  onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
