/*
 * Shows the user's saved delivery addresses and leads to the screens that add and edit them.
 * getData asks MineAddressPresenter for the list, and the presenter answers through
 * getTransactionListOk or getTransactionListErr. Those two switch between the RecyclerView with
 * its add button and a shared placeholder group that shows empty, error or not-logged-in states.
 * RxBus events refresh the list after an address is added and call animatFinish on
 * AddressFinishEvent. Tapping an item's edit button posts that item as a sticky EventBus event
 * before opening NewAddressEditActivity.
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
import com.evbetro.magicmall.contract.mine.MineAddressContract;
import com.evbetro.magicmall.model.MessageEvent;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.AddressItemEvent;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.AddAddressEvent;
import com.evbetro.magicmall.rxbus.event.AddressFinishEvent;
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

public class MineAddressListActivity extends TTBaseRootActivity<MineAddressPresenter>
        implements MineAddressContract.View {

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;
    //EmptyView
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;

    /**
     * Created in initUI; getData dereferences it, so a call to getData before initUI has run would
     * throw a NullPointerException.
     */
    private MineAddressPresenter mPresenter;

    /**
     * Each successful load replaces this list instead of refilling it, and after setNewData the
     * adapter holds the same list instance.
     */
    private List<QueryAddressInfoItemBean> mAddressBeans = new ArrayList<>();
    private static final String TAG = "MineAddressListActivity";
    /**
     * Only this subscription is disposed in onDestroy; the AddAddressEvent subscription is stored
     * in the inherited disposable field.
     */
    private Disposable mFinishDisposable;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        // The built-in title is hidden because mTitleTv shows the title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.my_address_list));
        mToolbar.setNavigationOnClickListener(view -> onBackPressedSupport());

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If dark status-bar text can't be set (the call returns false), it falls back to a
        // semi-transparent black status bar (ARGB alpha 0x55) so light icons stay readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        mPresenter = new MineAddressPresenter(this, mContext);
        initRecyclerView();
    }

    /**
     * 初始化recyclerView
     */
    private MineAddressListAdapter mAdapter;
    private void initRecyclerView() {
        // Starts with no data; getTransactionListOk supplies rows later through setNewData.
        mAdapter = new MineAddressListAdapter(R.layout.item_my_address_list,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that changes to the adapter's content don't change its own size, so
        // it can skip a full relayout on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen comes back to the foreground, so changes made on other
        // screens show without needing an event.
        getData();
    }

    @Override
    protected void onDestroy() {
        if (mFinishDisposable != null && !mFinishDisposable.isDisposed()) {
            mFinishDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Loads once at setup, in addition to the load in onResume.
        getData();
        mFinishDisposable = RxBus.getDefault().observe(AddressFinishEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressFinishEvent>() {
                    @Override
                    public void accept(AddressFinishEvent addressFinishEvent) throws Exception {
                        animatFinish();
                    }
                });

        //新增地址成功后，刷新地址列表
        disposable = RxBus.getDefault().observe(AddAddressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddAddressEvent>() {
                    @Override
                    public void accept(AddAddressEvent addAddressEvent) throws Exception {
                        Logger.d("MineAddressListActivity AddAddressEvent");
                        getData();
                    }
                });
        //新增地址
        RxView.clicks(tvAddAddress).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.t("MineAddressListActivity").d("点击事件  "+ System.currentTimeMillis());
                Intent intent = new Intent(mContext, NewAddressDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showNormal() {
        // The null checks let a presenter callback that arrives after unbind has cleared the views
        // do nothing instead of throwing.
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
            // This placeholder button opens MineAddAddressActivity, while the toolbar-area add
            // button opens NewAddressDetailActivity; taps are throttled to one per three seconds.
            RxView.clicks(mDefaultFunction).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t("MineAddressListActivity").d("点击事件  "+ System.currentTimeMillis());
                    Intent intent = new Intent(mContext, MineAddAddressActivity.class);
                    startActivity(intent);
                }
            });
            mDefaultFunction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(DaqianResponse response) {
        // 20001 shows a network error with a refresh button, and 20000 shows a login button.
        // 1700795 shows the not-logged-in text and hides the button. Any other code shows a
        // generic failure.
        if (response.getErrorCode() == 20001) {
            //1.网络不可用
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
            mDefaultFunction.setText("刷新");
            // The refresh tap calls getData again; the placeholder stays visible until a
            // successful load calls showNormal.
            RxView.clicks(mDefaultFunction).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t("MineAddressListActivity").d("点击事件  "+ System.currentTimeMillis());
                    //刷新页面
                    getData();
                }
            });
            mDefaultFunction.setVisibility(View.VISIBLE);

        } else if (response.getErrorCode() == 20000) {
            //3.未登录
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");
            // Throttled to one tap per two seconds and opens LoginPhoneActivity.
            RxView.clicks(mDefaultFunction).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Void aVoid) {
                    Logger.t("MineAddressListActivity").d("点击事件  "+ System.currentTimeMillis());
                    //去登录
                    Utils.toActivity(MineAddressListActivity.this, LoginPhoneActivity.class);
                }
            });
            mDefaultFunction.setVisibility(View.VISIBLE);
        //未登录
        } else if (response.getErrorCode() == 1700795) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setVisibility(View.GONE);
        }
        else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
            mDefaultFunction.setVisibility(View.GONE);
        }
        // Every branch ends by showing the placeholder group and toasting the server's error
        // message.
        mDefaultViewGroup.setVisibility(View.VISIBLE);

        ToastHelper.showShortToast(this, response.getErrorMsg());
    }

    @Override
    public void getTransactionListErr(DaqianResponse response) {
        // Hides the add button so the placeholder's own action is the only one offered; the next
        // successful load makes it visible again.
        tvAddAddress.setVisibility(View.GONE);
        showError(response);
    }

    @Override
    public void getTransactionListOk(QueryAddressInfoBean obj, boolean isRefresh) {
        //1.展示默认页面or正常页面
        if (obj == null || obj.content.size() == 0) {
            showEmpty();
        } else {
            //2.加载数据，并更新ui
            mAddressBeans.clear();
            // The bean's list becomes the backing list rather than being copied in; the clear()
            // above only empties the previous list object.
            mAddressBeans = obj.content;
            mAdapter.setNewData(mAddressBeans);
            tvAddAddress.setVisibility(View.VISIBLE);
            showNormal();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_address_list;
    }

    private void getData() {
        // Every refresh path ends here: initData, onResume, reload, AddAddressEvent and the error
        // placeholder's refresh button.
        mPresenter.getTransactionListData("");
    }

    @Override
    public void reload() {
        getData();
        Logger.d( "MineAddressListActivity   reload>>>");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d(TAG, " ADDRESS_CHANGE >>>");
    }

    /**
     * Binds one QueryAddressInfoItemBean to each row of item_my_address_list.
     */
    public class MineAddressListAdapter extends BaseQuickAdapter<QueryAddressInfoItemBean, BaseViewHolder>{

        private static final String TAG = "MineAddressListAdapter";

        public MineAddressListAdapter(int layoutResId, @Nullable List<QueryAddressInfoItemBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, QueryAddressInfoItemBean item) {
            TextView tvDefault = (TextView) helper.getView(R.id.tv_default_tag);
            // The tag is shown only when isDefault is exactly the string "1". Values such as "0"
            // or null hide it, so a recycled row that showed the tag before doesn't keep it.
            tvDefault.setVisibility(View.GONE);
            //0:非默认; 1:默认
            if ("1".equals(item.getIsDefault())){ tvDefault.setVisibility(View.VISIBLE);}
            else tvDefault.setVisibility(View.GONE);
            helper.setText(R.id.tv_consignee, item.receiver);
            helper.setText(R.id.tv_mobile, item.contactNum);
            // Joins location and street address with two spaces; a null part prints as the text
            // "null".
            helper.setText(R.id.tv_address_detail, item.location +"  "+item.address);

            /*
             * 编辑
             * */
            helper.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A sticky post stays stored on EventBus, so a subscriber that registers after
                    // this call, such as a screen started next, still receives the item.
                    EventBus.getDefault().postSticky(new AddressItemEvent(item));
                    Utils.toActivity(mContext,NewAddressEditActivity.class);
                }
            });
            /**
             * 选择
             */
            helper.setOnClickListener(R.id.item_address_sel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

    }



}
