/*
 * Runs the splash screen and its one-time privacy consent step before the main screen. onCreate
 * styles the status bar, then either shows the consent dialog (no consent stored yet) or asks for
 * storage permissions right away. Accepting the dialog stores consent and asks for the same
 * permissions. Each permission answer calls splash(), which runs a short countdown and then opens
 * SMainActivity. The subscription field ties these together: splash() returns early once it is
 * set, and onDestroy cancels it so a pending countdown cannot open the main screen after this
 * activity is gone.
 */
package com.evbetro.magicmall.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 启动页
 *
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG =  "SplashActivity";

    /**
     * Number of ticks taken from the one-second interval. With TIME = 2, ticks 0 and 1 map to "2s"
     * and "1s"; take completes on the second tick, which comes about one second after subscribing.
     */
    long TIME = 2L;
    /**
     * Only checked in onRequestPermissionsResult, where a matching code logs each permission and
     * its result.
     */
    private   static int REQUEST_PERMISSION_CODE = 1;


    /**
     * requestEach emits one answer per entry, so these two entries lead to up to two splash()
     * calls.
     */
    private  static  String[] PERMISSIONS_STORAGE={
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Set in onSubscribe of the countdown. splash() uses it as a started flag, and onDestroy uses
     * it to cancel.
     */
    Subscription subscription;
    Dialog remindDialog ;
    /**
     * The span offsets in showPrivacyDialog are fixed character indices into this exact text, so
     * editing its wording means recomputing them.
     */
    SpannableString privacyText ;

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark status bar theme cannot be applied, a semi-transparent black status bar
        // color is set instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // When this activity is not the task root, it finishes and returns before any dialog or
        // permission request, so the consent and countdown flow does not run a second time on top
        // of an existing task.
        if (!isTaskRoot()) {
            finish();
            return;
        }



        privacyText = new SpannableString("请您仔细阅读并确认\"隐私声明\"和\"服务协议\"\n(特别是加粗或下划线标注的内容),我们将严格按照政策内容使用和保护你的个人信息,为您提供更好的服务,感谢您的信任。");

        remindDialog =  new Dialog(mContext, R.style.dialog_mid_style);
        // An empty stored state shows the consent dialog. Any other value, such as the "1" saved
        // on accept, goes straight to the permission request.
        if ("".equals(WalletPreferences.getPrivacyState(this))) {
            showPrivacyDialog("用户隐私政策","请您仔细阅读并\"确认隐私声明\"和\"服务协议\"\n(特别是加粗或下划线标注的内容),我们将严格按照政策内容使用和保护你的个人信息,为您提供更好的服务,感谢您的信任。");
        }else {
            requestEachRxPermission(PERMISSIONS_STORAGE);
        }

    }

    private void showPrivacyDialog(String title, String content) {

        // "请您仔细阅读并确认" is 9 characters, so index 9 is the opening quote. Range 9–14 covers the
        // quote and 隐私声明, and 16–21 covers the quote and 服务协议.
        privacyText.setSpan(new UnderlineSpan(),9,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(new UnderlineSpan(),16,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each clickable span opens WebViewActivity, passing a page title as param1 and the page
        // address as param2.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent dialogIntent = new Intent(SplashActivity.this, WebViewActivity.class);
                dialogIntent.putExtra("param1", "示例平台隐私声明");
                dialogIntent.putExtra("param2", "https://mall.example/user/index.html#/server");
                startActivity(dialogIntent);
            }
        };

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent dialogIntent = new Intent(SplashActivity.this, WebViewActivity.class);
                dialogIntent.putExtra("param1", "示例平台服务协议");
                dialogIntent.putExtra("param2", "https://mall.example/user/index.html#/agreent");
                startActivity(dialogIntent);
            }
        };


        privacyText.setSpan(privacySpan,9,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(agreementSpan,16,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        View dialogView =  LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView  tv_content = (TextView) dialogView.findViewById(R.id.tv_content);

        // Without LinkMovementMethod, the ClickableSpans would not receive taps. The transparent
        // highlight avoids a colored flash when a link is pressed.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(getResources().getColor(R.color.transparent));


        // The color ranges are one character longer than the link ranges (9–15 and 16–22), so the
        // closing quote is colored too.
        privacyText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color_09)),9,15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color_09)),16,22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(privacyText);
        View tvRefused = dialogView.findViewById(R.id.tv_dialog_refused);
          View tvAccept = dialogView.findViewById(R.id.tv_dialog_accept);

        tvRefused.setOnClickListener(v -> {

            if (remindDialog != null) remindDialog.dismiss();

            // Refusing saves nothing, so the dialog appears again on the next launch.
            animatFinish();
        });

        tvAccept.setOnClickListener(v -> {

            remindDialog.dismiss();
            // Saved before the permission request, so later launches skip the dialog whatever the
            // permission outcome.
            WalletPreferences.savePrivacyState(this,"1");
            requestEachRxPermission(PERMISSIONS_STORAGE);

            });

        // With both cancel paths off, back and outside taps cannot close the dialog. The user must
        // pick refuse or accept, since only those buttons move the flow on.
        remindDialog.setCancelable(false);
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setContentView(dialogView);
remindDialog.show();

    }

    @Override
    protected void initData() {

    }

    //活动可见
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so onComplete cannot call jumpActivity after destruction.
        if (subscription != null) subscription.cancel();
        super.onDestroy();
    }

    public void splash(){
        // requestEach answers once per permission: only the first answer starts the countdown.
        if (subscription != null) return;

        Flowable.interval(0,1, TimeUnit.SECONDS)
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
                        return aLong +"s";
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
                        // Requesting everything at once lets the interval emit without
                        // backpressure limits.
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
                        // Completion fires after the last of the TIME ticks reaches the main
                        // thread, which is when the app moves to the main screen.
                        jumpActivity();
                    }

                });

    }

    /**
     * 跳转到主活动
     */
    public void jumpActivity(){
        // Starts the main screen first, then finishes the splash so back navigation does not
        // return to it.
        Utils.toActivity(this, SMainActivity.class);
        animatFinish();
    }

   public void  requestEachRxPermission(String [] permissions){

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(@NonNull Permission permission) throws Exception {

                // A denial only shows a toast. splash() still runs below, so the app continues
                // with or without storage access.
                if (!permission.granted){
                    // 用户拒绝了该权限

                    if (permission.shouldShowRequestPermissionRationale) {

                        // A true rationale flag means the user denied this time but can still be
                        // asked again later.
                        ToastHelper.showShortToast(SplashActivity.this, "为了正常使用本应用,请去设置获取读写权限", 0);
                    } else {

                        // A false rationale flag after a denial means the system will not show the
                        // request again, so the toast points to that outcome.
                        ToastHelper.showShortToast(SplashActivity.this, "已拒绝相应的读写权限并不再询问", 0);
                    }
                }

                splash();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == REQUEST_PERMISSION_CODE){

            for (int i = 0; i < permissions.length; i++) {
                Logger.t(TAG).d("MainActivity","申请的权限为："+permissions[i]+",申请结果："+grantResults[i]);

            }
        }


    }


}
