/*
 * Shows a full-screen image viewer for a list of web image URLs, delivered to the activity as a
 * sticky BannerEvent. onGetSelectList builds a Transferee config with placeholder, progress and
 * index indicators, binds it to the banner view and shows it from the first image. Long-pressing
 * an image in the viewer saves it through saveImageFile. NineGridAdapter shows thumbnails with
 * Universal Image Loader, and each tap reopens the same config at that thumbnail's index. The
 * event subscription is registered in onStart and removed in onDestroy.
 */
package com.evbetro.magicmall.ui.image;

import android.view.View;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.ImageBaseActivity;
import com.evbetro.magicmall.rxbus.event.BannerEvent;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebPicMultiActivity extends ImageBaseActivity {

    ImageView bannerImageView;
    /**
     * Replaced wholesale by each accepted event's list and passed to the viewer as its source
     * images.
     */
    public List<String> url = new ArrayList<>();

    @Override
    protected void initView() {
        bannerImageView = (ImageView) findViewById(R.id.iv_banner);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky delivery hands over an event posted before registration; MAIN keeps the viewer setup
     * on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetSelectList(BannerEvent event) {
        // A null or empty event is ignored, leaving any earlier list and config in place.
        if (event == null || event.url == null || event.url.size() <= 0) {
            return;
        }
        url = event.url;
        config = TransferConfig.build()
                .setSourceImageList(url)
                .setMissPlaceHolder(R.drawable.ic_empty_photo)
                .setErrorPlaceHolder(R.drawable.ic_empty_photo)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .setOnLongClcikListener(new Transferee.OnTransfereeLongClickListener() {
                    @Override
                    public void onLongClick(ImageView imageView, String imageUri, int pos) {
                        saveImageFile(imageUri);
                    }
                })
                .bindImageView(bannerImageView, url);
        // Opens the viewer on the first image each time an event arrives.
        config.setNowThumbnailIndex(0);
        transferee.apply(config).show();
    }

    private class NineGridAdapter extends CommonAdapter<String> {
        public NineGridAdapter() {
            // The data list is taken once from ImageConfig when the adapter is constructed.
            super(WebPicMultiActivity.this, R.layout.act_item_image, ImageConfig.getWebPicUrlList());
        }


        @Override
        protected void convert(ViewHolder viewHolder, String item, final int position) {
            ImageView image = viewHolder.getView(R.id.iv_thum);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item, image, options);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the captured position, so each thumbnail opens the viewer on its own
                    // image with whatever config the last event built.
                    config.setNowThumbnailIndex(position);
                    transferee.apply(config).show();
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_grid_view;
    }

    @Override
    protected void testTransferee() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; the subscription therefore stays active while
        // the activity is merely stopped.
        EventBus.getDefault().unregister(this);
    }
}
