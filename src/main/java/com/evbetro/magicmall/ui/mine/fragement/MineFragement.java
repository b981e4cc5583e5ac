/*
 * Drives the account screen of the mall app: it shows either the login buttons or the user's
 * avatar, nickname and masked phone, and sends taps to the address, gift and order-list screens.
 * During setup, if a session is stored, it requests the customer's info and publishes the result
 * as an InitUserEvent on RxBus. The fragment subscribes to that event and to the phone, QQ and
 * WeChat login events, so view updates arrive through the bus on the main thread. Third-party
 * login goes through UMeng: the isWx flag tells the one shared listener whether to send the WeChat
 * or the QQ login request. On success it fetches customer info with the returned session id, saves
 * the login state and publishes the matching login event. The subscriptions live in one
 * CompositeDisposable that is cleared when the view is destroyed.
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
import com.evbetro.magicmall.base.fragment.BaseRootFragment;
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

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.umeng.socialize.bean.SHARE_MEDIA.QQ;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;

public class MineFragement extends BaseRootFragment {
    private static final String TAG = MineFragement.class.getSimpleName();

    /**
     * Assigned in initEventAndData, so the WeChat and QQ buttons in onClick depend on that method
     * having run first.
     */
    public UMShareAPI umShareAPI;
    // true when the pending third-party login is WeChat, false for QQ
    private boolean isWx = true;
    /**
     * Set when a customer-info request fails. Only while it is true does a tap on the nickname
     * retry the request, and a successful retry clears it.
     */
    protected boolean isLoadError = false;
    /**
     * Used only by the UMeng error callback, to check WeChat support or whether the QQ client is
     * installed.
     */
    private ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils();
    /**
     * Holds the four RxBus subscriptions made in initEventAndData. onDestroyView clears it so that
     * a destroyed view receives no more events; clear leaves the container usable if the
     * subscriptions are added again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @BindView(R.id.tv_user_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_phone)
    TextView tvPhone;
    @BindView(R.id.ll_choose_login_method)
    LinearLayout llChooseLoginMethod;
    @BindView(R.id.ll_show_user_info)
    LinearLayout llShowUserInfo;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.iv_customer_head)
    CircleImageView ivCustomerHead;
    @BindView(R.id.normal_view)
    LinearLayoutCompat normalView;

    public static MineFragement getInstance() {
        return new MineFragement();
    }

    /**
     * Stores the two values in the fragment arguments under the keys param1 and param2.
     */
    public static MineFragement getInstance(boolean param1, String param2) {
        MineFragement fragement = new MineFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    protected void initView() {
        super.initView();
        Logger.t(TAG).d(">>> initView  ");

    }

    /**
     * Picks the layout from WalletPreferences.isLogin rather than from the event. When logged in,
     * it shows the info and logout rows and hides the login chooser. WeChat and QQ events fill the
     * avatar and nickname from the event's customer info. A phone event, or any other value, shows
     * the default avatar and the stored mobile masked by Utils.hidePhone. Unlike InitUserView, it
     * never sets tvPhone.
     */
    public void refrshView(LoginEvent event) {
        if (WalletPreferences.isLogin(MagicMallApp.getInstance().getApplicationContext())) {

            Logger.t(TAG).d(" 登录状态 >>> ");
            llShowUserInfo.setVisibility(VISIBLE);
            llLogout.setVisibility(VISIBLE);
            llChooseLoginMethod.setVisibility(GONE);

            // The WeChat and QQ branches do the same thing; the log line is the only difference.
            if (event instanceof WeChartLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  WeChartLoginEvent  ");
                Glide.with(MagicMallApp.getInstance().getApplicationContext()).load(event.getCustomerInfoResult().getImageUrl()).into(ivCustomerHead);
                tvNickName.setText(event.getCustomerInfoResult().getNickname());
            } else if (event instanceof QQLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  QQLoginEvent  ");
                Glide.with(MagicMallApp.getInstance().getApplicationContext()).load(event.getCustomerInfoResult().getImageUrl()).into(ivCustomerHead);
                tvNickName.setText(event.getCustomerInfoResult().getNickname());
            } else if (event instanceof PhoneLoginEvent) {
                Logger.t(TAG).d(">>>instanceof  PhoneLoginEvent  ");
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
                tvNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(MagicMallApp.getInstance().getApplicationContext())));
            } else {
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
                tvNickName.setText(Utils.hidePhone(WalletPreferences.getUserMobile(MagicMallApp.getInstance().getApplicationContext())));
            }
        } else {
            Logger.t(TAG).d(" 未登录状态 >>> ");
            llShowUserInfo.setVisibility(GONE);
            llLogout.setVisibility(GONE);
            llChooseLoginMethod.setVisibility(VISIBLE);
        }
    }


    /**
     * Judges the login state from the stored session being non-empty rather than from isLogin. The
     * rows are null-checked here. Nickname and mobile are written only when non-empty, so text
     * from earlier, such as the loading message, stays when the server sends none.
     */
    public void InitUserView(InitUserEvent event) {
        if (!"".equals(WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            Logger.t(TAG).d(">>> 已登录");
            if (llShowUserInfo != null) {
                llShowUserInfo.setVisibility(VISIBLE);
            }
            if (llLogout != null) {
                llLogout.setVisibility(VISIBLE);
            }
            if (llChooseLoginMethod != null) {
                llChooseLoginMethod.setVisibility(GONE);
            }
            // A non-empty URL is loaded with a loading placeholder and an error image if the load
            // fails. An empty or null URL falls back to the default avatar.
            if (event.getCustomerInfoResult().getImageUrl() != null && !"".equals(event.getCustomerInfoResult().getImageUrl())) {
                Glide.with(MagicMallApp.getInstance().getApplicationContext())
                        .load(event.getCustomerInfoResult().getImageUrl())
                        .placeholder(R.mipmap.mine_loading_head)
                        .error(R.mipmap.mine_head_error)
                        .into(ivCustomerHead);
            } else {
                ivCustomerHead.setImageResource(R.drawable.icon_avatar);
            }
            // "".equals(null) is false, so a null nickname passes the first test and is stopped by
            // the second. In both cases the old text is kept.
            if (!"".equals(event.getCustomerInfoResult().getNickname()) && event.getCustomerInfoResult().getNickname() != null) {
                tvNickName.setText(event.getCustomerInfoResult().getNickname());
            }
            // A non-empty mobile is shown masked in tvPhone.
            if (!"".equals(event.getCustomerInfoResult().getMobile()) && event.getCustomerInfoResult().getMobile() != null) {
                tvPhone.setText(Utils.hidePhone(event.getCustomerInfoResult().getMobile()));
            }
        } else {
            Logger.t(TAG).d(" 未登录状态 >>> ");
            llShowUserInfo.setVisibility(GONE);
            llLogout.setVisibility(GONE);
            llChooseLoginMethod.setVisibility(VISIBLE);
        }

    }

    /**
     * Starts the profile request before adding the bus subscriptions. The InitUserEvent that the
     * request publishes is handled by InitUserView through the first subscription below.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The UMeng API is fetched here; the login buttons and the failure retry rely on it.
        umShareAPI = UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext());
        if (!"".equals(WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            Logger.t(TAG).d(" session is not empty");

            // Sends the stored session to load the profile. onPreExecute shows the loading avatar
            // and text; onFail keeps the logged-in layout with an error avatar and a tap-to-reload
            // hint.
            new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
                @Override
                public void onSuccess(CustomerInfoResult customerInfoResult) {
                    Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                    // The views are not touched here. Publishing the event lets InitUserView
                    // update them through the main-thread subscriber.
                    RxBus.getDefault().send(new InitUserEvent(customerInfoResult));
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                    // The logged-in layout stays because a session exists, even though the profile
                    // could not be loaded.
                    llShowUserInfo.setVisibility(VISIBLE);
                    llLogout.setVisibility(VISIBLE);
                    llChooseLoginMethod.setVisibility(GONE);
                    ivCustomerHead.setImageResource(R.mipmap.mine_head_error);
                    tvNickName.setText("点击重新加载头像/昵称");
                    // Arms the retry in onClick that runs when the nickname text is tapped.
                    isLoadError = true;
                }

                @Override
                protected void onPostExecute(DaqianResponse daqianResponse) {
                    super.onPostExecute(daqianResponse);
                    Logger.t(TAG).d("   CustomerInfoProto  onPostExecute >>> ");
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ivCustomerHead.setImageResource(R.mipmap.mine_loading_head);
                    tvNickName.setText("正在加载........");
                }
            }.execute();
        } else {
            Logger.t(TAG).d("session is empty");
        }


        // observeOn(mainThread) is needed because each handler changes views, and events may be
        // sent from the callbacks of the request tasks.
        compositeDisposable.add(RxBus.getDefault().observe(InitUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InitUserEvent>() {

                    @Override
                    public void accept(InitUserEvent init) throws Exception {
                        InitUserView(init);
                    }
                }));

        // The phone, QQ and WeChat subscriptions all go to refrshView, where the runtime type of
        // the event picks the branch.
        compositeDisposable.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {

                    @Override
                    public void accept(PhoneLoginEvent event) throws Exception {
                        refrshView(event);
                    }
                }));
        compositeDisposable.add(RxBus.getDefault().observe(QQLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQLoginEvent>() {

                    @Override
                    public void accept(QQLoginEvent event) throws Exception {
                        refrshView(event);
                    }
                }));
        compositeDisposable.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChartLoginEvent>() {

                    @Override
                    public void accept(WeChartLoginEvent event) throws Exception {
                        refrshView(event);
                    }
                }));
        Logger.t(TAG).d(">>> initEventAndData end");

    }


    @Override
    public void showError(DaqianResponse res) {
        super.showError(res);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Routes every bound click by view id. Screens that need an account are guarded by isLogin,
     * which opens LoginActivity instead when no one is logged in.
     */
    @OnClick({R.id.iv_login_phone, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.ll_delivery_address,
            R.id.ll_gifts_received, R.id.ll_logout, R.id.tv_obligation, R.id.tv_to_be_used,
            R.id.tv_wait_for_delivery, R.id.tv_received, R.id.tv_gifting, R.id.tv_user_nick_name})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_phone:
                // The result is ignored: when logged out this opens LoginActivity, and when logged
                // in the tap does nothing.
                isLogin();
                break;
            case R.id.iv_login_wechat:
                // isWx must be set before getPlatformInfo, because the shared umAuthListener reads
                // it in onComplete to pick the WeChat request.
                isWx = true;
                umShareAPI.getPlatformInfo(_mActivity, WEIXIN, umAuthListener);
                break;
            case R.id.iv_login_qq:
                isWx = false;
                umShareAPI.getPlatformInfo(_mActivity, QQ, umAuthListener);
                break;
            case R.id.ll_delivery_address:
                if (isLogin()) {
                    Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), MineAddressListActivity.class);
                }
                break;
            case R.id.ll_gifts_received:
                if (isLogin()) {
                    Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), GiftListActivity.class);
                }
                break;
            case R.id.ll_logout:
                showLogoutDialog();
                break;
            case R.id.tv_obligation:
                // The five order labels map to tab positions 0 to 4 in the order list; for
                // example, tv_received passes 3.
                jumpToTransactionList(0);
                break;
            case R.id.tv_to_be_used:
                jumpToTransactionList(1);
                break;
            case R.id.tv_wait_for_delivery:
                jumpToTransactionList(2);
                break;
            case R.id.tv_received:
                jumpToTransactionList(3);
                break;
            case R.id.tv_gifting:
                jumpToTransactionList(4);
                break;
            case R.id.tv_user_nick_name:
                // Works only after a failed profile load. The request matches the one in
                // initEventAndData, but success also clears isLoadError. With no onPreExecute
                // override, the error avatar and hint stay until the result arrives.
                if (isLoadError) {
                    new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
                        @Override
                        public void onSuccess(CustomerInfoResult customerInfoResult) {
                            Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                            RxBus.getDefault().send(new InitUserEvent(customerInfoResult));
                            isLoadError = false;
                        }

                        @Override
                        public void onFail(DaqianResponse daqianResponse) {
                            super.onFail(daqianResponse);
                            Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                            llShowUserInfo.setVisibility(VISIBLE);
                            llLogout.setVisibility(VISIBLE);
                            llChooseLoginMethod.setVisibility(GONE);
                            ivCustomerHead.setImageResource(R.mipmap.mine_head_error);
                            tvNickName.setText("点击重新加载头像/昵称");
                            isLoadError = true;
                        }

                        @Override
                        protected void onPostExecute(DaqianResponse daqianResponse) {
                            super.onPostExecute(daqianResponse);
                        }
                    }.execute();
                }
                break;
        }
    }

    @Override
    public void reload() {
        super.reload();
        Logger.t(TAG).d(">>> reload");
    }

    @Override
    public void showNormal() {
        super.showNormal();
    }

    @Override
    public void onDestroyView() {
        // The subscriptions are cleared before super, so no bus event reaches views that are being
        // torn down.
        compositeDisposable.clear();
        super.onDestroyView();
    }


    /**
     * Shared by the WeChat and QQ buttons. onComplete ignores its platform argument and relies on
     * isWx instead.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (isWx) {
                // Sends the UMeng profile fields openid, screen_name, profile_image_url and
                // unionid with the platform tag "weixin". This WeChat branch only logs failures,
                // while the QQ branch below also shows a toast.
                new ProtoRequestTask<ThirdLoginResult>(new WeChartLoginProto(MagicMallApp.getInstance().getApplicationContext(), "weixin", data.get("openid"), data.get("screen_name"), data.get("profile_image_url"), data.get("unionid"))) {

                    @Override
                    public void onSuccess(ThirdLoginResult threeOperatorInfo) {
                        // A null login result ends the flow with no feedback to the user.
                        if (threeOperatorInfo == null) {
                            return;
                        }
                        Logger.d(TAG, ">>> weChart Login onSuccess  ");
                        // The sId returned by the login request is used as the session for the
                        // profile request.
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), threeOperatorInfo.getsId())) {

                            @Override
                            public void onSuccess(CustomerInfoResult result) {
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                // Login state is saved before the event is sent, because
                                // refrshView picks its layout from WalletPreferences.isLogin when
                                // the event arrives.
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), threeOperatorInfo.sId, result.getMobile(), result.getCustomerId());
                                RxBus.getDefault().send(new WeChartLoginEvent(result));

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
                // Same flow as the WeChat branch, but it uses ThirdLoginProto with the tag "qq"
                // and shows the server's error message on both failure paths.
                new ProtoRequestTask<ThirdLoginResult>(new ThirdLoginProto(MagicMallApp.getInstance().getApplicationContext(), "qq", data.get("openid"), data.get("screen_name"), data.get("profile_image_url"), data.get("unionid"))) {

                    @Override
                    public void onSuccess(ThirdLoginResult threeOperatorInfo) {
                        if (threeOperatorInfo == null) {
                            return;
                        }
                        Logger.t(TAG).d(" >>> qq Login onSuccess ");
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), threeOperatorInfo.getsId())) {

                            @Override
                            public void onSuccess(CustomerInfoResult result) {
                                Logger.t(TAG).d(" >>>   CustomerInfoProto  onSuccess ");
                                ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), threeOperatorInfo.sId, result.getMobile(), result.getCustomerId());
                                RxBus.getDefault().send(new QQLoginEvent(result));
                            }

                            @Override
                            public void onFail(DaqianResponse daqianResponse) {
                                super.onFail(daqianResponse);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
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
            // Runs as soon as the request has been started, not after it finishes.
            Logger.t(TAG).d(" onComplete: map keys = " + data.keySet());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logger.t(TAG).d(" onError: share_media >>>" + platform.toString() + " throwable:" + t.getMessage());
            if (platform == WEIXIN) {
                String appID = WalletPreferences.getWxPayAppID(MagicMallApp.getInstance().getApplicationContext());
                IWXAPI api = WXAPIFactory.createWXAPI(MagicMallApp.getInstance().getApplicationContext(), appID);
                Logger.t(TAG).d(" onError: appId:" + appID);
                thirdpayPayUtils.checkWechatPaySupport(api, MagicMallApp.getInstance().getApplicationContext());
            } else if (platform == QQ) {
                boolean installed = thirdpayPayUtils.isQQClientAvailable(MagicMallApp.getInstance().getApplicationContext());
                if (!installed) {
                    ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), R.string.qq_uninstalled);
                }
            }
        }


        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logger.t(TAG).d(" onError: onCancel >>>");
            ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), "已取消登录");
        }
    };

    /**
     * Has a side effect: when not logged in, it opens LoginActivity before returning false, so
     * callers can use the result as a guard.
     */
    private boolean isLogin() {
        if (WalletPreferences.isLogin(MagicMallApp.getInstance().getApplicationContext())) {
            return true;
        }
        Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), LoginActivity.class);
        return false;
    }

    /**
     * Inflates a custom layout. Confirming logs out and then dismisses the dialog, and the dismiss
     * button only closes it. The dialog is effectively final, so both lambdas can capture it.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_login_out, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.tv_sure_login_out).setOnClickListener(view1 -> {
            logout();
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.tv_dismiss).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Passes position as the "tabPosition" extra. When not logged in, isLogin has already opened
     * LoginActivity, and a please-log-in toast is shown as well.
     */
    private void jumpToTransactionList(int position) {
        Logger.t(TAG).d(" jumpToTransactionList >>> " + position);
        if (isLogin()) {
            Intent intent = new Intent(MagicMallApp.getInstance().getApplicationContext(), TransactionListActivity.class);
            intent.putExtra("tabPosition", position);
            startActivity(intent);
        } else {
            ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), "请先登录");
        }

    }

    /**
     * Sends the current session to the logout endpoint. Only success is handled: local state is
     * cleared, the layout is refreshed and a LogoutEvent is published for other subscribers. On
     * failure the screen stays unchanged.
     */
    private void logout() {
        new ProtoRequestTask<Void>(new LoginOutProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            @Override
            public void onSuccess(Void aVoid) {
                Utils.saveNoLoginState(MagicMallApp.getInstance().getApplicationContext());
                // A null event fails every instanceof check, so after the state is cleared the
                // layout is chosen only by the isLogin test.
                refrshView(null);
                RxBus.getDefault().send(new LogoutEvent());
            }
        }.execute();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // forward the result so the UMeng login callback gets delivered
        UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext()).onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult");
    }
}
