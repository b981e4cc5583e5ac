/*
 * Shows the user's saved addresses in a list so one can be picked while confirming an order.
 * initData asks the presenter for the list, and the presenter answers through
 * getTransactionListOk, which hands the entries to the nested adapter. Tapping an entry's edit
 * control posts a NewAddressSelectEvent carrying that entry on RxBus and closes the screen. A menu
 * item opens NewAddressDetailActivity to add an address. An AddAddressEvent on RxBus triggers a
 * fresh request, and an AddressFinishEvent closes this screen.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.TTBaseRootActivity;
import com.evbetro.magicmall.contract.mine.MineAddressContract;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddAddressEvent;
import com.evbetro.magicmall.rxbus.event.AddressFinishEvent;
import com.evbetro.magicmall.rxbus.event.NewAddressSelectEvent;
import com.evbetro.magicmall.ui.mine.presenter.MineAddressPresenter;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单选择收货地址
 */
public class MineAddressSelectListActivity extends TTBaseRootActivity<MineAddressPresenter> implements MineAddressContract.View {

    private static final String TAG = "MineAddressSelectListActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;

    /**
     * Backing list for the rows; each successful load replaces it with the server's content list
     * instead of merging into it.
     */
    private List<QueryAddressInfoItemBean> mAddressBeans = new ArrayList<>();
    private MineAddressListAdapter mAdapter;
    /**
     * Presenter built at field initialisation with this activity as its view; every load goes to
     * it through getData.
     */
    private MineAddressPresenter mPresenter = new MineAddressPresenter(this,mContext);

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.address_select));
        // The navigation icon takes the same path as the system back key, through
        // onBackPressedSupport.
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // A translucent black status bar colour is used only when dark status bar icons cannot be
        // set, so the icons stay readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address_list;
    }

    @Override
    protected void initUI() {
        super.initUI();

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts with no data; rows arrive later through setNewData once the presenter
        // responds.
        mAdapter = new MineAddressListAdapter(R.layout.mine_item_address,null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Changes in row count do not resize the RecyclerView itself, so a fixed size lets it skip
        // relayout of its parent.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void getTransactionListOk(QueryAddressInfoBean bean, boolean isRefresh) {


        // A null or empty response returns early and leaves the previously shown rows untouched;
        // only showEmpty changes what an empty result looks like.
        if (bean == null || bean.content.size() == 0 ) {
            return;
        }
        mAddressBeans.clear();

        // The field now points at the response's own list, and that same list is passed to the
        // adapter.
        mAddressBeans = bean.content;

        mAdapter.setNewData(mAddressBeans);
    }

    @Override
    public void getTransactionListErr(DaqianResponse errorInfo) {
    }

    @Override
    public void showEmpty() {
        // The inflated empty view is handed to the adapter, which shows it whenever it holds no
        // rows.
        View emptyView = getLayoutInflater().inflate(R.layout.address_view_empty, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.menu_add){
            // Only opens the add screen; this list is refreshed later, when that screen's
            // AddAddressEvent arrives on RxBus.
            startActivity(new Intent(mContext, NewAddressDetailActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void initData() {
        // First load; later loads come from the AddAddressEvent subscriber or from reload.
        getData();

        // Both subscriptions deliver on the main thread because their handlers touch the UI,
        // either closing the activity or reloading the adapter.
        Disposable finishDisposable = RxBus.getDefault().observe(AddressFinishEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe( new Consumer<AddressFinishEvent>() {
                    @Override
                    public void accept(AddressFinishEvent addressFinishEvent) throws Exception {

                        animatFinish();
                    }
                });

        Disposable addDisposable = RxBus.getDefault().observe(AddAddressEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe( new Consumer<AddAddressEvent>() {
                    @Override
                    public void accept(AddAddressEvent event) throws Exception {

                        Logger.d("MineAddressSelectListActivity AddAddressEvent");

                        getData();

                    }
                });
        // Grouping both subscriptions in the inherited disposable lets them be released together.
        disposable = new CompositeDisposable(finishDisposable, addDisposable);

    }



    /**
     * Inner, non-static class, so its click handler can call the activity's animatFinish directly.
     */
    public class MineAddressListAdapter extends BaseQuickAdapter<QueryAddressInfoItemBean, BaseViewHolder> {

        private static final String TAG = "AddressListAdapter";


        public MineAddressListAdapter(int layoutResId, @Nullable List<QueryAddressInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryAddressInfoItemBean item) {

            // Only the exact string "1" marks the default address; any other value, including
            // null, hides the tag.
            if ("1".equals(item.getIsDefault())){
                helper
                        .setVisible(R.id.tv_default_tag,true);
            } else {
                helper.setVisible(R.id.tv_default_tag,false);
            }
            helper.setText(R.id.tv_consignee,item.receiver);
            helper.setText(R.id.tv_mobile,item.contactNum);
            // Two spaces separate province and street: province "X" and address "Y" show as "X
            // Y". City and district are not shown.
            helper.setText(R.id.tv_address_detail,item.province + "  " + item.address);

            helper.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tapped entry itself as the selection, then finishes so the
                    // previous screen is shown again.
                    RxBus.getDefault().send(new NewAddressSelectEvent<>(item));

                    animatFinish();

                }
            });

        }
    }

    private void getData() {
        // Every load sends an empty string argument; reload and the AddAddressEvent subscriber
        // both reuse this call.
        mPresenter.getTransactionListData("");
    }


    @Override
    public void reload() {
        getData();
        Logger.d("MineAddressSelectListActivity   reload>>>");
    }


    /**
     * EventBus delivers this on the main thread. The event code is not acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        Log.d(TAG," ADDRESS_CHANGE >>>");
    }

}
