/*
 * Shows the signed-in user's shipping addresses so one can be picked for the shopping cart. Every
 * load goes through getData to the presenter, which answers with getTransactionListOk (rows or
 * empty state) or getTransactionListErr (error state). Loads run from initData, on every onResume,
 * on an AddAddressEvent from the RxBus, and from the retry button. Tapping a row sends a
 * NewAddressSelectEvent, saves its id in WalletPreferences and closes the page. The adapter reads
 * that saved id to tick the matching row, or ticks the default address when no id is saved.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
 * Acts as the View side of MineAddressContract; the presenter reports list results back through
 * getTransactionListOk and getTransactionListErr.
 */
public class ShopCartSelectAddressListActivity extends TTBaseRootActivity<MineAddressPresenter> implements MineAddressContract.View {

    /**
     * Built when the field is set up, so getData can use it from the first initData call onward.
     */
    private MineAddressPresenter              mPresenter     = new MineAddressPresenter(this, mContext);
    /**
     * Points at the list from the latest successful response; getTransactionListOk swaps it for
     * the new list.
     */
    private List<QueryAddressInfoItemBean>    mAddressBeans  = new ArrayList<>();
    /**
     * Created in initRecyclerView and fed new rows only by getTransactionListOk.
     */
    private MineAddressListAdapter            mAdapter;
    /**
     * Kept so onDestroy can end the AddressFinishEvent subscription.
     */
    private Disposable                        mFinishDisposable;
    private static final String               TAG            = "ShopCartSelectAddressListActivity";
    @BindView(R.id.common_toolbar) Toolbar    mToolbar;
    @BindView(R.id.common_toolbar_title_tv) TextView         mTitleTv;
    @BindView(R.id.normal_view) RecyclerView  mRecyclerView;
    @BindView(R.id.default_view_group) RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image) ImageView       mDefaultViewImg;
    @BindView(R.id.tv_default_text) TextView         mDefaultViewText;
    @BindView(R.id.tv_default_function) TextView         mDefaultFunction;
    @BindView(R.id.tv_add_address) TextView tvAddAddress;


    @Override
    protected int getLayoutId() {
        return R.layout.act_cart_address_select;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.shop_cart_address_select));
        // The toolbar's navigation arrow takes the same path as the back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Lets the content draw under a translucent status bar, and asks for dark status-bar
        // icons.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no rows, because the list arrives later from the presenter.
        mAdapter = new MineAddressListAdapter(R.layout.mine_item_address, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // First load; onResume loads again, so the list is fresh after returning from the add or
        // edit screens.
        getData();
        //地址操作完成，关闭页面
        mFinishDisposable = RxBus.getDefault()
                .observe(AddressFinishEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressFinishEvent>() {
                    @Override
                    public void accept(AddressFinishEvent addressFinishEvent) throws Exception {
                        animatFinish();
                    }
                });
        //新增地址
        disposable = RxBus.getDefault()
                .observe(AddAddressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddAddressEvent>() {
                    @Override
                    public void accept(AddAddressEvent addAddressEvent) throws Exception {
                        Logger.d(TAG + " AddAddressEvent");
                        getData();
                    }
                });

        //新增地址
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
                        Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                        // The bottom button opens NewAddressDetailActivity, while the empty-state
                        // button in showEmpty opens NewInsertAddressActivity.
                        Intent intent = new Intent(mContext, NewAddressDetailActivity.class);
                        startActivity(intent);

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the page comes back to the front, so adds and edits made on other
        // screens show up here.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Disposes only a live subscription, so later AddressFinishEvents can no longer call
        // animatFinish on this destroyed page.
        if (mFinishDisposable != null && !mFinishDisposable.isDisposed()) {
            mFinishDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void getTransactionListErr(DaqianResponse model) {
        // A failed list request shows the same error screen as other errors.
        showError(model);
    }
    @Override
    public void showNormal() {
        // Each view is null-checked, because the fields are set to null when the bindings are
        // cleared.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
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
            // In the empty state, the default view's button starts adding a first address;
            // throttleFirst keeps taps within 3 seconds from opening the screen twice.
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
                        public void onNext(Void  aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            Intent intent = new Intent(mContext, NewInsertAddressActivity.class);
                            startActivity(intent);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Error code 20001 gets a network image and a retry button, and 20000 gets a login button. Any
     * other code changes the image and text and hides mDefaultFunction.
     */
    @Override
    public void showError(DaqianResponse model) {
        // The branch sets the image, the text, and whether the button is shown and what it does.
        // The group and the toast below apply in every case.
        if (model.getErrorCode() == 20001) {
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
                            // Retry sends the same request as the first load.
                            getData();
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);

        } else if (model.getErrorCode() == 20000) {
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
                        public void onNext(Void  aVoid) {
                            Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
                            // Sends the user to the phone login screen.
                            Utils.toActivity(ShopCartSelectAddressListActivity.this, LoginPhoneActivity.class);
                        }
                    });
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            mDefaultFunction.setVisibility(View.GONE);
        }
        // Whatever the branch, the default view group is shown and the server's message is
        // toasted.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        ToastHelper.showShortToast(this, model.getErrorMsg());
    }

    @Override
    public void getTransactionListOk(QueryAddressInfoBean model, boolean isRefresh) {
        // 判断 显示 空布局
        if (model == null || model.content.size() == 0) {
            // 显示 空布局
            showEmpty();
            tvAddAddress.setVisibility(View.GONE);
            return;
        } else {
            // Clearing first empties the list object the adapter was holding. The field then
            // points at the response's list.
            mAddressBeans.clear();
            mAddressBeans = model.content;
            // Hands the new list to the adapter, which redraws every row from it.
            mAdapter.setNewData(mAddressBeans);
            // Shows the bottom add button again, in case an earlier empty result hid it.
            tvAddAddress.setVisibility(View.VISIBLE);
            showNormal();
        }
    }


    /**
     * 网络请求
     */
    private void getData() {
        // Every refresh path leads here: initData, onResume, AddAddressEvent, the retry button and
        // reload.
        mPresenter.getTransactionListData("");
    }

    @Override
    public void reload() {
        // Reload runs the same request as every other refresh.
        getData();
        Logger.d(TAG + "   reload>>>");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.code) {
        }
    }

    /**
     * Declared as an inner class (not static) so the row click handlers can reach the activity's
     * mContext and animatFinish.
     */
    public class MineAddressListAdapter extends BaseQuickAdapter<QueryAddressInfoItemBean, BaseViewHolder> {
        private static final String TAG = "MineAddressListAdapter";

        public MineAddressListAdapter(int layoutResId, @Nullable List<QueryAddressInfoItemBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one address to one row and sets up that row's edit and select click handlers.
         */
        @Override
        protected void convert(BaseViewHolder helper, QueryAddressInfoItemBean item) {
            final ImageView imageView = helper.getView(R.id.iv_select_address);
            // Rows are reused by the RecyclerView, so the tick and the default tag are reset
            // first. Without this, a row could keep the ticked state of the address it showed
            // before.
            imageView.setImageResource(R.drawable.ic_cb_unselect);
            final TextView tvDefault = helper.getView(R.id.tv_default_tag);
            tvDefault.setVisibility(View.GONE);
            // An isDefault value of "1" marks the default address, and only that row shows the
            // tag.
            if ("1".equals(item.getIsDefault())) {
                tvDefault.setVisibility(View.VISIBLE);
            } else {
                tvDefault.setVisibility(View.GONE);
            }
            Logger.t(TAG).d("  1111111111111>>>  " + item.addressId + " " + WalletPreferences.getSelectAddress(mContext));
            // A saved selection wins over the default. With saved id "B" and default row "A", only
            // B is ticked. With nothing saved, only A is ticked.
            if (!"".equals(WalletPreferences.getSelectAddress(mContext))) {
                if (item.addressId.equals(WalletPreferences.getSelectAddress(mContext))) {
                    Logger.t(TAG).d("  222222222222>>>  " + item.addressId + " " + WalletPreferences.getSelectAddress(mContext));
                    imageView.setImageResource(R.drawable.ic_cb_selected);
                }
            } else {
                if ("1".equals(item.getIsDefault())) {
                    imageView.setImageResource(R.drawable.ic_cb_selected);
                }
            }
            Logger.t(TAG).d("  333333333>>>  " + item.addressId + " " + WalletPreferences.getSelectAddress(mContext));
            helper.setText(R.id.tv_consignee, item.receiver);
            helper.setText(R.id.tv_mobile, item.contactNum);
            // The row joins the area (location) and the street address with two spaces.
            helper.setText(R.id.tv_address_detail, item.location + "  " + item.address);
            helper.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted as a sticky event so NewAddressEditActivity can still receive the
                    // address after it starts.
                    EventBus.getDefault().postSticky(new AddressItemEvent(item));
                    Utils.toActivity(mContext, NewAddressEditActivity.class);
                }
            });
            //item
            helper.setOnClickListener(R.id.item_address_sel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, then the id is saved so the next visit ticks
                    // this row, and then the page closes.
                    RxBus.getDefault().send(new NewAddressSelectEvent(item));
                    WalletPreferences.saveSelectAddress(mContext, item.addressId);
                    animatFinish();
                }
            });
        }


    }

}
