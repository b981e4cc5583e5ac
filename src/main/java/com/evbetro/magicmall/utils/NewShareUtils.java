/*
 * Shares a web page through the Umeng share SDK and reacts to the outcome. shareWeb records the
 * calling Activity in static fields, builds a UMWeb with a title, description and thumbnail, and
 * starts a ShareAction with the single static listener. On success, the listener picks an RxBus
 * event from the Activity's type, sends it with the goods number from setmGoodsNo, then shows a
 * toast. Failure and cancel only show a toast. All state is static, so only the latest share is
 * tracked.
 */
package com.evbetro.magicmall.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ContinueSendEvent;
import com.evbetro.magicmall.rxbus.event.GiftSuccessEvent;
import com.evbetro.magicmall.rxbus.event.ReGiftedEvent;
import com.evbetro.magicmall.rxbus.event.ShareEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.mine.activity.ChooseWayOfGiftActivity;
import com.evbetro.magicmall.ui.mine.activity.GiftDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.GiftReceiveDetailActivity;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享相关
 */
public class NewShareUtils {

    private static final String TAG = "NewShareUtils";


    /**
     * Application context of the last Activity passed to shareWeb; the listener uses it to show
     * toasts, so a newer share replaces it.
     */
    private static Context context;
    /**
     * The last Activity passed to shareWeb, weakly held; the listener reads it to pick the event.
     */
    private static WeakReference<Context> activityRef;
    /**
     * Read by the listener when the share finishes, not when it starts, so setmGoodsNo must run
     * before shareWeb, and a later call changes the number a pending callback sends.
     */
    private static String mGoodsNo;
    public static String getmGoodsNo() {
        return mGoodsNo;
    }

    public static void setmGoodsNo(String mGoodsNo) {
        NewShareUtils.mGoodsNo = mGoodsNo;
    }

    /**
     * One static listener serves every share and finds the source Activity through the static
     * fields, so a second shareWeb before the first result arrives changes which event the first
     * result sends.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            // If the Activity has been garbage-collected or no share has run yet, activity is
            // null, no instanceof check matches and only the toast follows.
            Context activity = activityRef == null ? null : activityRef.get();
            // Each of the four Activity types maps to its own event, all carrying the current
            // goods number; any other Activity sends no event.
            if (activity instanceof NewGoodsInfoActivity) {
                Logger.t(TAG).d("  友盟分享 GoodsInfoActivity onResult  >>>");

                RxBus.getDefault().send(new ShareEvent<>(getmGoodsNo()));
            } else if (activity instanceof ChooseWayOfGiftActivity) {
                Logger.t(TAG).d("  友盟分享 ChooseWayOfGiftActivity onResult  >>>");

                RxBus.getDefault().send(new GiftSuccessEvent<>(getmGoodsNo()));
            } else if (activity instanceof GiftDetailActivity) {
                Logger.t(TAG).d("  友盟分享 GiftDetailActivity onResult  >>>");

                RxBus.getDefault().send(new ReGiftedEvent<>(getmGoodsNo()));
            } else if (activity instanceof GiftReceiveDetailActivity) {
                Logger.t(TAG).d("  友盟分享 GiftReceiveDetailActivity onResult  >>>");

                RxBus.getDefault().send(new ContinueSendEvent<>(getmGoodsNo()));
            }

            // Using the application context lets the toast show even after the sharing Activity
            // has finished.
            ToastHelper.showShortToast(context, "已完成~");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastHelper.showShortToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastHelper.showShortToast(context, "分享取消了");
        }
    };


    /**
     * 分享网页
     *
     * @param context       上下文对象
     * @param url           分享网页url
     * @param title         分享标题
     * @param description   分享描述
     * @param image         分享显示预览图
     * @param detail_imagId 分享显示预览ID
     * @param share_media   分享方式
     */
    public static void shareWeb(Activity context, String url, String title, String description, String image, int detail_imagId, SHARE_MEDIA share_media) {

        // Only the application context is held strongly and the Activity sits behind a
        // WeakReference, so these static fields do not keep a finished Activity alive.
        NewShareUtils.context = context.getApplicationContext();
        NewShareUtils.activityRef = new WeakReference<Context>(context);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty image string falls back to the bundled default icon; otherwise the
        // string is passed to UMImage as it is.
        if (TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(context, R.drawable.icon_default));
        } else {
            web.setThumb(new UMImage(context, image));
        }

        // The outcome arrives later through shareListener, so code after share() cannot rely on
        // the share having succeeded.
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }
}
