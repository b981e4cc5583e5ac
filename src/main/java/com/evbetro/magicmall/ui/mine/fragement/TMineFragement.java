/*
 * Drives the account page: once the view exists it restores the profile of a stored session
 * through a CustomerInfoProto request and subscribes to RxBus events, so the header is redrawn
 * whenever a profile loads or a phone, QQ or WeChat login finishes. Tapping the WeChat or QQ icon
 * starts a Umeng platform-info request, and umAuthListener then runs a third-party login request,
 * then a profile request, saves the login state and posts the matching login event, which arrives
 * back in refrshView. The order, address and gift entries are gated by the stored login flag. A
 * failed profile load sets isLoadError so that tapping the nickname retries it. The subscriptions
 * live in compositeDisposable and are cleared when the view is destroyed.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.evbetro.magicmall.base.fragment.NewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.CustomerInfoProto;
import com.evbetro.magicmall.data.mine.LoginOutProto;
import com.evbetro.magicmall.data.mine.ThirdLoginProto;
import com.evbetro.magicmall.data.mine.WeChartLoginProto;
import com.evbetro.magicmall.model.mine.CustomerInfoResult;
import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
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
import com.evbetro.magicmall.ui.mine.activity.TransactionListActivity;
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
 * 我的
 */

public class TMineFragement extends NewBaseFragment {

    @BindView(R.id.tv_user_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_phone)
    TextView tvPhone;
    /**
     * Holds the four RxBus subscriptions that initData adds. clear() disposes them but leaves the
     * container usable, which matters because this field outlives the view and initData adds fresh
     * subscriptions each time the view is created again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @BindView(R.id.iv_customer_head)
    CircleImageView ivCustomerHead;
    @BindView(R.id.ll_choose_login_method)
    LinearLayout llChooseLoginMethod;
    @BindView(R.id.ll_show_user_info)
    LinearLayout llShowUserInfo;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;


    private static final String TAG = "MineFragement";
    @BindView(R.id.normal_view)
    LinearLayoutCompat normalView;

    /**
     * Set by the WeChat or QQ click just before getPlatformInfo. umAuthListener is shared by both
     * platforms and reads this flag in onComplete to choose the login request, so the flag has to
     * be set before the auth call starts.
     */
    private boolean isWx = true;


    /**
     * Becomes true when a profile request fails. While it is true, a tap on the nickname refetches
     * the profile, and a successful retry sets it back to false.
     */
    protected boolean isLoadError = false;

    /**
     * Assigned in initData. The WeChat and QQ clicks call it, so they depend on initData having
     * run from onViewCreated.
     */
    public UMShareAPI umShareAPI;

    /**
     * Used only in umAuthListener.onError, to check whether the WeChat or QQ client can be used
     * after an authorization error.
     */
    private ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils();

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static TMineFragement getInstance() {
        TMineFragement fragement = new TMineFragement();

        return fragement;

    }

    /**
     * Stores the two values under the keys "param1" and "param2". No code in this class reads them
     * back.
     */
    public static TMineFragement getInstance(boolean isOtherPage, String fromPageTitle) {
        TMineFragement fragement = new TMineFragement();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param1", isOtherPage);
        bundle.putString("param2", fromPageTitle);
        fragement.setArguments(bundle);
        return fragement;

    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.t_fragment_mine;
    }

    /**
     * Left empty on purpose: all loading happens in onViewCreated through initData.
     */
    @Override
    protected void lazyLoad() {
    }


    /**
     * initData writes to the bound views and registers listeners that update them, so it runs only
     * once the view has been created.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Clearing the subscriptions before the view goes away stops RxBus events from writing to
     * views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * First starts the profile request if a session is stored, then registers the InitUserEvent
     * handler and the handlers for the three login events. Every profile update reaches the screen
     * through these event handlers.
     */
    protected void initData() {

        umShareAPI = UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext());

        // Only a non-empty stored session triggers the profile request. When the stored session is
        // an empty string, the request is skipped and the header keeps its layout defaults until a
        // login event arrives.
        if (!"".equals(WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            Logger.t(TAG).d(" session is present");
            new ProtoRequestTask<CustomerInfoResult>
                    (new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
                // Shows the loading avatar and a loading text until the request finishes.
                // InitUserView later replaces them, but only with a non-empty nickname.
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ivCustomerHead.setImageResource(R.mipmap.mine_loading_head);
                    tvNickName.setText("正在加载........");
                }

                @Override
                protected void onPostExecute(DaqianResponse response) {
                    super.onPostExecute(response);
                    Logger.t(TAG).d("   CustomerInfoProto  onPostExecute >>> ");

                }

                // Does not touch the views directly. It posts InitUserEvent, and the subscription
                // below hands that to InitUserView on the main thread.
                @Override
                public void onSuccess(CustomerInfoResult result) {
                    Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                    RxBus.getDefault().send(new InitUserEvent<>(result));
                }

                // A session exists, so the logged-in layout stays visible even on failure. It
                // shows the error avatar and a tap-to-reload prompt, and sets isLoadError so that
                // the nickname click retries.
                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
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
        }

        // Every handler is moved onto the main thread because each one changes views.
        compositeDisposable.add(RxBus.getDefault().observe(InitUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InitUserEvent>() {
                    @Override
                    public void accept(InitUserEvent initUserEvent) throws Exception {
                        InitUserView(initUserEvent);
                    }
                }));


        // Phone, QQ and WeChat login events all go to refrshView, which picks the avatar and
        // nickname by the runtime type of the event.
        compositeDisposable.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override
                    public void accept(PhoneLoginEvent phoneLoginEvent) throws Exception {
                        refrshView(phoneLoginEvent);
                    }
                }));

        compositeDisposable.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {
                    @Override
                    public void accept(QQLoginEvent qqLoginEvent) throws Exception {
                        refrshView(qqLoginEvent);
                    }
                }));

        compositeDisposable.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {
                    @Override
                    public void accept(WeChartLoginEvent weChartLoginEvent) throws Exception {
                        refrshView(weChartLoginEvent);
                    }
                }));


    }


    /**
     * Decides the layout from the stored login flag, not from the event. When logged in, the event
     * type sets the avatar and name. When not logged in, the user-info and logout blocks are
     * hidden and the login chooser is shown, whatever event was passed.
     */
    public void refrshView(LoginEvent loginEvent) {

        if (WalletPreferences.isLogin(MagicMallApp.getInstance().getApplicationContext())) {
            Logger.t(TAG).d(" 登录状态 >>> ");
            llShowUserInfo.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
            llChooseLoginMethod.setVisibility(View.GONE);
            // The WeChat and QQ branches do the same thing: Glide loads the image URL from the
            // event's profile without a placeholder, and the nickname comes from that same
            // profile.
            if ((loginEvent instanceof WeChartLoginEvent)) {
                Logger.t(TAG).d(">>>instanceof  WeChartLoginEvent  ");
                Glide.with(MagicMallApp.getInstance().getApplicationContext())
                        .load(loginEvent.getCustomerInfoResult().getImageUrl())
                        .into(ivCustomerHead);
                tvNickName.setText(loginEvent.getCustomerInfoResult().getNickname());
            } else if ((loginEvent instanceof QQLoginEvent)) {
                Logger.t(TAG).d(">>>instanceof  QQLoginEvent  ");
                Glide.with(MagicMallApp.getInstance().getApplicationContext())
                        .load(loginEvent.getCustomerInfoResult().getImageUrl())
                        .into(ivCustomerHead);
                tvNickName.setText(loginEvent.getCustomerInfoResult().getNickname());
            } else if ((loginEvent instanceof PhoneLoginEvent)) {
                Logger.t(TAG).d(">>>instanceof  PhoneLoginEvent  ");
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
                tvNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(MagicMallApp.getInstance().getApplicationContext())));
            } else {
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
                tvNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(MagicMallApp.getInstance().getApplicationContext())));
            }

        } else {
            Logger.t(TAG).d(" 未登录状态 >>> ");
            llShowUserInfo.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
            llChooseLoginMethod.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Unlike refrshView, this checks for a non-empty session rather than the login flag. It
     * null-checks the three layout containers before changing their visibility.
     */
    public void InitUserView(InitUserEvent initUserEvent) {
        if (!"".equals(WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            Logger.t(TAG).d(">>> 已登录");

            if (llShowUserInfo != null) {
                llShowUserInfo.setVisibility(View.VISIBLE);
            }
            if (llLogout != null) {
                llLogout.setVisibility(View.VISIBLE);
            }
            if (llChooseLoginMethod != null) {
                llChooseLoginMethod.setVisibility(View.GONE);
            }


            // A null or empty image URL shows the default avatar. Otherwise Glide loads the URL,
            // showing the loading image while it runs and the error image if it fails.
            if (initUserEvent.getCustomerInfoResult().getImageUrl() != null && !"".equals(initUserEvent.getCustomerInfoResult().getImageUrl())) {
                Glide.with(MagicMallApp.getInstance().getApplicationContext())
                        .load(initUserEvent.getCustomerInfoResult().getImageUrl())
                        .placeholder(R.mipmap.mine_loading_head)
                        .error(R.mipmap.mine_head_error)
                        .into(ivCustomerHead);
            } else {
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
            }


            // The nickname is replaced only when it is non-empty. For example, an empty nickname
            // from the profile leaves the loading text set in onPreExecute on screen.
            if (!"".equals(initUserEvent.getCustomerInfoResult().getNickname()) && initUserEvent.getCustomerInfoResult().getNickname() != null) {
                tvNickName.setText(initUserEvent.getCustomerInfoResult().getNickname());
            }

            // A non-empty mobile is shown masked in tvPhone.
            if (!"".equals(initUserEvent.getCustomerInfoResult().getMobile()) && initUserEvent.getCustomerInfoResult().getMobile() != null) {
                tvPhone.setText(Utils.hidePhone(initUserEvent.getCustomerInfoResult().getMobile()));
            }

        } else {
            // With no session, this shows the same logged-out layout that refrshView uses.
            Logger.t(TAG).d(" 未登录状态 >>> ");
            llShowUserInfo.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
            llChooseLoginMethod.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        super.showError();
    }

    /**
     * Only adds logging to the base class behaviour.
     */
    @Override
    public void reload() {
        super.reload();
        Logger.t(TAG).d(">>> reload");
    }

    @Override
    public void showNormal() {
        super.showNormal();
    }


    /**
     * ButterKnife routes every listed view id to this one handler, and the switch sends each id to
     * its action.
     */
    @OnClick({R.id.tv_user_nick_name, R.id.tv_wait_for_delivery, R.id.tv_gifting, R.id.ll_delivery_address, R.id.tv_obligation, R.id.tv_to_be_used, R.id.tv_received,
            R.id.iv_login_wechat, R.id.iv_login_qq, R.id.iv_login_phone, R.id.ll_logout, R.id.ll_gifts_received})
    void onClick(View view) {
        switch (view.getId()) {
            //微信登录
            case R.id.iv_login_wechat:
                isWx = true;
                umShareAPI.getPlatformInfo(_mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;

            //QQ登录
            case R.id.iv_login_qq:
                isWx = false;
                umShareAPI.getPlatformInfo(_mActivity, SHARE_MEDIA.QQ, umAuthListener);
                break;
            //手机号登录
            case R.id.iv_login_phone:
                isLogin();
                break;

            //待支付
            case R.id.tv_obligation:
                jumpToTransactionList(0);
                break;
            //待使用
            case R.id.tv_to_be_used:
                jumpToTransactionList(1);
                break;
            //待发货
            case R.id.tv_wait_for_delivery:
                jumpToTransactionList(2);
                break;
            //待收货
            case R.id.tv_received:
                jumpToTransactionList(3);
                break;
            //待赠送
            case R.id.tv_gifting:
                jumpToTransactionList(4);
                break;

            //收货地址
            case R.id.ll_delivery_address:
                if (isLogin()) {
                    Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), MineAddressListActivity.class);
                }
                break;
            // Logging out needs confirmation in a dialog first.
            case R.id.ll_logout:
                showLogoutDialog();
                break;

            //赠品箱
            case R.id.ll_gifts_received:
                if (isLogin()) {
                    Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), GiftListActivity.class);
                }
                break;
            // Retries only after an earlier failure. There is no onPreExecute here, so the error
            // avatar stays on screen until the retry succeeds or fails again.
            case R.id.tv_user_nick_name:
                if (isLoadError) {
                    new ProtoRequestTask<CustomerInfoResult>
                            (new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
                        @Override
                        protected void onPostExecute(DaqianResponse response) {
                            super.onPostExecute(response);
                        }

                        @Override
                        public void onSuccess(CustomerInfoResult result) {
                            Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                            RxBus.getDefault().send(new InitUserEvent<>(result));
                            isLoadError = false;
                        }

                        @Override
                        public void onFail(DaqianResponse response) {
                            super.onFail(response);
                            Logger.t(TAG).d(">>> CustomerInfoProto onFail");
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
        }
    }

    /**
     * Returns the stored login flag and, as a side effect, opens LoginActivity when the user is
     * logged out. Callers that also act on false do so on top of that screen opening.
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
     * Confirm starts logout and then closes the dialog at once. The logout request is
     * asynchronous, so the dialog closes before the server replies. Dismiss only closes the
     * dialog.
     */
    private void showLogoutDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_mActivity);
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_login_out, null);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();
        dialogView.findViewById(R.id.tv_sure_login_out).setOnClickListener(view -> {
            logout();
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.tv_dismiss).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * When logged out, isLogin() opens LoginActivity and this method also shows the "please log in
     * first" toast, so both happen.
     */
    private void jumpToTransactionList(int tabPosition) {
        Logger.t(TAG).d(" jumpToTransactionList >>> " + tabPosition);
        if (isLogin()) {
            Intent intent = new Intent(MagicMallApp.getInstance().getApplicationContext(), TransactionListActivity.class);
            intent.putExtra("tabPosition", tabPosition);
            startActivity(intent);
        } else {
            ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), "请先登录");
        }
    }


    /**
     * Shared by the WeChat and QQ authorizations. onComplete turns the platform data into a server
     * login, and onError checks whether the platform client can be used.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // isWx picks the request: WeChat uses WeChartLoginProto with "weixin", QQ uses
            // ThirdLoginProto with "qq". Both take the openid, screen_name, profile_image_url and
            // unionid entries from the map, and Map.get gives null for any key that is missing.
            if (isWx) {
                new ProtoRequestTask<ThirdLoginResult>(new WeChartLoginProto(MagicMallApp.getInstance().getApplicationContext(),
                        "weixin", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult loginResult) {
                        // A null login result stops the flow silently: nothing is saved and no
                        // event is sent.
                        if (loginResult == null) {
                            return;
                        }
                        Logger.d(TAG, ">>> weChart Login onSuccess  ");
                        //获取完整的用户信息
                        new ProtoRequestTask<CustomerInfoResult>
                                (new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), loginResult.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult customerInfoResult) {
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                //保存用户登录信息
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), loginResult.sId, customerInfoResult.getMobile(), customerInfoResult.getCustomerId());
                                RxBus.getDefault().send(new WeChartLoginEvent<>(customerInfoResult));
                            }

                            // A failed WeChat profile request is only logged. The QQ path below
                            // also shows the server's error message.
                            @Override
                            public void onFail(DaqianResponse response) {
                                super.onFail(response);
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

                new ProtoRequestTask<ThirdLoginResult>
                        (new ThirdLoginProto(MagicMallApp.getInstance().getApplicationContext(), "qq", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult loginResult) {
                        if (loginResult == null) {
                            return;
                        }
                        // Same two-step flow as the WeChat branch, but it posts QQLoginEvent and
                        // shows a toast on both kinds of failure.
                        Logger.t(TAG).d(" >>> qq Login onSuccess ");
                        //获取完整的用户信息
                        new ProtoRequestTask<CustomerInfoResult>
                                (new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), loginResult.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult customerInfoResult) {
                                Logger.t(TAG).d(" >>>   CustomerInfoProto  onSuccess ");
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                //保存用户登录信息
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), loginResult.sId, customerInfoResult.getMobile(), customerInfoResult.getCustomerId());
                                RxBus.getDefault().send(new QQLoginEvent<>(customerInfoResult));
                            }

                            @Override
                            public void onFail(DaqianResponse response) {
                                super.onFail(response);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), response.getErrorMsg());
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
            // Runs as soon as the requests above have started, not after they finish, because
            // execute() returns before the results arrive.
            Logger.t(TAG).d(" onComplete: map keys = " + map.keySet());
        }

        // For WeChat, builds an IWXAPI from the stored app id and lets checkWechatPaySupport judge
        // the client. For QQ, shows a toast only when the QQ client is unavailable. Errors from
        // any other platform are only logged.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.t(TAG).d(" onError: share_media >>>" + share_media.toString() + " throwable:" + throwable.getMessage());
            if (share_media == SHARE_MEDIA.WEIXIN) {
                String appId = WalletPreferences.getWxPayAppID(MagicMallApp.getInstance().getApplicationContext());
                IWXAPI api = WXAPIFactory.createWXAPI(MagicMallApp.getInstance().getApplicationContext(), appId);
                Logger.t(TAG).d(" onError: appId:" + appId);
                thirdpayPayUtils.checkWechatPaySupport(api, MagicMallApp.getInstance().getApplicationContext());
            } else if (share_media == SHARE_MEDIA.QQ) {
                if (!thirdpayPayUtils.isQQClientAvailable(MagicMallApp.getInstance().getApplicationContext())) {
                    ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), R.string.qq_uninstalled);
                }
            }
        }

        // A cancelled authorization shows a "login cancelled" toast and changes no state.
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.t(TAG).d(" onError: onCancel >>>");
            ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), "已取消登录");
        }
    };

    /**
     * Sends the stored session to the server and clears local state only in onSuccess. This class
     * adds no failure handling, so after a failed request the page stays as it was.
     */
    private void logout() {
        new ProtoRequestTask<Void>(new LoginOutProto(MagicMallApp.getInstance().getApplicationContext(),
                WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            @Override
            public void onSuccess(Void aVoid) {
                Utils.saveNoLoginState(MagicMallApp.getInstance().getApplicationContext());
                // Passes null, so refrshView takes its default branch. Its layout choice then
                // follows the login flag as saveNoLoginState left it. Other screens learn of the
                // logout through LogoutEvent.
                refrshView(null);
                RxBus.getDefault().send(new LogoutEvent<>());
            }
        }.execute();
    }

    /**
     * Forwards the activity result to UMShareAPI, which Umeng needs in order to deliver the
     * authorization result to umAuthListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext()).onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult");
    }
}
