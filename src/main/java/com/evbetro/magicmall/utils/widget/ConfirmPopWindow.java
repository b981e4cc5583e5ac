/*
 * A PopupWindow that inflates confirm_dialog, sends clicks on its three items to itself, and sizes
 * itself to a fraction of the screen width. The constructor stores the context, then initalize
 * inflates the content and initWindow sets size, focus, outside touch and a white background, in
 * that order. showAtBottom drops it below an anchor view. Each item click shows a short Toast
 * naming the item. backgroundAlpha separately changes the alpha of the host activity's window.
 */
package com.evbetro.magicmall.utils.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evbetro.magicmall.R;

/**
 * 自定义弹出框
 */
public class ConfirmPopWindow extends PopupWindow implements View.OnClickListener{

    private View ll_home_page;
    private View ll_custom_service;
    private View ll_store_share;
    private Context context;
    public ConfirmPopWindow(Context context) {
        super(context);
        this.context = context;
        // This must come after the context is assigned, because initalize inflates with it.
        initalize();
    }

    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog,null);
        // 申明控件
        ll_home_page = view.findViewById(R.id.ll_home_page);
        ll_custom_service = view.findViewById(R.id.ll_custom_service);
        ll_store_share = view.findViewById(R.id.ll_store_share);
        // 监听器
        ll_home_page.setOnClickListener(this);
        ll_custom_service.setOnClickListener(this);
        ll_store_share.setOnClickListener(this);
        setContentView(view);
        initWindow();
    }

    /**
     * 对弹窗内容进行调整
     */
    private void initWindow() {
        // 窗体大小
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 35% of display width, e.g. 1080 px gives 378 px; the height follows the
        // content.
        setWidth((int)(dm.widthPixels * 0.35));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 弹窗内容设置
        // 响应返回键
        setFocusable(true);
        // 设置可触摸弹出框以外区域
        setOutsideTouchable(true);
        this.update();
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    /**
     * 设置背景的透明度
     * @param activity
     * @param f
     */
    public void backgroundAlpha(Activity activity, float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // f is the window alpha from 0 to 1; 0.5f makes the whole activity window half
        // transparent.
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    // 弹出就会调用/当前方法用于指定位置，进行弹出框呈现
    public void showAtBottom(View parent) {
        // The x offset is half the width difference, e.g. anchor 400 px and popup 378 px gives 11
        // px; the popup sits 10 px below the anchor.
        showAsDropDown(parent,Math.abs((parent.getWidth()-getWidth())/2), 10);
    }

    @Override
    public void onClick(View v) {
        // Only the three item ids are handled; clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.ll_home_page:
                Toast.makeText(context, " 首页", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_custom_service:
                Toast.makeText(context, " 客服", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_store_share:
                Toast.makeText(context, " 分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
