/*
 * Builds and shows the app's dialogs: two full-width, centered loading dialogs with a message, a
 * yes/no prompt that opens the dialer, and a one-button notice. createLoadingDialog hands its
 * dialog back to the caller, who closes it with closeDialog. defaultLoadingDialog also stores its
 * dialog in the static loadingDialog field, so dismissLoadingDialog can close it from anywhere.
 * Only one dialog is tracked in that field at a time.
 */
package com.evbetro.magicmall.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;

public class DialogUtils {

    private static final String TAG = "DialogUtils";
    /**
     * Written only by defaultLoadingDialog, with each call replacing the previous dialog; the
     * field is not cleared on dismiss.
     */
    public static Dialog loadingDialog;

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_loading, null);
        // 获取整个布局
        LinearLayout layout = view.findViewById(R.id.dialog_loading_view);
        // 页面中显示文本
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        // 显示文本
        tipTextView.setText(msg);

        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.MyLodingDialogStyle);
        // 可以用“返回键”取消
        loadingDialog.setCancelable(true);
        // 不可以用点击对话框外的地方取消
        loadingDialog.setCanceledOnTouchOutside(false);
        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The window attributes are set after setContentView so the dialog spans the screen width,
        // takes only its content's height and sits centered; the edits apply once written back by
        // setAttributes.
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;  //设置宽度
        lp.height = LayoutParams.WRAP_CONTENT; //设置高度

        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();

        // This local dialog shadows the static loadingDialog, which stays unchanged, so
        // dismissLoadingDialog cannot close it; callers must keep the returned reference and pass
        // it to closeDialog.
        return loadingDialog;
    }

    /**
     * 关闭dialog
     */
    public static void closeDialog(Dialog dialog) {

        Logger.t(TAG).d(">>> closeDialog  begin ");
        // A null or already hidden dialog leads to no dismiss call, so calling this twice only
        // logs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

            Logger.t(TAG).d(">>> closeDialog  dismiss ");
        }
        Logger.t(TAG).d(">>> closeDialog  end ");
    }


    /**
     * 调起客服热线
     */
    public static void gotoCustomService(final Context context, final String phoneNumber) {
        // 客服热线
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 设置参数
        builder.setTitle("").setMessage("是否联系商家？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Dismisses explicitly after handing the number to the dial page; the negative
                    // button has no listener and only closes the prompt.
                    Utils.gotoDialPage(context, phoneNumber);
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * 确定一个按钮
     */
    private static void showRemindDialog(Context context, String title, String content) {

        Dialog dialog = new Dialog(context, R.style.dialog_mid_style);
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_tips, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // Besides this button, the back key and an outside tap also close the notice, since both
        // cancel flags are on.
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // 可以用“返回键”取消
        dialog.setCancelable(true);
        // 可以用点击对话框外的地方取消
        dialog.setCanceledOnTouchOutside(true);
        // 设置布局
        dialog.setContentView(view);

        dialog.show();
    }

    /**
     * Unlike createLoadingDialog, this dialog cannot be cancelled by the back key or an outside
     * tap, so whoever shows it must call dismissLoadingDialog when the work ends.
     */
    public static Dialog defaultLoadingDialog(Context context, String msg) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_loading, null);
        // 获取整个布局
        LinearLayout layout = view.findViewById(R.id.dialog_loading_view);
        // 页面中显示文本
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        // 显示文本
        tipTextView.setText(msg);

        // 创建自定义样式的Dialog
        loadingDialog = new Dialog(context, R.style.MyLodingDialogStyle);
        // 不可以用“返回键”取消
        loadingDialog.setCancelable(false);
        // 不可以用点击对话框外的地方取消
        loadingDialog.setCanceledOnTouchOutside(false);
        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        Window window = loadingDialog.getWindow();
        // When getWindow returns null, the size, gravity and animation settings are skipped, but
        // the dialog is still shown.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LayoutParams.MATCH_PARENT;  //设置宽度
            lp.height = LayoutParams.WRAP_CONTENT; //设置高度

            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
        }
        loadingDialog.show();

        return loadingDialog;
    }


    public static void dismissLoadingDialog(){
        // Closes only the latest dialog from defaultLoadingDialog and does nothing if that method
        // has never run.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
