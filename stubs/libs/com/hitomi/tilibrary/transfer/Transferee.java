// Stand-in for Transferee, which no registry serves (see stubs/ in the README).
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in for the Transferee image viewer: a full-screen dialog paging through the configured
 * image URLs (loaded with Glide), opened at the config's thumbnail index, with the "2/5" index
 * text and a loading spinner when those indicators are set. Tapping an image closes the viewer;
 * a long press goes to the config's long-click listener.
 */
public class Transferee {

    public interface OnTransfereeLongClickListener {
        void onLongClick(ImageView imageView, String imageUri, int pos);
    }

    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        destroy();
        // This stub opens a plain full-screen Dialog with no transition. The library animates the
        // image out of the bound thumbnail when it opens and back into it when it closes.
        final Dialog viewer = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final TransferConfig shown = config;
        final boolean[] loaded = new boolean[shown.sourceImageList.size()];
        final FrameLayout[] pages = new FrameLayout[loaded.length];
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setTextSize(16);
        index.setPadding(0, 48, 0, 0);
        index.setVisibility(shown.indexIndicator != null ? View.VISIBLE : View.GONE);
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loaded.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> viewer.dismiss());
                image.setOnLongClickListener(v -> {
                    if (shown.longClickListener != null) {
                        shown.longClickListener.onLongClick(image, shown.sourceImageList.get(position), position);
                    }
                    return true;
                });
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(page);
                pages[position] = page;
                loaded[position] = false;
                if (!shown.justLoadHitImage || position == pager.getCurrentItem()) {
                    load(shown, page, position, loaded);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages[position] = null;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + loaded.length);
                if (pages[position] != null && !loaded[position]) {
                    load(shown, pages[position], position, loaded);
                }
            }
        });
        int start = Math.max(0, Math.min(shown.nowThumbnailIndex, loaded.length - 1));
        pager.setCurrentItem(start, false);
        index.setText((start + 1) + "/" + loaded.length);

        dialog = viewer;
        dialog.setContentView(root);
        dialog.show();
    }

    private void load(TransferConfig shown, FrameLayout page, int position, boolean[] loaded) {
        loaded[position] = true;
        ImageView image = (ImageView) page.getChildAt(0);
        // An indeterminate ProgressBar stands in for the library's pie indicator, which fills with
        // the download progress. Here it only hides once Glide reports that the load finished or
        // failed.
        final ProgressBar progress = shown.progressIndicator == null ? null : new ProgressBar(context);
        if (progress != null) {
            page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        Glide.with(context)
                .load(shown.sourceImageList.get(position))
                .placeholder(shown.missPlaceHolder)
                .error(shown.errorPlaceHolder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hide(progress);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hide(progress);
                        return false;
                    }
                })
                .into(image);
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Closes the viewer if it is open. */
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
