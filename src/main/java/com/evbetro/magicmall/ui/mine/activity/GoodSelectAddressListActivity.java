/*
 * Shows the user's saved delivery addresses and lets them pick one for the shopping cart, ticking
 * the chosen row and tagging the default one. getData asks MineAddressPresenter for the list. The
 * results come back through getTransactionListOk, which fills the adapter, or through
 * getTransactionListErr, which calls showError to swap in a placeholder with a refresh, login or
 * plain failure message. The list is fetched again on each onResume, on each AddAddressEvent from
 * RxBus and from the refresh button. Picking a row sends a NewAddressSelectEvent, stores its
 * addressId in WalletPreferences and closes the screen, and that stored id decides which row is
 * ticked the next time the list is drawn.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.TTBaseRootActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.mine.MineAddressContract;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.AddressItemEvent;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddAddressEvent;
import com.evbetro.magicmall.rxbus.event.AddressFinishEvent;
import com.evbetro.magicmall.rxbus.event.NewAddressSelectEvent;
import com.evbetro.magicmall.ui.mine.presenter.MineAddressPresenter;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 购物车地址选择界面
 */
public class GoodSelectAddressListActivity extends TTBaseRootActivity<MineAddressPresenter>
        implements MineAddressContract.View {

    /**
     * Tag for the Log call in onMessageEvent.
     */
    private static final String TAG = "GoodSelectAddressListActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;

    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;

    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;

    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    /**
     * Rows shown by the adapter. On each non-empty load it is pointed at the response's own
     * content list, so it is not a separate copy.
     */
    private List<QueryAddressInfoItemBean> mAddressBeans = new ArrayList<>();

    private MineAddressListAdapter mAdapter;
    /**
     * Created when the activity object is constructed. The presenter reports back to this activity
     * through the MineAddressContract.View methods below.
     */
    private MineAddressPresenter mPresenter = new MineAddressPresenter(this, mContext);

    /**
     * Kept so onDestroy can dispose it. The AddAddressEvent subscription is stored in the
     * inherited disposable field instead.
     */
    private Disposable mFinishDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.act_good_address_select;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        // The title is drawn by mTitleTv, so the action bar's own title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.shop_cart_address_select));
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If dark status-bar icons cannot be set, the status bar falls back to a semi-transparent
        // black colour with alpha 0x55.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume picks up addresses added or edited in NewAddressDetailActivity
        // or NewAddressEditActivity. This is in addition to the fetch in initData.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a later AddressFinishEvent from calling animatFinish on a destroyed
        // activity.
        if (mFinishDisposable != null && !mFinishDisposable.isDisposed()) {
            mFinishDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive later through setNewData in getTransactionListOk.
        mAdapter = new MineAddressListAdapter(R.layout.item_good_select_address, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells the RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getData();
        // Any AddressFinishEvent sent on RxBus closes this screen. observeOn hands the event to
        // the main thread, where animatFinish runs.
        mFinishDisposable = RxBus.getDefault().observe(AddressFinishEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressFinishEvent>() {
                    @Override
                    public void accept(AddressFinishEvent event) throws Exception {
                        GoodSelectAddressListActivity.this.animatFinish();
                    }
                });

        // A newly added address triggers a fresh fetch, so the list is current when the user
        // returns to this screen.
        disposable = RxBus.getDefault().observe(AddAddressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddAddressEvent>() {
                    @Override
                    public void accept(AddAddressEvent event) throws Exception {
                        Logger.d("GoodSelectAddressListActivity AddAddressEvent");
                        getData();
                    }
                });

        // throttleFirst passes the first tap and drops any others within the next two seconds, so
        // a quick double tap opens NewAddressDetailActivity only once.
        RxView.clicks(tvAddAddress)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                        Logger.t("GoodSelectAddressListActivity").d("点击事件  " + System.currentTimeMillis());
                        Intent ntNewAddress = new Intent(mContext, NewAddressDetailActivity.class);
                        GoodSelectAddressListActivity.this.startActivity(ntNewAddress);
                    }
                });
    }

    @Override
    public void getTransactionListErr(DaqianResponse bean) {
        // Request failures are shown through the same placeholder logic as showError.
        showError(bean);
    }

    @Override
    public void showNormal() {
        // The null check makes this a no-op when the view is not bound.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Each view is null-checked, so this does nothing for any view that is not bound.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_address);
        }

        if (mDefaultViewText != null) {
            mDefaultViewText.setText("您还没有任何收货地址，请新增");
        }
        if (mDefaultFunction != null) {
            mDefaultFunction.setText("新增地址");

            // The placeholder button opens NewAddressDetailActivity. Taps within three seconds of
            // an accepted tap are dropped.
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
                            Logger.t("GoodSelectAddressListActivity").d("点击事件  " + System.currentTimeMillis());
                            Intent ntNewAddress = new Intent(mContext, NewAddressDetailActivity.class);
                            GoodSelectAddressListActivity.this.startActivity(ntNewAddress);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError(DaqianResponse result) {
        // Error code 20001 gives a network image and a refresh button that calls getData. Code
        // 20000 gives a login prompt whose button opens LoginPhoneActivity. Any other code shows a
        // failure text and hides the button.
        if (result.getErrorCode() == 20001) {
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
                            Logger.t("GoodSelectAddressListActivity").d("点击事件  " + System.currentTimeMillis());
                            getData();
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);

        } else if (result.getErrorCode() == 20000) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");
            RxView.clicks(mDefaultFunction)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Logger.t("GoodSelectAddressListActivity").d("点击事件  " + System.currentTimeMillis());
                            Utils.toActivity(GoodSelectAddressListActivity.this, LoginPhoneActivity.class);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            mDefaultFunction.setVisibility(View.GONE);
        }
        // The placeholder is made visible in all three branches, and the response's own message is
        // then shown as a toast.
        mDefaultViewGroup.setVisibility(View.VISIBLE);


        ToastHelper.showShortToast(this, result.getErrorMsg());
    }

    @Override
    public void getTransactionListOk(QueryAddressInfoBean bean, boolean isRefresh) {

        // A null bean or an empty content list shows the empty placeholder and hides tvAddAddress,
        // because the placeholder offers its own add button.
        if (bean == null || bean.content.size() == 0) {
            showEmpty();
            tvAddAddress.setVisibility(View.GONE);
        } else {
            // This empties the previous response's list, which the adapter still holds, before the
            // field is pointed at the new list.
            mAddressBeans.clear();
            mAddressBeans = bean.content;
            mAdapter.setNewData(mAddressBeans);
            tvAddAddress.setVisibility(View.VISIBLE);
            showNormal();
        }
    }


    private void getData() {
        // Always passes an empty string; the presenter decides what that argument selects.
        mPresenter.getTransactionListData("");
    }

    @Override
    public void reload() {
        // Fetches the list again, the same as the refresh path.
        getData();
        Logger.d("GoodSelectAddressListActivity   reload>>>");
    }

    /**
     * EventBus subscriber on the main thread. It only logs and changes no state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        Log.d(TAG, " ADDRESS_CHANGE >>>");
    }


    /**
     * Binds each QueryAddressInfoItemBean to an item_good_select_address row. It shows receiver,
     * phone and address, the default tag and a tick for the selected address, and wires an edit
     * button and a select area.
     */
    public class MineAddressListAdapter extends BaseQuickAdapter<QueryAddressInfoItemBean, BaseViewHolder> {

        private static final String TAG = "MineAddressListAdapter";

        public MineAddressListAdapter(int layoutResId, @Nullable List<QueryAddressInfoItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryAddressInfoItemBean item) {

            // The tick and tag are reset first because RecyclerView reuses row views, so state
            // from an earlier item would otherwise carry over.
            ImageView ivSelectAddress = helper.getView(R.id.iv_select_address);
            ivSelectAddress.setImageResource(R.drawable.ic_cb_unselect);
            TextView tvDefaultTag = helper.getView(R.id.tv_default_tag);
            tvDefaultTag.setVisibility(View.GONE);

            if ("1".equals(item.getIsDefault())) {
                tvDefaultTag.setVisibility(View.VISIBLE);
            } else {
                tvDefaultTag.setVisibility(View.GONE);
            }

            Logger.t(TAG).d("  1111111111111>>>  " + item.addressId + " " + WalletPreferences.getSelectAddress(mContext));
            // If WalletPreferences holds a selected id, only the row with that addressId is
            // ticked. Otherwise the default row, with isDefault "1", is ticked. For example, with
            // stored id "12", row 12 is ticked even when row 7 is the default; with nothing
            // stored, row 7 is ticked.
            if (!"".equals(WalletPreferences.getSelectAddress(mContext))) {
                if (item.addressId.equals(WalletPreferences.getSelectAddress(mContext))) {
                    Logger.t(TAG).d("  222222222222>>>  " + item.addressId + " " + WalletPreferences.getSelectAddress(mContext));
                    ivSelectAddress.setImageResource(R.drawable.ic_cb_selected);
                }
            } else {
                if ("1".equals(item.getIsDefault())) {
                    ivSelectAddress.setImageResource(R.drawable.ic_cb_selected);
                }
            }

            Logger.t(TAG).d("  333333333>>>  " + item.addressId + " " + WalletPreferences.getSelectAddress(mContext));
            helper.setText(R.id.tv_consignee, item.receiver);
            helper.setText(R.id.tv_mobile, item.contactNum);
            // Location and street address are joined by two spaces.
            helper.setText(R.id.tv_address_detail, item.location + "  " + item.address);
            // 跳转地址编辑
            helper.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Posted as a sticky event, so the item stays in EventBus for subscribers that
                    // register after the post, such as the edit screen started next.
                    EventBus.getDefault().postSticky(new AddressItemEvent(item));
                    Utils.toActivity(mContext, NewAddressEditActivity.class);
                }
            });

            // 点击按钮地址选中
            helper.setOnClickListener(R.id.item_address_sel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection event is sent first, then the id is stored so this row shows
                    // the tick on the next visit, then the screen closes.
                    RxBus.getDefault().send(new NewAddressSelectEvent<>(item));
                    WalletPreferences.saveSelectAddress(mContext, item.addressId);
                    GoodSelectAddressListActivity.this.animatFinish();
                }
            });

        }
    }

}
