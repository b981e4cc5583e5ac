/*
 * Runs the phone-number login screen. A text watcher enables the SMS-code button once the number,
 * with spaces removed, is 11 characters long; tapping that button sends a login-or-register SMS
 * request, then opens LoginSecStepActivity and posts the number as a sticky event. The QQ and
 * WeChat icons open a loading dialog, set isWx and ask UMShareAPI for platform info.
 * umAuthListener trades that info for a session, loads the customer info, saves the login state
 * and then closes the dialog after a short countdown in splash. Any PhoneLoginEvent arriving on
 * RxBus finishes this activity.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.data.mine.CustomerInfoProto;
import com.evbetro.magicmall.data.mine.LoginProto;
import com.evbetro.magicmall.data.mine.RequestSendSmsProto;
import com.evbetro.magicmall.data.mine.ThirdPartyOauthLoginAppProto;
import com.evbetro.magicmall.data.mine.WeChartOauthLoginAppProto;
import com.evbetro.magicmall.model.mine.BizScenarioEnum;
import com.evbetro.magicmall.model.mine.CustomerInfoResult;
import com.evbetro.magicmall.model.mine.LoginResult;
import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LoginPhoneEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.utils.app.ValidatorUtils;
import com.evbetro.magicmall.widget.PhoneEditText;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LoginPhoneActivity extends BaseActivity {
    private   final  static   String  TAG="LoginPhoneActivity";

    @BindView(R.id.common_toolbar)
    Toolbar  mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_msg_code)
    TextView mMsgCode;
    @BindView(R.id.tv_user_protocol)
    TextView mUserProtocol;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;

    private String mMobile;
    private String mSmsCode;
    private boolean hadSendSms = false;
    private boolean isNeedRequest;
    /**
     * Written by onClick just before each platform request and read later in
     * umAuthListener.onComplete, so the icon tapped last decides which login request is sent.
     */
    private boolean isWx=true;   //是否是微信  ture   qq  false
    /**
     * Holds the RxBus subscription made in initUI; onDestroy disposes it so events arriving after
     * destruction do not call animatFinish.
     */
    private Disposable mPhoneLoginDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.login));
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressedSupport();
        });
    }

    @Override
    protected void initUI() {
        // umShareAPI must be assigned here, before any icon can be tapped, because onClick calls
        // it directly without a null check.
        umShareAPI = UMShareAPI.get(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // If dark status-bar icons cannot be set, the status bar is tinted translucent black
        // (alpha 0x55) instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        addTextChangedListener();
        // Any sender of PhoneLoginEvent, including LoginResult in this class, closes this screen;
        // observeOn keeps animatFinish on the main thread.
        mPhoneLoginDisposable = RxBus.getDefault().observe(PhoneLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginEvent>() {
                    @Override
                    public void accept(PhoneLoginEvent phoneLoginEvent) throws Exception {
                      animatFinish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Both the RxBus subscription and the splash countdown are released, so neither callback
        // runs against a destroyed activity.
        if (mPhoneLoginDisposable != null) {
            mPhoneLoginDisposable.dispose();
        }
        if (s != null) s.cancel();
        super.onDestroy();
    }

    private void addTextChangedListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This counts characters, not digits: "138 0013 8000" becomes 11 characters and
                // enables the button, while "138 0013" gives 7 and disables it. The real format
                // check is done later in checkMobile.
                boolean clickable = mEtMobile.getText().toString().replace(" ", "").length() == 11;
                mMsgCode.setEnabled(clickable);
            }
        };
        mEtMobile.addTextChangedListener(watcher);
    }

    @OnClick({R.id.tv_user_protocol, R.id.tv_msg_code, R.id.iv_login_qq, R.id.iv_login_wechat})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_code:
                requestSendSms();
                break;
            case R.id.tv_user_protocol:
                // The title goes in param1 and the page address in param2, which is the extra pair
                // WebViewActivity reads here.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("param1", "用户使用协议");
                intent.putExtra("param2", "https://mall.example/user/index.html#/agreent");
                startActivity(intent);
                break;
            case R.id.iv_login_qq:
                // The dialog is built first so that progressBar and tipTextView point at this
                // dialog before any auth callback changes their state; isWx is set before the
                // request for the same reason.
                defaultLoadingDialog(this,"QQ登录中...");
                isWx=false;
                umShareAPI.getPlatformInfo(LoginPhoneActivity.this, SHARE_MEDIA.QQ, umAuthListener);

                break;
            case R.id.iv_login_wechat:
                defaultLoadingDialog(this,"微信登录中...");
                isWx=true;
                umShareAPI.getPlatformInfo(LoginPhoneActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);

                break;
            default:
                break;
        }
    }




    /**
     * checkMobile fills mMobile as a side effect. isNeedRequest blocks a second send while one is
     * in flight, and both callbacks reset it so the user can try again.
     */
    private void requestSendSms() {
        if (!checkMobile()) return;
        if (isNeedRequest) return;
        isNeedRequest = true;
        new ProtoRequestTask<Void>(new RequestSendSmsProto(mContext, mMobile, BizScenarioEnum.loginOrRegister)) {
            @Override
            public void onSuccess(Void aVoid) {
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.toast_message_reminder));
                hadSendSms = true;
                isNeedRequest = false;
                Intent intent = new Intent(mContext, LoginSecStepActivity.class);
                // Sends the field text with spaces removed, which is the same value checkMobile
                // just stored in mMobile.
                intent.putExtra("param1", mEtMobile.getText().toString().replace(" ", ""));
                Utils.toActivity(mContext, intent);
                // The event is posted as sticky so that a subscriber registered later, once the
                // next activity starts, still receives the number.
                EventBus.getDefault().postSticky(new LoginPhoneEvent<>(mMobile));
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                isNeedRequest = false;

            }
        }.execute();

    }

    /**
     * Sends LoginProto with mMobile and mSmsCode after validating the number. A null result is
     * dropped without a message. On success it saves the session and customer id and posts
     * PhoneLoginEvent, which this activity's own subscriber also receives.
     */
    private void LoginResult() {
        if (!validatorInput()) return;
        new ProtoRequestTask<LoginResult>(new LoginProto(MagicMallApp.getInstance().getApplicationContext(), mMobile, mSmsCode)) {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (loginResult == null) return;
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.login_success));
                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(), loginResult.sId, mMobile, loginResult.customerId);
                RxBus.getDefault().send(new PhoneLoginEvent<>());
                animatFinish();

            }
        }.execute();
    }


    /**
     * Returns false after a toast when the stripped number is empty or fails
     * ValidatorUtils.isMobile. It always overwrites mMobile, even when it returns false.
     */
    private boolean checkMobile() {
        mMobile = mEtMobile.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(mMobile)) {
            ToastHelper.showShortToast(mContext, getResources().getString(R.string.hint_input_phone));
            return false;
        }
        if (!ValidatorUtils.isMobile(mMobile)) {
            ToastHelper.showShortToast(mContext, getResources().getString(R.string.toast_mobile_format_error));
            return false;
        }
        return true;
    }


    protected boolean validatorInput() {
        if (!checkMobile()) {
            return false;
        }
        return true;
    }
    public   UMShareAPI umShareAPI;
/**
 * Handles the platform authorization result. On success it chains two requests: first a login with
 * the platform's openid, screen_name, profile_image_url and unionid, then a customer-info lookup
 * using the returned session id.
 */
UMAuthListener umAuthListener=new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        if (isWx) {
            // WeChat path: the session id from the login result and the mobile and customer id
            // from the customer info are saved together. WeChartLoginEvent is then broadcast with
            // the customer data.
            new ProtoRequestTask<ThirdLoginResult>(new WeChartOauthLoginAppProto(mContext, "weixin", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {
                @Override
                public void onSuccess(ThirdLoginResult bean) {
                    // A null login result closes the dialog at once, without the countdown and
                    // without any error text.
                    if (bean == null) {
                        dismissLoadingDialog();
                        return;
                    }
                    Log.e(TAG, " weixin onSuccess  " );
                    new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(mContext, bean.getsId())) {
                        @Override
                        public void onSuccess(CustomerInfoResult customerBean) {
                            if (customerBean == null) {
                                dismissLoadingDialog();
                                return;
                            }
                            Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");

                            Utils.saveLoginState(mContext, bean.sId, customerBean.getMobile(), customerBean.getCustomerId());
                            RxBus.getDefault().send(new WeChartLoginEvent<>(customerBean));
                            // Shows the success state first; splash(2) then closes the dialog and
                            // finishes the screen about two seconds later.
                            showStateDialog();
                            splash(2);
                        }
                        @Override
                        public void onFail(DaqianResponse daqianResponse) {
                            super.onFail(daqianResponse);
                            Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");

                            // A failed customer lookup shows no error text, so the dialog keeps
                            // its loading message until splash(1) closes it.
                            splash(1);
                        }
                    }.execute();
                }
                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    // The server's error message replaces the dialog text, which stays visible
                    // until the countdown closes the dialog.
                    showErrDialog(daqianResponse.getErrorMsg());
                    splash(1);
                    Log.i(TAG, "onFail: daqianResponse>>> " + daqianResponse.getResultStr());
                }
            }.execute();

        }else {
            // QQ path: it matches the WeChat path except that it uses ThirdPartyOauthLoginAppProto
            // with "qq", saves state through the application context and broadcasts QQLoginEvent.
            new ProtoRequestTask<ThirdLoginResult>(new ThirdPartyOauthLoginAppProto(mContext, "qq", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {
                @Override
                public void onSuccess(ThirdLoginResult bean) {
                    if (bean == null) {
                        dismissLoadingDialog();
                        return;
                    }
                    Logger.t(TAG).d("   ThirdLoginProto   >>> ");
                    new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(mContext, bean.getsId())) {
                        @Override
                        public void onSuccess(CustomerInfoResult customerBean) {
                            if (customerBean == null) {
                                dismissLoadingDialog();
                                return;
                            }
                            Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                            Utils.saveLoginState(getApplicationContext(), bean.sId, customerBean.getMobile(), customerBean.getCustomerId());
                            RxBus.getDefault().send(new QQLoginEvent<>(customerBean));
                            showStateDialog();
                            splash(2);
                        }

                        @Override
                        public void onFail(DaqianResponse daqianResponse) {
                            super.onFail(daqianResponse);
                            Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
                            splash(1);
                        }
                    }.execute();
                }
                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    showErrDialog(daqianResponse.getErrorMsg());
                    splash(1);
                    Log.i(TAG, "onFail: daqianResponse>>> " + daqianResponse.getResultStr());
                }
            }.execute();
        }
        // only the keys are logged, the values hold tokens
        Log.i(TAG, "onComplete: map = " + map.keySet());
    }

    // A failed authorization shows a fixed error text and closes the dialog after the countdown,
    // leaving the screen open.
    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Log.i(TAG, "onError: throwable i>>>" +i+"    "+throwable.getMessage());
        showErrDialog("登录授权失败");
        splash(1);
    }

    // A cancelled authorization shows no message and only closes the dialog after the countdown.
    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Log.i(TAG, "onError: onCancel >>>" );
        splash(1);
    }
};
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result is forwarded to UMShareAPI, which handles the return from the
        // platform's authorization screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These three fields are replaced by each call to defaultLoadingDialog, so the state and
     * dismiss methods always act on the most recent dialog.
     */
    public   ProgressBar progressBar;
    public  TextView tipTextView;
    public Dialog loadingDialog;
    /**
     * 显示登录成功状态
     */

    public void showStateDialog() {
        Logger.t(TAG).d("   showStateDialog  11111 >>> ");
        if (progressBar != null) {
            progressBar.clearAnimation();
            progressBar.setIndeterminateDrawable(null);
            progressBar.setBackgroundResource(R.mipmap.dialog_success);
            Logger.t(TAG).d("   showStateDialog  222222 >>> ");

        }
        if (tipTextView != null) {
            Logger.t(TAG).d("   showStateDialog  333333333 >>> ");
            tipTextView.setText("登录成功");
        }
        Logger.t(TAG).d("   showStateDialog  444444444 >>> ");

    }
    /**
     * 显示失败状态
     *
     * @param errorMsg
     */

    public void showErrDialog(String errorMsg) {
        if (progressBar != null) {
            progressBar.clearAnimation();
            progressBar.setIndeterminateDrawable(null);
            progressBar.setBackgroundResource(R.mipmap.ic_input_clear);
        }
        if (tipTextView != null) {
            tipTextView.setText(errorMsg);
        }
    }
    /**
     * Inflates the loading layout, stores its progress bar and tip text, and wraps the inner
     * LinearLayout in a dialog that cannot be cancelled by back or outside touch. The dialog spans
     * the full width, wraps its height and is centred. It is shown only while the activity is not
     * finishing.
     */
    public Dialog defaultLoadingDialog(Context context, String appendText) {

        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_loading, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_loading_view);
       progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);

        tipTextView.setText(appendText);

        loadingDialog = new Dialog(context, R.style.MyLodingDialogStyle);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = loadingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
        }
        if (this != null && !isFinishing() && loadingDialog != null) {
            loadingDialog.show();
        }

        return loadingDialog;
    }
    /**
     * Skips the dismiss while the activity is finishing.
     */
    public void dismissLoadingDialog() {
        if (this != null && !isFinishing() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

   /**
    * Length of the countdown in seconds; it is both the number of ticks taken and the starting
    * value shown.
    */
   long TIME=3;
    Subscription s;
    /**
     * interval(0, 1) emits 0, 1 and 2 at 0 s, 1 s and 2 s, mapped to "3s", "2s" and "1s". take(3)
     * then completes right after the third tick, so the action in onComplete runs about two
     * seconds after the call.
     */
    public void splash(int type) {
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(TIME)
                .map(time -> TIME - time)
                .map(integer -> integer + "s")
                .doOnSubscribe(subscription -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // The subscription is stored so onDestroy can cancel it; a later call
                        // overwrites it with the newer countdown.
                        s = subscription;
                        // Requests every item at once, since interval cannot be slowed by
                        // backpressure and the ticks are ignored anyway.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // Type 1 only closes the dialog. Type 2 closes it and then finishes the
                        // activity. Any other value does nothing.
                        switch (type) {
                            case 1:
                                dismissLoadingDialog();
                                break;
                            case 2:
                                dismissLoadingDialog();
                                animatFinish();
                            default:
                                break;
                        }
                    }
                });
    }
}
