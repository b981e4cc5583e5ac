/*
 * Renders the account screen and drives its login, logout and navigation. On lazy load, a stored
 * session triggers a customer-info request whose success is sent as an InitUserEvent on RxBus. The
 * fragment's own subscription turns that event into the logged-in header. QQ and WeChat login go
 * through UMeng's getPlatformInfo with umAuthListener, which exchanges the platform profile for a
 * session, fetches customer info, saves the login state and broadcasts a login event that
 * refrshView renders. isWx is shared state: the click handler writes it just before authorization
 * and onComplete reads it, and onActivityResult must hand results to UMeng for that callback to
 * arrive.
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
 * UI state here is driven by the request callbacks and RxBus events below. The SMineContract.SView
 * callbacks at the end of the class have empty bodies.
 */
public class SMineFragement extends SNewBaseFragment<SMinePresenter> implements SMineContract.SView {
    private static final String TAG = "MineFragement";
    @BindView(R.id.iv_customer_head)
    CircleImageView ivCustomerHead;
    /**
     * llShowUserInfo, llLogout and llChooseLoginMethod are always toggled together. Either the
     * first two are VISIBLE and the login choices GONE, or the reverse.
     */
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    //用户信息
    @BindView(R.id.ll_show_user_info)
    LinearLayout llShowUserInfo;
    //选择登陆方式
    @BindView(R.id.ll_choose_login_method)
    LinearLayout llChooseLoginMethod;
    //正常展示界面
    @BindView(R.id.normal_view)
    LinearLayoutCompat normalView;
    /**
     * Besides showing the nickname or masked mobile, this view is a retry button while isLoadError
     * is true.
     */
    @BindView(R.id.tv_user_nick_name)
    TextView tvNickName;

    /**
     * tvPhone is only written by InitUserView, and only when the customer info has a non-empty
     * mobile.
     */
    @BindView(R.id.tv_user_phone)
    TextView tvPhone;
    /**
     * umShareAPI is assigned in initData and used by the QQ and WeChat click cases to start
     * platform authorization.
     */
    public UMShareAPI umShareAPI;
    /**
     * Selects which login request onComplete sends. onClick writes it immediately before
     * getPlatformInfo, so the most recently pressed platform button decides.
     */
    private boolean isWx = true;

    /**
     * Set when a customer-info request fails, which turns a nickname tap into a retry. Only a
     * successful retry clears it.
     */
    protected boolean isLoadError = false;

    /**
     * Used only in umAuthListener.onError to check whether the WeChat or QQ client can handle the
     * request.
     */
    private ThirdpayPayUtils thirdpayPayUtils = new ThirdpayPayUtils();

    /**
     * Holds the four RxBus subscriptions made in initData. Both initData and onDestroy clear it,
     * and clear keeps the container reusable for the next initData call.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static MineFragement getInstance() {
        MineFragement fragement = new MineFragement();
        return fragement;
    }


    /**
     * Puts the two values into a Bundle under the keys "param1" and "param2" and attaches it with
     * setArguments. Android restores fragment arguments when it recreates the fragment.
     */
    public static SMineFragement getInstance(boolean param1, String param2) {
        SMineFragement fragment = new SMineFragement();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.s_fragment_mine;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.t(TAG).d(">>> initView  ");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Disposing the subscriptions before super.onDestroy stops RxBus events from reaching this
        // fragment's views after destruction.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Starts either the session-based profile load or, with no session, calls showNormal. It then
     * subscribes to the user and login events on the main thread. The request callbacks and the
     * event handlers are the only places that change the header views.
     */
    protected void initData() {
        // Obtained with the application context, so the same instance serves later clicks and
        // onActivityResult.
        umShareAPI = UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext());
        // The session counts as present whenever it is not exactly "". A null session would also
        // pass this check, because "".equals(null) is false.
        if (!"".equals(WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            Logger.t(TAG).d(" session is set");

            new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Shows the loading avatar and a loading caption until the request reports
                    // success or failure.
                    ivCustomerHead.setImageResource(R.mipmap.mine_loading_head);
                    tvNickName.setText("正在加载...");
                }

                @Override
                protected void onPostExecute(DaqianResponse daqianResponse) {
                    super.onPostExecute(daqianResponse);
                    Logger.t(TAG).d("   CustomerInfoProto  onPostExecute >>> ");
                }

                @Override
                public void onSuccess(CustomerInfoResult bean) {
                    Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                    // The success path does not touch the views directly. The InitUserEvent is
                    // delivered to the InitUserView subscription below, on the main thread.
                    RxBus.getDefault().send(new InitUserEvent<>(bean));
                }

                @Override
                public void onFail(DaqianResponse response) {
                    super.onFail(response);
                    Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                    // The layouts stay in the logged-in state, while the avatar and caption show
                    // the error image and a tap-to-reload prompt. isLoadError then makes a
                    // nickname tap repeat this request.
                    llShowUserInfo.setVisibility(View.VISIBLE);
                    llLogout.setVisibility(View.VISIBLE);
                    llChooseLoginMethod.setVisibility(View.GONE);
                    ivCustomerHead.setImageResource(R.mipmap.mine_head_error);
                    tvNickName.setText("点击重新加载头像/昵称");
                    isLoadError=true;
                }
            }.execute();
        } else {
            Logger.t(TAG).d("session is empty");
            showNormal();
        }
        // Each call to initData replaces the previous subscribers for these four event types.
        compositeDisposable.clear();
        // observeOn(AndroidSchedulers.mainThread()) is needed on each subscription because every
        // handler changes views, whichever thread RxBus sends from.
        compositeDisposable.add(RxBus.getDefault().observe(InitUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InitUserEvent>() {
                    @Override
                    public void accept(InitUserEvent initUserEvent) throws Exception {
                        InitUserView(initUserEvent);

                    }
                }));
        // The phone, QQ and WeChat login events all go to refrshView, which picks its branch from
        // the event's runtime type.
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
        Logger.t(TAG).d(">>> initEventAndData end");
    }

    @Override
    protected void lazyLoad() {
        Logger.t(TAG).d(" lazyLoad ");
        // lazyLoad is initData's only caller in this class, so the profile load and the event
        // subscriptions both depend on the base fragment invoking it.
        initData();
    }

    /**
     * Visibility follows WalletPreferences.isLogin, not the event itself. A null event, as logout
     * passes, matches no instanceof test, so in a logged-in state it reaches the final else
     * branch, which shows the default avatar and the masked stored mobile.
     */
    public void refrshView(LoginEvent loginEvent) {
        if (WalletPreferences.isLogin(MagicMallApp.getInstance().getApplicationContext())) {
            Logger.t(TAG).d(" 登录状态 >>> ");
            llShowUserInfo.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
            llChooseLoginMethod.setVisibility(View.GONE);


            // The WeChat and QQ events carry a CustomerInfoResult, so these two branches load the
            // remote avatar with Glide and show the nickname from that result.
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
                // Phone login carries no avatar to show, so the built-in icon is used. The caption
                // is the stored mobile passed through Utils.hidePhone.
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
     * Decides logged-in or logged-out from the stored session, not from the event. Every bound
     * view is null-checked before use. When logged out, only the three layouts change, and the
     * avatar and caption keep their previous content.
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
            // A URL is used only when it is neither null nor "". Example: an empty string skips
            // Glide and sets icon_avatar. A real URL shows the loading image first and the error
            // image if the load fails.
            if (initUserEvent.getCustomerInfoResult().getImageUrl() != null && !"".equals(initUserEvent.getCustomerInfoResult().getImageUrl())) {
                if (ivCustomerHead != null) {
                    Glide.with(_mActivity).load(initUserEvent.getCustomerInfoResult().getImageUrl()).placeholder(R.mipmap.mine_loading_head).error(R.mipmap.mine_head_error).into(ivCustomerHead);
                }
            } else {

                if (ivCustomerHead != null) {
                    ivCustomerHead.setImageResource(R.drawable.icon_avatar);
                }

            }
            // An empty or null nickname leaves tvNickName unchanged. After initData's
            // onPreExecute, the loading caption therefore stays visible.
            if (tvNickName != null && !"".equals(initUserEvent.getCustomerInfoResult().getNickname()) && initUserEvent.getCustomerInfoResult().getNickname() != null) {
                tvNickName.setText(initUserEvent.getCustomerInfoResult().getNickname());
            }
            // A non-empty mobile is shown masked in tvPhone. Null fails the third condition,
            // because "".equals(null) is false.
            if (tvPhone != null && !"".equals(initUserEvent.getCustomerInfoResult().getMobile()) && initUserEvent.getCustomerInfoResult().getMobile() != null) {
                tvPhone.setText(Utils.hidePhone(initUserEvent.getCustomerInfoResult().getMobile()));
            }

        } else {
            Logger.t(TAG).d(" 未登录状态 >>> ");
            if (llShowUserInfo != null) {
                llShowUserInfo.setVisibility(View.GONE);
            }

            if (llLogout != null) {
                llLogout.setVisibility(View.GONE);
            }
            if (llChooseLoginMethod != null) {
                llChooseLoginMethod.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Receives the result of umShareAPI.getPlatformInfo for the QQ and WeChat buttons.
     * onComplete's map supplies the platform profile values forwarded to the server.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Both branches send the same four map values: openid, screen_name, profile_image_url
            // and unionid. The WeChat branch uses WeChartLoginProto with "weixin", and the QQ
            // branch uses ThirdLoginProto with "qq".
            if (isWx) {
                new ProtoRequestTask<ThirdLoginResult>(new WeChartLoginProto(MagicMallApp.getInstance().getApplicationContext(), "weixin", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {


                    @Override
                    public void onSuccess(ThirdLoginResult bean) {
                        // A null result ends the chain here with no message shown and no state
                        // saved.
                        if (bean == null) {
                            return;
                        }
                        Logger.d(TAG, ">>> weChart Login onSuccess  ");


                        // A second request fetches the profile using the session id returned by
                        // the login request. The login state is saved only when both requests
                        // succeed.
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), bean.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult result) {
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper
                                        .showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                // The session, mobile and customer id are saved before the event
                                // is sent, and refrshView reads isLogin from WalletPreferences
                                // when it handles that event.
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), bean.sId, result.getMobile(), result.getCustomerId());


                                // refrshView's WeChat branch then fills the avatar and nickname
                                // from this result.
                                RxBus.getDefault().send(new WeChartLoginEvent<>(result));
                            }

                            // In the WeChat chain a failed profile fetch only logs, while the QQ
                            // chain also shows a toast.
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
                        // Only the raw result string is logged, and no toast is shown for a failed
                        // WeChat login request.
                        Log.i(TAG, "onFail: daqianResponse>>> " + daqianResponse.getResultStr());

                    }
                }.execute();
            } else {

                // The QQ path follows the same two-step request chain as WeChat but ends by
                // sending a QQLoginEvent.
                new ProtoRequestTask<ThirdLoginResult>(new ThirdLoginProto(MagicMallApp.getInstance().getApplicationContext(), "qq", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {


                    @Override
                    public void onSuccess(ThirdLoginResult bean) {
                        if (bean == null) {
                            return;
                        }

                        Logger.t(TAG).d(" >>> qq Login onSuccess ");


                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), bean.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult result) {
                                Logger.t(TAG).d(" >>>   CustomerInfoProto  onSuccess ");
                                ToastHelper
                                        .showShortToast(MagicMallApp.getInstance().getApplicationContext(), MagicMallApp.getInstance().getApplicationContext().getString(R.string.login_success));
                                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), bean.sId, result.getMobile(), result.getCustomerId());

                                RxBus.getDefault().send(new QQLoginEvent<>(result));
                            }

                            @Override
                            public void onFail(DaqianResponse response) {
                                super.onFail(response);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
                                // Shows the server's error message for a failed profile fetch
                                // after QQ login.
                                ToastHelper
                                        .showShortToast(MagicMallApp.getInstance().getApplicationContext(),response.getErrorMsg());
                            }
                        }.execute();

                    }

                    @Override
                    public void onFail(DaqianResponse daqianResponse) {
                        super.onFail(daqianResponse);
                        Logger.t(TAG).d(" onFail: daqianResponse>>> " + daqianResponse.getResultStr());
                        // A failed QQ login request also shows the server's error message.
                        ToastHelper
                                .showShortToast(MagicMallApp.getInstance().getApplicationContext(), daqianResponse.getErrorMsg());
                    }
                }.execute();

            }


            // Logs only the key names UMeng returned, not their values.
            Logger.t(TAG).d(" onComplete: map keys = " + map.keySet());
        }


        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Diagnoses the failure by platform: WeChat errors trigger a client-support check, QQ
            // errors a client-installed check. Other platforms only produce this log line.
            Logger.t(TAG).d(" onError: share_media >>>" + share_media.toString() + " throwable:" + throwable.getMessage());
            if (share_media == SHARE_MEDIA.WEIXIN) {
                // The WeChat API handle is built from the WeChat pay app id stored in
                // WalletPreferences, then passed to checkWechatPaySupport.
                String appID = WalletPreferences.getWxPayAppID(MagicMallApp.getInstance().getApplicationContext());
                IWXAPI msgApi = WXAPIFactory.createWXAPI(MagicMallApp.getInstance().getApplicationContext(), appID);
                Logger.t(TAG).d(" onError: appId:" + appID);
                thirdpayPayUtils.checkWechatPaySupport(msgApi, MagicMallApp.getInstance().getApplicationContext());
            } else if (share_media == SHARE_MEDIA.QQ) {
                boolean isQQSup = thirdpayPayUtils.isQQClientAvailable(MagicMallApp.getInstance().getApplicationContext());
                // The "QQ not installed" toast appears only when isQQClientAvailable returns
                // false.
                if (!isQQSup) {
                    ToastHelper
                            .showShortToast(MagicMallApp.getInstance().getApplicationContext(), R.string.qq_uninstalled);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.t(TAG).d(" onError: onCancel >>>");
            // Shows a "login cancelled" toast. The log text says onError although this is the
            // cancel callback.
            ToastHelper
                    .showShortToast(MagicMallApp.getInstance().getApplicationContext(), "已取消登录");
        }
    };

    /**
     * One ButterKnife handler serves twelve view ids, dispatching on view.getId().
     */
    @OnClick({R.id.ll_delivery_address, R.id.iv_login_qq, R.id.iv_login_wechat, R.id.iv_login_phone, R.id.tv_obligation, R.id.tv_to_be_used, R.id.tv_wait_for_delivery, R.id.tv_received, R.id.tv_gifting, R.id.ll_gifts_received, R.id.tv_user_nick_name, R.id.ll_logout})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_login_phone:
                // Relies on isLogin's side effect: it opens LoginActivity when logged out and does
                // nothing when already logged in.
                isLogin();
                break;
            case R.id.iv_login_qq:
                // isWx is written before getPlatformInfo so that onComplete sends the QQ request
                // for this authorization.
                isWx = false;
                umShareAPI.getPlatformInfo(_mActivity, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.iv_login_wechat:
                isWx = true;
                umShareAPI.getPlatformInfo(_mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_obligation:
                // The five order entries map to tab indexes 0 to 4 in the order listed here, and
                // jumpToTransactionList passes the index as the "tabPosition" extra.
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
            case R.id.ll_gifts_received:
                // Opens the gift list only when logged in. Otherwise isLogin has already started
                // LoginActivity.
                if (isLogin()) {
                    Utils.toActivity(_mActivity, GiftListActivity.class);
                }
                break;
            case R.id.ll_delivery_address:    //跳转到地址列表
                if (isLogin()) {
                    Utils.toActivity(_mActivity, MineAddressListActivity.class);
                }
                break;
            case R.id.tv_user_nick_name:
                // A nickname tap does nothing unless the last profile load failed. In that case
                // the customer-info request is repeated with the stored session.
                if(isLoadError){
                    new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {

                        @Override
                        protected void onPostExecute(DaqianResponse daqianResponse) {
                            super.onPostExecute(daqianResponse);
                        }

                        @Override
                        public void onSuccess(CustomerInfoResult bean) {
                            Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                            // The flag is cleared only after the event is sent. InitUserView then
                            // replaces the error avatar and prompt.
                            RxBus.getDefault().send(new InitUserEvent<>(bean));
                            isLoadError=false;
                        }



                        @Override
                        public void onFail(DaqianResponse response) {
                            // Restores the same error state as initData's failure path, so another
                            // tap retries again.
                            super.onFail(response);
                            Logger.t(TAG).d(">>> CustomerInfoProto onFail");
                            showNormal();
                            llShowUserInfo.setVisibility(View.VISIBLE);
                            llLogout.setVisibility(View.VISIBLE);
                            llChooseLoginMethod.setVisibility(View.GONE);
                            ivCustomerHead.setImageResource(R.mipmap.mine_head_error);
                            tvNickName.setText("点击重新加载头像/昵称");
                            isLoadError=true;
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
     * Returns the stored login flag. When it is false, it also starts LoginActivity from the
     * application context before returning, so callers need not redirect themselves.
     */
    private boolean isLogin() {
        if (WalletPreferences.isLogin(MagicMallApp.getInstance().getApplicationContext())) {
            return true;
        } else {
            //跳转到注册登录界面
            Utils.toActivity(MagicMallApp.getInstance().getApplicationContext(), LoginActivity.class);
            return false;
        }
    }

    /**
     * Builds a dialog from a custom layout. Confirm starts logout and closes the dialog without
     * waiting for the server reply, while the dismiss button only closes it.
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
     * When logged out, isLogin opens LoginActivity and this method additionally shows a "please
     * log in first" toast. The activity starts only when logged in.
     */
    private void jumpToTransactionList(int position) {
        Logger.t(TAG).d(" jumpToTransactionList >>> " + position);
        if (isLogin()) {
            Intent intent = new Intent(MagicMallApp.getInstance().getApplicationContext(), TTTransactionListActivity.class);
            intent.putExtra("tabPosition", position);
            startActivity(intent);
        } else {
            ToastHelper.showShortToast(MagicMallApp.getInstance().getApplicationContext(), "请先登录");
        }


    }

    private void logout() {
        // Sends the current session to the logout endpoint. Only onSuccess is overridden, so the
        // stored login state is cleared only after the server call succeeds.
        new ProtoRequestTask<Void>(new LoginOutProto(MagicMallApp.getInstance().getApplicationContext(), WalletPreferences.getSession(MagicMallApp.getInstance().getApplicationContext()))) {
            @Override
            public void onSuccess(Void bean) {
                Utils.saveNoLoginState(MagicMallApp.getInstance().getApplicationContext());
                // refrshView runs after the state is saved as logged out, so its isLogin check
                // decides which layouts it shows, and LogoutEvent then informs other subscribers.
                refrshView(null);
                RxBus.getDefault().send(new LogoutEvent<>());
            }
        }.execute();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMeng so the auth listener gets its callback
        UMShareAPI.get(MagicMallApp.getInstance().getApplicationContext()).onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d(">>> onActivityResult");

    }


    @Override
    public void getOrderNumOk(OrderNumBean orderNumBean) {

    }

    @Override
    public void showError(DaqianResponse errorMessage) {

    }

    @Override
    public void showNormal() {

    }

    @Override
    public void getCustomInfoOk(CustomerInfoBean customerInfoBean) {

    }

    @Override
    public void getOrderNumErr(DaqianResponse errorMessage) {

    }

    @Override
    public void getCustomInfoErr(DaqianResponse errorMessage) {

    }


}
