/*
 * Second login step: the user types the six-digit SMS code sent to a phone, and the activity logs
 * in with that number and code. The number sent to the server arrives as a sticky LoginPhoneEvent
 * on EventBus, while the intent extra only feeds the label. Tapping login opens a blocking
 * progress dialog and sends LoginProto. On success the session is saved, a PhoneLoginEvent goes
 * out on RxBus, the dialog turns to a success state and splash closes it and the page after a
 * short countdown. A resend button requests a new code, and a UMeng auth listener chains WeChat or
 * QQ login with a customer-info request.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.evbetro.magicmall.data.mine.ThirdLoginProto;
import com.evbetro.magicmall.data.mine.WeChartLoginProto;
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
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.utils.app.ValidatorUtils;
import com.evbetro.magicmall.utils.widget.CountTimerView;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LoginSecStepActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    /**
     * Starts true so validatorInput accepts a code without a resend on this page; a successful
     * resend sets it true again and nothing here sets it false.
     */
    private boolean hadSendSms = true;
    /**
     * Chooses the branch in umAuthListener.onComplete: true sends the WeChat login request, false
     * the QQ one.
     */
    private boolean isWx = true;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_login)
    TextView mLogin;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.ct_get_code)
    CountTimerView mContTimer;      //获取验证码
    @BindView(R.id.et_code)
    EditText mEtCode;

    /**
     * Guards requestSendSms against overlapping requests: set before sending and cleared in both
     * the success and failure callbacks, so taps while a request is in flight are ignored.
     */
    private boolean isNeedRequest;   //是否正在请求
    /**
     * Number sent with the SMS and login requests; filled from the sticky LoginPhoneEvent, not
     * from the intent.
     */
    private String mMobile;
    private String mSmsCode;
    /**
     * Read from intent extra "param1" and used only to build the "code sent to" label.
     */
    private String mLoginPhone;

    /**
     * 加载框中的进度图
     */
    public ProgressBar progressBar;
    /**
     * 加载框可以显示提示信息
     */
    public TextView tipTextView;

    /**
     * progressBar, tipTextView and stateDialog are assigned in defaultStateDialog and stay null
     * until the first login tap, which is why the dialog helpers null-check them.
     */
    public Dialog stateDialog;
    public UMShareAPI umShareAPI;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.login));
        mToolbar.setNavigationOnClickListener(v ->
                onBackPressedSupport()
        );

        mLoginPhone = getIntent().getStringExtra("param1");
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // Fallback when dark status-bar icons cannot be set: the status bar is tinted black
            // with alpha 0x55 instead.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        addTextChangedListener();
        // The countdown starts at once because the label states the code has already been sent.
        mContTimer.startCountTimer();

        mContTimer.setOnCountDownListener(new CountTimerView.OnCountDownListener() {
            @Override
            public void onCountDownFinish() {
                // When the countdown expires the typed code is cleared, which through the text
                // watcher also disables the login button.
                mEtCode.setText("");
            }
        });

        tvLoginPhone.setText("验证码已发送到 " + com.evbetro.magicmall.utils.app.Utils.getMobileFormat(mLoginPhone));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        umShareAPI = UMShareAPI.get(this);
    }

    /**
     * Sticky subscription: register in initUI delivers the most recently posted LoginPhoneEvent
     * right away on the main thread, so mMobile is set even when the event was posted before this
     * activity existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLoginPhone(LoginPhoneEvent event) {
        if (event != null) {
            mMobile = event.getPhone();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sec_step;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContTimer != null && mContTimer.isCounter()) mContTimer.cancel();
        // Cancelling the splash subscription stops its onComplete from dismissing the dialog or
        // finishing the page after destruction.
        if (s != null) s.cancel();
        // Pairs with the register in initUI.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 添加文本框监听
     */
    private void addTextChangedListener() {

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped before counting, so "123 456" counts as six characters.
                String smsCode = mEtCode.getText().toString().replace(" ", "");

                // Login is enabled only at exactly six characters; five or seven leaves it
                // disabled.
                if (smsCode.length() == 6) {
                    mLogin.setEnabled(true);
                } else {
                    mLogin.setEnabled(false);
                }

            }
        };

        mEtCode.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.ct_get_code, R.id.tv_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ct_get_code:
                requestSendSms();
                break;

            case R.id.tv_login:
                // The dialog is shown before validation and the request, and stays up until splash
                // dismisses it.
                defaultStateDialog(this, "登录中...");
                LoginResult();
                break;
            default:
                break;
        }
    }

    private void requestSendSms() {
        if (isNeedRequest) return;
        isNeedRequest = true;

        // Uses mMobile and the loginOrRegister scenario; on success the countdown restarts and
        // hadSendSms is set.
        new ProtoRequestTask<Void>(new RequestSendSmsProto(mContext, mMobile, BizScenarioEnum.loginOrRegister)) {
            @Override
            public void onSuccess(Void resultBean) {
                ToastHelper.showShortToast(mContext, getResources().getString(R.string.toast_message_reminder));
                mContTimer.startCountTimer();
                hadSendSms = true;
                isNeedRequest = false;

            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                isNeedRequest = false;
            }
        }.execute();
    }


    private void LoginResult() {
        if (!validatorInput()) return;

        // Sends mMobile with mSmsCode, which validatorInput has just refreshed from the input
        // field.
        new ProtoRequestTask<LoginResult>(new LoginProto(MagicMallApp.getInstance().getApplicationContext(), mMobile, mSmsCode)) {

            @Override
            public void onSuccess(LoginResult responseBean) {
                if (responseBean == null) return;

                // Stores sId, number and customerId as login state before other screens are told
                // through RxBus.
                Utils.saveLoginState(MagicMallApp.getInstance().getApplicationContext(),
                        responseBean.sId,
                        mMobile, responseBean.customerId);

                RxBus.getDefault().send(new PhoneLoginEvent<>());

                showStateDialog();
                // Type 2 dismisses the dialog and finishes the page once the countdown completes;
                // the failure path uses type 1, which only dismisses it.
                splash(2);      //  加载完成
            }

            @Override
            public void onFail(DaqianResponse response) {
                showErrDialog(response.getErrorMsg());
                splash(1);      //  加载失败
            }
        }.execute();

    }


    private boolean checkCode() {
        mMobile = mEtCode.getText().toString().replace(" ", "");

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

        // Checks run in order: empty, shorter than six, then hadSendSms; the first that fails
        // shows its toast and returns false.
        mSmsCode = mEtCode.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(mSmsCode)) {
            ToastHelper.showShortToast(mContext, getResources().getString(R.string.hint_input_checkcode));
            return false;
        }
        if (mSmsCode.length() < 6) {
            ToastHelper.showShortToast(mContext, getResources().getString(R.string.valida_error));
            return false;
        }
        if (hadSendSms == false) {  //检查是否已发送验证码
            ToastHelper.showShortToast(mContext, getResources().getString(R.string.please_get_code_before));
            return false;
        }
        return true;
    }

    /**
     * Holds the splash subscription so onDestroy can cancel it.
     */
    Subscription s;
    /**
     * Number of one-second ticks splash takes before acting.
     */
    long TIME = 3;

    /**
     * UMeng authorization callback: the result map supplies openid, screen_name and
     * profile_image_url, plus unionid for QQ. Each branch first logs in with the third-party
     * account to get an sId, then fetches customer info whose mobile and customerId are saved
     * together with that sId.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            if (isWx) {
                // WeChat path: the "weixin" login request; on success the customer info is
                // fetched, a WeChartLoginEvent is sent and the page closes. A failure at either
                // step is only logged, so the user stays on this page.
                new ProtoRequestTask<ThirdLoginResult>(new WeChartLoginProto(getApplicationContext(), "weixin", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult bean) {
                        if (bean == null) {
                            return;
                        }
                        Log.e(TAG, " weixin onSuccess  ");

                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(getApplicationContext(), bean.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult result) {
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(getApplicationContext(), getResources().getString(R.string.login_success));

                                Utils.saveLoginState(getApplicationContext(),
                                        bean.sId,
                                        result.getMobile(),
                                        result.getCustomerId());

                                RxBus.getDefault().send(new WeChartLoginEvent<>(result));

                                animatFinish();
                            }

                            @Override
                            public void onFail(DaqianResponse response) {
                                super.onFail(response);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
                            }
                        }.execute();

                    }

                    @Override
                    public void onFail(DaqianResponse response) {
                        super.onFail(response);
                        Log.i(TAG, "onFail: daqianResponse>>> " + response.getResultStr());
                    }
                }.execute();
            } else {
                // QQ path: same chain as WeChat but through ThirdLoginProto with unionid, ending
                // in a QQLoginEvent.
                new ProtoRequestTask<ThirdLoginResult>(new ThirdLoginProto(getApplicationContext(), "qq", map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), map.get("unionid"))) {
                    @Override
                    public void onSuccess(ThirdLoginResult bean) {
                        if (bean == null) {
                            return;
                        }

                        Logger.t(TAG).d("   ThirdLoginProto   >>> ");

                        new ProtoRequestTask<CustomerInfoResult>(new CustomerInfoProto(getApplicationContext(), bean.getsId())) {
                            @Override
                            public void onSuccess(CustomerInfoResult result) {
                                Logger.t(TAG).d("   CustomerInfoProto  onSuccess >>> ");
                                ToastHelper.showShortToast(getApplicationContext(), getResources().getString(R.string.login_success));

                                Utils.saveLoginState(getApplicationContext(),
                                        bean.sId,
                                        result.getMobile(),
                                        result.getCustomerId());

                                RxBus.getDefault().send(new QQLoginEvent<>(result));

                                animatFinish();
                            }

                            @Override
                            public void onFail(DaqianResponse response) {
                                super.onFail(response);
                                Logger.t(TAG).d("   CustomerInfoProto  onFail >>> ");
                            }
                        }.execute();

                    }

                    @Override
                    public void onFail(DaqianResponse response) {
                        super.onFail(response);
                        Log.i(TAG, "onFail: daqianResponse>>> " + response.getResultStr());
                    }
                }.execute();
            }
            Log.i(TAG, "onComplete: keys = " + map.keySet());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancels are only logged; nothing on screen changes.
            Log.i(TAG, "onError: throwable >>>" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onError: onCancel >>>");
        }

    };


    // dialog
    // 显示成功的dialog
    public void showStateDialog() {

        if (progressBar != null) {
            // Removing the indeterminate drawable stops the spinner so the success icon set as
            // background becomes visible.
            progressBar.clearAnimation();
            //清除正在显示的效果图
            progressBar.setIndeterminateDrawable(null);
            progressBar.setBackgroundResource(R.mipmap.dialog_success);
        }
        if (tipTextView != null) {
            tipTextView.setText("登录成功");
        }
    }

    // 显示失败的dialog
    public void showErrDialog(String msg) {

        if (progressBar != null) {
            progressBar.clearAnimation();
            //清除正在显示的效果图
            progressBar.setIndeterminateDrawable(null);
            // Failure state shows the clear icon and the server's error message in place of the
            // spinner.
            progressBar.setBackgroundResource(R.mipmap.ic_input_clear);
        }
        if (tipTextView != null) {
            tipTextView.setText(msg);
        }
    }


    // 调用时的默认弹出框
    public Dialog defaultStateDialog(final Context context, String tipMsg) {

        // Inflated with a null parent, so the layout params are passed explicitly to
        // setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_loading, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_loading_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        tipTextView.setText(tipMsg);

        // Each call builds a new dialog and replaces stateDialog, progressBar and tipTextView, so
        // the other helpers act only on the latest one.
        stateDialog = new Dialog(context, R.style.MyLodingDialogStyle);

        // Neither back nor an outside touch closes it; only dismissLoadingDialog does.
        stateDialog.setCancelable(false);
        stateDialog.setCanceledOnTouchOutside(false);
        stateDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        Window window = stateDialog.getWindow();

        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, content height, centred on screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);

        }
        // 判断是不是销毁了
        if (LoginSecStepActivity.this != null && !LoginSecStepActivity.this.isFinishing() && stateDialog != null) {
            // Skipped while the activity is finishing, since a dialog window cannot attach to an
            // activity on its way out; the dialog is returned either way.
            stateDialog.show();
        }

        return stateDialog;
    }


    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {

        // 判断是不是销毁了
        if (LoginSecStepActivity.this != null && !LoginSecStepActivity.this.isFinishing() && stateDialog != null) {
            // Same guard as when showing: no dismiss once the activity is finishing.
            stateDialog.dismiss();

        }
    }

    /**
     * 倒计时结束后关闭加载框，type 为 2 时同时关闭页面
     */
    public void splash(final int type) {
        // With TIME 3, interval emits 0 at once, then 1 and 2 a second apart; take stops after the
        // third, mapped to "3s", "2s", "1s". So onComplete runs about two seconds after the call,
        // and onNext ignores the strings.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(TIME)
                .map(atLong -> TIME - atLong)
                .map(atLong -> atLong + "s")
                .doOnSubscribe(s -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // The parameter shadows the field, hence the qualified assignment.
                        LoginSecStepActivity.this.s = s;
                        // Unbounded demand, so interval is never short of requests for its ticks.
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
                        // Any type other than 1 or 2 does nothing.
                        switch (type) {
                            case 1:
                                dismissLoadingDialog();
                                break;
                            case 2:
                                dismissLoadingDialog();
                                animatFinish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
