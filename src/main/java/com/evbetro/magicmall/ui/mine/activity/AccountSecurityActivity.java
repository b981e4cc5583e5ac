/*
 * Runs the account and security screen, which lets the user log out, close (log off) the account,
 * or open the service agreement and privacy statement in WebViewActivity. Clicks on the four bound
 * rows reach Click, which opens a confirm dialog or starts WebViewActivity. Logging out calls
 * LoginOutProto directly. Log-off goes through the presenter's LogOffSec, and its outcome arrives
 * in LogOffSecOk or LogOffSecErr. Both paths clear the saved login state, post an RxBus event and
 * call splash, whose three-second countdown ends by calling animatFinish. The empty and error
 * helpers fill a shared default view group and wire its action button.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.TTBaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.AccountSecrityContract;
import com.evbetro.magicmall.data.mine.LoginOutProto;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.mine.LogOffBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.AddressItemEvent;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LogOffEvent;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.ui.mine.presenter.AccountSecrityPresenter;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import rx.Observer;

public class AccountSecurityActivity extends TTBaseRootActivity<AccountSecrityPresenter> implements AccountSecrityContract.View {

    private static final String TAG = "MineAddressListActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.ll_log_off)
    LinearLayout mLogOff;
    /**
     * Created once in initToolbar and reused by every log-off dialog, so showLogOffDialog and the
     * log-off callbacks depend on initToolbar having run first.
     */
    Dialog remindDialog;
    @BindView(R.id.ll_service_treaty)
    LinearLayout mServiceTreaty;
    @BindView(R.id.ll_privacy_declare)
    LinearLayout mPrivacyDeclare;
    SpannableString textSpanned1;
    /**
     * Holds the splash countdown's subscription so onDestroy can cancel it.
     */
    Subscription subscription;
    private MineAddressListAdapter mAdapter;
    private AccountSecrityPresenter mPresenter;
    /**
     * Replaced outright, not copied, by getTransactionListOk when a non-empty result arrives.
     */
    private List<QueryAddressInfoItemBean> mAddressBeans = new ArrayList<>();
    /**
     * The last toast shown by toastView, kept so the next call can cancel it before showing a new
     * one.
     */
    private Toast toast;

    @Override
    protected int getLayoutId() {
        return R.layout.act_account_security;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // The built-in action bar title is hidden because the title is drawn in mTitleTv instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText("账户与安全");
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
        // Must exist before showLogOffDialog runs, because that method calls remindDialog without
        // a null check.
        remindDialog = new Dialog(mContext, R.style.dialog_mid_style);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The presenter is created here, so log-off requests made before initUI would find
        // mPresenter null.
        mPresenter = new AccountSecrityPresenter(this, mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
    }

    @OnClick({R.id.ll_log_off, R.id.ll_service_treaty, R.id.ll_privacy_declare, R.id.tv_login_out})
    void Click(View view) {
        // Dispatches on the clicked view's id. The two web rows pass the page title as "param1"
        // and the page address as "param2" to WebViewActivity.
        switch (view.getId()) {
            case R.id.tv_login_out:
                showLogoutDialog("确认退出登录么？", "退出后，无法查看订单和物流信息");
                break;
            case R.id.ll_log_off:
                showLogOffDialog("账户注销风险", "");
                break;
            case R.id.ll_service_treaty: {
                Intent intent = new Intent(AccountSecurityActivity.this, WebViewActivity.class);
                intent.putExtra("param1", "示例平台服务协议");
                intent.putExtra("param2", "https://mall.example/cloudmall/user/index.html#/agreent");
                startActivity(intent);
            }
            break;
            case R.id.ll_privacy_declare: {
                Intent intent = new Intent(AccountSecurityActivity.this, WebViewActivity.class);
                intent.putExtra("param1", "示例平台隐私声明");
                intent.putExtra("param2", "https://mall.example/cloudmall/user/index.html#/server");
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    private void showLogOffDialog(String title, String content) {
        // Sets a new content view on the shared remindDialog each time, so repeated opens replace
        // the previous layout instead of stacking dialogs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_logoff, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // The tv_dialog_refused button sends the log-off request through the presenter. The
        // tv_dialog_accept button only closes the dialog.
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> {
            mPresenter.LogOffSec();
        });
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            if (remindDialog != null) {
                remindDialog.dismiss();
            }
        });

        remindDialog.setCancelable(true);
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.setContentView(view);
        remindDialog.show();
    }

    @Override
    public void LogOffSecOk(LogOffBean bean) {
        // The login state is cleared and LogOffEvent is posted before the bean check, so they
        // happen even when bean is null. Only the success toast depends on the bean.
        Utils.saveNoLoginState(this);
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
        RxBus.getDefault().send(new LogOffEvent());
        if (bean != null) {


            toastView(this, "账户注销成功");
        }
        // Starts the three-second countdown that ends the screen, whatever the bean was.
        splash();
    }

    @Override
    public void LogOffSecErr(DaqianResponse response) {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
        // Only error code 1700795 clears the saved login state and shows a toast. Every error,
        // this one included, still dismisses the dialog and runs splash.
        if (1700795 == response.getErrorCode()) {
            Utils.saveNoLoginState(this);
            toastView(this, "登录已失效");
        }
        splash();
    }

    /**
     * Inflates toast_view with the success icon and the given text and shows it centered for the
     * short duration. It always returns true.
     */
    public boolean toastView(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        ((ImageView) view.findViewById(R.id.toast_image)).setBackgroundResource(R.mipmap.dialog_success);
        ((TextView) view.findViewById(R.id.toast_text)).setText(content);
        // Cancelling the previous toast first means quick repeat calls replace the message instead
        // of queueing one toast after another.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return true;
    }

    private void showLogoutDialog(String title, String content) {
        // Unlike the log-off dialog, a fresh Dialog is built on every call, and both buttons
        // dismiss it.
        Dialog dialog = new Dialog(this, R.style.dialog_mid_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_log_out, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            logout();
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    private void logout() {
        // Sends a logout request with the session stored in WalletPreferences. Only onSuccess is
        // overridden, so nothing here runs for a failed request.
        new ProtoRequestTask<Void>(new LoginOutProto(this, WalletPreferences.getSession(this))) {
            @Override
            public void onSuccess(Void data) {
                Utils.saveNoLoginState(context);
                toastView(context, "退出登录成功");
                // The null check covers the case where the view binding was already cleared when
                // the response arrives.
                if (tvLoginOut != null) {
                    tvLoginOut.setVisibility(View.GONE);
                }
                // LogoutEvent is posted before splash starts, so other RxBus listeners hear about
                // the logout while this screen is still open.
                RxBus.getDefault().send(new LogoutEvent());
                splash();
            }
        }.execute();
    }

    @Override
    public void showNormal() {
        // Hiding mDefaultViewGroup is all that "normal" means here, and each view field is
        // null-checked.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_address);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("");
        }
        if (mDefaultFunction != null) {
            mDefaultFunction.setText("");
            // throttleFirst lets the first click through and drops later ones for three seconds.
            // For example, clicks at 0 s, 1 s and 3.5 s open MineAddAddressActivity twice, at 0 s
            // and at 3.5 s.
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            Intent intent = new Intent(mContext, MineAddAddressActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });//监听按钮点击
            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // Picks the image, text and button from the error code. Codes 20001 and 20000 get a
        // clickable button (retry through getData, or open LoginPhoneActivity with a two-second
        // throttle). Code 1700795 and any other code hide the button. Unlike showEmpty, these
        // fields are not null-checked.
        if (response.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t("MineAddressListActivity").d("点击事件  " + System.currentTimeMillis());
                            getData();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else if (response.getErrorCode() == 20000) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t("MineAddressListActivity").d("点击事件  " + System.currentTimeMillis());
                            Utils.toActivity(AccountSecurityActivity.this, LoginPhoneActivity.class);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });//监听按钮点击
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else if (1700795 == response.getErrorCode()) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setVisibility(View.GONE);
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            mDefaultFunction.setVisibility(View.GONE);
        }

        // Every branch ends here, so the default view group is always shown and the server's error
        // message is always toasted.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        ToastHelper.showShortToast(this, response.getErrorMsg());
    }

    @Override
    public void getTransactionListErr(DaqianResponse response) {
        showError(response);
    }

    /**
     * Number of countdown ticks in splash. It also sets the first number shown, because each tick
     * is mapped to TIME minus its index.
     */
    long TIME = 3;

    @Override
    public void getTransactionListOk(QueryAddressInfoBean bean, boolean isRefresh) {
        // A non-null bean with a non-empty content list replaces mAddressBeans and shows the
        // normal view. A null bean or an empty list shows the empty view. The list reaches the
        // adapter only if one has been set.
        if (bean != null && bean.content.size() != 0) {
            mAddressBeans.clear();
            mAddressBeans = bean.content;
            if (mAdapter != null) {
                mAdapter.setNewData(mAddressBeans);
            }
            showNormal();
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onComplete from calling animatFinish after the activity
        // is destroyed.
        if (subscription != null) subscription.cancel();
        super.onDestroy();
    }

    @Override
    public void reload() {
        Logger.d("MineAddressListActivity   reload>>>");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.d(TAG, " ADDRESS_CHANGE >>>");
    }

    public void splash() {
        // interval(0, 1 s) ticks 0, 1, 2 and take(3) stops after that. The first map turns these
        // into 3, 2, 1 and the second into "3s", "2s", "1s". The third tick comes about two
        // seconds after subscribing, and then onComplete calls animatFinish. The strings are
        // passed to onNext, which does nothing with them.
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
                    public void accept(final Subscription subscription) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Storing the subscription here lets onDestroy cancel it. Requesting
                        // Long.MAX_VALUE takes backpressure out of the countdown.
                        subscription = s;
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

                        // This is the only path from splash that closes the screen, and it runs
                        // only if the countdown completes without being cancelled.
                        animatFinish();
                    }
                });

    }

    // 数据适配器
    public class MineAddressListAdapter extends BaseQuickAdapter<QueryAddressInfoItemBean, BaseViewHolder> {
        private static final String TAG = "MineAddressListAdapter";

        public MineAddressListAdapter(int layoutId, @Nullable List<QueryAddressInfoItemBean> data) {
            super(layoutId, data);
        }

        /**
         * Binds one address row: the default tag, receiver, contact number, and location plus
         * address separated by two spaces.
         */
        @Override
        protected void convert(BaseViewHolder holder, QueryAddressInfoItemBean item) {
            final TextView mTextView = holder.getView(R.id.tv_default_tag);
            // The tag is reset before the check because rows are reused. It becomes visible only
            // when getIsDefault() equals "1", and any other value, null included, keeps it hidden.
            mTextView.setVisibility(View.GONE);
            if ("1".equals(item.getIsDefault())) {
                mTextView.setVisibility(View.VISIBLE);
            } else {
                mTextView.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_consignee, item.receiver);
            holder.setText(R.id.tv_mobile, item.contactNum);
            holder.setText(R.id.tv_address_detail, item.location + "  " + item.address);
            holder.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is posted as a sticky event so that it is still held by EventBus
                    // when NewAddressEditActivity registers after it starts.
                    EventBus.getDefault().postSticky(new AddressItemEvent(item));
                    Utils.toActivity(mContext, NewAddressEditActivity.class);
                }
            });
            holder.setOnClickListener(R.id.item_address_sel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
