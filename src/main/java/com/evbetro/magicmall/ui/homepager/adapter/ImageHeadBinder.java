/*
 * Shows a header image from an ImageItem and runs its click action on tap. onBindViewHolder loads
 * the URL through Glide at full size, with a default goods icon shown while loading and on
 * failure. A separate path, initLuBanRxJava, compresses one local picture with Luban on an IO
 * thread into the folder from createFile. It then shows the first result with Glide on the main
 * thread and only logs any error.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.model.homepager.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import top.zibin.luban.Luban;

/**
 * ImageItem 业务模型
 */
public class ImageHeadBinder extends ItemViewBinder<ImageItem, ImageHeadBinder.ImageViewHolder> {
    private final static String TAG = "ImageHeadBinder";
    private boolean mLoadingState = false;

    /**
     * Built once, when the class loads, from the external storage root, and used by createFile
     * when storage is mounted.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/examplename/";

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_adapter_head, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Returns an absolute folder path. When external storage reports MEDIA_MOUNTED it makes sure
     * SDPATH exists and returns it; otherwise it returns an examplename folder under the app's
     * external cache directory.
     */
    public static String createFile(Context context){
        String path;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){//如果sd卡存在
            File dir = new File(SDPATH);
            if(!dir.exists()){//如果不存在，创建目录
                // mkdirs also creates any missing parent folders.
                dir.mkdirs();
            }
            path = new File(SDPATH).getAbsolutePath();
        }else {
            File dir = new File(context.getExternalCacheDir() + "/examplename/");
            path = dir.getAbsolutePath();
        }
        return path;
    }

    public void initLuBanRxJava(String path, ImageView imageView) {

        // The path is resolved before the stream starts, so the target folder is already fixed
        // when the IO-thread mapping runs.
        String newPath = createFile(MagicMallApp.getInstance().getApplicationContext());

        List<String> photos = new ArrayList<>();
        photos.add(path);
        // just emits the one-element list once. subscribeOn moves the Luban work to the IO
        // scheduler, and observeOn brings the result back to the main thread, where Glide's
        // into(imageView) must run.
        Flowable.just(photos)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        Logger.t(TAG).d("如果需要保存到本地就使用setTargetDir方法"+newPath);
                        // Luban's get() compresses synchronously and returns the written files,
                        // which is why it sits inside map on the IO thread.
                        return Luban.with(MagicMallApp.getInstance().getApplicationContext())
                                .load(photos)
                                .setTargetDir(newPath)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> list) throws Exception {
                        // Only the first file is shown because exactly one path was queued.
                        Logger.t(TAG).d(" Glide load " + list.get(0));
                        /*存在本地、不存在、都直接显示新文件地址*/
                        Glide.with(MagicMallApp.getInstance().getApplicationContext()).load(list.get(0)).into(imageView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A compression failure ends the stream here, and the image view keeps
                        // whatever it already showed.
                        Logger.t(TAG).e(throwable, "Luban compress error");
                    }
                });
    }

    @Override
    protected void onBindViewHolder(@NonNull final ImageViewHolder holder, @NonNull final ImageItem item) {
        // SIZE_ORIGINAL makes Glide decode at the image's own pixel size instead of the view's.
        // The default icon covers both the loading state and a failed load.
        Glide.with(MagicMallApp.getInstance().getApplicationContext())
                .load(item.getImageUrl())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.icon_goods_defalt)
                .error(R.drawable.icon_goods_defalt)
                .into(holder.mViewHead);

        holder.mViewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到页面
                Logger.t(TAG).d(">>> onBindViewHolder onClick");
                // Each tap passes the holder's context to the item's click action, which decides
                // what to open.
                item.getClickAction().display(holder.mViewHead.getContext());
            }
        });
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView mViewHead;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.mViewHead = (ImageView) itemView.findViewById(R.id.ic_view_head);
        }
    }
}
