/*
 * Shows one product's detail page and lets the user add it to the cart, buy it now, collect it,
 * share it or contact the store. The product id comes from the intent in initToolbar, and initUI
 * and initData both use it, so they rely on initToolbar having run first. initData asks
 * GoodsPresenter for the details, and the presenter answers through getGoodInfoOk or
 * getGoodInfoErr. getGoodInfoOk rebuilds the row list behind the MultiTypeAdapter and sets the
 * bottom bar. RxBus events from elsewhere trigger a reload, switch the cart icon or show and hide
 * a loading dialog. Buying now wraps the product in cart models, opens the order confirmation
 * screen and passes the models as a sticky EventBus event.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.goods.GoodsContract;
import com.evbetro.magicmall.data.shoppingcart.AddToShoppingCartProto;
import com.evbetro.magicmall.loader.GlideImageLoader;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.Plate;
import com.evbetro.magicmall.model.homepager.BannerItem;
import com.evbetro.magicmall.model.homepager.BannerModel;
import com.evbetro.magicmall.model.homepager.ImageModel;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.goods.NewGoodsDetails;
import com.evbetro.magicmall.model.shoppingcart.CartCardInfo;
import com.evbetro.magicmall.model.shoppingcart.CartCardItem;
import com.evbetro.magicmall.model.shoppingcart.CartShopItem;
import com.evbetro.magicmall.model.shoppingcart.ICartItem;
import com.evbetro.magicmall.model.shoppingcart.NewCardModel;
import com.evbetro.magicmall.model.shoppingcart.ShoppingEvent;
import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.presenter.goods.GoodsPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.GoodRefreshEvent;
import com.evbetro.magicmall.rxbus.event.LoadingStateEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.rxbus.event.RefreshCartShopPhoto;
import com.evbetro.magicmall.rxbus.event.RefreshGoodInfoEvent;
import com.evbetro.magicmall.ui.homepager.adapter.GoodTemplateFootViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.GoodTemplateWordViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.ReviewBannerViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.ReviewGoodsViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateImageViewBinder;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.OrderConfirmOrderActivity;
import com.evbetro.magicmall.utils.AnimUtil;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.TemplateStrAnalysis;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class NewGoodsInfoActivity extends BaseRootActivity<GoodsPresenter> implements GoodsContract.View,
        OnBannerListener {

    /**
     * Tag for every Logger call in this activity.
     */
    private static final String TAG = "NewGoodsInfoActivity";
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.goods_details_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.ll_store_title_unfold)
    LinearLayout mTitleUnfold;
    @BindView(R.id.iv_good_unfold_back)
    ImageView mUnfoldBack;
    @BindView(R.id.iv_good_mune_unfold)
    ImageView muneUnfold;

    @BindView(R.id.ll_store_title_fold)
    LinearLayout mTitleFold;
    @BindView(R.id.iv_fold_back)
    ImageView mfoldBack;
    @BindView(R.id.iv_good_menu_fold)
    ImageView munefold;


    /**
     * The popup menu rows. showPop assigns them each time the popup opens, so they stay null until
     * the first popup and then point at the newest inflated views.
     */
    LinearLayout llHomePage;
    LinearLayout llCustomService;
    LinearLayout llStoreShare;
    TextView tvHomePage;
    TextView tvCustomService;
    TextView tvStoreShare;

    /**
     * Created at the start of initUI. initData and the click handlers call it without a null
     * check, so they depend on initUI having run.
     */
    public GoodsPresenter mPresenter;

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;

    /**
     * The adapter receives this list by reference in initUI. getGoodInfoOk changes it in place and
     * then notifies the adapter, so it must never be swapped for another list object.
     */
    private List<Object> mListData = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    /**
     * The whole last response from getGoodInfoOk. It is null until the first successful load, so
     * the share, store and customer-service paths check it before use.
     */
    public NewGoodsDetails mGoodsDetails;
    /**
     * Kept between loads. A later response with no imageUrlArray reuses the template rows from the
     * previous response instead of dropping them.
     */
    private ArrayList<Object> mTemplateList;

    /**
     * The loading dialog. The first state-0 LoadingStateEvent creates it, and later events show or
     * dismiss that same instance.
     */
    protected Dialog mDialog;
    private String mGoodsId;

    /**
     * Empty until the first load. After that it holds the server's collectStatus, and the
     * collection callbacks replace it with "COLLECT" or "CANCEL". The collect button ignores taps
     * while it is empty.
     */
    private String mCollectState = "";

    /**
     * Holds the bus subscriptions made in initUI, which live for the whole activity and are
     * cleared in onDestroy.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    /**
     * Holds only the LoadingStateEvent subscription. initData clears it before subscribing again,
     * so a reload never leaves two consumers opening dialogs.
     */
    private final CompositeDisposable loadingDisposables = new CompositeDisposable();

    private AnimUtil animUtil;

    @BindView(R.id.tv_to_collect)
    TextView tvCollectState;

    @BindView(R.id.tv_to_cart)
    TextView tvCart;

    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;

    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;

    @BindView(R.id.tv_to_store)
    TextView tvGoStore;

    @BindView(R.id.tv_already_sold)
    TextView tvAlreadySold;

    @BindView(R.id.tv_invalid)
    TextView tvInvaild;

    @BindView(R.id.tv_offline)
    TextView tvOffline;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * The last custom toast, kept so that toastView can cancel it before it shows the next one.
     */
    private Toast toast;
    /**
     * The cardModel of the current details, the same object as mGoodsDetails.cardModel. Both
     * quantity dialogs and the buy-now path read price, stock, logo and store from it.
     */
    private NewCardModel goodsDetails;

    /**
     * One PopupWindow instance, reused by every showPop call.
     */
    private PopupWindow mPopupWindow;
    private float bgAlpha = 1f;
    /**
     * False means the next toggleBright call dims the window, and true means it restores it. The
     * flag flips only when an animation ends.
     */
    private boolean bright = false;
    private int goodNum = 1;

    /**
     * Window dim animation: alpha moves between 0.7 and 1 over 300 ms.
     */
    private static final long DURATION = 300;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Extra "param1" carries the product id. It is used for every request, for the details
        // view binder, for share addresses and for the order screen.
        mGoodsId = getIntent().getStringExtra("param1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A page left behind must not act on later bus events with its views unbound.
        busDisposables.clear();
        loadingDisposables.clear();
        super.onDestroy();
    }

    private static int REQUEST_PERMISSION_CODE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void initUI() {
        super.initUI();
        // The presenter is assigned before the subscriptions below, whose consumers call it.
        mPresenter = new GoodsPresenter(this, mContext);
        // GoodRefreshEvent and RefreshGoodInfoEvent both request the details for the same id
        // again. observeOn(main) is needed because the result updates views.
        busDisposables.add(RxBus.getDefault().observe(GoodRefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodRefreshEvent>() {
                    @Override
                    public void accept(GoodRefreshEvent goodRefreshEvent) throws Exception {
                        if (mPresenter != null) {
                            mPresenter.getGoodInfo(mGoodsId);
                        }
                    }
                }));

        busDisposables.add(RxBus.getDefault().observe(RefreshGoodInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshGoodInfoEvent>() {
                    @Override
                    public void accept(RefreshGoodInfoEvent event) throws Exception {
                        if (mPresenter != null) {
                            mPresenter.getGoodInfo(mGoodsId);
                        }
                    }
                }));

        // Type 0 and type 1 each select one of two cart icons, and any other type leaves the icon
        // as it is. getGoodInfoOk picks between the same two icons from shoppingCartNumber, and a
        // successful add-to-cart here sends type 1.
        busDisposables.add(RxBus.getDefault().observe(RefreshCartShopPhoto.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshCartShopPhoto>() {
                    @Override
                    public void accept(RefreshCartShopPhoto refreshCartShopPhoto) throws Exception {
                        if (refreshCartShopPhoto.getType() == 0) {
                            tvCart.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_shopp_cart_unselected), null, null);
                        } else if (refreshCartShopPhoto.getType() == 1) {
                            tvCart.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_shop_cart_unselect_good), null, null);
                        }
                    }
                }));
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();

        Logger.t(TAG).d(">>> initUI");
        // MultiTypeAdapter chooses a binder by the class of each row. BannerModel,
        // NewGoodsDetails, TemplateWord and ImageModel each get their own layout, and any String
        // row, such as the footer text, uses the footer binder.
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(BannerModel.class, new ReviewBannerViewBinder(mContext));
        mAdapter.register(NewGoodsDetails.class, new ReviewGoodsViewBinder(this, mGoodsId));
        mAdapter.register(TemplateWord.class, new GoodTemplateWordViewBinder());
        mAdapter.register(ImageModel.class, new TemplateImageViewBinder());
        mAdapter.register(String.class, new GoodTemplateFootViewBinder());
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setItems(mListData);
        // Switches between the unfolded and folded title bars and shows or hides the back-to-top
        // button, based on the first fully visible row and the last scroll direction.
        mRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // onScrolled sets this and onScrollStateChanged reads it, so the header decision uses
            // the direction of the most recent scroll movement.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager mRecyclerManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = 0;
                int totalItemCount = 0;
                // 第一个完全可见项的位置
                firstVisibleItem = mRecyclerManager.findFirstCompletelyVisibleItemPosition();
                // 总条目数
                totalItemCount = mRecyclerManager.getItemCount();

                Logger.t(TAG).d("  firstVisibleItem:" + firstVisibleItem + " totalItemCount:" + totalItemCount + " isSlidingToLast:" + isSlidingToLast);

                // Example: the user scrolls down (dy > 0) and row 2 is the first fully visible
                // one, so the folded bar and the top button appear. -1 means no row is fully
                // visible, for example one tall image filling the screen, and it counts as
                // scrolled away from the top.
                if ((firstVisibleItem >= 1 || firstVisibleItem <= -1) && isSlidingToLast) {
                    mTitleUnfold.setVisibility(View.GONE);
                    mTitleFold.setVisibility(View.VISIBLE);
                    ivToTop.setVisibility(View.VISIBLE);
                }
                // The header is restored only when the banner at position 0 is fully visible and
                // the last movement was upward or zero.
                if ((firstVisibleItem <= 0 && firstVisibleItem > -1) && !isSlidingToLast) {
                    mTitleUnfold.setVisibility(View.VISIBLE);
                    mTitleFold.setVisibility(View.GONE);
                    ivToTop.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the content moved toward its end. A zero dy also counts as not
                // sliding to the end.
                if (dy > 0) {//大于0 向上滑动
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void getGoodInfoOk(NewGoodsDetails newGoodsDetails) {
        // A null response is ignored and the page keeps whatever it showed before.
        if (newGoodsDetails == null) {
            return;
        }
        mGoodsDetails = newGoodsDetails;
        goodsDetails = newGoodsDetails.cardModel;
        // The three status labels are checked before stock, so a removed product with stock still
        // shows its status view. Stock of 0 or less with no matching label shows the sold-out
        // view. These branches only hide the buy buttons and never show them again, so a later
        // reload cannot bring them back.
        if (goodsDetails != null) {
            // The cart count arrives as a string, so "0" is compared as text. Any other value,
            // "00" included, selects the second icon.
            if (!newGoodsDetails.shoppingCartNumber.equals("0")) {
                tvCart.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_shop_cart_unselect_good), null, null);
            } else {
                tvCart.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_shopp_cart_unselected), null, null);
            }
            if ("已失效".equals(goodsDetails.goodsStatus)) {
                tvAddCart.setVisibility(View.GONE);
                tvBuyNow.setVisibility(View.GONE);
                tvInvaild.setVisibility(View.VISIBLE);
                tvInvaild.setText("商品已失效");
            } else if ("已删除".equals(goodsDetails.goodsStatus)) {
                tvAddCart.setVisibility(View.GONE);
                tvBuyNow.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setText("商品已失效");
            } else if ("已下架".equals(goodsDetails.goodsStatus)) {
                tvAddCart.setVisibility(View.GONE);
                tvBuyNow.setVisibility(View.GONE);
                tvOffline.setVisibility(View.VISIBLE);
                tvOffline.setText("商品已失效");
            } else if (goodsDetails.mGoodsStock <= 0) {
                tvAddCart.setVisibility(View.GONE);
                tvBuyNow.setVisibility(View.GONE);
                tvAlreadySold.setVisibility(View.VISIBLE);
                tvAlreadySold.setText("商品已售空");
            }
        }
        // Every carousel URL becomes one banner item whose image and click URL are the same
        // string. With no URLs the banner row is still added, but it is empty.
        BannerModel bannerModel = new BannerModel();
        if (newGoodsDetails.carouselImageUrls != null) {
            int size = newGoodsDetails.carouselImageUrls.size();
            for (int i = 0; i < size; i++) {
                String url = newGoodsDetails.carouselImageUrls.get(i);
                BannerItem bannerItem = new BannerItem(new ImageModel(url), null);
                bannerItem.setUrl(url);
                bannerModel.addBanner(bannerItem);
            }
        }
        if (newGoodsDetails.imageUrlArray != null) {
            // Parses imageUrlArray into a mixed list of rows. Each row's class must be registered
            // with the adapter in initUI, or the adapter cannot bind it.
            TemplateStrAnalysis analysis = new TemplateStrAnalysis(newGoodsDetails.imageUrlArray);
            mTemplateList = analysis.getGenTemplateList();
        }
        // The list order is banner, details card, template items, then the footer string. Position
        // 0 is therefore the banner, which the scroll listener and the back-to-top button treat as
        // the top. A reload replaces the rows instead of appending a second set.
        mListData.clear();
        mListData.add(bannerModel);
        mListData.add(newGoodsDetails);
        if (mTemplateList != null) {
            mListData.addAll(mTemplateList);
        }
        mListData.add("到底啦");
        mAdapter.notifyDataSetChanged();

        // The collect button is styled from the server status: "CANCEL" shows the not-collected
        // look, and every other value shows the collected look.
        mCollectState = newGoodsDetails.cardModel.collectStatus;
        if ("CANCEL".equals(newGoodsDetails.cardModel.collectStatus)) {
            tvCollectState.setText("收藏");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_uncollect);
            tvCollectState.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvCollectState.setTextColor(getResources().getColor(R.color.common_text_grey));
        } else {
            tvCollectState.setText("已收藏");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_collected);//收藏
            tvCollectState.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvCollectState.setTextColor(getResources().getColor(R.color.txt_color_11));
        }

        // Hides any error or empty overlay left from an earlier failed load.
        showNormal();
        // Reports a view of this product, with type "GOODS" and its seller and store, to the
        // presenter after each successful load, reloads included.
        mPresenter.addCheerful(mGoodsId, "GOODS", newGoodsDetails.cardModel.sellerId, newGoodsDetails.cardModel.storeId);
    }

    @Override
    public void getGoodInfoErr(DaqianResponse response) {
        // Each failure goes straight to showError, which covers the page with the default overlay.
        showError(response);
    }

    @Override
    protected void initData() {
        // Starts the first load, and reload calls this again. The result arrives asynchronously in
        // getGoodInfoOk or getGoodInfoErr.
        mPresenter.getGoodInfo(mGoodsId);

        RxBus.getDefault().unsubcribe(disposable);
        disposable = RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent event) throws Exception {
                    }
                });

        // Clearing first makes reload safe: each call keeps exactly one loading subscriber.
        loadingDisposables.clear();
        loadingDisposables.add(RxBus.getDefault().observe(LoadingStateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadingStateEvent>() {
                    @Override
                    public void accept(LoadingStateEvent loadingStateEvent) throws Exception {
                        // State 0 shows the dialog. The first event creates it, and creating it
                        // also shows it, while later events show the existing one unless the
                        // activity is finishing. States 1 and 2 both dismiss it, and any other
                        // state is ignored.
                        if (loadingStateEvent.getState() == 0) {
                            if (mDialog == null) {
                                mDialog = createLoadingDialog(mContext, "正在加载中…");
                            } else if (!isFinishing()) {
                                mDialog.show();
                            }
                        } else if (loadingStateEvent.getState() == 1) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                        } else if (loadingStateEvent.getState() == 2) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                        }
                    }
                }));
    }

    /**
     * Builds the full-width, centred loading dialog with the given message and shows it at once
     * unless the activity is finishing. The caller keeps the returned dialog so it can show or
     * dismiss it later.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.app_dialog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);
        Dialog dialog = new Dialog(context, R.style.MyLodingDialogStyle);
        // The back key can cancel it, but a tap outside does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
        }
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void showNormal() {
        // Null checks let this run even when the overlay views are not bound.
        if (mDefaultViewGroup != null)
            mDefaultViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null)
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        if (mDefaultViewImg != null)
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
        if (mDefaultViewText != null)
            mDefaultViewText.setText("这里是空的");
        if (mDefaultFunction != null) {
            mDefaultFunction.setText("去逛逛");
            // Taps are throttled: after an accepted tap, further taps within 3 seconds are
            // dropped. The home screen is opened with tab 0 as an extra, and MainSwitchTabEvent(0)
            // is also sent for a main screen that is already running.
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            Intent intent = new Intent(NewGoodsInfoActivity.this, SMainActivity.class);
                            intent.putExtra("param1", 0);
                            startActivity(intent);
                            RxBus.getDefault().send(new MainSwitchTabEvent<Integer>(0));
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(DaqianResponse exception) {
        // Only error code 20001 turns the overlay button into a retry that requests the details
        // again. Other codes change the image and text but leave the button as it was. Both paths
        // show the overlay and a toast with the server message.
        if (exception.getErrorCode() == 20001) {//网络链接出问题
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            mPresenter.getGoodInfo(mGoodsId);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        }
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        ToastHelper.showShortToast(this, exception.getErrorMsg());
    }

    /**
     * Bottom sheet for choosing a quantity and adding to the cart. It returns null before the
     * details have loaded. The dialog is shown first and filled afterwards, which works because it
     * is filled from views inside the already inflated layout.
     */
    public Dialog shopGoodNumberDialog(Context context, String msg) {
        if (goodsDetails == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_good_num_select, null);

        Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        //设置弹出位置
        if (window != null) {
            // Pinned to the bottom of the screen at full width, with wrap-content height.
            window.setGravity(Gravity.BOTTOM);//设置弹出位置 底部
            android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);     //设置生效
        }
        dialog.show();

        QMUIRadiusImageView merchantLogo = (QMUIRadiusImageView) v.findViewById(R.id.iv_show_merchant_logo);
        Utils.showImageOnImageView(merchantLogo, goodsDetails.mGoodsLogo);

        TextView showMerchantName = (TextView) v.findViewById(R.id.tv_show_merchant_name);
        showMerchantName.setText(goodsDetails.getmGoodsName());

        TextView show_goods_price = (TextView) v.findViewById(R.id.tv_show_goods_price);
        show_goods_price.setText("¥" + goodsDetails.currentPrice);

        TextView show_goods_old_price = (TextView) v.findViewById(R.id.tv_show_goods_old_price);
        show_goods_old_price.setText("原价¥" + goodsDetails.initialPrice);
        // The span starts at index 2 to skip the two-character prefix. For initialPrice "99.00"
        // the text has 8 characters, and the span covers indices 2 to 8, which strikes only
        // "¥99.00".
        SpannableString spannableString = new SpannableString(show_goods_old_price.getText());
        StrikethroughSpan span = new StrikethroughSpan();
        spannableString.setSpan(span, 2, show_goods_old_price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        show_goods_old_price.setText(spannableString, TextView.BufferType.SPANNABLE);

        // This second confirm button only closes the dialog. It adds nothing to the cart.
        Button bt_second_confirm = (Button) v.findViewById(R.id.bt_second_confirm);
        bt_second_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The layout has a second preview block with its own ids, and it is filled with the same
        // logo, name, prices and stock.
        QMUIRadiusImageView templateImage = (QMUIRadiusImageView) v.findViewById(R.id.iv_preview_merchant_logo);
        Utils.showImageOnImageView(templateImage, goodsDetails.mGoodsLogo);

        TextView templateName = (TextView) v.findViewById(R.id.iv_preview_merchant_name);
        templateName.setText(goodsDetails.getmGoodsName());

        TextView new_price = (TextView) v.findViewById(R.id.tv_template_goods_price);
        new_price.setText("¥" + goodsDetails.currentPrice);

        TextView old_price = (TextView) v.findViewById(R.id.tv_template_goods_old_price);
        old_price.setText("原价¥" + goodsDetails.initialPrice);
        SpannableString spannable = new SpannableString(old_price.getText());
        StrikethroughSpan spanOld = new StrikethroughSpan();
        spannable.setSpan(spanOld, 2, old_price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        old_price.setText(spannable, TextView.BufferType.SPANNABLE);

        TextView good_stock = (TextView) v.findViewById(R.id.tv_template_goods_stock);
        good_stock.setText("剩余:" + goodsDetails.mGoodsStock + "件");

        // The stepper keeps the quantity only as the TextView's text, and it is parsed on every
        // tap. Its starting value comes from the layout, so that text must be a number.
        ImageView subNum = (ImageView) v.findViewById(R.id.iv_edit_subtract);
        TextView buyGoodNum = (TextView) v.findViewById(R.id.tv_edit_buy_number);
        ImageView addNum = (ImageView) v.findViewById(R.id.iv_edit_add);

        //减
        subNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = buyGoodNum.getText().toString().trim();
                int count = Integer.parseInt(num);

                // Example with stock 3 and text "2": a minus tap gives 1 and re-enables plus
                // because 1 < 3. Another minus at 1 leaves the count unchanged and shows a toast.
                if (count > 1) {
                    count -= 1;
                    buyGoodNum.setText(count + "");
                    subNum.setImageResource(R.mipmap.ic_sub_enable);

                    if (Integer.parseInt(buyGoodNum.getText().toString().trim()) < goodsDetails.mGoodsStock) {
                        addNum.setImageResource(R.mipmap.ic_count_view_add);
                    } else {
                        addNum.setImageResource(R.mipmap.ic_add_unable);
                    }
                } else {
                    subNum.setImageResource(R.mipmap.ic_count_view_sub);
                    ToastHelper.showShortToast(NewGoodsInfoActivity.this, "不能少于1件");
                }
            }
        });
        //加
        addNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = buyGoodNum.getText().toString().trim();
                int count = Integer.parseInt(num);
                // Example with stock 3: from 2 a plus tap gives 3. A further tap fails 3 < 3,
                // shows the out-of-stock toast and switches to the disabled plus icon.
                if (count < goodsDetails.mGoodsStock) {//库存充足
                    count += 1;
                    buyGoodNum.setText(count + "");
                    addNum.setImageResource(R.mipmap.ic_count_view_add);

                    if (Integer.parseInt(buyGoodNum.getText().toString().trim()) > 1) {
                        subNum.setImageResource(R.mipmap.ic_sub_enable);
                    } else {
                        subNum.setImageResource(R.mipmap.ic_count_view_sub);
                    }
                } else {
                    ToastHelper.showShortToast(NewGoodsInfoActivity.this, "库存不足");
                    addNum.setImageResource(R.mipmap.ic_add_unable);
                }
            }
        });

        Button bt_confirm = (Button) v.findViewById(R.id.bt_confirm);
        // Throttled to one confirm in 3 seconds. isLogin opens the login screen for a logged-out
        // user and stops here. Stock is checked again before the request sends the current
        // quantity text along with the session and product id.
        RxView.clicks(bt_confirm)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        if (isLogin()) {
                            if (goodsDetails != null && goodsDetails.mGoodsStock > 0) {
                                new ProtoRequestTask<String>(new AddToShoppingCartProto(mContext, WalletPreferences.getSession(mContext), String.valueOf(buyGoodNum.getText().toString().trim()), mGoodsId)) {
                                    @Override
                                    public void onSuccess(String s) {
                                        // On success the dialog closes whatever the result. The
                                        // toast, both EventBus messages and the cart icon event
                                        // that this activity also receives happen only when the
                                        // result is not null.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        if (s != null) {
                                            EventBus.getDefault().post(new MessageEvent(3, ""));
                                            ToastHelper.showShortToast(mContext, "加入购物车成功");
                                            Logger.t(TAG).d(" addToShoppingCart onSuccess >>>");
                                            EventBus.getDefault().post(new MessageEvent(5, ""));

                                            RxBus.getDefault().send(new RefreshCartShopPhoto<>(1));
                                        }
                                    }
                                }.execute();
                            } else {
                                ToastHelper.showShortToast(mContext, getResources().getString(R.string.insufficient_inventory));
                            }

                        }

                    }
                });

        return dialog;
    }

    @Override
    public void modifyCartNumberOK() {
    }

    @Override
    public void modifyCartNumberErr(DaqianResponse response) {
        ToastHelper.showShortToast(this, response.getErrorMsg());
    }

    /**
     * Same quantity sheet for buying now, built from the buy layout. Confirm hands the chosen
     * quantity to jumpConfirmOrderActivity instead of calling the cart request. It returns null
     * before the details have loaded.
     */
    public Dialog buyGoodNumberDialog(Context context, String msg) {
        if (goodsDetails == null) {
            return null;
        }
        Dialog buyGoodDialog = new Dialog(context, R.style.dialog_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        View buyGoodView = inflater.inflate(R.layout.dialog_buy_good_num_select, null);

        buyGoodDialog.setContentView(buyGoodView);
        Window window = buyGoodDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//设置弹出位置 底部
            android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);     //设置生效
        }
        buyGoodDialog.show();

        QMUIRadiusImageView templateImage = (QMUIRadiusImageView) buyGoodView.findViewById(R.id.iv_preview_merchant_logo);
        Utils.showImageOnImageView(templateImage, goodsDetails.mGoodsLogo);

        TextView templateName = (TextView) buyGoodView.findViewById(R.id.iv_preview_merchant_name);
        templateName.setText(goodsDetails.getmGoodsName());

        TextView new_price = (TextView) buyGoodView.findViewById(R.id.tv_template_goods_price);
        new_price.setText("¥" + goodsDetails.currentPrice);

        TextView old_price = (TextView) buyGoodView.findViewById(R.id.tv_template_goods_old_price);
        // The paint flag strikes the whole text, prefix included, unlike the span used in the cart
        // dialog.
        old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        old_price.setText("原价¥" + goodsDetails.initialPrice);

        TextView good_stock = (TextView) buyGoodView.findViewById(R.id.tv_template_goods_stock);
        good_stock.setText("剩余:" + goodsDetails.mGoodsStock + "件");

        ImageView subNum = (ImageView) buyGoodView.findViewById(R.id.iv_edit_subtract);
        TextView buyGoodNum = (TextView) buyGoodView.findViewById(R.id.tv_edit_buy_number);
        ImageView addNum = (ImageView) buyGoodView.findViewById(R.id.iv_edit_add);

        //减
        subNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = buyGoodNum.getText().toString().trim();
                int count = Integer.parseInt(num);

                if (count > 1) {
                    count -= 1;
                    buyGoodNum.setText(count + "");
                    subNum.setImageResource(R.mipmap.ic_sub_enable);
                    if (Integer.parseInt(buyGoodNum.getText().toString().trim()) < goodsDetails.mGoodsStock) {
                        addNum.setImageResource(R.mipmap.ic_count_view_add);
                    } else {
                        addNum.setImageResource(R.mipmap.ic_add_unable);
                    }
                } else {
                    subNum.setImageResource(R.mipmap.ic_count_view_sub);
                    ToastHelper.showShortToast(NewGoodsInfoActivity.this, "不能少于1件");
                }
            }
        });
        //加
        addNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = buyGoodNum.getText().toString().trim();
                int count = Integer.parseInt(num);
                if (count < goodsDetails.mGoodsStock) {//库存充足
                    count += 1;
                    buyGoodNum.setText(count + "");
                    addNum.setImageResource(R.mipmap.ic_count_view_add);
                    if (Integer.parseInt(buyGoodNum.getText().toString().trim()) > 1) {
                        subNum.setImageResource(R.mipmap.ic_sub_enable);
                    } else {
                        subNum.setImageResource(R.mipmap.ic_count_view_sub);
                    }
                } else {
                    ToastHelper.showShortToast(NewGoodsInfoActivity.this, "库存不足");
                    addNum.setImageResource(R.mipmap.ic_add_unable);
                }
            }
        });

        Button bt_confirm = (Button) buyGoodView.findViewById(R.id.bt_confirm);
        RxView.clicks(bt_confirm)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.t(TAG).d("点击事件" + System.currentTimeMillis());
                        if (isLogin()) {
                            if (goodsDetails != null && goodsDetails.mGoodsStock > 0) {
                                // The dialog is closed before the order screen starts. The
                                // quantity is parsed again from the stepper text at this moment.
                                if (buyGoodDialog != null) {
                                    buyGoodDialog.dismiss();
                                }
                                jumpConfirmOrderActivity(Integer.parseInt(buyGoodNum.getText().toString().trim()));
                            } else {
                                ToastHelper.showShortToast(mContext, getResources().getString(R.string.insufficient_inventory));
                            }
                        } else {
                            // A logged-out user also gets the sheet closed, while isLogin has
                            // already opened the login screen.
                            buyGoodDialog.dismiss();
                        }
                    }
                });
        return buyGoodDialog;
    }

    @OnClick({R.id.tv_to_collect, R.id.tv_to_store, R.id.tv_add_cart, R.id.tv_buy_now, R.id.tv_to_cart, R.id.iv_to_top
            , R.id.iv_good_unfold_back, R.id.iv_good_mune_unfold, R.id.iv_fold_back, R.id.iv_good_menu_fold})
    void click(View view) {
        // One handler for both title bars, the bottom bar and the back-to-top button. The folded
        // and unfolded buttons of the same kind do the same thing.
        switch (view.getId()) {
            case R.id.iv_fold_back:
                animatFinish();
                break;
            case R.id.iv_good_menu_fold:
                // Dimming here pairs with the popup's dismiss listener, which calls toggleBright
                // again to restore the window.
                showPop();
                toggleBright();
                break;
            case R.id.iv_good_mune_unfold:
                showPop();
                toggleBright();
                break;
            case R.id.iv_good_unfold_back:
                animatFinish();
                break;
            case R.id.iv_to_top:
                if (mRecycleView != null) {
                    // Position 0 is the banner row, the top of the list.
                    mRecycleView.smoothScrollToPosition(0);
                }
                break;
            case R.id.tv_add_cart:
                shopGoodNumberDialog(this, "");
                break;
            case R.id.tv_buy_now:
                buyGoodNumberDialog(this, "");
                break;
            case R.id.tv_to_cart:
                Utils.toActivity(NewGoodsInfoActivity.this, new Intent(NewGoodsInfoActivity.this, ShoppingCartActivity.class));
                break;
            case R.id.tv_to_collect:
                // Does nothing until a load has filled mCollectState. With a stored session the
                // presenter adds or cancels the collection, otherwise the login screen opens. The
                // view changes only when addCollectionsOk or cancelCollectionsOk comes back.
                if (!"".equals(mCollectState)) {//未获取到数据的时候 不能点击
                    if ("CANCEL".equals(mCollectState)) {//未收藏状态
                        if (!"".equals(WalletPreferences.getSession(this))) {//用户已经登录
                            mPresenter.addCollections(mGoodsId, "GOODS", mGoodsDetails.cardModel.sellerId, mGoodsDetails.cardModel.storeId);
                        } else {
                            Utils.toActivity(NewGoodsInfoActivity.this, LoginPhoneActivity.class);
                        }
                    } else if ("COLLECT".equals(mCollectState)) {//已经收藏
                        if (!"".equals(WalletPreferences.getSession(this))) {//用户已经登录
                            mPresenter.cancelCollections(mGoodsId, "GOODS", mGoodsDetails.cardModel.sellerId, mGoodsDetails.cardModel.storeId);
                        } else {
                            Utils.toActivity(NewGoodsInfoActivity.this, LoginPhoneActivity.class);
                        }
                    }
                }
                break;
            case R.id.tv_to_store:
                // goodsDetails is mGoodsDetails.cardModel, so this guard also covers the reads of
                // store id and name below.
                if (goodsDetails == null) {
                    break;
                }
                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("param1", mGoodsDetails.cardModel.storeId);
                intent.putExtra("param2", mGoodsDetails.cardModel.mStoreName);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 联系客服
     *
     * @param title   标题
     * @param content 内容
     * @param newGoodsDetails 商品详情
     */
    private void showCustomServiceDialog(String title, String content, NewGoodsDetails newGoodsDetails) {
        // Two-button confirm dialog: cancel just closes it, and accept dials the store's
        // contactNumber from the given details and then closes it.
        final Dialog dialog = new Dialog(mContext, R.style.dialog_mid_style);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact_store, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        //取消按钮
        view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
        //确定按钮
        view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            Utils.gotoDialPage(mContext, newGoodsDetails.cardModel.contactNumber);
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 弹出添加 pop;
     */
    private void showPop() {
        // The content is inflated again on each call, so the row listeners below are attached to
        // fresh views each time.
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_add, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置空白背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置进出动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        //设置是否具备获取焦点的能力
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        //设置外部是否可以点击
        mPopupWindow.setOutsideTouchable(true);
        //显示PopupWindow窗口
        mPopupWindow.showAsDropDown(muneUnfold, -100, 0);

        // Whatever closes the popup, whether a row, an outside tap or the back key, restores the
        // window brightness through this listener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        llHomePage = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_home_page);
        llCustomService = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_custom_service);
        llStoreShare = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_store_share);
        llHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SMainActivity.class);
                intent.putExtra("param1", 0);
                startActivity(intent);
                RxBus.getDefault().send(new MainSwitchTabEvent<Integer>(0));
                mPopupWindow.dismiss();
            }
        });

        llCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the details load, this tap does nothing and the popup stays open.
                if (mGoodsDetails != null) {
                    Logger.t(TAG).d(" phone:" + mGoodsDetails.cardModel.contactNumber);
                    showCustomServiceDialog("是否联系商家？", "拨打电话", mGoodsDetails);
                    mPopupWindow.dismiss();
                }
            }
        });

        llStoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open here. The share dialog's item handler closes it after a
                // target is chosen.
                showShareDialog();
            }
        });
    }

    /**
     * Each call animates progress from 0.7 to 1 and maps it to window alpha depending on bright.
     * The end listener flips bright, so calls must alternate, one to dim and one to restore.
     */
    private void toggleBright() {
        //toggle bright
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // Worked numbers: with bright false, progress 0.7 gives alpha 1.0 and progress 1
                // gives 0.7, so the window dims. With bright true, alpha follows progress from 0.7
                // up to 1 and the window is restored.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = bgAlpha;
                getWindow().setAttributes(lp);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });

        animUtil.startAnimator();

    }

    private void showExceptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_confirm, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.insufficient_inventory));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * 修改首页导航位置
     */
    private void toJumpMainTabView(int position) {
        Intent intent = new Intent(mContext, SMainActivity.class);
        intent.putExtra("param1", position);
        startActivity(intent);
    }

    /**
     * Returns true when logged in. Otherwise it opens the login screen as a side effect and
     * returns false, so callers only need to stop.
     */
    private boolean isLogin() {
        if (WalletPreferences.isLogin(mContext)) {
            return true;
        } else {
            Utils.toActivity(mContext, LoginPhoneActivity.class);
            return false;
        }
    }


    private void addToShoppingCart(String num) {
        new ProtoRequestTask<String>(new AddToShoppingCartProto(mContext, WalletPreferences.getSession(mContext), num, mGoodsId)) {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    EventBus.getDefault().post(new MessageEvent(3, ""));
                    ToastHelper.showShortToast(mContext, "加入购物车成功");
                    Logger.t(TAG).d(" addToShoppingCart onSuccess >>>");
                    EventBus.getDefault().post(new MessageEvent(5, ""));
                }
            }
        }.execute();
    }

    /**
     * Builds the same models the cart uses for a single-product order: one shop header with one
     * card item, a buy list with the id and count, and a shop list. It then opens the order
     * confirmation screen.
     */
    private void jumpConfirmOrderActivity(int num) {
        //当业务类型为正常商品，实例都为CartCardItem. storeId 都是一样的
        List<ICartItem> mDataList = new ArrayList<>();
        ArrayList<BuyCardModel> mBuyList = new ArrayList<>();
        List<CartShopItem> combinationCartCardList = new ArrayList<>();

        CartShopItem cartShopItem = new CartShopItem(goodsDetails.mStoreName, goodsDetails.storeId);
        //包装成购物车模型
        CartCardInfo cardInfo = new CartCardInfo(goodsDetails, mGoodsId, num, goodsDetails.mGoodsStock);
        cardInfo.mCardModel.setmGoodsNo(mGoodsId);
        CartCardItem cartCardItem = new CartCardItem(cardInfo);
        // The shop header comes first and its card item follows, matching the flattened cart list.
        // The card is also attached as the header's child.
        mDataList.add(cartShopItem);
        cartShopItem.addChild(cartCardItem);
        mDataList.add(cartCardItem);
        combinationCartCardList.add(cartShopItem);
        //已经选择好的商品你数量
        int mCount = cartCardItem.getCartCardInfo().mCount;
        mBuyList.add(new BuyCardModel(mGoodsId, mCount));

        //跳转下单页面
        Intent intent = new Intent(mContext, OrderConfirmOrderActivity.class);
        intent.putExtra("paymentStyle", PayWayType.Main_Order_Payment.getValue());
        intent.putExtra("goodsNo", mGoodsId);
        // The total is calculated with BigDecimal: a price of 20 and a count of 3 give "60".
        intent.putExtra("totalCount", "" + new BigDecimal(goodsDetails.currentPrice).multiply(new BigDecimal(mCount)));
        intent.putExtra("isShoppingCart", false);
        startActivity(intent);

        // Posted sticky after startActivity, so the order screen still receives the models even if
        // it registers with EventBus after this post.
        EventBus.getDefault().postSticky(new ShoppingEvent(mDataList, mBuyList, combinationCartCardList));

    }

    @Override
    public void reload() {
        super.reload();
        initData();
        Logger.t(TAG).d(">>> reload");
    }

    @Override
    public void OnBannerClick(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    /**
     * Shows a centred custom toast with the collect icon and the message, and cancels the previous
     * one first so that quick taps do not queue up. It always returns true.
     */
    public boolean toastView(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.toast_view, null);
        ImageView iv = (ImageView) v.findViewById(R.id.toast_image);
        iv.setBackgroundResource(R.mipmap.ic_collect_state);
        TextView textView = (TextView) v.findViewById(R.id.toast_text);
        textView.setText(msg);

        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);//设置Toast显示的时间
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return true;
    }

    /**
     * Sets the same state and style that getGoodInfoOk uses for a collected product, so the next
     * tap cancels the collection.
     */
    @Override
    public void addCollectionsOk() {
        toastView(this, "收藏商品成功");
        mCollectState = "COLLECT";
        tvCollectState.setText("已收藏");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_collected);
        tvCollectState.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvCollectState.setTextColor(getResources().getColor(R.color.txt_color_11));
    }

    /**
     * Sets the not-collected state and style from getGoodInfoOk, so the next tap adds the
     * collection again.
     */
    @Override
    public void cancelCollectionsOk() {
        toastView(this, "取消收藏成功");
        mCollectState = "CANCEL";
        tvCollectState.setText("收藏");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_store_uncollect);
        tvCollectState.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvCollectState.setTextColor(getResources().getColor(R.color.common_text_grey));
    }

    /**
     * Full-screen dialog with a Glide-backed banner of the given image URLs and no autoplay. The
     * banner is started only when the list is not empty, and the dialog is shown either way.
     */
    public Dialog showImageDialog(Context context, List<String> dataLists) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.app_dialog_show_image, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);

        Banner banner = (Banner) v.findViewById(R.id.show_banner);
        if (dataLists.size() > 0) {
            banner.setImages(dataLists)
                    .setBannerStyle(2)
                    .setImageLoader(new GlideImageLoader())
                    .isAutoPlay(false)
                    .start();
        }

        Dialog dialog = new Dialog(context, R.style.showImageDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        dialog.show();

        return dialog;
    }

    /**
     * 分享到社区
     */
    public void showShareDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.cancel());
        List<Plate> shareList = new ArrayList<>();
        shareList.add(new Plate(R.mipmap.ic_wx_friends, "微信好友"));
        shareList.add(new Plate(R.mipmap.ic_wx_circle, "朋友圈"));
        shareList.add(new Plate(R.mipmap.ic_share_qq, "QQ好友"));
        shareList.add(new Plate(R.mipmap.ic_share_qq_zone, "QQ空间"));
        shareList.add(new Plate(R.mipmap.ic_share_copy_link, "复制链接"));

        GridView gvShare = (GridView) shareView.findViewById(R.id.gv_share_content);
        CommonAdapter<Plate> mSharePlate = new CommonAdapter<Plate>(mContext, shareList, R.layout.item_gridview_share_card) {
            @Override
            public void convert(ViewHolder holder, Plate plate) {
                holder.setImageResource(R.id.item_share_pic, plate.resId);
                holder.setText(R.id.item_share_desc, plate.desc);
            }
        };
        gvShare.setAdapter(mSharePlate);
        gvShare.setOnItemClickListener((parent, view, position, id) -> {
            // Tiles do nothing until the details have loaded, but every tap still closes the popup
            // and the sheet below.
            if (mGoodsDetails != null) {
                if (position == 0) {
                    //分享到微信好友
                    String url = "https://share.mall.example/cloudmall/user/index.html#/goodsDetails?goodsId=" + mGoodsId + "&store_id=" + mGoodsDetails.cardModel.storeId;
                    ShareUtils.shareWeb(mContext, url, mGoodsDetails.cardModel.getmGoodsName(), mGoodsDetails.cardModel.getmGoodsIntroduction(), mGoodsDetails.cardModel.getmGoodsLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
                } else if (position == 1) {
                    //分享到微信朋友圈
                    String url = "https://share.mall.example/cloudmall/user/index.html#/goodsDetails?goodsId=" + mGoodsId + "&store_id=" + mGoodsDetails.cardModel.storeId;
                    ShareUtils.shareWeb(mContext, url, mGoodsDetails.cardModel.getmGoodsName(), mGoodsDetails.cardModel.getmGoodsIntroduction(), mGoodsDetails.cardModel.getmGoodsLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (position == 2) {
                    //分享到QQ好友
                    String url = "https://share.mall.example/cloudmall/user/index.html#/goodsDetails?goodsId=" + mGoodsId + "&store_id=" + mGoodsDetails.cardModel.storeId;
                    ShareUtils.shareWeb(mContext, url, mGoodsDetails.cardModel.getmGoodsName(), mGoodsDetails.cardModel.getmGoodsIntroduction(), mGoodsDetails.cardModel.getmGoodsLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.QQ);
                } else if (position == 3) {
                    //分享到QQ空间
                    String url = "https://share.mall.example/cloudmall/user/index.html#/goodsDetails?goodsId=" + mGoodsId + "&store_id=" + mGoodsDetails.cardModel.storeId;
                    ShareUtils.shareWeb(mContext, url, mGoodsDetails.cardModel.getmGoodsName(), mGoodsDetails.cardModel.getmGoodsIntroduction(), mGoodsDetails.cardModel.getmGoodsLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.QZONE);
                } else if (position == 4) {
                    String url = "https://share.mall.example/cloudmall/user/index.html#/goodsDetails?goodsId=" + mGoodsId + "&store_id=" + mGoodsDetails.cardModel.storeId;
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The product name becomes the clip's label and the address becomes its text.
                    ClipData clip = ClipData.newPlainText(mGoodsDetails.cardModel.getmGoodsName(), url);
                    clipboard.setPrimaryClip(clip);
                    ToastHelper.showShortToast(this, "已复制到剪贴板");
                }
            }
            if (mPopupWindow != null)
                mPopupWindow.dismiss();
            if (dialog != null)
                dialog.cancel();
        });
        dialog.setContentView(shareView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so that it can finish callbacks from the
        // apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void requestEachRxPermission(String[] permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per permission. A granted permission is silent. A denied
        // one shows a toast, with a different message when the system will no longer show the
        // request, which is when shouldShowRequestPermissionRationale is false.
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                ToastHelper.showShortToast(NewGoodsInfoActivity.this, "已拒绝权限" + permission.name, 0);
                            } else {
                                ToastHelper.showShortToast(NewGoodsInfoActivity.this, "已拒绝权限" + permission.name + "并不再询问", 0);
                            }
                        }
                    }
                });
    }
}
