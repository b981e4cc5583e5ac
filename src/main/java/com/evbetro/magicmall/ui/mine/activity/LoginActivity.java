/*
 * Runs the login screen, which offers two routes: a phone number with an SMS code, or WeChat or QQ
 * authorization through the Umeng share API. Typing in the mobile field enables or disables the
 * code button. Pressing that button checks the number, requests an SMS and starts the countdown.
 * Login checks the number and code, sends LoginProto, saves the session with Utils.saveLoginState,
 * posts a PhoneLoginEvent on RxBus and closes the screen. The third-party route chains a platform
 * login, which returns a session id, to a customer-info request that uses that id; it then saves
 * state, posts the platform's event and closes, with the shared isWx flag choosing the platform.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.data.mine.CustomerInfoProto;
import com.evbetro.magicmall.data.mine.LoginProto;
import com.evbetro.magicmall.data.mine.RequestSendSmsProto;
import com.evbetro.magicmall.data.mine.ThirdLoginProto;
import com.evbetro.magicmall.data.mine.WeChartLoginProto;
import com.evbetro.magicmall.model.mine.BizScenarioEnum;
import com.evbetro.magicmall.model.mine.CustomerInfoResult;
import com.evbetro.magicmall.model.mine.LoginResult;
import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.utils.app.ValidatorUtils;
import com.evbetro.magicmall.utils.widget.CountTimerView;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity{
    private static final String TAG = "LoginActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.ct_get_code)
    CountTimerView mContTimer;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.et_code)
    EditText mEtCode;

    /**
     * Set in initData; onClick uses it to start WeChat or QQ authorization, and the outcome
     * arrives in umAuthListener.
     */
    public UMShareAPI umShareAPI;

    /** 已经发送过短信验证码 */
    private boolean hadSendSms = false;

    /** 请求发送短信接口是否正在进行 */
    private boolean isNeedRequest;

    /** 输入的手机号 */
    private String mMobile;
    /** 输入的短信验证码 */
    private String mSmsCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去除actionBar中默认的标题
        mTitleTv.setText(getString(R.string.login));
        // The toolbar's back arrow calls onBackPressedSupport, so it behaves the same as the
        // system back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        // 沉浸式状态栏并设置状态栏字体图标为深色
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        // If setStatusBarDarkTheme returns false, the dark icons could not be applied, so a
        // translucent dark tint is set instead to keep the light icons visible.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的一片吧
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        addTextChangedListener();
    }

    @Override
    protected void initData() {
        umShareAPI = UMShareAPI.get(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where unbind has already set mContTimer to null. The
        // timer is cancelled only while it is counting.
        if (mContTimer != null) {
            if (mContTimer.isCounter()) {
                mContTimer.cancel();
            }
        }
    }

    private void addTextChangedListener() {
        // 监听手机号输入框
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped before the length check, so text typed as "123 4567 8901"
                // counts as 11 characters and can enable the button.
                String mobile = mEtMobile.getText().toString().replace(" ", "");
                // Even with a valid number, the button stays disabled while a countdown runs. This
                // state is recalculated only when the mobile text changes.
                boolean isButtonEnabled = mobile.length() == 11 && !mContTimer.isCounter();

                //手机号等于11位 并且 没有正在计时的按钮才允许点击
                mContTimer.setEnabled(isButtonEnabled);
            }
        };
        mEtMobile.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.tv_login, R.id.ct_get_code,R.id.iv_login_wechat,R.id.iv_login_qq})
    void onClick(View view) {
        // The binder forwards clicks from the code button, the login button and the two platform
        // icons to this method, so view.getId() picks the action.
        switch (view.getId()) {
            case R.id.ct_get_code:          // 获取验证码
                requestSendSms();
                break;
            case R.id.iv_login_qq:
                // isWx is one shared field that umAuthListener.onComplete reads later to pick the
                // request, so it must be set before getPlatformInfo is called.
                isWx = false;
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.iv_login_wechat:
                isWx = true;
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_login:
                LoginResult();
                break;
            default:
                break;
        }
    }


    /**
     * Sends the login-or-register SMS request. checkMobile must run first because it stores the
     * cleaned number in mMobile, which the request uses.
     */
    private void requestSendSms() {
        if (!checkMobile()) {
            return;
        }
        // isNeedRequest blocks a second request while one is pending. Both onSuccess and onFail
        // clear it, so the button can be used again after a failed request.
        if (isNeedRequest) {
            return;
        }
        isNeedRequest = true;

        //调用发送短信接口
        new ProtoRequestTask<Void>(new RequestSendSmsProto(mContext, mMobile,
                BizScenarioEnum.loginOrRegister)) {

            @Override
            public void onSuccess(Void result) {
                // 发送短信成功 toast提示 开启计时器

                ToastHelper.showShortToast(mContext,getResources().getString(R.string.toast_message_reminder));
                // Starting the timer makes isCounter true, and the text watcher checks that to
                // keep the button disabled.
                mContTimer.startCountTimer();
                // Records that a code was requested; validatorInput refuses to log in until this
                // is true.
                hadSendSms = true;
                isNeedRequest = false;      // 重置标识
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
                isNeedRequest = false;
            }
        }.execute();
    }

    /**
     * Runs the phone login. validatorInput fills mMobile and mSmsCode, and LoginProto sends both.
     */
    private void LoginResult() {

        if (!validatorInput()) {
            return;
        }

        //调用登录接口
        new ProtoRequestTask<LoginResult>(new LoginProto(MagicMallApp.getInstance().getApplicationContext(), mMobile,
                mSmsCode)) {

            @Override
            public void onSuccess(LoginResult result) {
                // A null result ends the flow without a toast or saved state, and the screen stays
                // open.
                if (result == null) {
                    return;
                }

                ToastHelper.showShortToast(mContext,getResources().getString(R.string.login_success));
                // Saves the server's session id, the typed mobile and the customer id before
                // PhoneLoginEvent is posted and before the screen finishes.
                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(),
                        result.sId,mMobile, result.customerId);

                RxBus.getDefault().send(new PhoneLoginEvent<>());
               animatFinish();
            }
        }.execute();
    }

    /**
     * Checks run in this order: the mobile, a non-empty code, a code length of at least 6, and an
     * earlier SMS request. The first failure shows its own toast and returns false. For example,
     * the code "12345" fails on length even when hadSendSms is true.
     */
    protected boolean validatorInput() {

        if (!checkMobile()) {
            return false;
        }

        mSmsCode = mEtCode.getText().toString();
        if (TextUtils.isEmpty(mSmsCode)) {
            ToastHelper.showShortToast(mContext, getResources().getString(R.string.hint_input_checkcode));
            return false;
        }

        if (mSmsCode.length() < 6) {
            ToastHelper.showShortToast(mContext,getResources().getString(R.string.valida_error));
            return false;
        }

        if (!hadSendSms) {
            ToastHelper.showShortToast(mContext,getResources().getString(R.string.please_get_code_before));
            return false;
        }

        return true;
    }

    /**
     * Always overwrites mMobile with the space-stripped text, even when the check fails. Returns
     * false for empty text or for text that ValidatorUtils.isMobile rejects.
     */
    private boolean checkMobile() {
        mMobile = mEtMobile.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(mMobile)) {
            ToastHelper.showShortToast(mContext, getResources().getString(R.string.hint_input_phone));
            return false;
        }

        if (!ValidatorUtils.isMobile(mMobile)) {
            ToastHelper.showShortToast(mContext,getResources().getString(R.string.toast_mobile_format_error));
            return false;
        }

        return true;
    }

    //true --- 微信  false -- QQ
    private boolean isWx = true;
    /**
     * Receives the Umeng authorization outcome for both platforms. onComplete chooses the request
     * from isWx, not from its platform argument.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            //授权成功的回调

            if (isWx) {
                // For WeChat, sends the openid, screen name and avatar URL from the authorization
                // map, with "weixin" as the login type.
                new ProtoRequestTask<ThirdLoginResult>(new WeChartLoginProto(getApplicationContext(),
                        "weixin", map.get("openid"),
                        map.get("screen_name"), map.get("profile_image_url"))) {

                    @Override
                    public void onSuccess(ThirdLoginResult result) {
                        // A null platform-login result stops the chain before the customer-info
                        // request is made.
                        if (result == null) {
                            return;
                        }
                        Log.e(TAG, " weixin onSuccess  ");

                        // The session id from the platform login is used to fetch the customer
                        // record. The record supplies the mobile and customer id that are saved
                        // together with result.sId.
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(getApplicationContext(),
                                result.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult customerInfoResult) {
                                if (customerInfoResult == null) {
                                    return;
                                }

                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(getApplicationContext(),
                                        getResources().getString(R.string.login_success));
                                Utils.saveLoginState(getApplicationContext(),
                                        result.sId,
                                        customerInfoResult.getMobile(),
                                        customerInfoResult.getCustomerId());

                                // WeChatLoginEvent subscribers receive the fetched customer info
                                // along with the event.
                                RxBus.getDefault().send(new WeChartLoginEvent<>(customerInfoResult));

                                animatFinish();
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
                // QQ goes through ThirdLoginProto with "qq" as the type. Unlike the WeChat path,
                // it also passes unionid from the map.
                new ProtoRequestTask<ThirdLoginResult>(new ThirdLoginProto(getApplicationContext(),
                        "qq", map.get("openid"), map.get("screen_name"),
                        map.get("profile_image_url"),map.get("unionid"))) {

                    @Override
                    public void onSuccess(ThirdLoginResult result) {
                        if (result == null) {
                            return;
                        }

                        Logger.t(TAG).d("   ThirdLoginProto   >>> " +
                                result.getsId());

                        // Same chain as the WeChat branch: the session id returned here fetches
                        // the customer info before anything is saved.
                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(getApplicationContext(),
                                result.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult customerInfoResult) {
                                if (customerInfoResult == null) {
                                    return;
                                }
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(getApplicationContext(),
                                        getResources().getString(R.string.login_success));
                                Utils.saveLoginState(getApplicationContext(),
                                        result.sId,
                                        customerInfoResult.getMobile(),
                                        customerInfoResult.getCustomerId());

                                // QQ subscribers get the customer info through a QQLoginEvent
                                // instead of the WeChat event.
                                RxBus.getDefault().send(new QQLoginEvent<>(customerInfoResult));

                                animatFinish();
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
            }

            // 只记录返回的字段名，不输出令牌等授权数据
         Log.i(TAG, "onComplete: map keys = " + map.keySet());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // An authorization error is only logged; the user sees no toast, and the screen stays
            // open.
            Log.i(TAG, "onError: throwable >>>" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            // A cancelled authorization is also only logged, under the same "onError" prefix as
            // real errors.
            Log.i(TAG, "onError: onCancel >>>");
        }
    };
}
