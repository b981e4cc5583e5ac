/*
 * Shows the signed-in customer's saved addresses, fetched by getData through a ProtoRequestTask,
 * and lets the user pick one. getData's success callback writes into mAdapter, so initRecyclerView
 * must have created the adapter before any result arrives. Tapping a row sends an
 * AddressChangeEvent carrying that AddressBean on RxBus, then closes the screen. Two RxBus
 * subscriptions made in initData also act on the screen: an AddressFinishEvent closes it, and an
 * AddAddressEvent runs the query again. mAddressBeans always refers to the list last handed to the
 * adapter.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.base.app.MagicMallApp;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.QueryAddressList;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddAddressEvent;
import com.evbetro.magicmall.rxbus.event.AddressFinishEvent;
import com.evbetro.magicmall.rxbus.event.AddressChangeEvent;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the signed-in customer's saved addresses. Tapping a row posts that address as an
 * AddressChangeEvent, which the screens that open it observe, and closes the screen.
 */
public class AddressListSelectActivity extends BaseRootActivity {
    private static final String TAG = "AddressListActivity";
    /**
     * These view fields are package-private because AddressListSelectActivity_ViewBinding assigns
     * them directly after looking up these ids.
     */
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.normal_view)
    RecyclerView mNormalView;
    private AddressListAdapter mAdapter;

    /**
     * Starts as an empty list. Each non-empty query result then replaces it by reference, without
     * copying.
     */
    private List<AddressBean> mAddressBeans = new ArrayList<>();

    /**
     * Holds the AddressFinishEvent subscription so that onDestroy can dispose it. The
     * AddAddressEvent subscription is stored in the inherited disposable field instead.
     */
    private Disposable mFinishDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.act_address_list_select;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.address_select));
        // The toolbar's navigation icon goes through onBackPressedSupport, the same path as the
        // system back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        super.initUI();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);

        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        // 0x55000000 is an ARGB colour: black with alpha 0x55, which is 85 of 255, or about one
        // third opaque.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts with no data. Rows appear only after getData calls setNewData.
        mAdapter = new AddressListAdapter(R.layout.item_address, null);
        mNormalView.setLayoutManager(new LinearLayoutManager(mContext));
        mNormalView.setHasFixedSize(true);
        mNormalView.setAdapter(mAdapter);
    }

    @Override
    public void showEmpty() {
        // The adapter shows this view in place of rows while its data is empty. It is inflated
        // with no parent, so it takes no layout params from a container.
        View view = getLayoutInflater().inflate(R.layout.address_view_empty, null);
        mAdapter.setEmptyView(view);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The add screen is started without waiting for a result. The list refreshes through the
        // AddAddressEvent subscription instead. The method still returns whatever super returns.
        if (item.getItemId() == R.id.menu_add) {
            startActivity(new Intent(mContext, MineAddAddressActivity.class));

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // The first fetch starts before either subscription exists.
        getData();
        //收到关闭事件后结束页面
        mFinishDisposable = RxBus.getDefault().observe(AddressFinishEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddressFinishEvent>() {
            @Override
            public void accept(AddressFinishEvent event) throws Exception {
                // observeOn(mainThread) makes sure animatFinish runs on the UI thread, whatever
                // thread sent the event.
                animatFinish();
            }
        });
        //监听添加地址成功后更新地址列表
        disposable = RxBus.getDefault().observe(AddAddressEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddAddressEvent>() {
            @Override
            public void accept(AddAddressEvent event) throws Exception {
                Logger.d("AddressListActivity" + " AddAddressEvent");
                // The handler fetches the full list from the server again rather than inserting
                // the new address locally.
                getData();
            }
        });

    }


    /**
     * This is an inner, non-static class, so row click handlers can call the activity's
     * animatFinish.
     */
    public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
        private static final String TAG = "AddressListAdapter";


        public AddressListAdapter(int layoutResId, @Nullable List<AddressBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AddressBean item) {

            ImageView imageView = holder.getView(R.id.address_select);
            holder.setText(R.id.tv_consignee, item.consignee);
            holder.setText(R.id.tv_mobile, item.mobile);
            // Province and address are joined with no separator. For example, "P" and "12 Road"
            // become "P12 Road".
            holder.setText(R.id.tv_address_detail, item.province + item.address);
            // Only a sign of exactly 1 shows the selected icon. Any other value shows the
            // unselected one.
            if (item.getSign() == 1) {

                imageView.setImageResource(R.mipmap.address_sel);

            } else {
                imageView.setImageResource(R.mipmap.address_unsel);
            }
            // Only taps on the item_address_sel view inside the row trigger the selection, not
            // taps on the whole row.
            holder.setOnClickListener(R.id.item_address_sel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.t(TAG).d("   >>> " + holder.getAdapterPosition() + " getCustomerId:" + WalletPreferences.getCustomerId(MagicMallApp.getInstance().getApplicationContext()) + " 地址id:" + item.getmAddressId());

                    // The event is sent before animatFinish, so subscribers receive the chosen
                    // AddressBean, the same instance the row shows, while this screen is still
                    // closing.
                    RxBus.getDefault().send(new AddressChangeEvent<>(item));

                    animatFinish();


                }
            });

        }


    }


    /**
     * The query uses the customer id stored in WalletPreferences. On success it replaces the
     * adapter's data. On failure it falls back to ProtoRequestTask's default handling.
     */
    private void getData() {
        ProtoRequestTask<List<AddressBean>> protoRequestTask = new ProtoRequestTask<List<AddressBean>>(new QueryAddressList(mContext, WalletPreferences.getCustomerId(mContext))) {
            @Override
            public void onSuccess(List<AddressBean> addressBeans) {
                // A null or empty result returns early, so the rows already shown stay on screen.
                // For example, a reload that comes back empty still shows the previous list.
                if (addressBeans == null || (addressBeans != null && addressBeans.size() == 0)) {
                    return;
                }
                mAddressBeans.clear();
                // clear() above empties the old list object, which the adapter still holds until
                // setNewData swaps in the returned list.
                mAddressBeans = addressBeans;
                mAdapter.setNewData(mAddressBeans);

            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
            }
        };
        protoRequestTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops an AddressFinishEvent that arrives later from
        // calling animatFinish on a destroyed activity.
        if (mFinishDisposable != null && !mFinishDisposable.isDisposed()) {
            mFinishDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void reload() {
        // Runs the same query as the first load, replacing the rows when the result is non-empty.
        getData();

        Logger.d("AddressListActivity" + "   reload>>>");
    }


    //在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // This handler only writes a log line. It does not touch the list or the adapter.
        Log.d(TAG, " ADDRESS_CHANGE >>>");
    }
}
