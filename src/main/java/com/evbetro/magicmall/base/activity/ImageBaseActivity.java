/*
 * Base for image viewer screens. onCreate makes sure the shared Universal Image Loader is
 * initialized, builds caching display options and gets a Transferee for this activity, all before
 * the subclass hooks run, so initView and testTransferee can use options and transferee. The
 * Transferee is destroyed in onDestroy. saveImageFile downloads through Glide on a worker thread,
 * copies the file into app storage and reports the result in a toast.
 */
package com.evbetro.magicmall.base.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the image viewer screens: sets the content view from getContentView(), then runs
 * initView and testTransferee. Subclasses build config and show it with transferee.
 */
public abstract class ImageBaseActivity extends AppCompatActivity {

    protected TransferConfig config;
    protected Transferee transferee;
    protected DisplayImageOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // The loader is a process-wide singleton, so it is initialized only when no earlier screen
        // has done it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Images shown with these options are cached both in memory and on disk.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        transferee = Transferee.getDefault(this);
        initView();
        testTransferee();
    }

    @Override
    protected void onDestroy() {
        transferee.destroy();
        super.onDestroy();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void testTransferee();

    /**
     * Downloads the image off the main thread and copies it into the app's pictures folder.
     */
    protected void saveImageFile(final String uri) {
        new Thread(() -> {
            String msg;
            try {
                // submit().get() blocks until Glide has the file, which is why this runs on a new
                // thread and not on the main thread.
                File source = Glide.with(getApplicationContext()).asFile().load(uri).submit().get();
                // Each save gets a new file named after the current time in milliseconds.
                File target = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                msg = "图片已保存到 " + target.getAbsolutePath();
            } catch (Exception e) {
                msg = "图片保存失败";
            }
            // msg is assigned in two branches, so it is not effectively final and must be copied
            // before the lambda can use it.
            final String text = msg;
            // The toast is posted back to the main thread.
            runOnUiThread(() -> ToastHelper.showShortToast(this, text));
        }).start();
    }
}
