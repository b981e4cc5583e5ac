/*
 * Shows a paged list of orders awaiting receipt, with pull-to-refresh, load-more paging, a
 * confirm-receipt dialog and links to logistics, store and order-detail screens. A first page is
 * requested by lazyLoad, by a swipe or by an OrderRefreshEvent of type 3; each goes through
 * refresh() to the presenter's autoRefresh with the status from the arguments. The presenter
 * answers through getPendingReceiveListOk or getPendingReceiveListErr: a refresh result replaces
 * the adapter data and a load-more result is appended. The shared canProsess flag marks the screen
 * busy (0) or idle (1), and click handlers in both the fragment and its inner adapter act only
 * while it is 1. initView must create the presenter and adapter before refresh can do anything.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.contract.mine.PendingReceiveContract;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.ShareBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.order.QueryOrderInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.PendingReceivePresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.mine.activity.LogisticsDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.OrderStateDetailActivity;
import com.evbetro.magicmall.ui.mine.adapter.GoodsListAdapter;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货
 * A simple {@link Fragment} subclass.
 */
public class TransationPendingReceiveFragment extends TTNewBaseFragment<PendingReceivePresenter> implements
        PendingReceiveContract.View {
    private static final String TAG = "TransationPendingReceiveFragment";

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;


    @BindView(R.id.transaction_detail_list_recycler_view)
    RecyclerView                mRecyclerView;
    @BindView(R.id.normal_view)
    SwipeRefreshLayout          mSwipeRefreshLayout;
    @BindView(R.id.view_stub)
    View viewStub;


    /**
     * Holds the orders shown: the first page replaces it and later pages are appended.
     */
    private List<QueryOrderInfoItemBean> list = new ArrayList<>();
    private List<Transaction> transactionList = new ArrayList<>(21);
    private ShippingAdapter mAdapter;
    /**
     * Order status sent to autoRefresh; it stays null when the fragment was created with type 0.
     */
    private String           mStradeStatus;
    /**
     * True after refresh() and false after loadMore(); the error callback uses it to choose
     * between a full-screen error and a load-more failure footer.
     */
    private boolean    isRefrash      = false; // true,下拉刷新标记
    /**
     * Subscription to OrderRefreshEvent, disposed in onDestroyView.
     */
    private Disposable mRefreshDisposable;
    private PendingReceivePresenter mPresenter;

    /**
     * Busy flag: 0 while a refresh, load-more or confirm dialog is in progress, 1 when idle; every
     * success, error and dialog-cancel path sets it back to 1.
     */
    private int canProsess = 1;
    /**
     * Packs type and status into the arguments under "param1" and "param2"; onCreate reads them
     * back.
     */
    public static TransationPendingReceiveFragment getInstance(int type, String status){
        TransationPendingReceiveFragment fragment =  new TransationPendingReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1",type);
        bundle.putString("param2",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        Logger.t(TAG).d(" setContentView ");
        return R.layout.tt_fragment_pending_receive;
    }



    @Override
    public void initView() {
        super.initView();
        // The presenter is created here, so refresh() returns early if it runs before initView.
        mPresenter = new PendingReceivePresenter(this, _mActivity);
        initRecyclerView();
        initRefreshLayout();

        Logger.t(TAG).d(" onViewCreated ");
        // Other screens can post an OrderRefreshEvent; only type 3 reloads this list, on the main
        // thread, after marking the screen busy.
        mRefreshDisposable = RxBus.getDefault().observe(OrderRefreshEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderRefreshEvent>() {
            @Override
            public void accept(OrderRefreshEvent mRefreshEvent) throws Exception {
                if (mRefreshEvent.getType() == 3) {
                    canProsess = 0;
                    refresh();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d(" onCreate ");
        Bundle bundle = getArguments();
        int type = bundle.getInt("param1");
        // With type 0 the status is never read, so mStradeStatus stays null and autoRefresh
        // receives null.
        if(type ==0){
            return;
        }
        mStradeStatus = bundle.getString("param2");
    }


    @Override
    public void getPendingReceiveListErr(DaqianResponse mDaqianResponse) {
        // The error view covers the list only when the failed request was a refresh; a failed
        // load-more shows only the adapter's failure footer. Both cases stop the spinner,
        // re-enable load-more and clear the busy flag.
        if (isRefrash) {
            showError(mDaqianResponse);
        }
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
        canProsess =1;
    }

    @Override
    public void getPendingReceiveListOk(List<QueryOrderInfoItemBean> mList, boolean isRefresh) {
        Logger.t(TAG).d(">>> get   list ");
        // A result that arrives before the adapter exists is dropped, and only the busy flag is
        // cleared.
        if (mAdapter == null) {
            canProsess =1;
            return;
        }

        //下拉刷新需要手动调用
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            if (null != mSwipeRefreshLayout) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A null page shows the empty view and leaves the adapter data unchanged.
            if (mList == null) {
                showEmpty();
                canProsess =1;
                return;
            }
            // An empty page first clears the adapter, so old orders are not left under the empty
            // view.
            if (mList.size() == 0) {
                mAdapter.replaceData(mList);
                showEmpty();
                canProsess =1;
                return;
            }
            showNormal();
            list = mList;
            mAdapter.replaceData(mList);

            //不是刷新调用的时候 int上拉加载更多会自动调用
        } else {
            // An empty later page means there is nothing more, so paging is ended rather than
            // completed.
            if (mList.size() == 0) {
                mAdapter.loadMoreEnd();
                canProsess =1;
                return;
            }
            list.addAll(mList);
            mAdapter.addData(mList);
            mAdapter.loadMoreComplete();
        }
        canProsess =1;
    }


    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        // Orange spinner, rgb(255, 165, 0).
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xFF, 0xA5, 0x00));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                canProsess = 0;
                refresh();
            }
        });
    }

    /**
     * Starts a first-page reload. If the adapter, swipe layout or presenter is still missing, it
     * clears both flags so clicks stay enabled and returns.
     */
    private void refresh() {
        if (mAdapter == null || mSwipeRefreshLayout == null || mPresenter == null) {
            isRefrash = false;
            canProsess =1;
            return;
        }
        // Load-more is turned off while the refresh runs so the two requests cannot overlap; the
        // list callbacks turn it back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.autoRefresh(mStradeStatus);
        isRefrash = true;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        // Starts with null data; rows arrive through getPendingReceiveListOk.
        mAdapter = new ShippingAdapter(_mActivity,R.layout.item_shipping_order_frag, null);
        mAdapter.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
            startTransactionDetailPager(view, i, true);

        }));
        // Child clicks come from the ids registered with addOnClickListener in convert.
        mAdapter.setOnItemChildClickListener(((baseQuickAdapter, view, i) -> clickChildEvent(view,i)));
        mRecyclerView.setAdapter(mAdapter);
        //实现上拉加载到最底部回调的监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.t(TAG).d(" onLoadMoreRequested");
                canProsess = 0;
                loadMore();

            }
        }, mRecyclerView);
        Logger.t(TAG).d(">>> initRecyclerView " + mStradeStatus);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Cleared so that a failed load-more does not replace the list with the error view.
        isRefrash = false;
        mPresenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        // Disposed here so a later OrderRefreshEvent cannot call refresh() on a fragment whose
        // views are gone.
        if (mRefreshDisposable != null) {
            mRefreshDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void startTransactionDetailPager(View v, int position, boolean isOnItemClick) {
        if (mAdapter.getData().size() > 0 && mAdapter.getData().size() > position) {
            return;
        }
    }

    /**
     * 确认收货
     */
    @Override
    public void confirmReceiptOk() {
        // The flag is set back to idle and then claimed again by refresh(), so every confirmation
        // reloads the list and the confirmed order is fetched again.
        canProsess =1;
        if (canProsess == 1) {
            canProsess = 0;
            refresh();
        }
        ToastHelper.showShortToast(_mActivity,"确认收货成功");
    }

    @Override
    public void confirmReceiptErr(DaqianResponse mDaqianResponse) {
        // Shows the server's error message and releases the busy flag so the user can try again.
        ToastHelper.showShortToast(_mActivity, mDaqianResponse.getErrorMsg());
        canProsess =1;
    }



    /**
     * 显示确认收货的弹框
     *
     * @param title
     * @param content
     */
    private void showConfirmOrderDialog(String title, String content, int position) {
        // The caller has already set canProsess to 0. The cancel button, the back key and outside
        // touches release it; the OK button leaves it at 0 until confirmReceiptOk or
        // confirmReceiptErr runs.
        final Dialog paramDialog = new Dialog(_mActivity, R.style.dialog_mid_style);
        View paramView = LayoutInflater.from(_mActivity).
                inflate(R.layout.dialog_order_received, null);
        //Title
        TextView paramTitle = (TextView) paramView.findViewById(R.id.tv_title);
        paramTitle.setText(title);
        //Content
        TextView paramContent = (TextView) paramView.findViewById(R.id.tv_content);
        paramContent.setText(content);
        // Button
        TextView paramCancel = (TextView) paramView.findViewById(R.id.tv_dialog_refused);
        paramCancel.setOnClickListener(v -> {
            // Dialog.dismiss() does not fire the cancel listener, so this button clears the flag
            // itself.
            paramDialog.dismiss();
            canProsess =1;
        });
        TextView paramOK = (TextView) paramView.findViewById(R.id.tv_dialog_accept);
        paramOK.setOnClickListener(v -> {
            // The order is read by position when OK is pressed and confirmed by its goodsNo.
            mPresenter.confirmReceipt(_mActivity, mAdapter.getData().get(position).goodsNo);
            paramDialog.dismiss();
        });
        paramDialog.setCancelable(true);
        paramDialog.setCanceledOnTouchOutside(true);
        // 点击外部或返回键关闭时恢复可操作状态
        paramDialog.setOnCancelListener(dialog -> canProsess = 1);
        paramDialog.setContentView(paramView);
        paramDialog.show();
    }

    /**
     * 子item 点击添加,查看
     * @param view
     * @param position
     */
    private void clickChildEvent(View view, int position) {
        // Ignores positions outside the current data, for example a click that lands after the
        // list has been replaced.
        if (position < 0 || position >= mAdapter.getData().size()) return;
        QueryOrderInfoItemBean queryOrderInfoItemBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_confirm_received:
                // Setting the flag before the dialog opens stops a second tap from opening a
                // second dialog.
                if (canProsess == 1){
                    canProsess = 0;
                    showConfirmOrderDialog("是否确认已收到快递","", position);

                }

                break;
            case R.id.tv_look_logistics:
                // Opens logistics details with the order's logisticsCode as "param1" and leaves
                // the busy flag unchanged.
                if (canProsess == 1){
                    Logger.t(TAG).d(" 物流编号:" +queryOrderInfoItemBean.logisticsCode);
                    Intent intent = new Intent(_mActivity, LogisticsDetailActivity.class);
                    intent.putExtra("param1",queryOrderInfoItemBean.logisticsCode);
                    startActivity(intent);
                }


                break;
        }

    }

    /**
     * Inner (non-static) so its click handlers can read the fragment's canProsess.
     */
    public class ShippingAdapter extends
            BaseQuickAdapter<QueryOrderInfoItemBean, BaseViewHolder> {
        private Context mContext;

        public ShippingAdapter(Context context, int layoutResId, @Nullable List<QueryOrderInfoItemBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder mBaseViewHolder, QueryOrderInfoItemBean paramHomeItemBean) {
            LinearLayout llCartShopInfo = mBaseViewHolder.getView(R.id.ll_cart_shop_info);
            llCartShopInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store with storeId and storeName, only while the screen is idle.
                    if (canProsess == 1){
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        intent.putExtra("param1", paramHomeItemBean.storeId);
                        intent.putExtra("param2", paramHomeItemBean.storeName);
                        Utils.toActivity(mContext, intent);
                    }

                }
            });
            Utils.showImageOnImageView(((ImageView) mBaseViewHolder.getView(R.id.iv_cart_shop)), paramHomeItemBean.storeLogo);
            mBaseViewHolder.setText(R.id.tv_cart_shop_name, paramHomeItemBean.storeName);
            // Shows the goods count and the payment total passed through
            // Utils.amountUnitFenToYuan, marked up as HTML colour spans.
            mBaseViewHolder.setText(R.id.tv_total_details, Html.fromHtml("<font color='#393735'>共" + paramHomeItemBean.goodsNumTotal + "</font><font color='#393735'>件  小计:</font>¥" + Utils.amountUnitFenToYuan(paramHomeItemBean.paymentAmtTotal, false)));
            TextView mTextView = mBaseViewHolder.getView(R.id.tv_order_status);
            // Status strings other than the five listed leave whatever text the recycled TextView
            // already held.
            if ("CANCELLED".equals(paramHomeItemBean.orderStatus)) {
                mTextView.setText("已取消");

            } else if ("NEW".equals(paramHomeItemBean.orderStatus) || "PAYING".equals(paramHomeItemBean.orderStatus)) {
                mTextView.setText("待付款");
            } else if ("SHIPPED".equals(paramHomeItemBean.orderStatus)) {
                mTextView.setText("待发货");
            } else if ("SHIPPING".equals(paramHomeItemBean.orderStatus)) {
                mTextView.setText("待收货");
            } else if ("RECEIVED".equals(paramHomeItemBean.orderStatus)) {
                mTextView.setText("已完成");
            }
            RecyclerView mRecycleView = mBaseViewHolder.getView(R.id.rv_unpaid);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecycleView.setHasFixedSize(true);
            // A new goods adapter is built on every bind; tapping any goods row opens this order's
            // detail.
            GoodsListAdapter paramAdapter = new GoodsListAdapter(R.layout.item_transaction_common, paramHomeItemBean.storeInfoListRspModels);
            mRecycleView.setAdapter(paramAdapter);
            paramAdapter.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
                startShipingDetailPager(paramHomeItemBean.goodsNo);

            }));
            // Registers both buttons so their taps reach clickChildEvent with this row's position.
            mBaseViewHolder.addOnClickListener(R.id.tv_look_logistics);
            mBaseViewHolder.addOnClickListener(R.id.tv_confirm_received);

        }
        private void startShipingDetailPager(String goodsNo) {
            // Passes the order's goodsNo and the value 3 as extras, only while the screen is idle.
            if (canProsess == 1){
                Intent intent = new Intent(mContext, OrderStateDetailActivity.class);
                intent.putExtra("param1", goodsNo);
                intent.putExtra("param2", 3);
                mContext.startActivity(intent);
            }

        }
    }

    @Override
    protected void lazyLoad() {
        // Marks the screen busy and requests the first page through refresh().
        Logger.t(TAG).d(" lazyLoad ");
        canProsess =0;
        refresh();
    }

    //-------------------------------获取物流公司信息---------------------------------------------------
    @Override
    public void getLogisticsOk(Logistics logistics) {
        Logger.t(TAG).d(" 物流logistics:" +logistics);

    }

    /**
     * 分享
     * @param mShareBean
     */
    @Override
    public void giveShareInfoOk(ShareBean mShareBean) {
        // Shares the bean's link, title, description and image to WeChat through ShareUtils.
        ShareUtils.shareWeb(_mActivity,mShareBean.link , mShareBean.title,mShareBean.desc,mShareBean.imgUrl,R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
    }

    /**
     * 重新加载
     */
    @Override
    public void reload() {
        Logger.t(TAG).d(">>> reload ");
    }

    @Override
    public void showNormal() {
        Logger.d(TAG + " showNormal  111111");
        // Hides the empty/error overlay so the list below it shows.
        if (mDefaultViewGroup != null) {
            Logger.d(TAG + " showNormal   2222222 ");
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Each view is null-checked, so this is a no-op once the bindings are cleared.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_error);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("暂无相关订单");
        }
    }

    @Override
    public void showError(DaqianResponse mDaqianResponse) {
        // Does nothing once bindings are cleared. Code 20001 and unlisted codes get the
        // network-error image with different texts; 20000 and 1700795 both get the not-logged-in
        // image and text.
        if (mDefaultViewGroup == null) return;
            if (mDaqianResponse.getErrorCode() == 20001){
                mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
                mDefaultViewText.setText("加载出错，请检查网络设置！");
            }else if(mDaqianResponse.getErrorCode() == 20000){
                mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
                mDefaultViewText.setText("您还未登录");
            }else if(mDaqianResponse.getErrorCode() == 1700795){
                mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
                mDefaultViewText.setText("您还未登录");
            }else {
                mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
                mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            }
        mDefaultViewGroup.setVisibility(View.VISIBLE);

    }

    @Override
    public void getTransactionListOk(List<Transaction> mList, boolean isRefresh) {
        Logger.t(TAG).d(">>> getTransactionListOk " + mStradeStatus);
    }

    @Override
    public void getTransactionListErr(DaqianResponse mDaqianResponse) {
        Logger.t(TAG).d(">>> getTransactionListErr ");
        // Unlike getPendingReceiveListErr, this shows the error view whatever isRefrash is.
        showError(mDaqianResponse);
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
    }

}
