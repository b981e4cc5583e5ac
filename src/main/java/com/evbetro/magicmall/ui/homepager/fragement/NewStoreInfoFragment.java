/*
 * Shows a store's recommended templates as one RecyclerView of images, text blocks and goods, with
 * a default view for empty, error and unapproved states. lazyLoad reads the store id from the
 * arguments and asks StoreRecommendPresenter for the recommend data, which comes back through
 * getRecommendOk or getRecommendErr. getRecommendOk empties mListData, then either shows the empty
 * view or refills the list and posts the store info on RxBus as a ShopInfoEvent. mListData and
 * mAdapter exist only after initView runs initRecyclerView, so the callbacks need initView to have
 * run first.
 */
package com.evbetro.magicmall.ui.homepager.fragement;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.TTNewBaseFragment;
import com.evbetro.magicmall.contract.store.StoreRecommendContract;
import com.evbetro.magicmall.model.homepager.ImageModel;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.store.RecommendBean;
import com.evbetro.magicmall.model.homepager.store.RecommendItemBean;
import com.evbetro.magicmall.model.homepager.store.StoreInfoBean;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.model.store.StroeRecommendItemBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.store.StoreRecommendPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.ShopInfoEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateImageViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateStoreGoodsViewBinder;
import com.evbetro.magicmall.ui.homepager.adapter.TemplateWordViewBinder;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class NewStoreInfoFragment extends TTNewBaseFragment<StoreRecommendPresenter> implements StoreRecommendContract.View {

    private static final String TAG = "NewStoreInfoFragment";
    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.store_unapproved)
    ImageView mStoreUnApproved;
    @BindView(R.id.ll_unapproved)
    LinearLayout llUnApproved;

    /**
     * Created in initRecyclerView and given to the adapter through setItems; the callbacks edit it
     * in place.
     */
    private List<Object> mListData;
    private StoreRecommendPresenter mPresenter = new StoreRecommendPresenter(this, _mActivity);
    private MultiTypeAdapter mAdapter;

    private View notDataView;


    public NewStoreInfoFragment() {
    }

    /**
     * The store id goes in under "param1", the key lazyLoad reads it from.
     */
    public static NewStoreInfoFragment getInstance(String storeId) {
        NewStoreInfoFragment fragment = new NewStoreInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * TransactionAdapter's click handler does not read this list; it takes the goodsId from the
     * bound item. This list need not match that adapter's data.
     */
    private List<RecommendItemBean> stroeRecommendItemBeans =new ArrayList<>(21);

    @Override
    protected int setContentView() {
        return R.layout.frag_store_recommend;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.t(TAG).d(" initView");
        initRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        // Throws if the fragment was created without arguments, so build it with getInstance.
        String storeID = getArguments().getString("param1");
        mPresenter.getRecommendData(storeID);
    }

    @Override
    public void getTransactionListOk(List<StroeRecommendItemBean> stroeRecommendItemBeans, boolean isRefresh) {
        // Only logs.
        Logger.t(TAG).d(">>> getTransactionListOk ");
    }

    @Override
    public void getRecommendOk(StoreInfoBean storeInfoBean, boolean isRefresh) {
        //替换数据,更新UI
        mListData.clear();
        mAdapter.notifyDataSetChanged();
        Logger.d(TAG + " GetStoreInfoTemple    >>>" + storeInfoBean);
        if (storeInfoBean == null) {
            showEmpty();
        }else {
            // Example: a bean with five templates posts the event and shows five rows; one with
            // none shows the empty view.
            if (storeInfoBean.templateList.size() == 0){
                showEmpty();
            }else {
                //网络请求结果发回,模板有数据时,发送通知
                RxBus.getDefault().send(new ShopInfoEvent<>(storeInfoBean));
                mListData.addAll(storeInfoBean.templateList);
                mAdapter.notifyDataSetChanged();
            }
            
        }

    }

    @Override
    public void getRecommendListOk(RecommendBean recommendBean, boolean isRefresh) {
    }

    @Override
    public void getRecommendErr(DaqianResponse daqianResponse) {
        // Only code 170047 changes the screen: the unapproved layout appears and the default view
        // is hidden; any other code leaves the view as it was.
        if (daqianResponse.getErrorCode() == 170047) {
            Logger.t(TAG).d(">>>  daqianResponse.getErrorCode() == 170047:");
            llUnApproved.setVisibility(View.VISIBLE);
            if (mDefaultViewGroup != null) {
                mDefaultViewGroup.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getTransactionListErr(DaqianResponse daqianResponse) {
    }

    private void initRecyclerView() {
        // A new list and adapter on each initView, linked by setItems before the adapter reaches
        // the RecyclerView.
        mListData = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        //将 type 和ItemViewBinder 进行注册
        mAdapter.register(ImageModel.class, new TemplateImageViewBinder());
        mAdapter.register(TemplateWord.class, new TemplateWordViewBinder());
        mAdapter.register(TemplateStoreGoods.class, new TemplateStoreGoodsViewBinder());
        mAdapter.setItems(mListData);
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    public void showNormal() {
        // The null check lets this run even when the view is not bound.
        if (mDefaultViewGroup != null) {
            mDefaultViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mDefaultViewGroup != null) {
            // Shows the default group with the empty-data image and text.
            mDefaultViewGroup.setVisibility(View.VISIBLE);
        }
        if (mDefaultViewImg != null) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_empty_data);
        }
        if (mDefaultViewText != null) {
            mDefaultViewText.setText("没有相关记录");
        }
    }

    @Override
    public void showError(DaqianResponse daqianResponse) {
        // Switches the default view to the network-error image and text; code 170047 also shows
        // the mStoreUnApproved image.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
        mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
        mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
        if (daqianResponse.getErrorCode() == 170047) {
            Logger.t(TAG).d(">>>  daqianResponse.getErrorCode() == 170047:");
            mStoreUnApproved.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds RecommendItemBean rows to a goods card with title, current price, struck-through cost
     * price and picture.
     */
    public class TransactionAdapter extends BaseQuickAdapter<RecommendItemBean, BaseViewHolder> {
        /**
         * Both prices are written as "¥" followed by the value Utils.amountUnitFenToYuan returns.
         */
        private static final String PRICE_FORMAT = "¥%s";
        private static final String TAG = "TransactionAdapter";

        public TransactionAdapter(int layoutResId, @Nullable List<RecommendItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendItemBean item) {
            helper.setText(R.id.tv_template_goods_title, item.goodsName);
            helper.setText(R.id.tv_template_goods_price, String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.nowPrice, false)));
            TextView tvTemplateGoodsOldPrice = helper.getView(R.id.tv_template_goods_old_price);
            // OR adds the strike-through flag and keeps the paint's other flags; repeating it on a
            // recycled view changes nothing.
            tvTemplateGoodsOldPrice.getPaint().setFlags(tvTemplateGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvTemplateGoodsOldPrice.setText(String.format(PRICE_FORMAT, Utils.amountUnitFenToYuan(item.costPrice, false)));
            Utils.showImageOnImageView((QMUIRadiusImageView) helper.getView(R.id.iv_template_goods_logo), item.goodsPicture);
            // The listener is set again on every bind, so a recycled view opens the item it now
            // shows.
            helper.getView(R.id.rl_template_goods).setOnClickListener(view -> {
                Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
                Logger.t(TAG).d(">>>  Position:" + helper.getLayoutPosition() + "  goodsId" + item.goodsId);
                // The goodsId comes from the bound item.
                intent.putExtra("param1", item.goodsId);
                Utils.toActivity(_mActivity, intent);
            });
        }
    }


    @Override
    public void reload() {
        // Only adds a log to the base reload.
        super.reload();
        Logger.t(TAG).d(">>>  reload");
    }


}
