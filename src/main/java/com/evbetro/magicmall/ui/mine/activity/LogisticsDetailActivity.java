/*
 * Shows one shipment's tracking details: status, carrier, tracking number and a timeline of
 * events, or a placeholder when there is nothing to show. initToolbar stores the tracking code
 * from the launching intent's "param1" extra, and initUI builds the presenter and asks it for that
 * record. The presenter answers through getLogisticsOk or getLogisticsError. showNormal, showEmpty
 * and showError share one placeholder group of an image and a text, and switch between it and the
 * details card. The request is only sent if initToolbar has stored the code before initUI reads
 * it.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.contract.mine.TransactionDetailContract;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.Logistics;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.mine.TransactionDetailPresenter;
import com.evbetro.magicmall.ui.mine.adapter.TimeLineAdapter;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.widget.DividerItemDecoration;
import com.orhanobut.logger.Logger;

import java.util.List;

public class LogisticsDetailActivity extends BaseActivity<TransactionDetailPresenter> implements TransactionDetailContract.View {

    /**
     * Tag for the Logger call in getLogisticsOk.
     */
    private static final String TAG = "TransactionDetailActivity";
    /**
     * This field and the next two form the placeholder that showEmpty and showError fill in and
     * showNormal hides.
     */
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.state_logistics)
    TextView mLogisticsState;
    @BindView(R.id.comp_logistics)
    TextView mLogisticsComp;
    @BindView(R.id.num_logistics)
    TextView mLogisticsNum;
    @BindView(R.id.timeline_logistics)
    RecyclerView mRecyclerView;
    /**
     * Made visible only in getLogisticsOk, after a non-null result; no code here hides it again.
     */
    @BindView(R.id.card_logistics)
    ConstraintLayout mLogisticsCard;

    /**
     * Stays null when the intent has no "param1" extra. initUI then shows the empty state instead of
     * calling getLogistics.
     */
    public String logisticsCode;
    /**
     * Created in initUI with this activity as its view, so its results come back through the
     * contract callbacks below.
     */
    private TransactionDetailPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.acti_logistics_detail;
    }


    @Override
    protected void initData() { }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without the extra, the action bar, title and back navigation are still set, and
        // logisticsCode keeps its null value.
        if (getIntent().hasExtra("param1")) {
            logisticsCode =  getIntent().getStringExtra("param1");
        }

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null right after setSupportActionBar. The default title is
        // turned off so that mTitleTv is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.logistics_detail));
        // Toolbar back arrow leaves the screen through the same path as the back key.
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If dark status bar icons can't be set (the call returns false), a translucent status bar
        // colour is used instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // Built before the null check, so the presenter exists even when the empty state is shown.
        mPresenter = new TransactionDetailPresenter(this, mContext);
        if (logisticsCode == null) {
            showEmpty();
            return;
        }
        mPresenter.getLogistics(logisticsCode);
    }

    /**
     * The null checks let these show methods run after unbind has cleared the bound views.
     */
    @Override
    public void showNormal() {
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (null != mDefaultViewGroup) {
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }

        if (null != mDefaultViewImg) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_data);
        }

        if (null != mDefaultViewText) {
            mDefaultViewText.setText("没有相关记录");
        }
    }

    /**
     * Three specific error codes each get their own image and message, and every other code falls
     * through to the query-logistics image. The group is made visible after any of these branches.
     */
    @Override
    public void showError(DaqianResponse ex) {


        if (ex.getErrorCode() == 20001) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            mDefaultViewText.setText("加载出错，请检查网络设置！");
        } else if (ex.getErrorCode() == 1700795) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("请重新登录");
        } else if (ex.getErrorCode() == 20000) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("请登录");
        }else{
            mDefaultViewImg.setImageResource(R.mipmap.ic_query_logistics);
            mDefaultViewText.setText("暂无物流信息");
        }

        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {

    }

    private void pickUpTheGoods() {

    }

    private void cinfirmReceipt(String orderId, String logisticsNo) {
    }


    /**
     * The transaction, pick-up and address callbacks of the shared contract change nothing on this
     * screen; only the logistics callbacks do.
     */
    @Override
    public void getTransactionDetailOk(Transaction data) {

    }

    @Override
    public void getTrsactionDetailErr(DaqianResponse ex) {

    }

    @Override
    public void pickUpTheGoodsOk() {

    }

    /**
     * Fills the three rows as a fixed label plus the value, e.g. "物流单号:" followed by data.nu. It
     * then lists data.data as the timeline, hides the placeholder and shows the card. A null
     * result goes to the empty state instead.
     */
    @Override
    public void getLogisticsOk(Logistics data) {
        if (data != null) {
            Logger.t(TAG).d(" 物流详情:" + data);

            mLogisticsState.setText("物流状态:" + data.state);
            mLogisticsComp.setText("物流公司:" + data.getComName());
            mLogisticsNum.setText("物流单号:" + data.nu);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            // Each entry of data.data becomes one timeline row inflated from item_logostics_time.
            TimeLineAdapter timeLineAdapter = new TimeLineAdapter(R.layout.item_logostics_time, data.data);
            mRecyclerView.setAdapter(timeLineAdapter);
            // The placeholder is hidden first and the card shown second, so the placeholder and
            // the card are not visible together once this runs.
            showNormal();
            mLogisticsCard.setVisibility(View.VISIBLE);
        } else {
            showEmpty();
        }
    }

    /**
     * A failed logistics request uses the same placeholder logic as showError.
     */
    @Override
    public void getLogisticsError(DaqianResponse ex) {
        showError(ex);
    }

    @Override
    public void getUserDefaultAddressOk(List<AddressBean> result) {

    }
}
