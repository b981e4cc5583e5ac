/*
 * Shows a goods-detail image carousel and opens a full-screen image pager when a page is tapped.
 * onBindViewHolder stores the bound BannerModel in the item field, feeds its BannerItems to the
 * banner with the shared loader, makes the binder the tap listener and starts the banner.
 * OnBannerClick reads that stored model to collect every image URL, then launches
 * ViewPagerImageActivity at the tapped position through the activity given to the constructor.
 * showImageDialog is a separate full-screen dialog that pages through a list of URL strings.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.loader.GlideImageLoader;
import com.evbetro.magicmall.model.homepager.BannerModel;
import com.evbetro.magicmall.ui.image.ViewPagerImageActivity;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 点击查看图片操作
 */

public class ReviewBannerViewBinder extends ItemViewBinder<BannerModel,
        ReviewBannerViewBinder.BannerViewHolder> implements OnBannerListener {


    /**
     * Activity used to start the image pager; when it is null, a tap only builds the URL list and
     * logs.
     */
    protected BaseActivity context;
    private static final String TAG = "ReviewBannerViewBinder";
    /**
     * The model bound last, shared with OnBannerClick; with several bound rows, a tap reads
     * whichever model was bound most recently.
     */
    private BannerModel item;
    private BannerImageLoader imageLoader = new BannerImageLoader();

    public ReviewBannerViewBinder(BaseActivity readContext) {
        this.context = readContext;
    }

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_goods_details_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull BannerModel item) {
        this.item = item;
        Banner banner = holder.bannerView;
        banner.setImages(item.getBannerItemList()); //图片url,可以是本地
        banner.setImageLoader(imageLoader).setBannerStyle(2); //图片加载
        // The binder itself receives taps, so OnBannerClick works from the item field set just
        // above.
        banner.setOnBannerListener(this);
        banner.start();
    }
    /**show Image Dialog */
    public Dialog showImageDialog(Context context, List<String> imageList) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_show_image, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_loading_view);
        Banner mImageSlider = (Banner) view.findViewById(R.id.show_banner);
        // With an empty list the banner is never started and the dialog opens with no images.
        if (imageList.size()>0){
            mImageSlider.setImages(imageList)
                    .setBannerStyle(2)
                    .setImageLoader(new GlideImageLoader())
                    .isAutoPlay(false)
                    .start();
        }


        Dialog loadingDialog = new Dialog(context, R.style.showImageDialogStyle);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        // The dialog content is the LinearLayout found inside the inflated view, not the whole
        // inflated view.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        /*Window点击窗体外部可以关闭*/
        Window window = loadingDialog.getWindow();
        // The window params are set to full width and height so the dialog covers the screen; both
        // tapping outside and back close it, as set above.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public void OnBannerClick(int position) {
        // Collects the image URLs in banner order. If no model or no items were bound, the list
        // stays empty and the pager is still launched.
        ArrayList<String> imageList = new ArrayList<>();
        if (item != null && null!=item.getBannerItemList() && item.getBannerItemList().size() > 0) {
            for (int i = 0; i < item.getBannerItemList().size(); i++) {
                imageList.add(item.getBannerItemList().get(i).mImageModel.mImageUrl);
            }
        }
        if (context!=null) {
            Intent intent = new Intent(context, ViewPagerImageActivity.class);
            // The URLs go under the key list and the tapped index under position, so a tap on the
            // third page sends position 2.
            intent.putStringArrayListExtra("list", imageList);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
        // Logs the tapped URL only for the first four pages; any other position logs nothing.
        switch (position) {
            case 0:
                Logger.t(TAG).d("item  " + item.getBannerItemList().get(position).mImageModel.mImageUrl);

                break;
            case 1:
                Logger.t(TAG).d("item  " + item.getBannerItemList().get(position).mImageModel.mImageUrl);

                break;
            case 2:
                Logger.t(TAG).d("item  " + item.getBannerItemList().get(position).mImageModel.mImageUrl);

                break;
            case 3:
                Logger.t(TAG).d("item  " + item.getBannerItemList().get(position).mImageModel.mImageUrl);

                break;
        }
    }


    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.bannerView = (Banner) itemView.findViewById(R.id.banner);
        }
    }
}
