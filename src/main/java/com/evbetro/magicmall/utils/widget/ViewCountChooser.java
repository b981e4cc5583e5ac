/*
 * A plus and minus quantity picker built from view_count_chooser. Button clicks go through onClick
 * to add or sub, which change the count through setCount and notify the listener only when the
 * value actually changed. The bounds come from the min_count and max_count attributes and are
 * normalised so that min is at least 0 and max is at least min. setCount is the only place mCount
 * and the shown text change. The public setters and setCount do not notify the listener.
 */
package com.evbetro.magicmall.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbetro.magicmall.R;

public class ViewCountChooser extends RelativeLayout implements View.OnClickListener{
    private final int MIN_COUNT_DEFAULT = 1;
    private final int MAX_COUNT_DEFAULT = Integer.MAX_VALUE;
    private int mMinCount;
    private int mMaxCount;
    private int mCount;
    private TextView tvCount;
    private OnCountChangeListener mOnCountChangeListener;
    public ViewCountChooser(Context context) {
        this(context,null);
    }

    public ViewCountChooser(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ViewCountChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context,attrs);
    }
    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_count_chooser,this);
        findViewById(R.id.bt_count_add).setOnClickListener(this);
        findViewById(R.id.bt_count_sub).setOnClickListener(this);
        tvCount = (TextView) findViewById(R.id.tv_count_num);
        // 获取属性值，最小值不能小于0，否则使用默认值；最大值不能小于最小值
        TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.widgeTextContentBar);
        mMinCount = arr.getInteger(R.styleable.widgeTextContentBar_min_count,MIN_COUNT_DEFAULT);
        mMaxCount = arr.getInteger(R.styleable.widgeTextContentBar_max_count,MAX_COUNT_DEFAULT);
        arr.recycle();
        // A negative minimum falls back to 1, and a maximum below the minimum is raised to it: min
        // 5 and max 3 gives max 5.
        mMinCount = mMinCount >=0?mMinCount:MIN_COUNT_DEFAULT;
        mMaxCount = mMaxCount >=mMinCount?mMaxCount:mMinCount;
        // The picker starts at the minimum.
        setCount(mMinCount);
    }

    /**
     * 获取选择器当前的数字
     * @return 当前数字
     */
    public int getCount() {
        return mCount;
    }

    /**
     * 减
     */
    private void sub(){
        // At the minimum, setCount fails and nothing is reported; there is no minimum callback to
        // match onCountReceiveMax.
        if(setCount(mCount-1)){
            if (mOnCountChangeListener!=null){
                mOnCountChangeListener.onCountChange(mCount);
            }
        }
    }

    /**
     * 加
     */
    private void add(){
        if(setCount(mCount+1)){
            if (mOnCountChangeListener!=null){
                mOnCountChangeListener.onCountChange(mCount);
            }
        }else {
            // Pressing add at the limit fires onCountReceiveMax on every press, e.g. with max 10
            // and count 10.
            if (mCount==mMaxCount&&mOnCountChangeListener!=null){
                mOnCountChangeListener.onCountReceiveMax();
            }
        }
    }

    /**
     * 设置当前数字
     * @param count 数字
     * @return 设置成功或失败
     */
    public boolean setCount(int count){
        // Returns false for both out-of-range and unchanged values, so callers cannot tell these
        // apart.
        if (count>=mMinCount&&count<=mMaxCount){
            if(this.mCount!=count){
                this.mCount=count;
                tvCount.setText(String.valueOf(mCount));
                return true;
            }
        }
        return false;
    }

    /**
     * 设置最小值
     * @param minCount 对应值
     */
    public void setMinCount(int minCount){
        // Zero is allowed; only negative values throw.
        if (minCount<0){
            throw new IllegalArgumentException("min count should bigger than 0");
        }
        this.mMinCount =minCount;
        // A maximum below the new minimum is raised to it, as in initViews.
        mMaxCount = mMaxCount >=mMinCount?mMaxCount:mMinCount;
        // This clamp also goes through setCount and does not notify the listener.
        if (mCount<mMinCount){
            setCount(mMinCount);
        }
    }

    /**
     * 设置最大值
     * @param maxCount 对应值
     */
    public void setMaxCount(int maxCount){
        // A maximum equal to the minimum is allowed and fixes the count at that value.
        if (maxCount<mMinCount){
            throw new IllegalArgumentException("max count should bigger than min count");
        }
        this.mMaxCount = maxCount;
        // Clamps the count down through setCount without notifying the listener.
        if (mCount>mMaxCount){
            setCount(mMaxCount);
        }
    }

    /**
     * 设置监听进行回调
     * @param listener 数量变化监听接口
     */
    public void setOnCountChangeListener(OnCountChangeListener listener){
        this.mOnCountChangeListener=listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_count_add:
                // A disabled picker ignores both buttons.
                if (isEnabled()){
                    add();
                }
                break;
            case R.id.bt_count_sub:
                if (isEnabled()){
                    sub();
                }
                break;
            default:
                break;
        }
    }
    /**
     * These callbacks fire only from button clicks, through add and sub.
     */
    public interface OnCountChangeListener{
        void onCountChange(int count);
        void onCountReceiveMax();
    }
}
