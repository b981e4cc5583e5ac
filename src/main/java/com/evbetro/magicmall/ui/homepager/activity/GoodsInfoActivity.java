/*
 * Shows the details page for one goods item. The goods id from the launching intent drives a
 * request, and its result fills a multi-type list with a banner, a details card and template
 * content. The same result sets the cart dot and the sold-out state of the bottom bar. The loaded
 * card model is kept in a field that the add-to-cart and buy-now bottom sheets read, so both
 * sheets return null while that field is null, as it is before a successful load. Adding to the
 * cart sends a request from the sheet and posts bus events, while buying now packs a one-item cart
 * into a sticky event and opens order confirmation. A payment result event from the RxBus closes
 * the page.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.homepager.GetGoodsInfoGoodsProto;
import com.evbetro.magicmall.data.shoppingcart.AddToShoppingCartProto;
import com.evbetro.magicmall.model.MessageEvent;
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
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.homepager.adapter.ReviewBannerViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.ReviewGoodsViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateImageViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateWordViewBinder;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewConfirmOrderActivity;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.TemplateStrAnalysis;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.utils.widget.ViewCountChooser;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

@SuppressWarnings("FieldCanBeLocal")
public class GoodsInfoActivity extends BaseRootActivity {

    private static final String TAG = "GoodsInfoActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.goods_details_recycle)
    RecyclerView mRecycleView;

    private MultiTypeAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initUI. The load callback appends to this same
     * instance and then calls notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<Object> mListData = new ArrayList<>();

    private String mGoodsId;
    /**
     * Whole response from the last successful load. goodsDetails below holds its cardModel, which
     * is what the sheets, the stock checks and the order jump read.
     */
    private NewGoodsDetails mGoodsDetails;
    private NewCardModel goodsDetails;
    /**
     * Items parsed from the response's imageUrlArray, appended after the banner and details rows.
     * It stays null when the first response has no such array.
     */
    private ArrayList<Object> mTemplateList;


    @Override
    protected void initToolbar() {
        super.initToolbar();

        // The goods id arrives as the string extra "param1". It is passed to the details binder in
        // initUI and to the details and add-to-cart requests, and it is null when the extra is
        // missing.
        mGoodsId = this.getIntent().getStringExtra("param1");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The navigation icon routes to the support back handler rather than finishing the
        // activity directly.
        mToolbar.setNavigationOnClickListener(view -> this.onBackPressedSupport());
    }

    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initUI() {
        super.initUI();
        StatusBarUtil.setRootViewFitsSystemWindows (this, true);
        StatusBarUtil.setTranslucentStatus (this);
        if (!StatusBarUtil.setStatusBarDarkTheme (this, true)) {
            //如果不支持设置亮色状态栏则使用透明色值
            StatusBarUtil.setStatusBarColor (this, 0X55000000);
        }
        Logger.t(TAG).d(">>> initUI");
        // Each model class maps to one binder, so the runtime class of each list item picks its
        // row kind. BannerModel gives the carousel, NewGoodsDetails the details card, and
        // TemplateWord or ImageModel the parsed template content.
        mAdapter = new MultiTypeAdapter ();
        mAdapter.register (BannerModel.class, new ReviewBannerViewBinder (mContext));
        mAdapter.register (NewGoodsDetails.class, new ReviewGoodsViewBinder (this, mGoodsId));
        mAdapter.register (TemplateWord.class, new TemplateWordViewBinder ());
        mAdapter.register (ImageModel.class, new TemplateImageViewBinder ());

        mRecycleView.setAdapter (mAdapter);

        // The adapter keeps the mListData reference itself, so later appends appear once the
        // adapter is notified.
        mAdapter.setItems (mListData);
    }

    @Override
    protected void initData() {
        // Fetches details for mGoodsId with the stored session. On success the callback fills the
        // list and the bottom bar; on failure it swaps in the error view.
        new ProtoRequestTask<NewGoodsDetails>(
                new GetGoodsInfoGoodsProto (mContext,
                        WalletPreferences.getSession (mContext), mGoodsId
                )
        ) {
            @Override
            public void onSuccess(NewGoodsDetails data) {
                // A null result leaves the page as it was, with no rows added and the default
                // overlay untouched.
                if (data == null) {
                    return;
                }
                mGoodsDetails = data;
                goodsDetails = data.cardModel;
                mTitleTv.setText (data.cardModel.mGoodsName);

                // The cart count is compared as a string. Any value other than exactly "0", such
                // as "3", puts the dot drawable above the cart label, while "0" leaves the label
                // unchanged.
                if(!data.shoppingCartNumber .equals ("0")){
                    Drawable check = getDrawable (R.drawable.icon_cart_dot);
                    tvCart.setCompoundDrawablesWithIntrinsicBounds (null, check, null, null);
                }

                // Zero or negative stock replaces the add and buy buttons with a sold-out label,
                // so neither sheet can be opened from the bar. With a stock of 5 the buttons stay.
                if (goodsDetails!=null && goodsDetails.mGoodsStock<=0){
                    tvAddCart.setVisibility (View.GONE);
                    tvBuyNow.setVisibility (View.GONE);
                    tvAlreadySold.setVisibility (View.VISIBLE);
                    tvAlreadySold.setText ("商品已售空");
                }

                // The banner row is added even when there are no carousel URLs, in which case it
                // carries no items.
                BannerModel bannerModel = new BannerModel ();
                if (data.carouselImageUrls!=null){
                    int size = data.carouselImageUrls.size ();
                    // One banner item is made per URL, in response order. Each URL serves both as
                    // the image model and as the item's url value.
                    for (int i = 0; i < size; i++) {
                        String url = data.carouselImageUrls.get (i);
                        BannerItem item = new BannerItem (new ImageModel (url), null);
                        item.setUrl (url);
                        bannerModel.addBanner (item);
                    }
                }

                if(data.imageUrlArray !=null){
                    TemplateStrAnalysis templateStrAnalysis =
                            new TemplateStrAnalysis(data.imageUrlArray);
                    mTemplateList = templateStrAnalysis.getGenTemplateList();

                }
                // Row order is fixed: carousel, then the details card, then the template items.
                mListData.add (bannerModel);
                mListData.add (data);
                if (mTemplateList != null) {
                    mListData.addAll(mTemplateList);
                }

                // A full refresh follows because rows were appended in bulk. showNormal then hides
                // the default overlay.
                mAdapter.notifyDataSetChanged ();
                showNormal ();
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail (response);
                // The response contents are not shown. Every failure gets the same network-error
                // image and text.
                showError (response);
            }
        }.execute ();

        // 监听支付结果并关闭当前界面
        disposable = RxBus.getDefault ()
                .observe (PayResultEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Consumer<PayResultEvent> () {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        // Any PayResultEvent closes this page, since the payload is not inspected.
                        // The subscription is stored in the inherited disposable field.
                        animatFinish();
                    }
                });

    }

    @Override
    public void showNormal() {
        // Only the default overlay is toggled. The null checks skip the change when that view is
        // not bound.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility (View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Shows the overlay with the empty-data image and message, checking each view for null
        // first.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility (View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource (R.mipmap.ic_empty_data);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText ("没有相关记录");
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        mDefaultViewGroup.setVisibility (View.VISIBLE);
        mDefaultViewImg.setImageResource (R.mipmap.ic_network_error);
        mDefaultViewText.setText ("加载失败了╮(╯_╰)╭");

    }

    @Override
    public void reload() {
        super.reload ();
        // Reloading reruns initData, which starts a new details request and subscribes to payment
        // results again.
        initData();

        Logger.t(TAG).d(">>> reload");
    }

    @BindView(R.id.tv_already_sold)
    TextView tvAlreadySold;
    @BindView(R.id.tv_to_cart)
    TextView tvCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;

    /**
     * Home and cart clicks jump to a main tab by index. Buy and add clicks open bottom sheets,
     * which only appear once details have loaded.
     */
    @OnClick({R.id.tv_to_cart, R.id.tv_buy_now, R.id.tv_to_home_page, R.id.tv_add_cart})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home_page:
                toJumpMainTabView(0);
                break;
            case R.id.tv_to_cart:
                // The MessageEvent with code 4 is posted before the main screen is started, so
                // current subscribers receive it ahead of the tab switch.
                EventBus.getDefault ().post (new MessageEvent (4,""));
                toJumpMainTabView(2);
                break;
            case R.id.tv_buy_now:
                buyGoodNumberDialog (this,"");
                break;
            case R.id.tv_add_cart:
                shopGoodNumberDialog (this,"");
                break;
        }
    }

    /**
     * 展示商品加入购物车的的dialog
     *
     * @return 弹出的dialog，商品信息为空时返回null
     */
    public Dialog shopGoodNumberDialog(Context context, String images) {
        // The layout is inflated before the null check, so it is built even when null is returned.
        View dialogView = LayoutInflater.from (context).inflate (R.layout.dialog_good_num_select, null);
        LinearLayout dialogLayoutView = dialogView.findViewById (R.id.dialog_good_select_view);
        // goodsDetails is set only by a successful load. Before that, no dialog is created and the
        // method returns null.
        if(null != goodsDetails ) {
            final Dialog goodNumDialog = new Dialog(context, R.style.MyDialogStyle);
            goodNumDialog.setCancelable(true);
            goodNumDialog.setCanceledOnTouchOutside(true);
            goodNumDialog.setContentView(dialogLayoutView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Full width, content height and bottom gravity make the dialog sit as a sheet along
            // the bottom edge, entering with the PopWindowAnimStyle animation.
            Window window = goodNumDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
            goodNumDialog.show();

            // The sheet has two panels. The select panel is where the count is chosen, and the
            // show panel appears after a successful add; its confirm button closes the sheet.
            LinearLayout LinearShowPanel = dialogView.findViewById(R.id.ll_show_panel);
            LinearLayout LinearSelectPanel = dialogView.findViewById(R.id.ll_select_panel);
            QMUIRadiusImageView iv_images_logo = dialogView.findViewById(R.id.iv_show_merchant_logo);
            Utils.showImageOnImageView(iv_images_logo, goodsDetails.mGoodsLogo);
            TextView tv_show_merchant_name = dialogView.findViewById(R.id.tv_show_merchant_name);
            tv_show_merchant_name.setText(goodsDetails.getmGoodsName());
            TextView tv_show_goods_price = dialogView.findViewById(R.id.tv_show_goods_price);
            tv_show_goods_price.setText("¥" + goodsDetails.getmCurrentPrice());
            TextView tv_show_goods_old_price = dialogView.findViewById(R.id.tv_show_goods_old_price);
            tv_show_goods_old_price.setText("原价¥" + goodsDetails.getmOldPrice());
            SpannableString spannableString = new SpannableString(tv_show_goods_old_price.getText());
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The span starts at index 2 to skip the two-character 原价 prefix, so only the currency
            // sign and the price are struck. For "原价¥99" it covers indices 2 to 5, that is "¥99".
            spannableString.setSpan(strikethroughSpan, 2, tv_show_goods_old_price.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_show_goods_old_price.setText(spannableString, TextView.BufferType.SPANNABLE);
            Button bt_second_confirm = dialogView.findViewById(R.id.bt_second_confirm);
            // 商品详情界面确定按钮
            bt_second_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                      goodNumDialog.dismiss();
                }
            });

            // The same logo, name and prices are repeated in the select panel's preview area,
            // together with the stock.
            QMUIRadiusImageView iv_preview_merchant_logo = dialogView.findViewById(R.id.iv_preview_merchant_logo);
            Utils.showImageOnImageView(iv_preview_merchant_logo, goodsDetails.mGoodsLogo);
            TextView iv_preview_merchant_name = dialogView.findViewById(R.id.iv_preview_merchant_name);
            iv_preview_merchant_name.setText(goodsDetails.getmGoodsName());
            TextView tv_template_goods_price = dialogView.findViewById(R.id.tv_template_goods_price);
            tv_template_goods_price.setText("¥" + goodsDetails.getmCurrentPrice());
            TextView tv_template_goods_old_price = dialogView.findViewById(R.id.tv_template_goods_old_price);
            tv_template_goods_old_price.setText("原价¥" + goodsDetails.getmOldPrice());
            SpannableString spannableString1 = new SpannableString(tv_template_goods_old_price.getText());
            StrikethroughSpan strikethroughSpan1 = new StrikethroughSpan();
            spannableString1.setSpan(strikethroughSpan1, 2, tv_template_goods_old_price.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_template_goods_old_price.setText(spannableString1, TextView.BufferType.SPANNABLE);
            TextView tv_template_goods_stock = dialogView.findViewById(R.id.tv_template_goods_stock);
            tv_template_goods_stock.setText("库存:" + goodsDetails.getmGoodsStock());
            ViewCountChooser viewCountChooser = dialogView.findViewById(R.id.tv_cart_counter);
            viewCountChooser.setCount(1);
            int mMaxCount = 1;
            // The max is the stock when it is at least 1, otherwise 1. A stock of 7 gives a max of
            // 7, and a stock of 0 gives 1, so the chooser stays valid at its starting count.
            viewCountChooser.setMaxCount(goodsDetails.getmGoodsStock() >= 1 ? goodsDetails.getmGoodsStock() : mMaxCount);
            viewCountChooser.setOnCountChangeListener(new ViewCountChooser.OnCountChangeListener() {
                @Override
                public void onCountChange(int count) {
                }

                @Override
                public void onCountReceiveMax() {
                    // Fires when the chooser reaches its max, which is the stock.
                    ToastHelper.showShortToast(viewCountChooser.getContext(), "库存不足！");
                }
            });

            // Confirm clicks go through RxBinding with throttleFirst. The first click passes and
            // any further clicks in the next three seconds are dropped, so rapid taps send one add
            // request.
            Button bt_confirm = dialogView.findViewById(R.id.bt_confirm);
            // 购物车界面加入购物车的操作
            RxView.clicks(bt_confirm)
                    .throttleFirst(3, TimeUnit.SECONDS)//过滤时间内第一次点击事件
                    .subscribe (new Observer<Void> () {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t (TAG).d ("点击事件"+System.currentTimeMillis ());
                            // When logged out, isLogin has already opened the login screen, and
                            // this sheet stays open with its current count.
                            if (isLogin()) {
                                if (goodsDetails != null && goodsDetails.mGoodsStock > 0) {
                                    // The count is read from the chooser when the click fires and
                                    // is sent as a decimal string together with mGoodsId.
                                    new ProtoRequestTask<String>(
                                            new AddToShoppingCartProto(mContext,
                                                    WalletPreferences.getSession(mContext), String.valueOf(viewCountChooser.getCount()), mGoodsId)
                                    ) {
                                        @Override
                                        public void onSuccess(String data) {
                                            // The panels switch on every success callback, even
                                            // when data is null. The toast and bus events come
                                            // only with non-null data.
                                            LinearSelectPanel.setVisibility(View.GONE);
                                            LinearShowPanel.setVisibility(View.VISIBLE);
                                            if (data != null) {
                                                // Codes 3 and 5 are posted to EventBus around the
                                                // toast; what they trigger is decided by their
                                                // subscribers.
                                                EventBus.getDefault().post(new MessageEvent(3, ""));
                                                ToastHelper.showShortToast(mContext, "加入购物车成功");
                                                Logger.t(TAG).d(" addToShoppingCart onSuccess >>>");
                                                EventBus.getDefault().post(new MessageEvent(5, ""));
                                            }
                                        }
                                    }.execute();
                                }else {
                                    ToastHelper.showShortToast (mContext,getResources ().getString (R.string.insufficient_inventory));
                                }
                            }
                        }
                    });

            return goodNumDialog;
        }
        return null;
    }

    /**
     * 展示商品购买数量的的dialog
     *
     * @return 弹出的dialog，商品信息为空时返回null
     */
    public Dialog buyGoodNumberDialog(Context context, String images) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_good_num_select, null);
        LinearLayout dialogLayoutView = dialogView.findViewById(R.id.dialog_buy_good_number_view);
        // As in the add-to-cart sheet, nothing is shown and null is returned until details have
        // loaded.
        if(null != goodsDetails ) {
            final Dialog buyGoodDialog = new Dialog(context, R.style.MyDialogStyle);
            buyGoodDialog.setCancelable(true);
            buyGoodDialog.setCanceledOnTouchOutside(true);
            buyGoodDialog.setContentView(dialogLayoutView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Window window = buyGoodDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
            buyGoodDialog.show();
            QMUIRadiusImageView iv_preview_merchant_logo = dialogView.findViewById(R.id.iv_preview_merchant_logo);
            Utils.showImageOnImageView(iv_preview_merchant_logo, goodsDetails.mGoodsLogo);
            TextView iv_preview_merchant_name = dialogView.findViewById(R.id.iv_preview_merchant_name);
            iv_preview_merchant_name.setText(goodsDetails.getmGoodsName());
            TextView tv_template_goods_price = dialogView.findViewById(R.id.tv_template_goods_price);
            tv_template_goods_price.setText("¥" + goodsDetails.getmCurrentPrice());
            TextView tv_template_goods_old_price = dialogView.findViewById(R.id.tv_template_goods_old_price);
            // Here the strike is a paint flag on the whole view, so the 原价 prefix is struck too,
            // unlike the span used in the add-to-cart sheet.
            tv_template_goods_old_price.getPaint().setFlags(tv_template_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_template_goods_old_price.setText("原价¥" + goodsDetails.getmOldPrice());
            TextView tv_template_goods_stock = dialogView.findViewById(R.id.tv_template_goods_stock);
            tv_template_goods_stock.setText("库存:" + goodsDetails.getmGoodsStock());
            ViewCountChooser viewCountChooser = dialogView.findViewById(R.id.tv_cart_counter);
            viewCountChooser.setCount(1);
            int mMaxCount = 1;
            // Same bounds as the add-to-cart sheet: stock when at least 1, otherwise 1.
            viewCountChooser.setMaxCount(goodsDetails.getmGoodsStock() >= 1 ? goodsDetails.getmGoodsStock() : mMaxCount);
            viewCountChooser.setOnCountChangeListener(new ViewCountChooser.OnCountChangeListener() {
                @Override
                public void onCountChange(int count) {
                }

                @Override
                public void onCountReceiveMax() {
                    ToastHelper.showShortToast(viewCountChooser.getContext(), "库存不足！");
                }
            });
            // Same three-second throttle as the add sheet, but a passing click leads to order
            // confirmation instead of a network request.
            Button bt_confirm = dialogView.findViewById(R.id.bt_confirm);
            // 直接购买的操作
            RxView.clicks(bt_confirm)
                    .throttleFirst(3, TimeUnit.SECONDS)//过滤时间内第一次点击事件
                    .subscribe (new Observer<Void> () {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t (TAG).d ("点击事件"+System.currentTimeMillis ());
                            if (isLogin()) {
                                if (goodsDetails != null && goodsDetails.mGoodsStock > 0) {
                                    // The sheet stays open behind the confirmation screen. Only
                                    // the logged-out path dismisses it.
                                    jumpConfirmOrderActivity(viewCountChooser.getCount());
                                } else {
                                    ToastHelper.showShortToast(mContext,getResources ().getString (R.string.insufficient_inventory));
                                }
                            }else {
                                // isLogin has already started the login screen, so the sheet is
                                // closed rather than left under it.
                                buyGoodDialog.dismiss();
                            }
                        }
                    });

            return buyGoodDialog;
        }
        return null;
    }
    
    /**
     * Builds an alert from the dailog_confirm layout showing the insufficient-inventory text. Its
     * tv_sure button just dismisses it.
     */
    private void showExceptionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(GoodsInfoActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_confirm, null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.dialog_title);
        tv_content.setText(getResources ().getString (R.string.insufficient_inventory));
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Starts the main screen with the tab index as the int extra "param1". The click handler uses
     * 0 for home and 2 for the cart.
     */
    private void toJumpMainTabView(int selectIndex) {
        Intent intent = new Intent(mContext, SMainActivity.class);
        intent.putExtra("param1", selectIndex);
        startActivity(intent);
    }

    /**
     * 判断是否登陆，未登录时跳转到登录界面
     */
    private boolean isLogin() {
        // A false result has already launched the login screen as a side effect, so callers only
        // need to skip their action.
        if (WalletPreferences.isLogin (mContext)) {
            return true;
        } else {
            Utils.toActivity (mContext, LoginPhoneActivity.class);
            return false;
        }
    }

    /**
     * Same request and success handling as the add sheet's confirm, minus the panel switch. The
     * count is passed through as the string the request takes.
     */
    private void addToShoppingCart(String count) {

        new ProtoRequestTask<String>(
                new AddToShoppingCartProto (mContext,
                        WalletPreferences.getSession (mContext), count, mGoodsId
                )
        ) {
            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    EventBus.getDefault ().post (new MessageEvent (3,""));
                    ToastHelper.showShortToast (mContext, "加入购物车成功");
                    Logger.t(TAG).d(" addToShoppingCart onSuccess >>>");
                    EventBus.getDefault ().post (new MessageEvent (5,""));
                }
            }

        }.execute ();
    }

    /**
     * 立即购买跳转到确认订单界面
     * @param selectCount 购买数量
     */
    private void jumpConfirmOrderActivity(int selectCount) {
        // Builds the shape a cart checkout sends. A flat list holds the shop header followed by
        // its card, the card is also attached as the header's child, and a parallel list holds id
        // and count pairs.
        List<ICartItem> cartCardList = new ArrayList<>();
        ArrayList<BuyCardModel> buyCards = new ArrayList<>();
        // The shop header is labelled with the goods name and keyed by storeId.
        CartShopItem cartShopParent = new CartShopItem(goodsDetails.mGoodsName, goodsDetails.storeId);
        CartCardInfo cartCardInfo = new CartCardInfo(goodsDetails, goodsDetails.mGoodsNo, selectCount, goodsDetails.mGoodsStock);
        CartCardItem card = new CartCardItem(cartCardInfo);
        cartCardList.add(cartShopParent);
        cartShopParent.addChild(card);// 存入所有的商品
        cartCardList.add(card);

        // The count is read back from the card info built above, rather than taken from
        // selectCount directly.
        int count = card.getCartCardInfo().mCount;
        buyCards.add(new BuyCardModel(mGoodsId, count));

        Intent intent = new Intent(mContext, NewConfirmOrderActivity.class);
        // The "totalCount" extra carries mCurrentPrice exactly as stored on the card model, with
        // no use of the count. isShoppingCart false marks a direct purchase.
        intent.putExtra("totalCount", goodsDetails.mCurrentPrice);
        intent.putExtra("isShoppingCart", false);
        startActivity(intent);
        // The event is posted sticky after startActivity, so the confirmation screen can still
        // receive it when it registers later. EventBus keeps the latest sticky event of each type.
        EventBus.getDefault().postSticky(new ShoppingEvent(cartCardList, buyCards));
    }
}
