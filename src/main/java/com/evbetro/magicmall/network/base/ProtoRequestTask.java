/*
 * Turns a finished response into callbacks: session-expired errors go to onSessionExpired and then
 * onFail, other errors to onFail, and parsed successes to onSuccess, which callers override.
 * onFail shows the server's error message as a toast, and onSessionExpired saves a logged-out
 * state, shows a dialog offering the login screen and broadcasts a SessionExpireEvent.
 * CacheFirstTask builds on this class and ProtoRequestManager groups its instances.
 */
package com.evbetro.magicmall.network.base;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.network.ProtoRequestTaskLib;
import com.evbetro.magicmall.network.common.ErrorCode;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.SessionExpireEvent;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.utils.app.ThreadHelper;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;

public class ProtoRequestTask<Result> extends ProtoRequestTaskLib<Result> {
    private static final String TAG = "ProtoRequestTask";

    public ProtoRequestTask() {
        super();
    }

    public <P extends BaseProto> ProtoRequestTask(P proto) {
        super(proto);
    }

    @Override
    protected void onPreExecute() {
        if (context != null && context instanceof BaseActivity) {
        } else {
        }
    }

    @Override
    protected void onPostExecute(DaqianResponse daqianResponse) {
        // Cancelled tasks skip every callback; the parent's onPostExecute below runs either way.
        if (!isCancelled()) {
            if (context != null && context instanceof BaseActivity) {
            }
            if (daqianResponse.hasError()) {
                ErrorCode error = ErrorCode.getErrorCode(daqianResponse.getErrorCode());
                // onSessionExpired runs first, then onFail, so an expired session also produces
                // the failure toast unless its code is one of the three that onFail skips.
                if (error == ErrorCode.SELLER_NOW_LOGINSTATE_ISFAIL) {
                    onSessionExpired(daqianResponse);
                    onFail(daqianResponse);
                } else {
                    onFail(daqianResponse);
                }
            } else {
                try {
                    // getResponse parses the stored result; a JSONException turns the success into
                    // a CLIENT_PROTOCOL_ERROR failure that still carries the raw text.
                    onSuccess(proto.getResponse());

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(new DaqianResponse(Integer.parseInt(ErrorCode.CLIENT_PROTOCOL_ERROR.getCode()),
                            ErrorCode.CLIENT_PROTOCOL_ERROR.getShowmsg(), daqianResponse.getResultStr()));
                }
            }

        }
        super.onPostExecute(daqianResponse);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (context != null && context instanceof BaseActivity) {
        } else {
        }
    }

    /**
     * Empty by default; subclasses override it to use the parsed result.
     */
    @SuppressWarnings("hiding")
    @Override
    public void onSuccess(Result data) {
    }

    @Override
    public void onFail(final DaqianResponse daqianResponse) {
        if (context != null) {
            ThreadHelper.getInstance().runOnUIThread(new Runnable() {

                @Override
                public void run() {
                    int errorCode = daqianResponse.getErrorCode();
                    // Codes 20000, 166706 and 1700795 fail without a toast; any other code shows
                    // the response's error message.
                    if (errorCode != 20000 && errorCode != 166706 && errorCode != 1700795) {
                        ToastHelper.showShortToast(context,daqianResponse.getErrorMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onSessionExpired(DaqianResponse daqianResponse) {
        Logger.t(TAG).d("   onSessionExpired:" + daqianResponse.getErrorCode());
        if (context != null) {
            Logger.t(TAG).d("  context!= null :" + context);
            ThreadHelper.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable, since it runs later on the UI thread.
                    if (context != null) {
                        // The logged-out state is saved before the dialog appears; the event below
                        // is sent even if context is null by now.
                        Utils.saveNoLoginState(context);
                        String title = "注意";
                        showExpireDialog(title,"当前登录状态已失效,请重新登录!");
                    }
                    //通知会话已失效
                    RxBus.getDefault().send(new SessionExpireEvent<>());
                }
            });
        } else {
            Logger.t(TAG).d(" onSessionExpired  context:" + context);
        }
    }

    /**
     * 当登录失效，弹dialog提示用户登录
     */
    private void showExpireDialog(String title, String msg) {
        final Dialog dialog = new Dialog(context, R.style.dialog_mid_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_expire, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(msg);
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
        // Accept opens LoginPhoneActivity and closes the dialog; refuse, back or a touch outside
        // only closes it, leaving the saved logged-out state in place.
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            //跳转到登录页面
            Utils.toActivity(context, LoginPhoneActivity.class);
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
