/*
 * Receives a WeChat payment result and passes it to a listener held in a static field. onCreate
 * and onNewIntent hand the incoming intent to the WeChat API, which calls back into onReq or
 * onResp; onResp only stores the response. onResume then checks for a stored response; if there is
 * none yet, it re-checks every 500 ms through a Timer that posts back to the UI thread. Once a
 * response is present, a pay response is mapped to one listener call and the listener is cleared,
 * and the activity then finishes without a transition. setWxPayCallback must be called before the
 * result arrives, or the result is dropped.
 */
package com.evbetro.magicmall.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.utils.ThirdpayPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	public static final String TAG = "WXPayEntryActivity";
	private static String orderNo;
	/**
	 * Static, so it is shared across instances; it is cleared after a pay response is handled, so
	 * each registration fires at most once.
	 */
	private static ThirdpayPayUtils.OnThirdPartyPayFinishListener sWxCallBack;
	private IWXAPI api;
	private ContentLoadingProgressBar progressBar;
	private TextView tvMessage;
	/**
	 * Stays null until WeChat delivers a response through onResp, which handleWXResponse polls
	 * for.
	 */
	private BaseResp mresp;
	/**
	 * Holds the currently pending poll timer; scheduled tasks compare against it, so a replaced or
	 * cancelled timer's task does nothing.
	 */
	private Timer mPollTimer;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		progressBar = (ContentLoadingProgressBar) findViewById(R.id.ivLoading);
		tvMessage = (TextView) findViewById(R.id.tv_wx_pay_entry_message);

		// Spins the indicator about its own centre, one linear turn every 2000 ms, repeating until
		// the activity finishes.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(2000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		progressBar.startAnimation(rotateAnimation);
		Log.i(TAG, "--------initview");
		// The intent that launched this activity carries WeChat's data, which handleIntent routes
		// to onReq or onResp.
		String wxPayAppID = WalletPreferences.getWxPayAppID(this);
		api = WXAPIFactory.createWXAPI(this, wxPayAppID);
		api.handleIntent(getIntent(), this);
		Log.i(TAG, "--------appId="+wxPayAppID+", api=" + api);
	}

	public static void setWxPayCallback(ThirdpayPayUtils.OnThirdPartyPayFinishListener callback) {
		sWxCallBack = callback;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a response stored during onCreate or onNewIntent is handled
		// here, or polling starts.
		handleWXResponse();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops polling while the activity is in the background; the next onResume starts it
		// again.
		if (mPollTimer != null) {
			mPollTimer.cancel();
			mPollTimer = null;
		}
	}

	private void handleWXResponse() {
		if (mresp != null) {
			// Only pay responses reach the listener; any other type just closes the activity and
			// leaves sWxCallBack registered.
			if (mresp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				Log.e(TAG, "handleWXResponse: " + mresp.errCode);
				switch (mresp.errCode){
					// Any error code not listed below makes no callback, but the listener is still
					// cleared afterwards.
					case BaseResp.ErrCode.ERR_AUTH_DENIED:
					case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
						if(sWxCallBack!=null){
							sWxCallBack.onError(PayType.WxPay);
						}
						break;
					case BaseResp.ErrCode.ERR_USER_CANCEL:
						if(sWxCallBack!=null){
							sWxCallBack.onCancel();
						}
						break;
					case BaseResp.ErrCode.ERR_COMM: // 一般错误
					case BaseResp.ErrCode.ERR_UNSUPPORT://不支持错误
						if(sWxCallBack!=null){
							sWxCallBack.onUnKownState();
						}
						break;

					case BaseResp.ErrCode.ERR_OK://正确返回
						//成功回调
						if(sWxCallBack!=null){
							sWxCallBack.onSuccess(PayType.WxPay);
						}
						break;

				}
				// Cleared so that a repeated response cannot notify the same listener twice.
				sWxCallBack = null;
			}

			finish();
			// Passing zero for both animations closes the activity without a visible transition.
			overridePendingTransition(0, 0);

		} else {
			// No response yet: poll again shortly on the UI thread
			if (mPollTimer != null) {
				// Cancelling the previous timer keeps at most one poll pending at a time.
				mPollTimer.cancel();
			}
			final Timer timer = new Timer();
			mPollTimer = timer;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Skips the check if onPause nulled mPollTimer, or if a newer timer
							// replaced this one, before the runnable reached the UI thread.
							if (mPollTimer == timer) {
								handleWXResponse();
							}
						}
					});
				}
			}, 500);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the new one, so its latest response
		// is the one passed to handleIntent.
		setIntent(intent);
		api.handleIntent(getIntent(), this);
		Log.i(TAG, "--------onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
		// A request from WeChat only updates the status text; it never finishes the activity.
		tvMessage.setText(R.string.wx_pay_ongoing);
		Log.i(TAG, "------wxpay Req=" + req.toString());
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only stores the response; handleWXResponse picks it up on the next resume or poll.
		mresp = resp;
	}

}
