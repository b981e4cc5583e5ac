/*
 * Shows the account page: either a logged-in panel with avatar, nickname and masked mobile, or a
 * panel of login choices, plus shortcuts to order tabs, delivery addresses, received gifts and
 * logout. When a stored session exists, setup fetches customer info and subscribes to bus events.
 * Fetch results and login outcomes are posted as InitUserEvent or login events and handled on the
 * main thread by InitUserView or refrshView, so view changes happen in those two methods. WeChat
 * and QQ login go through the Umeng authorization listener, which exchanges the platform profile
 * for a session, fetches customer info, saves the login state and posts the matching event. The
 * isWx flag is set by the tap and tells the listener which request to send; isLoadError lets a tap
 * on the nickname retry a failed fetch.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.base.fragment.TTBaseRootFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.TTMineContract;
import com.evbetro.magicmall.data.mine.CustomerInfoProto;
import com.evbetro.magicmall.data.mine.LoginOutProto;
import com.evbetro.magicmall.data.mine.ThirdLoginProto;
import com.evbetro.magicmall.data.mine.WeChartLoginProto;
import com.evbetro.magicmall.model.mine.CustomerInfoResult;
import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.mine.TTMinePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.InitUserEvent;
import com.evbetro.magicmall.rxbus.event.LoginEvent;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.ui.mine.activity.GiftListActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginActivity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 我的界面
 */
public class TTMineFragement extends TTBaseRootFragment<TTMinePresenter> implements TTMineContract.TTView {

    @BindView(R.id.normal_view)
    LinearLayoutCompat normalView;

    @BindView(R.id.iv_customer_head)
    CircleImageView ivCustomerHead;

    @BindView(R.id.tv_user_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_phone)
    TextView tvPhone;
    /**
     * Holds the bus subscriptions made in initEventAndData; onDestroyView clears it so the
     * handlers stop touching this fragment's views after they are torn down.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.ll_show_user_info)
    LinearLayout llShowUserInfo;

    @BindView(R.id.ll_logout)
    LinearLayout llLogout;

    @BindView(R.id.ll_choose_login_method)
    LinearLayout llChooseLoginMethod;
    private static final String TAG = "MineFragement";

    /**
     * Written by the WeChat or QQ tap just before authorization starts and read in
     * umAuthListener.onComplete to pick the login request. There is a single flag, so it always
     * reflects the most recent tap.
     */
    private boolean isWx = true;
    /**
     * Assigned in initEventAndData; the WeChat and QQ click cases call it, so they depend on that
     * setup having run first.
     */
    public UMShareAPI umShareAPI;
    /**
     * Set to true when a customer info fetch fails, which turns a tap on the nickname into a
     * retry; only a successful retry sets it back to false.
     */
    protected boolean isLoadError = false;
    /**
     * Used only in the authorization error callback, to check WeChat support or whether the QQ
     * client is installed.
     */
    private ThirdpayPayUtils thirdpayPayUtils= new ThirdpayPayUtils();

    //创建Fragment
    public static MineFragement getInstance() {
        return new MineFragement();
    }

    /**
     * Stores the two values in the arguments bundle under "param1" and "param2"; no code in this
     * class reads them back.
     */
    public static TTMineFragement getInstance(boolean param1, String param2) {
        TTMineFragement fragment = new TTMineFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Passes every activity result on to the Umeng share API so that a third-party authorization
     * started from this fragment can deliver its callback to umAuthListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext()).onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult");

    }

    @Override
    protected void initView() {
        super.initView();
        Logger.t(TAG).d(">>> initView  ");
    }

    /**
     * Picks the panel from the stored login flag, not from the event. WeChat and QQ events supply
     * avatar URL and nickname from their customer info. A phone event, or any other value
     * including null, gets the default avatar and the stored mobile masked by Utils.hidePhone in
     * the nickname field. tvPhone is never updated here.
     */
    public void refrshView(LoginEvent loginEvent) {
        if (WalletPreferences.isLogin(MagicMallApp.getInstance().getApplicationContext())) {
            Logger.t(TAG).d(" 登录状态 >>> ");
            llShowUserInfo.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
            llChooseLoginMethod.setVisibility(View.GONE);
            // The WeChat and QQ branches do the same thing; both dereference
            // getCustomerInfoResult(), so those events must carry a result.
            if (loginEvent instanceof WeChartLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  WeChartLoginEvent  ");
                Glide.with(MagicMallApp.getInstance().getApplicationContext()).load(loginEvent.getCustomerInfoResult().getImageUrl()).into(ivCustomerHead);
                tvNickName.setText(loginEvent.getCustomerInfoResult().getNickname());
            } else if (loginEvent instanceof QQLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  QQLoginEvent  ");
                Glide.with(MagicMallApp.getInstance().getApplicationContext()).load(loginEvent.getCustomerInfoResult().getImageUrl()).into(ivCustomerHead);
                tvNickName.setText(loginEvent.getCustomerInfoResult().getNickname());
            } else if (loginEvent instanceof PhoneLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  PhoneLoginEvent  ");
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
                tvNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(MagicMallApp.getInstance().getApplicationContext())));
            } else {
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
                tvNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(MagicMallApp.getInstance().getApplicationContext())));
            }
        } else {
            //未登录状态
            Logger.t(TAG).d(" 未登录状态 >>> ");
            llShowUserInfo.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
            llChooseLoginMethod.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Treats a non-empty stored session as logged in, while refrshView uses the stored login flag.
     * Only non-empty fields overwrite the views. For example, if the fetch returns an empty
     * nickname, the "正在加载........" text set before the fetch stays on screen.
     */
    public void InitUserView(InitUserEvent initUserEvent) {

        if (!"".equals(WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            Logger.t(TAG).d(">>> " + "已登录");
            // The three panels are null-checked only in this branch; the logged-out branch below
            // uses them directly.
            if (llShowUserInfo != null) {
                llShowUserInfo.setVisibility(View.VISIBLE);
            }
            if (llLogout != null) {
                llLogout.setVisibility(View.VISIBLE);
            }
            if (llChooseLoginMethod != null) {
                llChooseLoginMethod.setVisibility(View.GONE);

            }
            // A null or empty image URL falls back to the default drawable. Otherwise Glide loads
            // the URL, showing the loading head while it waits and the error head if the load
            // fails.
            if (initUserEvent.getCustomerInfoResult().getImageUrl() != null && !"".equals(initUserEvent.getCustomerInfoResult().getImageUrl())) {
                Glide.with(MagicMallApp.getInstance().getApplicationContext()).load(initUserEvent.getCustomerInfoResult().getImageUrl()).placeholder(R.mipmap.mine_loading_head).error(R.mipmap.mine_head_error).into(ivCustomerHead);

            } else {
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
            }
            if (!"".equals(initUserEvent.getCustomerInfoResult().getNickname()) && initUserEvent.getCustomerInfoResult().getNickname() != null) {
                tvNickName.setText(initUserEvent.getCustomerInfoResult().getNickname());
            }

            // A non-empty mobile is shown masked in tvPhone.
            if (!"".equals(initUserEvent.getCustomerInfoResult().getMobile()) && initUserEvent.getCustomerInfoResult().getMobile() != null) {
                tvPhone.setText(Utils.hidePhone(initUserEvent.getCustomerInfoResult().getMobile()));
            }


        } else {
            //未登录状态
            Logger.t(TAG).d(" 未登录状态 >>> ");
            llShowUserInfo.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
            llChooseLoginMethod.setVisibility(View.VISIBLE);
        }
    }

    /*** 初始化显示的数据 */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // umShareAPI must be set before any WeChat or QQ tap, because the click handler calls it
        // without a null check.
        umShareAPI= UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext());
        if (!"".equals(WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            Logger.t(TAG).d(" session is not empty");

            // Fetches the profile with the stored session; no fetch is made without one.
            new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Shows the loading head and loading text until the request finishes; a
                    // success later replaces them through InitUserView.
                    ivCustomerHead.setImageResource(R.mipmap.mine_loading_head);
                    tvNickName.setText("正在加载........");
                }

                @Override
                protected void onPostExecute(DaqianResponse daqianResponse) {
                    super.onPostExecute(daqianResponse);
                    Logger.t(TAG).d("   CustomerInfoProto  onPostExecute >>> ");
                }

                @Override
                public void onSuccess(CustomerInfoResult customerInfoResult) {
                    Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                    RxBus.getDefault().send(new InitUserEvent<>(customerInfoResult));
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                    llShowUserInfo.setVisibility(View.VISIBLE);
                    llLogout.setVisibility(View.VISIBLE);
                    llChooseLoginMethod.setVisibility(View.GONE);
                    ivCustomerHead.setImageResource(R.mipmap.mine_head_error);
                    tvNickName.setText("点击重新加载头像/昵称");
                    isLoadError = true;
                }


            }.execute();
        } else {
            Logger.t(TAG).d("session is empty");
            showNormal();
        }

        // observeOn moves each handler onto the Android main thread, so views are only changed
        // there, whatever thread sent the event.
        compositeDisposable.add(RxBus.getDefault().observe(InitUserEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InitUserEvent>() {
            @Override
            public void accept(InitUserEvent initUserEvent) throws Exception {
                InitUserView(initUserEvent);
            }
        }));
        // Each login event type has its own subscription, but all of them call refrshView, which
        // branches on the runtime type of the event.
        compositeDisposable.add(RxBus.getDefault().observe(PhoneLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhoneLoginEvent>() {
            @Override
            public void accept(PhoneLoginEvent loginEvent) throws Exception {
                refrshView(loginEvent);
            }
        }));
        compositeDisposable.add(RxBus.getDefault().observe(QQLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QQLoginEvent>() {
            @Override
            public void accept(QQLoginEvent loginEvent) throws Exception {
                refrshView(loginEvent);
            }
        }));
        compositeDisposable.add(RxBus.getDefault().observe(WeChartLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WeChartLoginEvent>() {
            @Override
            public void accept(WeChartLoginEvent loginEvent) throws Exception {
                refrshView(loginEvent);
            }
        }));

        Logger.t(TAG).d(">>> initEventAndData end");
    }

    @Override
    public void onDestroyView() {
        // Clears the subscriptions before the view is destroyed. clear, unlike dispose, leaves the
        // container usable for later add calls.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Several order shortcuts map to tab indexes passed as "tabPosition": obligation 0, to be used
     * 1, wait for delivery 2, received 3, gifting 4.
     */
    @OnClick({R.id.ll_gifts_received, R.id.tv_to_be_used, R.id.tv_wait_for_delivery, R.id.ll_delivery_address, R.id.tv_obligation, R.id.tv_received, R.id.tv_gifting, R.id.iv_login_phone, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.tv_user_nick_name, R.id.ll_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_be_used:
                jumpToTransactionList(1);
                break;
            case R.id.tv_wait_for_delivery:
                jumpToTransactionList(2);
                break;
            case R.id.ll_delivery_address:
                // isLogin opens the login screen when the user is not logged in, so this case
                // either opens the address list or redirects to login.
                if (isLogin()) {
                    Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), MineAddressListActivity.class);
                }

                break;
            case R.id.tv_obligation:
                jumpToTransactionList(0);
                break;

            case R.id.tv_received:
                jumpToTransactionList(3);
                break;

            case R.id.tv_gifting:
                jumpToTransactionList(4);
                break;
            case R.id.ll_gifts_received:
                if (isLogin()) {
                    Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), GiftListActivity.class);
                }

                break;
            // The result is ignored: when logged out, isLogin opens LoginActivity; when logged in,
            // the tap does nothing.
            case R.id.iv_login_phone:
                isLogin();
                break;
            case R.id.iv_login_wechat:
                // The flag must be written before getPlatformInfo, because the shared listener
                // reads it in onComplete to choose the WeChat request over the QQ one.
                isWx = true;
                umShareAPI.getPlatformInfo(_mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_login_qq:
                isWx = false;
                umShareAPI.getPlatformInfo(_mActivity, SHARE_MEDIA.QQ, umAuthListener);
                break;

            case R.id.tv_user_nick_name:
                // Retries only after a failed fetch; otherwise a tap on the nickname does nothing.
                // This retry has no onPreExecute, so the error prompt stays until the result
                // arrives.
                if (isLoadError) {
                    new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
                        @Override
                        protected void onPostExecute(DaqianResponse daqianResponse) {
                            super.onPostExecute(daqianResponse);
                        }

                        @Override
                        public void onSuccess(CustomerInfoResult customerInfoResult) {
                            Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                            // Success goes through the bus to InitUserView like the first fetch,
                            // then clears the retry flag.
                            RxBus.getDefault().send(new InitUserEvent<>(customerInfoResult));
                            isLoadError = false;
                        }

                        @Override
                        public void onFail(DaqianResponse daqianResponse) {
                            super.onFail(daqianResponse);
                            Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                            // Leaves the view in the same state as the first failed fetch, with
                            // the flag kept true so the user can tap again.
                            showNormal();
                            llShowUserInfo.setVisibility(View.VISIBLE);
                            llLogout.setVisibility(View.VISIBLE);
                            llChooseLoginMethod.setVisibility(View.GONE);
                            ivCustomerHead.setImageResource(R.mipmap.mine_head_error);
                            tvNickName.setText("点击重新加载头像/昵称");
                            isLoadError = true;
                        }


                    }.execute();
                }
                break;
            case R.id.ll_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }


    @Override
    public void reload() {
        super.reload();
        Logger.t(TAG).d(">>> reload");
    }

    /**
     * Has a side effect: when the stored login flag is false it opens LoginActivity before
     * returning false.
     */
    private boolean isLogin() {
        if (WalletPreferences.isLogin(MagicMallApp.getInstance().getApplicationContext())) {
            return true;
        } else {
            Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), LoginActivity.class);
            return false;
        }
    }

    /**
     * Confirming starts logout and then closes the dialog at once. The request is asynchronous, so
     * the dialog is gone before the server replies.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        View view = getLayoutInflater().inflate(R.layout.dailog_login_out, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        view.findViewById(R.id.tv_sure_login_out).setOnClickListener(v -> {
            logout();
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_dismiss).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * When logged out, the user gets both the login screen opened by isLogin and a "请先登录" toast,
     * and no transaction list is started.
     */
    private void jumpToTransactionList(int transactionStateId) {
        Logger.t(TAG).d(" jumpToTransactionList >>> " + transactionStateId);
        if (isLogin()) {
            Intent intent = new Intent(MagicMallApp.getInstance().getApplicationContext(), TTTransactionListActivity.class);
            intent.putExtra("tabPosition", transactionStateId);
            startActivity(intent);
        } else {
            ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), "请先登录");
        }
    }

    private void logout() {
        // Sends the stored session to the logout request. Local state is cleared only inside
        // onSuccess, and no failure handler is overridden here, so a failed logout leaves the
        // stored login state as it was.
        new ProtoRequestTask<Void>(new LoginOutProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            @Override
            public void onSuccess(Void aVoid) {
                // Saves the logged-out state before refreshing. With a null event none of the
                // instanceof tests match, so the panel shown depends only on the stored flag this
                // call has just updated.
                Utils.saveNoLoginState(MagicMallApp.getInstance().getApplicationContext());
                refrshView(null);

                // Tells other bus subscribers that the session ended; this fragment does not
                // subscribe to LogoutEvent.
                RxBus.getDefault().send(new LogoutEvent<>());
            }
        }
                .execute();
    }

    /**
     * Shared by both third-party login taps; the callbacks tell WeChat from QQ only through isWx
     * or the SHARE_MEDIA value they receive.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onComplete(SHARE_MEDIA thirdPlatform, int i, Map<String, String> map) {
            // A two-step login. The platform profile fields "openid", "screen_name",
            // "profile_image_url" and "unionid" are sent with the platform name "weixin" or "qq"
            // to get a session id. That id is then used to fetch customer info.
            if (isWx) {
                new ProtoRequestTask<ThirdLoginResult>(new WeChartLoginProto(MagicMallApp.getInstance().getApplicationContext(), "weixin", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult loginResult) {
                        // A null result ends the chain without a message, and the user stays
                        // logged out locally.
                        if (loginResult == null) {
                            return;
                        }
                        Logger.d(TAG, ">>> weChart Login onSuccess  ");
                        // Uses the new session id from the login result rather than the stored
                        // one, because nothing has been saved yet. saveLoginState runs only after
                        // this fetch succeeds, so a failure here saves no login.
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), loginResult.getsId())) {

                            @Override
                            public void onSuccess(CustomerInfoResult customerInfoResult) {
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), loginResult.getsId(), customerInfoResult.getMobile(), customerInfoResult.getCustomerId());
                                // The event reaches refrshView on the main thread, which reads the
                                // login flag just saved on the line above.
                                RxBus.getDefault().send(new WeChartLoginEvent<>(customerInfoResult));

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
                new ProtoRequestTask<ThirdLoginResult>(new ThirdLoginProto(MagicMallApp.getInstance().getApplicationContext(), "qq", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult loginResult) {
                        if (loginResult == null) {
                            return;
                        }
                        Logger.t(TAG).d(" " + ">>> qq Login onSuccess ");
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), loginResult.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult customerInfoResult) {
                                Logger.t(TAG).d(" >>>   CustomerInfoProto  onSuccess ");
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), loginResult.getsId(), customerInfoResult.getMobile(), customerInfoResult.getCustomerId());
                                RxBus.getDefault().send(new QQLoginEvent<>(customerInfoResult));

                            }

                            @Override
                            public void onFail(DaqianResponse daqianResponse) {
                                super.onFail(daqianResponse);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
                                // Shows the server's error message so a failed QQ profile fetch is
                                // visible to the user.
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), daqianResponse.getErrorMsg());

                            }
                        }.execute();
                    }

                    @Override
                    public void onFail(DaqianResponse daqianResponse) {
                        super.onFail(daqianResponse);
                        Logger.t(TAG).d(" onFail: daqianResponse>>> " + daqianResponse.getResultStr());
                        ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), daqianResponse.getErrorMsg());

                    }
                }.execute();
            }
            // Runs as soon as the requests are started, before either of them completes.
            Logger.t(TAG).d(" onComplete: map keys = " + (map == null ? null : map.keySet()));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            Logger.t(TAG).d(" onError: share_media >>>" + share_media.toString() + " throwable:" + throwable.getMessage());
            if (share_media==SHARE_MEDIA.WEIXIN){
                String appId = WalletPreferences.getWxPayAppID(MagicMallApp.getInstance().getApplicationContext());
                IWXAPI api = WXAPIFactory.createWXAPI(MagicMallApp.getInstance().getApplicationContext(), appId);
                Logger.t(TAG).d(" onError: appId:"+appId);
                thirdpayPayUtils.checkWechatPaySupport(api,MagicMallApp.getInstance().getApplicationContext());
            }else if (share_media==SHARE_MEDIA.QQ){
                if (!thirdpayPayUtils.isQQClientAvailable(MagicMallApp.getInstance().getApplicationContext())) {
                    ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(),R.string.qq_uninstalled);
                }
            }


        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.t(TAG).d(" onError: onCancel >>>");
            ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), "已取消登录");

        }
    };

    @Override
    public void showError(DaqianResponse daqianResponse) {

    }

    /**
     * Contract callback with an empty body here, so the calls from the session-less setup path and
     * the failed retry change no views.
     */
    @Override
    public void showNormal() {

    }


}
