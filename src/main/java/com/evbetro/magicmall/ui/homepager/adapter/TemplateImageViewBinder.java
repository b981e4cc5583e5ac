/*
 * Binds ImageModel items into a row that shows the image at its URL through Glide. It also holds a
 * helper that downloads an image, compresses it with Luban and reports the outcome over RxBus. The
 * download runs on an io scheduler and the compression is launched from a new thread. Results
 * leave as CompressEvent and LoadingStateEvent posts rather than return values. The successStat
 * and failStat fields are shared by every call on one binder instance, so each loading-state event
 * goes out at most once per instance.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.model.homepager.ImageModel;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.CompressEvent;
import com.evbetro.magicmall.rxbus.event.LoadingStateEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TemplateImageViewBinder extends ItemViewBinder<ImageModel, RecyclerViewHolder> {
    private static final String TAG = "TemplateImageViewBinder";
    private int loadingStat = 0;
    /**
     * Set to 1 after the first successful compression; nothing shown resets it, so later successes
     * post only their CompressEvent.
     */
    private int successStat = 0;
    /**
     * One-shot guard for the failure state event, working the same way as successStat.
     */
    private int failStat = 0;
    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.template_image_view, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, ImageModel item) {
        // The layout's ic_view_head view must be an ImageView, or this cast throws
        // ClassCastException.
        ImageView mImageView = (ImageView) holder.get(R.id.ic_view_head);
        Logger.t(TAG).d(">>>  item  imageUrl :" +  (item.mImageUrl));
        // The application context ties the request to the app rather than to an activity.
        // SIZE_ORIGINAL keeps the image at its source dimensions, and the default goods icon
        // covers both the loading and the failed state.
        Glide.with(MagicMallApp.getInstance().getApplicationContext())
                .load(item.mImageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.icon_goods_defalt)
                .error(R.drawable.icon_goods_defalt)
                .into(mImageView);
    }

    /**
     * Fetches path through Glide and hands the file on for compression; callers learn the result
     * only through RxBus events.
     */
    private void downloadFile(final Context mContext, String path) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // downloadOnly fetches the raw file at original size without decoding it into a
                // view.
                FutureTarget<File> target = Glide.with(mContext)
                        .load(path)
                        .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
                // get() blocks until the download ends, which is why subscribe runs on
                // Schedulers.io(). A failed download throws here, and the error reaches the error
                // consumer below.
                File imgFile = target.get();
                e.onNext(imgFile);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Compression is started from the observer thread, and the listener
                        // callbacks report back through RxBus rather than to the caller of
                        // downloadFile.
                        Luban.with(MagicMallApp.getInstance().getApplicationContext())
                                .load(file.getPath())                     // 传人要压缩的图片
                                .ignoreBy(100)                                  // 设置忽略大小
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        Logger.t(TAG).d(">>>   压缩开始前调用，可以在方法内启动 loading UI   :");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Logger.t(TAG).d(">>>  item  imageUrl :" +  (file.getAbsolutePath()));
                                        // Every compressed file is posted, while the loading state
                                        // below is posted only once.
                                        RxBus.getDefault().send(new CompressEvent<File>(file));
                                        if (successStat == 0){
                                            // State 1 marks success; the guard means a second
                                            // image compressed by the same binder does not post it
                                            // again.
                                            RxBus.getDefault().send(new LoadingStateEvent<Integer>(1));
                                            successStat = 1;
                                        }
                                        Logger.t(TAG).d(">>>  压缩成功后调用，返回压缩后的图片文件:");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (failStat == 0){
                                            // State 2 marks failure and is guarded the same way. A
                                            // download failure never reaches this path, so it
                                            // posts no state.
                                            RxBus.getDefault().send(new LoadingStateEvent<Integer>(2));
                                            failStat = 1;
                                        }
                                        Logger.t(TAG).d(">>> 当压缩过程出现问题时调用");
                                    }
                                }).launch();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Download errors are only logged.
                        Logger.t(TAG).e(throwable, "download error");
                    }
                });
    }

}
