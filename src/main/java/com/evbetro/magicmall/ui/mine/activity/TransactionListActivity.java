/*
 * Shows the user's orders as five swipeable tabs, one page per order status, with count badges on
 * the first three tabs. initData fixes the status order, builds one fragment per status, attaches
 * them to the pager and tab strip, then asks the server for order counts. Four bus subscriptions
 * later switch to a fixed tab index and request the counts again. Those indices, and the badge
 * indices in getOrderCount, depend on the status order set in initData. The subscriptions are
 * collected so that onDestroy can release them together.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.base.fragment.BaseFragment;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.QuerryOrderCountProto;
import com.evbetro.magicmall.model.mine.OrderCountBean;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ConfirmReceiptEvent;
import com.evbetro.magicmall.rxbus.event.GiftSuccessEvent;
import com.evbetro.magicmall.rxbus.event.MyDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.mine.fragement.TransationDetailFragment;
import com.evbetro.magicmall.ui.mine.fragement.UnpaidDetailFragment;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：交易中心列表页</p>
 */
public class TransactionListActivity extends BaseRootActivity {
    /**
     * Tag passed to Logger for the count and bus-event debug lines.
     */
    private static final String TAG = "TransactionListActivity";
    @BindView(R.id.transaction_detail_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.normal_view)
    ViewPager mViewPager;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    /**
     * The position of each fragment in this list is its pager page and tab index, filled in the
     * same order as listTitle.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Status order that fixes tab positions 0 to 4: UNPAID, PENDINGDUSED, PENDINGRECEIVE,
     * RECEIVED, TRANSFERRED; the event handlers and the badge calls use these numbers directly.
     */
    private List<OrderTradeStatusEnum> listTitle;
    /**
     * Tab selected when the pager is first shown; it stays 0 unless the starting intent carries a
     * "tabPosition" extra.
     */
    private int selectPosition = 0;
    /**
     * Holds every bus subscription made in initData so all of them are released at destroy.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_list;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // With no extras at all, selectPosition keeps its default and the first tab opens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectPosition = (int) bundle.get("tabPosition");
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.transaction_list));
        // The toolbar's navigation icon acts the same as the system back action.
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark status-bar style can't be applied, the bar gets a semi-transparent black
        // colour instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initData() {
        // Clearing first keeps the list at exactly one fragment per status if initData runs again
        // on the same instance.
        mFragments.clear();
        listTitle = new ArrayList<>();
        listTitle.add(OrderTradeStatusEnum.UNPAID);
        listTitle.add(OrderTradeStatusEnum.PENDINGDUSED);
        listTitle.add(OrderTradeStatusEnum.PENDINGRECEIVE);
        listTitle.add(OrderTradeStatusEnum.RECEIVED);
        listTitle.add(OrderTradeStatusEnum.TRANSFERRED);
        // UNPAID gets its own fragment class; the other four statuses share
        // TransationDetailFragment, and each instance receives its status value.
        for (OrderTradeStatusEnum status : listTitle) {
            if (status == OrderTradeStatusEnum.UNPAID) {
                mFragments.add(UnpaidDetailFragment.getInstance(0, status.getValue()));
            } else {
                mFragments.add(TransationDetailFragment.getInstance(1, status.getValue()));
            }
        }
        // The fragments must exist before the adapter is attached, because the adapter reads
        // mFragments and listTitle directly.
        initViewPagerAndTabLayout();
        showNormal();
        getOrderCount();

        // Each bus handler runs on the main thread, jumps to a fixed tab and refreshes the badges;
        // for example, a PayResultEvent selects index 1, which is PENDINGDUSED.
        disposable = RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent event) throws Exception {
                        mTabLayout.setCurrentTab(1);
                        getOrderCount();
                        Logger.t(TAG).d(">>> receive PayResultEvent ");
                    }
                });
        mDisposables.add(disposable);
        // A GiftSuccessEvent selects index 4, the TRANSFERRED tab.
        disposable = RxBus.getDefault().observe(GiftSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftSuccessEvent>() {
                    @Override
                    public void accept(GiftSuccessEvent event) throws Exception {
                        mTabLayout.setCurrentTab(4);
                        getOrderCount();
                    }
                });
        mDisposables.add(disposable);
        // A MyDeliveryEvent selects index 2, the PENDINGRECEIVE tab.
        disposable = RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
                    @Override
                    public void accept(MyDeliveryEvent event) throws Exception {
                        mTabLayout.setCurrentTab(2);
                        getOrderCount();
                    }
                });
        mDisposables.add(disposable);
        // A ConfirmReceiptEvent selects index 3, the RECEIVED tab.
        disposable = RxBus.getDefault().observe(ConfirmReceiptEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfirmReceiptEvent>() {
                    @Override
                    public void accept(ConfirmReceiptEvent event) throws Exception {
                        mTabLayout.setCurrentTab(3);
                        getOrderCount();
                        Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
                    }
                });
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions before super.onDestroy stops later bus events from reaching
        // handlers that use mTabLayout.
        mDisposables.clear();
        super.onDestroy();
    }

    private void initViewPagerAndTabLayout() {
        // The adapter hands back the instances already held in mFragments rather than building new
        // ones, and takes each page title from the matching status description.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                return listTitle.get(position).getDesc();
            }
        });
        // The selected tab is set only after the pager is attached, so the requested page opens
        // directly.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(selectPosition);
        // Only the badge of tab 0 gets this margin adjustment.
        mTabLayout.setMsgMargin(0, -2, 10);
        // Only the first three badges are recoloured, matching the three counts that getOrderCount
        // shows.
        setMsgViewColor(mTabLayout.getMsgView(0));
        setMsgViewColor(mTabLayout.getMsgView(1));
        setMsgViewColor(mTabLayout.getMsgView(2));
    }

    private void getOrderCount() {
        // Sends the stored session with the count request; only the success path is handled, so
        // the badges are left as they are if the request fails.
        new ProtoRequestTask<OrderCountBean>(new QuerryOrderCountProto(mContext, WalletPreferences.getSession(mContext))) {
            @Override
            public void onSuccess(OrderCountBean bean) {
                // A null response leaves every badge unchanged.
                if (bean == null) return;
                Logger.t(TAG).d(">>>  0:" + bean.viewCount + " 1:" + bean.waitUseCount + " 2:" + bean.waitRecCount);
                // Counts map to tabs by position: viewCount goes to tab 0, waitUseCount to tab 1
                // and waitRecCount to tab 2.
                mTabLayout.showMsg(0, Integer.valueOf(bean.viewCount));
                mTabLayout.showMsg(1, Integer.valueOf(bean.waitUseCount));
                mTabLayout.showMsg(2, Integer.valueOf(bean.waitRecCount));
            }
        }.execute();
    }

    /**
     * Does nothing when the tab layout returns no badge view for that position.
     */
    private void setMsgViewColor(MsgView tip) {
        if (tip != null) {
            tip.setBackgroundColor(Color.parseColor("#F9B135"));
        }
    }
}
