/*
 * Starts a Umeng web-page share from an Activity and turns its success into an RxBus event for
 * that screen. shareWeb stores the Activity weakly and its application context strongly in static
 * fields, then sends a UMWeb through ShareAction with the shared listener. When the SDK reports
 * back, onResult reads those fields and the stored goods number to choose and send one event
 * before showing a toast, while errors and cancels only show a toast. A newer share overwrites the
 * fields.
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
public class ShareUtils {

    private static final String TAG = "ShareUtils";


    /**
     * Application context of the last Activity given to shareWeb; the callbacks use it for
     * toasts, so only the latest share is tracked.
     */
    private static Context context;
    /**
     * The last Activity given to shareWeb, weakly held; the callbacks use it for the event choice.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Sent with the success event, so set it through setmGoodsNo before calling shareWeb and keep
     * it until the result arrives; the listener reads it only at that point.
     */
    private static String mGoodsNo;
    public static String getmGoodsNo() {
        return mGoodsNo;
    }

    public static void setmGoodsNo(String mGoodsNo) {
        ShareUtils.mGoodsNo = mGoodsNo;
    }

    /**
     * Shared by all shares; because it reads the Activity from static fields, overlapping shares
     * deliver the earlier result under the later Activity.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            // A null reference, or an Activity already collected, makes every type check fail, so
            // no event is sent but the toast still appears.
            Context activity = contextRef == null ? null : contextRef.get();
            // The event class depends only on which of the four Activity types started the share;
            // other Activities produce only the toast.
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

            // The toast uses the stored application context, so it does not depend on the sharing
            // Activity still existing.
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

        ShareUtils.context = context.getApplicationContext();
        // Weakly held, so a share that outlives its Activity does not keep it in memory; the
        // listener then sees null.
        ShareUtils.contextRef = new WeakReference<Context>(context);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // Null or empty image text uses the default drawable as the thumbnail; any other text goes
        // to UMImage unchanged.
        if (TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(context, R.drawable.icon_default));
        } else {
            web.setThumb(new UMImage(context, image));
        }

        // share() returns before the user finishes; every reaction happens in shareListener's
        // callbacks.
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }
}
