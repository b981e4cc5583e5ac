/*
 * Shows one store's details and lets the user collect or un-collect the store and share a link to
 * it. initData reads the store id from the launching intent and asks the presenter for the store's
 * base info. The reply arrives through getStoreBaseInfoOk, which fills the views and records the
 * collection state that the collect button then acts on. A successful add or cancel flips that
 * state locally, restyles the button, posts a StoreStateEvent on RxBus and refetches the info so
 * the counts stay current. Sharing opens a bottom dialog whose grid positions map to fixed share
 * targets.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.adapter.CommonAdapter;
import com.evbetro.magicmall.adapter.ViewHolder;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.homepager.StoreDetailContract;
import com.evbetro.magicmall.model.Plate;
import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.homepager.StoreDetailPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.StoreStateEvent;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 *  店铺详情
 */

public class StoreDetailActivity extends BaseRootActivity<StoreDetailPresenter> implements StoreDetailContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_detail;
    }

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.iv_merchant_logo)
    QMUIRadiusImageView tvShopLogo;

    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;

    @BindView(R.id.tv_auditType)
    TextView tvShopType;

    @BindView(R.id.tv_store_detail)
    TextView tvShopDetail;

    @BindView(R.id.tv_store_time)
    TextView tvStoreTime;

    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;

    @BindView(R.id.tv_store_type)
    TextView tvStoreType;

    @BindView(R.id.tv_store_des)
    TextView tvStoreDes;

    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;

    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;

    @BindView(R.id.tv_detail_share)
    TextView tvDetailShare;

    @BindView(R.id.tv_collect)
    TextView tvCollect;

    /**
     * Created in initData; the click handler, the refresh calls and both success callbacks all go
     * through this instance.
     */
    public StoreDetailPresenter mPresenter;
    private String mOrderNo;
    private String mStoreId;
    private String mStoreName;
    /**
     * Last known collect status: empty until the first info response, then the server's value, or
     * "COLLECT"/"CANCEL" after a toggle succeeds. The click handler ignores taps while it is
     * empty.
     */
    private String mCollectState = "";
    /**
     * Set only from a non-null info response; the share and collect actions read the seller id,
     * name, introduction and logo from it.
     */
    public StoreBaseInfoBean storeBaseInfoBean;
    private Toast toast;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's back arrow goes through the same back handling as the system back button.
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        // The root view does not fit system windows, and the status bar becomes translucent with
        // dark icons, so the layout draws under the status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mOrderNo = getIntent().getStringExtra("orderNo");
        mTitleTv.setText("店铺详情");
    }

    @Override
    protected void initData() {
        // The store id comes from the "param1" extra and feeds the info request, both collection
        // calls and every share link.
        mStoreId = getIntent().getStringExtra("param1");
        mStoreName = getIntent().getStringExtra("param2");
        mPresenter = new StoreDetailPresenter(this, mContext);
        // Asynchronous; the result comes back through getStoreBaseInfoOk or getStoreBaseInfoErr.
        mPresenter.getStoreBaseInfo(mStoreId);
    }

    @Override
    public void getStoreBaseInfoOk(StoreBaseInfoBean storeBaseInfoBean) {
        // A null bean leaves every view and the collect state untouched.
        if (storeBaseInfoBean != null) {
            this.storeBaseInfoBean = storeBaseInfoBean;
            // Recorded before the views are updated, so the click handler acts on the same status
            // that the button is styled from below.
            mCollectState = storeBaseInfoBean.getCollectStatus();
            Utils.showImageOnImageView( tvShopLogo,storeBaseInfoBean.getStoreLogo());
            tvShopTitle.setText(storeBaseInfoBean.getStoreName());
            tvShopDetail.setText(storeBaseInfoBean.getStoreIntroduce());
            tvStoreTime.setText(storeBaseInfoBean.getStoreTime());
            tvStoreAddress.setText(storeBaseInfoBean.getStoreAddress());
            // Audit type "bus" shows the enterprise verification text and "pre" shows the personal
            // one; any other value leaves the three type views as the layout set them.
            if ("bus".equals(storeBaseInfoBean.getAuditType())) {
                tvShopType.setText("企业认证");
                tvStoreType.setText("企业认证");
                tvStoreDes.setText("该店铺已在本平台完成实名认证，认证类型为企业");
            } else if ("pre".equals(storeBaseInfoBean.getAuditType())) {
                tvShopType.setText("个人认证");
                tvStoreType.setText("个人认证");
                tvStoreDes.setText("该店铺已在本平台完成实名认证，认证类型为个人");
            }
            tvStorePhone.setText(Utils.formatePhone(storeBaseInfoBean.getSellerMobile()));
            // For example, a count of 12 shows as "12 人已收藏".
            tvCollectNum.setText(storeBaseInfoBean.getCollectNum() + " 人已收藏");
            // Only the exact status "CANCEL" gets the uncollected style; any other value, null
            // included, is styled as collected.
            if ("CANCEL".equals(storeBaseInfoBean.getCollectStatus())) {
                tvCollect.setText("收藏");
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_store_uncollect);
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tvCollect.setBackgroundResource(R.drawable.btn_style_10);
                tvCollect.setTextColor(getResources().getColor(R.color.btn_color_12));
            } else {
                tvCollect.setText("已收藏");
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_store_collected);
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tvCollect.setBackgroundResource(R.drawable.btn_style_11);
                tvCollect.setTextColor(getResources().getColor(R.color.txt_color_11));
            }
        }
    }

    @Override
    public void getStoreBaseInfoErr(DaqianResponse daqianResponse) {
    }

    /**
     * The generated binding attaches this to both the collect and share views; it tells them apart
     * by the clicked view's id.
     */
    @OnClick({R.id.tv_collect, R.id.tv_detail_share})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                // Example: state "CANCEL" with a logged-in user calls addCollections with type
                // "STORE", the seller id and the store id. A user who is not logged in is sent to
                // the phone login screen instead. Nothing is sent while the state is empty or
                // holds any value other than the two known ones.
                if (!"".equals(mCollectState)){
                    if ("CANCEL".equals(mCollectState)) {
                        if (WalletPreferences.isLogin(StoreDetailActivity.this)) {
                            // storeBaseInfoBean is non-null here: mCollectState only becomes
                            // non-empty after an info response with a bean, or after a toggle that
                            // itself needed one.
                            mPresenter.addCollections("", "STORE", storeBaseInfoBean.getSellerId(), mStoreId);
                        } else {
                            Utils.toActivity(StoreDetailActivity.this,LoginPhoneActivity.class);
                        }
                    } else if("COLLECT".equals(mCollectState)){
                        if (WalletPreferences.isLogin(StoreDetailActivity.this)) {
                            mPresenter.cancelCollections("", "STORE", storeBaseInfoBean.getSellerId(), mStoreId);
                        } else {
                            Utils.toActivity(StoreDetailActivity.this,LoginPhoneActivity.class);
                        }
                    }
                }
                break;
            case R.id.tv_detail_share:
                showShareDialog();
                break;
        }
    }

    /**
     * Builds a new bottom-anchored, full-width share sheet on each call.
     */
    public void showShareDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.cancel());
        // The order here fixes the grid positions tested by the click listener below: positions 0
        // to 3 are the four SHARE_MEDIA targets and position 4 copies the link.
        List<Plate> list = new ArrayList<>();
        list.add(new Plate(R.mipmap.ic_wx_friends, "微信好友"));
        list.add(new Plate(R.mipmap.ic_wx_circle, "朋友圈"));
        list.add(new Plate(R.mipmap.ic_share_qq, "QQ好友"));
        list.add(new Plate(R.mipmap.ic_share_qq_zone, "QQ空间"));
        list.add(new Plate(R.mipmap.ic_share_copy_link, "复制链接"));
        GridView gridView = view.findViewById(R.id.gv_share_content);
        CommonAdapter<Plate> shareAdapter = new CommonAdapter<Plate>(mContext, list, R.layout.item_gridview_share_card) {
            @Override
            public void convert(ViewHolder viewHolder, Plate item) {
                viewHolder.setImageResource(R.id.item_share_pic, item.resId);
                viewHolder.setText(R.id.item_share_desc, item.desc);
            }
        };

        gridView.setAdapter(shareAdapter);
        // If no info has loaded yet, nothing is shared, but the dialog still closes.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            if (storeBaseInfoBean!=null){
                if (position == 0) {
                    // Positions 0 to 3 build the same store link from mStoreId and differ only in
                    // the SHARE_MEDIA target. The store's name, introduction and logo are passed
                    // as the share title, description and image, along with the icon_login_logo
                    // drawable resource.
                    String url = "https://shop.example/cloudmall/dquser/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
                } else if (position == 1) {
                    String url1 = "https://shop.example/cloudmall/dquser/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url1, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (position == 2) {
                    String url2 = "https://shop.example/cloudmall/dquser/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url2, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.QQ);
                } else if (position == 3) {
                    String url3 = "https://shop.example/cloudmall/dquser/index.html#/home?store_id=" + mStoreId;
                    ShareUtils.shareWeb(mContext, url3, storeBaseInfoBean.getStoreName(), storeBaseInfoBean.getStoreIntroduce(), storeBaseInfoBean.getStoreLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.QZONE);
                } else if (position == 4) {
                    // 获取系统剪贴板
                    String url4 = "https://shop.example/cloudmall/dquser/index.html#/home?store_id=" + mStoreId;
                    // The store name becomes the clip's label, and the clip's text is the link
                    // itself.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                    ClipData clip = ClipData.newPlainText(storeBaseInfoBean.getStoreName(), url4);
                    // 把数据集设置（复制）到剪贴板
                    clipboard.setPrimaryClip(clip);
                    ToastHelper.showShortToast(StoreDetailActivity.this, "已复制到剪贴板");
                }
            }
            // Runs after any item is tapped, so the sheet closes whether or not anything was
            // shared.
            if (dialog != null) {
                dialog.cancel();
            }
        });

        dialog.setContentView(view);
        // Window attributes are set after setContentView and before show, so the dialog sits on
        // the bottom edge and spans the full screen width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        dialog.show();
    }

    /**
     * Shows a centred custom toast with the collect-state icon and the message; it returns true in
     * every case.
     */
    public boolean toastView(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        ImageView imageView = view.findViewById(R.id.toast_image);
        imageView.setBackgroundResource(R.mipmap.ic_collect_state);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(message);
        // Cancels the toast still on screen, so repeated taps replace it instead of queuing behind
        // it.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return true;
    }

    /**
     * Called after the presenter's add request succeeds.
     */
    @Override
    public void addCollectionsOk() {
        // Subscribers to StoreStateEvent learn of the change; the event carries no data.
        RxBus.getDefault().send(new StoreStateEvent());
        toastView(StoreDetailActivity.this, "收藏店铺成功");
        // Set before the refetch, so a tap made while the refetch is in flight cancels rather than
        // adding again.
        mCollectState = "COLLECT";
        tvCollect.setText("已收藏");
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_store_collected);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        tvCollect.setBackgroundResource(R.drawable.btn_style_11);
        tvCollect.setTextColor(getResources().getColor(R.color.txt_color_11));
        //刷新当前店铺信息
        if (mPresenter != null) {
            // The refetched response runs getStoreBaseInfoOk again, which restyles the button from
            // the server's status and updates the collector count.
            mPresenter.getStoreBaseInfo(mStoreId);
        }
    }

    /**
     * Mirror of addCollectionsOk for a successful cancel; it ends with state "CANCEL" and the
     * uncollected style.
     */
    @Override
    public void cancelCollectionsOk() {
        RxBus.getDefault().send(new StoreStateEvent());
        toastView(StoreDetailActivity.this, "取消收藏成功");
        mCollectState = "CANCEL";
        tvCollect.setText("收藏");
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_store_uncollect);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        tvCollect.setBackgroundResource(R.drawable.btn_style_10);
        tvCollect.setTextColor(getResources().getColor(R.color.btn_color_12));
        //刷新当前店铺信息
        if (mPresenter != null) {
            mPresenter.getStoreBaseInfo(mStoreId);
        }
    }

}
