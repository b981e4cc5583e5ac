/*
 * Shows a list of image sources from the launching intent as swipeable full-size pages, starting
 * at a chosen index, with a "current/total" counter. initUI reads the "list" and "position" extras
 * and sizes the page array. It wires a page listener that keeps selectPosition and the counter in
 * step, then builds an adapter that creates a ZoomImageView per page and loads it with Glide.
 * setDefaultItem then moves the pager to the starting page. Tapping any page calls animatFinish.
 */
package com.evbetro.magicmall.ui.image;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 图片浏览
 */
public class ViewPagerImageActivity extends BaseRootActivity {

    private final static String TAG = "ViewPagerImageActivity";
    /**
     * Image sources from the "list" extra; its size is both the page count and the counter's
     * denominator.
     */
    private ArrayList<String> listPhotos;
    /**
     * Zero-based index of the page on screen; the counter shows it plus one.
     */
    private int selectPosition;
    private PagerAdapter adapter;
    ViewPager viewPager;
    @BindView(R.id.normal_view)
    RelativeLayout mNormalView;
    @BindView(R.id.photos_notes)
    TextView photosNotes;
    @BindView(R.id.photos_num)
    TextView photosNum;
    @BindView(R.id.appraise_back)
    ImageView appraiseBack;
    /**
     * One slot per photo, filled only when the pager instantiates that position, so slots for
     * pages never built stay null.
     */
    ZoomImageView[] mImageViews;
    @Override
    public int getLayoutId() {
        return R.layout.viewpager_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        super.initUI();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        appraiseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Intent intent = getIntent();
        if(intent!=null){
            listPhotos = intent.getStringArrayListExtra("list");
            // Defaults to 0 when the extra is absent, so the pager opens on the first image.
            selectPosition = intent.getIntExtra("position",0);
            Logger.d(TAG,"---listPhotos---"+listPhotos.size());
            Logger.d(TAG,"-----selectPosition------"+selectPosition);
            for (int i=0;i<listPhotos.size();i++){
                Logger.d(TAG,"---listPhotos---"+listPhotos.get(i));
            }
            // Sized once from the list, and adapter positions are always below getCount, so
            // indexing by position stays in range.
            mImageViews = new ZoomImageView[listPhotos.size()];
            viewPager = (ViewPager) findViewById(R.id.img_viewpager);
            // Example: a start position of 2 with five photos shows "3/5".
            photosNum.setText((selectPosition+1)+"/"+listPhotos.size());
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    Logger.d(TAG,"-----selectPosition------"+selectPosition);
                    // Store the new index before redrawing the counter, so the text follows each
                    // swipe rather than the start position.
                    selectPosition = position;
                    Logger.d(TAG,"-----position------"+position);
                    Logger.d(TAG,"-----selectPosition------"+selectPosition);
                    photosNum.setText((selectPosition+1)+"/"+listPhotos.size());
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

            adapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return listPhotos.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    ZoomImageView mZoomImageView = new ZoomImageView(ViewPagerImageActivity.this);
                    // Recorded so destroyItem can remove the same view later; re-instantiating a
                    // position overwrites its slot with the new view.
                    mImageViews[position] = mZoomImageView;
                    Logger.d(TAG, "-----selectPosition------" + selectPosition);
                    Logger.d(TAG, "-----listPhotos.get(position)------" + listPhotos.get(position));
                    try{
                        Glide.with(mContext).load(listPhotos.get(position)).into(mZoomImageView);
                    }catch (Exception ex){
                        // a failed image load leaves the page empty
                    }
                    // The view is added to the container and then returned as the page key, which
                    // is what isViewFromObject compares against.
                    container.addView(mZoomImageView, ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT);
                    mZoomImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            animatFinish();
                        }
                    });
                    return mZoomImageView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Removes the view stored for this position, which is the one added by the
                    // latest instantiateItem for it.
                    container.removeView(mImageViews[position]);
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    // Identity check works because instantiateItem returns the page view itself as
                    // its key object.
                    return arg0 == arg1;
                }
            };
            viewPager.setAdapter(adapter);
            // Must run after setAdapter, since setDefaultItem refreshes the adapter and moves the
            // pager.
            setDefaultItem(selectPosition);
        }else {
            ToastHelper.showShortToast(ViewPagerImageActivity.this,"图片损坏哦");
        }
    }

    /**
     * Writes the target index into ViewPager's private mCurItem field through reflection, then
     * refreshes the adapter and calls setCurrentItem. ViewPager builds pages around its current
     * index, so presetting the field lets the refresh start from the target page. If the
     * reflective lookup or write throws, the stack trace is printed and setCurrentItem still moves
     * the pager.
     */
    private void setDefaultItem(int selectPosition) {
        try {
            Class c=Class.forName("android.support.v4.view.ViewPager");
            Field curItemField =c.getDeclaredField("mCurItem");
            curItemField.setAccessible(true);
            curItemField.setInt(viewPager,selectPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(selectPosition);
    }
}
