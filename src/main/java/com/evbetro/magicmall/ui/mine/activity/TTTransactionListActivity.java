/*
 * Shows the user's orders as a tabbed pager with five fixed fragments, one per order status,
 * inside a ViewPager whose tabs come from a SlidingTabLayout. initToolbar takes the starting tab
 * from the launching intent. initData builds the tab titles, wires the pager and tabs, then
 * subscribes to bus events that jump to a given tab after payment, gifting, delivery or receipt
 * actions. FragmentAdapter pairs the titles in listTitle with the pages in mFragments by index, so
 * both lists must keep the same length and order. All subscriptions go into one container that
 * onDestroy clears.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.QuerryOrderCountProto;
import com.evbetro.magicmall.model.mine.OrderCountBean;
import com.evbetro.magicmall.model.mine.OrderTradeStatusEnum;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AllPayResultEvent;
import com.evbetro.magicmall.rxbus.event.ConfirmReceiptEvent;
import com.evbetro.magicmall.rxbus.event.GiftSuccessEvent;
import com.evbetro.magicmall.rxbus.event.MyDeliveryEvent;
import com.evbetro.magicmall.rxbus.event.PayResultEvent;
import com.evbetro.magicmall.ui.mine.fragement.AllOrderlFragment;
import com.evbetro.magicmall.ui.mine.fragement.TTUnpaidDetailFragment;
import com.evbetro.magicmall.ui.mine.fragement.TransationPendingReceiveFragment;
import com.evbetro.magicmall.ui.mine.fragement.TransationPendingUsedFragment;
import com.evbetro.magicmall.ui.mine.fragement.TransationReceivedFragment;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TTTransactionListActivity extends BaseRootActivity {

    private static final String TAG = "TransactionListActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.transaction_detail_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.normal_view)
    ViewPager mViewPager;

    /**
     * Tab titles indexed like mFragments. getPageTitle reads position i from here, so this list
     * must hold at least as many entries as mFragments (five) before the adapter is attached.
     */
    private List<OrderTradeStatusEnum> listTitle;
    /**
     * Tab shown first. It stays 0 unless the intent carries a "tabPosition" extra. It is set in
     * initToolbar and applied in initViewPagerAndTabLayout, so it only takes effect if initToolbar
     * has already run.
     */
    private int selectPosition = 0;
    /**
     * Collects every bus subscription made in initData so that onDestroy can cancel them together.
     */
    private final CompositeDisposable mEventDisposables = new CompositeDisposable();
    /**
     * Built once per activity instance when the field is initialised. The adapter hands back these
     * same instances, so page i is always the fragment at index i here.
     */
    private List<Fragment> mFragments = Arrays.asList(
            AllOrderlFragment.getInstance(0, OrderTradeStatusEnum.ALL.getValue()),
            TTUnpaidDetailFragment.getInstance(0, OrderTradeStatusEnum.UNPAID.getValue()),
            TransationPendingUsedFragment.getInstance(1, OrderTradeStatusEnum.PENDINGDUSED.getValue()),
            TransationPendingReceiveFragment.getInstance(1, OrderTradeStatusEnum.PENDINGRECEIVE.getValue()),
            TransationReceivedFragment.getInstance(1, OrderTradeStatusEnum.RECEIVED.getValue()));

    @Override
    protected int getLayoutId() {
        return R.layout.tt_act_transaction_list;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Expects an Integer under "tabPosition" whenever extras are present, because the
            // value is unboxed straight to int.
            selectPosition = (int) bundle.get("tabPosition");
        }
        setSupportActionBar(mToolbar);
        // The action bar's own title is hidden so that only mTitleTv shows the heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.mine_order));
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark status bar theme cannot be applied, falls back to a translucent black bar:
        // ARGB 0x55000000 has alpha 85 of 255, about one third opaque.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initData() {
        listTitle = new ArrayList<>();
        listTitle.add(OrderTradeStatusEnum.ALL);
        listTitle.add(OrderTradeStatusEnum.UNPAID);
        listTitle.add(OrderTradeStatusEnum.SHIPPED);
        listTitle.add(OrderTradeStatusEnum.SHIPPING);
        listTitle.add(OrderTradeStatusEnum.RECEIVED);

        // Must run after listTitle is filled, because attaching the adapter makes the tab layout
        // read the page titles.
        initViewPagerAndTabLayout();
        showNormal();
        // Each subscription below switches the tab layout to a fixed index on the main thread: pay
        // result to 1, all-pay result to 0, gift success to 4, delivery to 2, confirmed receipt to
        // 3.
        disposable = RxBus.getDefault().observe(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent event) throws Exception {
                        mTabLayout.setCurrentTab(1);
                        Logger.t(TAG).d(">>> receive PayResultEvent ");
                    }
                });

        mEventDisposables.add(disposable);
        disposable = RxBus.getDefault().observe(AllPayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AllPayResultEvent>() {
                    @Override
                    public void accept(AllPayResultEvent event) throws Exception {
                        if (mTabLayout != null) {
                            mTabLayout.setCurrentTab(0);
                        }
                        Logger.t(TAG).d(">>> receive PayResultEvent ");
                    }
                });

        mEventDisposables.add(disposable);
        disposable = RxBus.getDefault().observe(GiftSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftSuccessEvent>() {
                    @Override
                    public void accept(GiftSuccessEvent event) throws Exception {
                        mTabLayout.setCurrentTab(4);

                    }
                });

        mEventDisposables.add(disposable);
        disposable = RxBus.getDefault().observe(MyDeliveryEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDeliveryEvent>() {
                    @Override
                    public void accept(MyDeliveryEvent event) throws Exception {
                        mTabLayout.setCurrentTab(2);
                    }
                });

        mEventDisposables.add(disposable);
        disposable = RxBus.getDefault().observe(ConfirmReceiptEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfirmReceiptEvent>() {
                    @Override
                    public void accept(ConfirmReceiptEvent event) throws Exception {
                        mTabLayout.setCurrentTab(3);
                        Logger.t(TAG).d(">>> receive ConfirmReceiptEvent ");
                    }
                });
        mEventDisposables.add(disposable);

    }

    @Override
    protected void onDestroy() {
        // clear() disposes every subscription before the activity is torn down, so no later bus
        // event reaches mTabLayout.
        mEventDisposables.clear();
        super.onDestroy();
    }

    private void initViewPagerAndTabLayout() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every other page alive from any position, so
        // switching tabs never recreates a fragment's view.
        mViewPager.setOffscreenPageLimit(4);
        // setViewPager builds the tabs from the adapter's count and titles, so it must follow
        // setAdapter. setCurrentTab in turn needs those tabs to exist.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(selectPosition);
        mTabLayout.setMsgMargin(0, -2, 10);
        // Only the badges on tabs 0 to 2 are recoloured. These are the same three that
        // getOrderCount fills.
        setMsgViewColor(mTabLayout.getMsgView(0));
        setMsgViewColor(mTabLayout.getMsgView(1));
        setMsgViewColor(mTabLayout.getMsgView(2));
    }

    private void getOrderCount() {
        // Requests the order counts for the stored session and shows them as tab badges: viewCount
        // on tab 0, waitUseCount on tab 1, waitRecCount on tab 2.
        new ProtoRequestTask<OrderCountBean>(new QuerryOrderCountProto(mContext,
                WalletPreferences.getSession(mContext))) {
            @Override
            public void onSuccess(OrderCountBean bean) {
                // A null response leaves the current badges untouched.
                if (bean == null) {
                    return;
                }
                Logger.t(TAG).d(">>>  0:" + bean.viewCount + " 1:" + bean.waitUseCount + " 2:" + bean.waitRecCount);
                mTabLayout.showMsg(0, Integer.valueOf(bean.viewCount));
                mTabLayout.showMsg(1, Integer.valueOf(bean.waitUseCount));
                mTabLayout.showMsg(2, Integer.valueOf(bean.waitRecCount));
            }

        }.execute();
    }

    private void setMsgViewColor(MsgView msgView) {
        // getMsgView can return null, and then recolouring is skipped.
        if (msgView == null) {
            return;
        }
        msgView.setBackgroundColor(Color.parseColor("#F9B135"));
    }

    /**
     * Serves pages and titles from the outer activity's two lists, looked up by the same position.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title for position i is the description of listTitle entry i. For example,
            // position 1 shows the description of OrderTradeStatusEnum.UNPAID.
            return listTitle.get(position).getDesc();
        }
    }
}
