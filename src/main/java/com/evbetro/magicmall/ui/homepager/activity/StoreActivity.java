/*
 * Shows one store's page, taking the store id and name from the launching intent and using them
 * for a two-tab pager, search, sharing and the store detail screen. initData builds the tab
 * fragments and asks the presenter for the store's base info. The reply arrives in
 * getStoreBaseInfoOk, which fills the header, records the collect state and posts a sticky event
 * with the seller id. Clicks are routed through click(), a dropdown menu and share and contact
 * dialogs; the collect button toggles through the presenter and refetches on success. initToolbar
 * must run before initData because both the fetch and the StoreStateEvent refresh use the mStoreId
 * it reads.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.adapter.CommonAdapter;
import com.evbetro.magicmall.adapter.ViewHolder;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.homepager.StoreBaseInfoContract;
import com.evbetro.magicmall.model.Plate;
import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;
import com.evbetro.magicmall.presenter.homepager.StoreBaseInfoPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.ShopInfoEvent;
import com.evbetro.magicmall.rxbus.event.StoreBaseInfoEvent;
import com.evbetro.magicmall.rxbus.event.StoreStateEvent;
import com.evbetro.magicmall.ui.homepager.fragement.NewStoreInfoFragment;
import com.evbetro.magicmall.ui.homepager.fragement.StoreDetailActivity;
import com.evbetro.magicmall.ui.homepager.fragement.search.StoreAllGoodsNewFragment;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.utils.AnimUtil;
import com.evbetro.magicmall.utils.DialogUtils;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreActivity extends BaseRootActivity<StoreBaseInfoPresenter> implements StoreBaseInfoContract.View {

    private static final String TAG = "StoreActivity";
    /**
     * Tab titles: index 0 gets the recommended fragment and index 1 the all-goods fragment.
     * initData creates one fragment per entry and getPageTitle indexes this array, so its length
     * must match mFragments.
     */
    private static String[] titles = {"推荐", "全部"};
    /**
     * Filled once in initData and handed out by position from the pager adapter.
     */
    private List<TTNewBaseFragment> mFragments = new ArrayList<>();
    @BindView(R.id.iv_merchant_logo)
    QMUIRadiusImageView ivMerchantLogo;
    /**
     * Created once in initUI; showPop re-inflates its content and reattaches listeners on every
     * opening.
     */
    private PopupWindow mPopupWindow;
    /**
     * These three are looked up from the popup content in showPop and are replaced each time it is
     * shown.
     */
    LinearLayout llHomePage;
    LinearLayout llCustomService;
    LinearLayout llStoreShare;
    TextView tvHomePage;
    TextView tvCustomService;
    TextView tvStoreShare;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.iv_unfold_back)
    ImageView mUnfoldBack;
    @BindView(R.id.rl_search_store)
    RelativeLayout mSearchStore;
    @BindView(R.id.iv_store_mune)
    ImageView mStoreMune;
    @BindView(R.id.iv_store_logo)
    ImageView mStoreLogo;
    @BindView(R.id.iv_unfold_black_back)
    ImageView mUnfoldBlackBack;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_shop_dec)
    TextView tvShopDec;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.rl_template_goods)
    LinearLayout          mTemplateGoods;
    @BindView(R.id.ll_store_title_fold)
    LinearLayout mTitleFold;
    @BindView(R.id.ll_store_title_unfold)
    LinearLayout mTitleUnfold;
    @BindView(R.id.store_info_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.normal_view)
    ViewPager mNormalView;
    @BindView(R.id.tv_auditType)
    TextView tvAuditType;
    private Toast toast;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.abl_store_appbar)
    AppBarLayout mAppBarLayout;
    /**
     * Assigned in initData, so it is null before that; the RxBus handler and the collect callbacks
     * check for null before use.
     */
    public StoreBaseInfoPresenter mPresenter;
    public ShopInfoEvent mShopInfoEvent;
    /**
     * From the "param1" extra; used for the fragments, the base-info fetch, search, the share link
     * and the detail screen.
     */
    private String mStoreId;
    /**
     * From the "param2" extra; only passed on to the detail screen.
     */
    private String  mStoreName;
    private boolean isGrildView = false;
    private Boolean mDisplayAll = false;
    /**
     * Empty until the first base-info reply, then "CANCEL" or "COLLECT". While it is empty the
     * collect button does nothing.
     */
    private String  mCollectState = "";
    /**
     * Current window alpha while the dim animation runs.
     */
    private float   bgAlpha       = 1.0f;
    /**
     * Direction of the next dim animation; it is flipped when each run ends, so runs alternate
     * between dimming and restoring.
     */
    private boolean bright        = false;
    private static final long  DURATION  = 300;
    /**
     * Dimmed alpha; END_ALPHA is the normal, undimmed value.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA   = 1f;
    private AnimUtil animUtil;
    private Disposable mStoreStateDisposable;

    /**
     * Null until getStoreBaseInfoOk runs; the contact and share paths check it before reading
     * seller data.
     */
    public StoreBaseInfoBean storeBaseInfoBean;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mStoreId = getIntent().getStringExtra("param1");
        mStoreName = getIntent().getStringExtra("param2");
        if (TextUtils.isEmpty(mStoreId)) {
            return;
        }
        setSupportActionBar(mToolbar);
        // The store name is shown in the custom header views, so the action bar's own title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());

    }

    /**
     * Builds a centered confirm dialog with the given title and content; accepting dials the
     * seller mobile from storeBaseInfoBean and closes it, and refusing just closes it.
     */
    private void showCustomServiceDialog(String title, String content, final StoreBaseInfoBean bean) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_mid_style);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact_store, null);

        //标题
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        //内容
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);

        //取消按钮
        TextView tvAlertClose = (TextView) view.findViewById(R.id.tv_dialog_refused);
        tvAlertClose.setOnClickListener(v -> dialog.dismiss());

        //确定按钮
        TextView tvAlertAccept = (TextView) view.findViewById(R.id.tv_dialog_accept);
        tvAlertAccept.setOnClickListener(v -> {
            Utils.gotoDialPage(mContext,storeBaseInfoBean.getSellerMobile());
            dialog.dismiss();
        });

        // Back and touches outside both dismiss the dialog without dialing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Configures and shows the shared popup below the menu icon, shifted 100px left, with
     * wrap-content size and a transparent background so the layout's own shape shows. The dismiss
     * listener runs toggleBright to undo the dimming the click handler started. The home item
     * opens the main screen with "param1" 0 and also sends MainSwitchTabEvent(0) over RxBus.
     */
    private void showPop() {

        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_add,null));
        //设置宽度
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置高度
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        //设置是否焦点
        mPopupWindow.setFocusable(true);
        //设置是否可以触摸
        mPopupWindow.setTouchable(true);
        //设置点击外部可以消失
        mPopupWindow.setOutsideTouchable(true);
        //pop位置
        mPopupWindow.showAsDropDown(mStoreMune,-100,0);
        // Every dismissal, including outside touches, triggers the restoring half of the dim
        // animation.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // These lookups must follow setContentView above, since they search the freshly inflated
        // content.
        llHomePage = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_home_page);
        llCustomService = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_custom_service);
        llStoreShare = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_store_share);
        llHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SMainActivity.class);
                intent.putExtra("param1",0);
                startActivity(intent);
                RxBus.getDefault().send(new MainSwitchTabEvent<Integer>(0));
                mPopupWindow.dismiss();
            }
        });
        llCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the store info has loaded; the popup stays open in that case.
                if (storeBaseInfoBean != null) {
                    Logger.t(TAG).d(" phone:" + storeBaseInfoBean.getSellerMobile());
                    showCustomServiceDialog("是否联系商家？", "拨打电话", storeBaseInfoBean);
                    mPopupWindow.dismiss();
                }
            }
        });
        llStoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; the share dialog's item click dismisses it.
                showShareDialog();
            }
        });
    }

    /**
     * Animates progress from 0.7 to 1 over 300ms. With bright false, bgAlpha = 1.7 - progress runs
     * 1.0 to 0.7 (dimming); at the end bright becomes true, so the next call sets bgAlpha =
     * progress, running 0.7 back to 1.0.
     */
    private void toggleBright() {
        //参数~:1.0表示无变暗;0.0表示全黑
        animUtil.setValueAnimator(START_ALPHA,END_ALPHA,DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // Example: progress 0.8 gives 0.9 while dimming and 0.8 while restoring.
                bgAlpha = (bright) ? progress : (START_ALPHA + END_ALPHA - progress);// 三目运算判断
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipped only when the animation ends, so the direction chosen for the next call
                // depends on this run finishing.
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    // 设置activity背景
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f; // 0.0 - 1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Observed on the main thread so the refetch and the view updates it leads to start there;
        // disposed in onDestroy.
        mStoreStateDisposable = RxBus.getDefault().observe(StoreStateEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreStateEvent>() {
                    @Override
                    public void accept(final StoreStateEvent storeStateEvent) throws Exception {
                        Logger.t(TAG).d("      >>>");
                        // mPresenter is only set in initData, so an event arriving before that is
                        // ignored.
                        if (mPresenter!=null) {
                            mPresenter.getStoreBaseInfo(mStoreId);
                        }
                    }
                });
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        // Content draws under a translucent status bar, and dark status-bar icons are requested.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mNormalView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example with a 300px scroll range: offset -151 gives -0.503, which rounds to -1,
                // so Math.round(-10)/10 is -1 and the folded bar shows. Offset -150 gives -0.5,
                // which Math.round turns into 0, so nothing changes.
                float total = appBarLayout.getTotalScrollRange();
                float i = Math.round(verticalOffset * 1.0f / total);
                // The unfolded bar returns only at an offset of exactly 0; between 0 and half the
                // range, neither branch runs and the current bar stays.
                if (verticalOffset == 0) {
                    mTitleUnfold.setVisibility(View.VISIBLE);
                    mTitleFold.setVisibility(View.GONE);
                }else if (Math.abs(Math.round(i * 10)/10) == 1){
                    mTitleUnfold.setVisibility(View.GONE);
                    mTitleFold.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void getStoreBaseInfoOk(StoreBaseInfoBean bean) {
        storeBaseInfoBean = bean;
        // Sticky, so subscribers that register after this post still receive the latest seller id.
        EventBus.getDefault().postSticky(new StoreBaseInfoEvent<String>(bean.getSellerId()));
        Logger.t(TAG).d(" getStoreBaseInfoOk  mStoreId >>>" + bean.getSellerId());
        Logger.t("StoreActivity").d(bean.getStoreLogo());
        Utils.showImageOnImageView(ivMerchantLogo, bean.getStoreLogo());
        tvShopTitle.setText(bean.getStoreName());
        tvStoreName.setText(bean.getStoreName());
        Utils.showImageOnImageView(mStoreLogo, bean.getStoreLogo());
        tvCollectNum.setText(bean.getCollectNum()+"人收藏");
        mCollectState = bean.getCollectStatus();
        // Only "CANCEL" shows the uncollected style; any other status, including null, is shown as
        // collected.
        if ("CANCEL".equals(bean.getCollectStatus())) {
            tvCollect.setText("收藏");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_uncollect_new);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds( null,drawable,null,null);
            tvCollect.setTextColor(getResources().getColor(R.color.btn_color_12));
        } else {
            tvCollect.setText("已收藏");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_collected_new);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds( null,drawable,null,null);
            tvCollect.setTextColor(getResources().getColor(R.color.txt_color_11));
        }
        // "bus" gives the enterprise label and "pre" the personal one; other values leave the
        // label as it is.
        if ("bus".equals(bean.getAuditType())) {
            tvAuditType.setText("企业认证");
        } else if ("pre".equals(bean.getAuditType())) {
            tvAuditType.setText("个人认证");
        }
        mPresenter.addCheerful("","STORE",bean.getSellerId(),mStoreId);

    }

    @Override
    protected void initData() {
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                Logger.t(TAG).d(" StoreInfoFragment  mStoreId >>>" + mStoreId);
                mFragments.add(NewStoreInfoFragment.getInstance(mStoreId));
            } else {
                Logger.t(TAG).d(" StoreAllGoodsFragment mStoreId >>>" + mStoreId);
                mFragments.add(StoreAllGoodsNewFragment.getInstance(mStoreId));
            }
        }
        mPresenter = new StoreBaseInfoPresenter(this, mContext);
        mPresenter.getStoreBaseInfo(mStoreId);
        initViewPagerAndTabLayout();
    }

    private void initViewPagerAndTabLayout() {
        // The adapter hands out the prebuilt fragments instead of creating new ones, and reports 0
        // pages if the list is null.
        mNormalView.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Bound after the adapter is set so the tabs can take their titles from getPageTitle.
        mTabLayout.setViewPager(mNormalView);
    }

    /**
     * Shows a centered custom toast with an icon and the message. Any previous toast is cancelled
     * first, so rapid taps replace it instead of queueing. Always returns true.
     */
    public boolean toastView(Context mContext,String toastMsg){

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.toast_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);
        imageView.setBackgroundResource(R.mipmap.ic_collect_state);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(toastMsg);

        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return true;
    };

    @Override
    public void addCollectionsOk() {
        toastView(this,"收藏店铺成功");
        mCollectState = "COLLECT";
        tvCollect.setText("已收藏");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_collected_new);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds( null,drawable,null,null);
        tvCollect.setTextColor(getResources().getColor(R.color.txt_color_11));
        if (mPresenter!=null) {
            mPresenter.getStoreBaseInfo(mStoreId);
        }
    }

    @Override
    public void cancelCollectionsOk() {
        toastView(this,"取消收藏成功");
        mCollectState = "CANCEL";
        tvCollect.setText("收藏");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_uncollect_new);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds( null,drawable,null,null);
        tvCollect.setTextColor(getResources().getColor(R.color.btn_color_12));
        if (mPresenter!=null) {
            mPresenter.getStoreBaseInfo(mStoreId);
        }
    }

    /**
     * Popup menu with the same home, contact and share items, sized to 35% of the screen width on
     * a white background; for example, a 1080px-wide screen gives 378px.
     */
    public class ConfirmPopWindow extends PopupWindow implements View.OnClickListener {

        private View ll_home_page, ll_custom_service, ll_store_share;
		private Context context;

        public ConfirmPopWindow(Context context) {
            super(context);
            this.context = context;
            initalize();
        }

        private void initalize() {
            View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
            ll_home_page = view.findViewById(R.id.ll_home_page);
            ll_custom_service = view.findViewById(R.id.ll_custom_service);
            ll_store_share = view.findViewById(R.id.ll_store_share);

            ll_home_page.setOnClickListener(this);
            ll_custom_service.setOnClickListener(this);
            ll_store_share.setOnClickListener(this);

            setContentView(view);
            initWindow();
        }

        private void initWindow() {
            //设置宽度
            int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Width is computed once at construction from the display metrics.
            setWidth((int) (deviceWidth * 0.35));
            //设置高度
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            update();
            setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        /**
         * 设置activity背景
         *
         * @param f
         */
        public void backgroundAlpha(Activity activity, float f) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = f; // 0.0 - 1.0
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }

        public void showAtBottom(View view) {
            // Horizontal offset is the absolute half-difference of the widths, for example an
            // anchor of 200px and a popup of 378px gives 89px, and the popup is placed 10px below
            // the anchor.
            int offetX = Math.abs((view.getWidth() - this.getWidth()) / 2);
            this.showAsDropDown(view, offetX, 10);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_custom_service:
                    if (storeBaseInfoBean != null) {
                        Logger.t(TAG).d(" phone:" + storeBaseInfoBean.getSellerMobile());
                        // Uses DialogUtils for the contact flow, unlike the activity's own menu,
                        // which uses showCustomServiceDialog.
                        DialogUtils.gotoCustomService(StoreActivity.this, storeBaseInfoBean.getSellerMobile());
                    }
                    break;
                case R.id.ll_home_page:

                    Intent intent = new Intent(mContext, SMainActivity.class);
                    intent.putExtra("param1", 0);
                    startActivity(intent);

                    RxBus.getDefault().send(new MainSwitchTabEvent<Integer>(0));
                    break;
                case R.id.ll_store_share:
                    showShareDialog();
                    break;
            }
        }
    }

    /**
     * Bound views for both the folded and unfolded headers; paired views (both menu icons, both
     * back buttons, both search entries) run the same action.
     */
    @OnClick({R.id.iv_search_fold, R.id.tv_collect, R.id.iv_store_mune, R.id.iv_unfold_back, R.id.iv_unfold_black_back
    ,R.id.rl_search_store,R.id.ll_shop_share,R.id.ll_service,R.id.iv_store_fold_menu
    ,R.id.tv_shop_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_search_fold:
                // Search needs a non-empty store id, which the search screen gets as "param1".
                if (mStoreId!=null && !"".equals(mStoreId)) {
                    Intent intent = new Intent(this, StoreSearchActivity.class);
                    intent.putExtra("param1",mStoreId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_store_fold_menu:
                // showPop then toggleBright: with bright false this run dims the window, and
                // dismissing the popup runs the restoring half.
                showPop();
                toggleBright();
                break;
            case R.id.iv_store_mune:
                showPop();
                toggleBright();
                break;
            case R.id.rl_search_store:
                if (mStoreId!=null && !"".equals(mStoreId)) {
                    Intent intent = new Intent(this, StoreSearchActivity.class);
                    intent.putExtra("param1",mStoreId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_unfold_back:
                animatFinish();
                break;
            case R.id.iv_unfold_black_back:
                animatFinish();
                break;
            case R.id.ll_shop_share:
                showShareDialog();
                break;
            case R.id.ll_service:
                if (storeBaseInfoBean != null) {
                    Logger.t(TAG).d(" phone:" + storeBaseInfoBean.getSellerMobile());
                    showCustomServiceDialog("是否联系商家？", "拨打电话", storeBaseInfoBean);
                }

                break;
            case R.id.tv_collect:
                // The state is set together with storeBaseInfoBean in getStoreBaseInfoOk, so once
                // it is non-empty the bean is present for getSellerId. Both actions need a login,
                // otherwise the login screen opens.
                if (!"".equals(mCollectState)) {
                    if ("CANCEL".equals(mCollectState)) {
                        if (WalletPreferences.isLogin(this)){
                            mPresenter.addCollections("","STORE",storeBaseInfoBean.getSellerId(),mStoreId);
                        }else{
                            Utils.toActivity(this, LoginPhoneActivity.class);
                        }
                    }else if ("COLLECT".equals(mCollectState)) {
                        if (WalletPreferences.isLogin(this)){
                            mPresenter.cancelCollections("","STORE",storeBaseInfoBean.getSellerId(),mStoreId);
                        }else{
                            Utils.toActivity(this, LoginPhoneActivity.class);
                        }
                    }
                }
                break;
            case R.id.tv_shop_title:
                // Passes the store id and name under the same extra keys this activity reads.
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                intent.putExtra("param1",mStoreId);
                intent.putExtra("param2",mStoreName);
                Utils.toActivity(mContext,intent);
                break;
        }
    }

    /**
     * Builds a full-width dialog at the bottom of the screen with a grid of five share targets.
     * Each grid position maps to one platform in the item click listener, so the order of the
     * plates list must match those branches. Any item click closes both the dialog and the menu
     * popup.
     */
    public void showShareDialog() {
        //创建对话框
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        //初始化对话框布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        //关闭按钮
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.cancel();
        });

        //添加图标和文字
        final List<Plate> plates = new ArrayList<Plate>();
        plates.add(new Plate(R.mipmap.ic_wx_friends, "微信好友"));
        plates.add(new Plate(R.mipmap.ic_wx_circle, "朋友圈"));
        plates.add(new Plate(R.mipmap.ic_share_qq, "QQ好友"));
        plates.add(new Plate(R.mipmap.ic_share_qq_zone, "QQ空间"));
        plates.add(new Plate(R.mipmap.ic_share_copy_link, "复制链接"));

        //设置对应事件
        GridView shareGridView = (GridView) view.findViewById(R.id.gv_share_content);
        // Each grid cell shows the plate's icon and label.
        shareGridView.setAdapter(new CommonAdapter<Plate>(mContext, plates, R.layout.item_gridview_share_card) {
            @Override
            public void convert(ViewHolder holder, Plate item) {
                holder.setImageResource(R.id.item_share_pic, item.resId);
                holder.setText(R.id.item_share_desc, item.desc);
            }
        });

        // Positions 0 to 3 share a web link built from the store id, with the store name,
        // introduction and logo, to the matching SHARE_MEDIA target; position 4 copies the link to
        // the clipboard. Before the store info loads, a click only closes the dialog.
        shareGridView.setOnItemClickListener((parent, view1, position, id) -> {
            //首先点击之后  需要关闭对话框
            if (storeBaseInfoBean != null) {
                if (position == 0) {
                    String url = "https://mall.example/cloudmall/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);

                } else if (position == 1) {
                    String url = "https://mall.example/cloudmall/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN_CIRCLE);

                } else if (position == 2) {
                    String url = "https://mall.example/cloudmall/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.QQ);
                } else if (position == 3) {
                    String url = "https://mall.example/cloudmall/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.QZONE);
                } else if (position == 4) {
                    String url = "https://mall.example/cloudmall/index.html#/home?store_id=" + mStoreId;
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The store name is the clip's label; the link is the copied text.
                    ClipData clipData = ClipData.newPlainText(storeBaseInfoBean.getStoreName(), url);
                    cm.setPrimaryClip(clipData);
                    ToastHelper.showShortToast(StoreActivity.this, "已复制到剪贴板");
                }
            }
            // The menu popup may still be open when sharing starts from it, so it is closed here
            // too.
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
            if (dialog != null) {
                dialog.cancel();
            }
        });

        //设置对话框
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // getWindow can return null, so the layout changes are skipped in that case and the dialog
        // shows with its style's defaults.
        if (dialogWindow != null) {
            //设置显示在底部
            dialogWindow.setGravity(Gravity.BOTTOM);
            //设置宽度
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        //显示对话框
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can complete the share flows it started in
        // other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops StoreStateEvent delivery so the handler no longer calls the presenter after this
        // screen is destroyed.
        if (mStoreStateDisposable != null && !mStoreStateDisposable.isDisposed()) {
            mStoreStateDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acti_store_entity;
    }
}
