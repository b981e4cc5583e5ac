/*
 * A TextView that works as a countdown button. It shows a primary text, and on startCountTimer it
 * disables itself and shows the remaining seconds through a format string once a second. When the
 * count finishes it restores the text, re-enables itself and notifies the listener. XML attributes
 * can override the primary text, format and duration; otherwise string resources and 60 seconds
 * are used. The isCounter flag stops a running count from being restarted, and cancel ends it
 * early.
 */
package com.evbetro.magicmall.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evbetro.magicmall.R;

public class CountTimerView extends AppCompatTextView {
    /**
     * The default countdown length in seconds.
     */
    private static final int DEFAULT_COUNTDOWN_TIME = 60 ;

    private int mCountDownTime = DEFAULT_COUNTDOWN_TIME;

    private CountDownTimer mCountTimer;

    private String mPrimaryStr;

    /**
     * Must contain exactly one %s, which is filled with the whole seconds remaining.
     */
    private String mCountDownFormatStr;
    private OnCountDownListener mCountDownListener;

    /**
     * True from startCountTimer until onFinish or cancel.
     */
    private boolean isCounter;

    public CountTimerView(Context context) {
        this(context,null);
    }

    public CountTimerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mPrimaryStr=getResources().getString(R.string.get_code);
        mCountDownFormatStr=getResources().getString(R.string.code_invalid);
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.CountTimerView,defStyleAttr,0);
        String primary=typedArray.getString(R.styleable.CountTimerView_primaryText);
        if (!TextUtils.isEmpty(primary)) {
            mPrimaryStr=primary;
        }
        String countFormat=typedArray.getString(R.styleable.CountTimerView_countdownFormat);
        // A format without exactly one %s is ignored and the resource default is kept.
        if(isCorrectCountDownStringFormat(countFormat)){
            mCountDownFormatStr=countFormat;
        }
        int countDown=typedArray.getInt(R.styleable.CountTimerView_countdownTime,DEFAULT_COUNTDOWN_TIME);
        // A zero or negative attribute is ignored, so the 60 second default stays.
        if (countDown>0) {
            mCountDownTime=countDown;
        }
        typedArray.recycle();
        setText(mPrimaryStr);
        // Makes mCountTimer non-null, so cancel before any start still resets the text and enabled
        // state.
        mCountTimer=createCountTimer();
    }

    private CountDownTimer createCountTimer() {
        // Built with the current duration: 60 s gives 60000 ms with 1000 ms
        // ticks. startCountTimer builds a new one so setCountDownTime takes effect.
        return new CountDownTimer(mCountDownTime*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 59800 ms shows 59, so with "%s s" the text is "59
                // s".
                String text= String.format(mCountDownFormatStr,millisUntilFinished/1000);
                CountTimerView.this.setText(text);
            }

            @Override
            public void onFinish() {
                // The flag is cleared before the listener runs, so the listener can call
                // startCountTimer again.
                CountTimerView.this.isCounter=false;
                setEnabled(true);
                CountTimerView.this.setText(mPrimaryStr);
                if (mCountDownListener!=null) {
                    mCountDownListener.onCountDownFinish();
                }
            }
        };
    }

    /**
     * 判断 倒计时格式是否正确
     * @param format
     * @return
     */
    private boolean isCorrectCountDownStringFormat(String format){
        // Requires exactly one %s: "%s s" passes, "%s/%s" fails because the first and last index
        // differ, and "%d" fails.
        return !TextUtils.isEmpty(format)&&format.contains("%s")&&format.indexOf("%s")==format.lastIndexOf("%s");
    }

    /**
     * 当前是否处于计时状态
     * @return
     */
    public boolean isCounter(){
        return isCounter;
    }

    public String getPrimaryStr() {
        return mPrimaryStr;
    }

    public void setPrimaryStr(String mPrimaryStr) {
        // A null or empty value is ignored. The new text only appears when the text is next reset,
        // by onFinish or cancel.
        if (!TextUtils.isEmpty(mPrimaryStr)){
            this.mPrimaryStr = mPrimaryStr;
        }
    }

    public void setCountDownFormatStr(String countDownFormatStr) {
        if (isCorrectCountDownStringFormat(countDownFormatStr)){
            this.mCountDownFormatStr = countDownFormatStr;
        }
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public void setCountDownTime(int mCountDownTime) {
        // Takes effect at the next startCountTimer, and has no positivity check.
        this.mCountDownTime = mCountDownTime;
    }

    /**
     * 计时器开始
     */
    public void startCountTimer(){
        // 如果没有计时才执行 start()
        if (!isCounter){
            isCounter=true;
            mCountTimer=createCountTimer();
            mCountTimer.start();
            // The view stays disabled until onFinish or cancel enables it again.
            setEnabled(false);
        }
    }

    /**
     * 停止计时
     */
    public void cancel(){
        if (mCountTimer !=null){
            mCountTimer.cancel();
            isCounter=false;
            setText(mPrimaryStr);
        }
        // Runs even when no count is active, so cancel always leaves the view enabled.
        setEnabled(true);
    }

    public interface OnCountDownListener{
        void onCountDownFinish();
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.mCountDownListener = onCountDownListener;
    }
}
