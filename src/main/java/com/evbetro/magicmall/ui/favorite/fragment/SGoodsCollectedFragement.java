/*
 * Shows a paged list of collected goods fetched through SFavoriteGoodsCollectPresenter, with a
 * pull-to-refresh layout and an overlay for empty and error states. initView builds the presenter,
 * the refresh layout and the adapter, and subscribes to the login and logout bus events. lazyLoad,
 * a pull, a bus event or a retry click all run onRefreshData, which asks the presenter to reload
 * the list. The presenter answers through getFavoriteGoodsListOk or getFavoriteGoodsListErr, which
 * replace or extend favoriteGoodItemBeans and switch the overlay, while scrolling to the end calls
 * presenter.loadMore. initView must run before any refresh, because mPresenter is only set there.
 */
package com.evbetro.magicmall.ui.favorite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.fragment.SNewBaseFragment;
import com.evbetro.magicmall.contract.favorite.goods.SFavoriteGoodsCollectContract;
import com.evbetro.magicmall.model.favorite.FavoriteGoodCollectItemBean;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodCollectBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.favorite.goods.SFavoriteGoodsCollectPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.LogoutEvent;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.rxbus.event.QQLoginEvent;
import com.evbetro.magicmall.rxbus.event.WeChartLoginEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

public class SGoodsCollectedFragement extends SNewBaseFragment<SFavoriteGoodsCollectPresenter> implements
    SFavoriteGoodsCollectContract.SView {

  private static final String TAG = "SGoodsCollectedFragement";
  /**
   * Set in initView; getData and the load-more listener read it, so neither may run before
   * initView.
   */
  private SFavoriteGoodsCollectPresenter mPresenter;

  @BindView(R.id.refresh_view)
  SwipeRefreshLayout mSwipeRefreshLayout;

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

  private TransactionAdapter mAdapter;
  private List<Object> mListData;

  /**
   * The row click handler indexes this list by layout position, so it must hold the same rows, in
   * the same order, as the adapter.
   */
  private List<FavoriteGoodCollectItemBean> favoriteGoodItemBeans = new ArrayList<>();

  /**
   * Holds the bus subscriptions made in initView, so onDestroyView can drop them all at once.
   */
  private final CompositeDisposable mBusDisposables = new CompositeDisposable();

  /**
   * Builds and returns this fragment with both values stored in the arguments bundle under
   * "param1" and "param2".
   */
  public static SGoodsCollectedFragement getInstance(boolean param1, String param2) {
    SGoodsCollectedFragement fragement = new SGoodsCollectedFragement();
    Bundle bundle = new Bundle();
    bundle.putBoolean("param1", param1);
    bundle.putString("param2", param2);
    fragement.setArguments(bundle);
    return fragement;
  }

  /**
   * Asks the presenter to reload the "GOODS" list; the result comes back through this view's
   * contract callbacks.
   */
  public void getData() {
    mPresenter.autoRefresh("GOODS");
  }

  /**
   * @title : 刷新列表
   */
  private void onRefreshData() {
    if (mAdapter != null) {
      mAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
    }

    // Starts the spinner only when it isn't running yet: a pull has already started it, but bus
    // events, lazyLoad and retry clicks have not.
    if ((mSwipeRefreshLayout != null) && !mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(true); // 开启刷新动画
    }

    // 拉取最新的数据
    getData();
  }

  //初始化刷新布局
  private void initRefreshLayout() {
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));

    // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        onRefreshData();
      }
    });
  }

  private void initRecyclerView() {
    // 设置 RecyclerView 的布局
    mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

    // Row updates never resize the RecyclerView itself, so it can skip a full re-layout when
    // adapter data changes.
    mRecyclerView.setHasFixedSize(true);

    // 配置适配器
    mAdapter = new TransactionAdapter(R.layout.item_favorite_good_paid, null);
    // The adapter starts empty; rows arrive through setNewData in getFavoriteGoodsListOk.
    mRecyclerView.setAdapter(mAdapter);

    // 监听上拉加载
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        Logger.t(TAG).d(" other transaction list load more");
        // Passing mRecyclerView above lets the adapter fire this when the user scrolls to the
        // footer; the presenter then fetches the next page.
        mPresenter.loadMore();
      }
    }, mRecyclerView);

    Logger.t(TAG).d(">>> initRecyclerView ");
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void initView() {
    super.initView();
    mPresenter = new SFavoriteGoodsCollectPresenter(this, _mActivity);

    initRefreshLayout();
    initRecyclerView();

    // 手机号登录 通知刷新
    mBusDisposables.add(RxBus.getDefault().observe(PhoneLoginEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onRefreshData()));

    // login with QQ 通知刷新
    mBusDisposables.add(RxBus.getDefault().observe(QQLoginEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onRefreshData()));

    // login with weChart 通知刷新
    mBusDisposables.add(RxBus.getDefault().observe(WeChartLoginEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onRefreshData()));

    //退出登录 通知刷新
    mBusDisposables.add(RxBus.getDefault().observe(LogoutEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onRefreshData()));

    Logger.t(TAG).d(" initView ");
  }

  @Override
  public void onDestroyView() {
    // clear() rather than dispose() keeps the composite usable, so a later initView on a recreated
    // view can add new subscriptions to it.
    mBusDisposables.clear();
    super.onDestroyView();
  }

  @Override
  protected int setContentView() {
    Logger.t(TAG).d(" setContentView ");
    return R.layout.frag_favorite_goods_collect;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.t(TAG).d(" onCreate ");
  }

  @Override
  public void showNormal() {
    // The null checks cover calls that arrive after the views were unbound.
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
      mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
    }

    if (mDefaultViewText != null) {
      mDefaultViewText.setText("这里是空的");
    }

    if (mDefaultFunction != null) {
      mDefaultFunction.setText("去逛逛");
      // throttleFirst lets only the first click in each 3-second window through, so a double tap
      // starts the activity once.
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
              Intent intent = new Intent(_mActivity, SMainActivity.class);
              intent.putExtra("param1", 0);
              startActivity(intent);
              // Besides starting the main activity with 0 in "param1", this posts
              // MainSwitchTabEvent(0) so bus listeners switch to tab 0 as well.
              RxBus.getDefault().send(new MainSwitchTabEvent(0));
            }
          });

      mDefaultFunction.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 网络错误 / 未登录 / 加载失败
   */
  @Override
  public void showError(DaqianResponse response) {
    // Stops when the views are unbound; the branches below assume that if the group is bound, the
    // other default views are bound too.
    if (mDefaultViewGroup == null) {
      return;
    }
    // Code 20001 gets the network-error image and a button that reruns onRefreshData; 20000 and
    // 1700795 get the not-logged-in image and a button to the phone login page; any other code
    // gets a generic failure text plus the server message as a toast.
    if (response.getErrorCode() == 20001) {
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
              onRefreshData();
            }
          });

      mDefaultFunction.setVisibility(View.VISIBLE);
      ToastHelper.showShortToast(_mActivity, response.getErrorMsg());

    } else if (response.getErrorCode() == 20000 ||
        response.getErrorCode() == 1700795) {
      mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
      mDefaultViewText.setText("您还未登录");

      mDefaultFunction.setText("去登录");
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
              //to login page
              Utils.toActivity(_mActivity, LoginPhoneActivity.class);
            }
          });

      mDefaultFunction.setVisibility(View.VISIBLE);

    } else {
      mDefaultViewImg.setImageResource(R.mipmap.ic_empty_thing);
      mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
      ToastHelper.showShortToast(_mActivity, response.getErrorMsg());
    }

    //show the default view
    mDefaultViewGroup.setVisibility(View.VISIBLE);
  }

  // go here page shows, to refresh data and show in UI page
  @Override
  protected void lazyLoad() {
    Logger.t(TAG).d(" lazyLoad ");

    onRefreshData();
  }

  /**
   * @title : 收藏商品列表
   */
  @Override
  public void getFavoriteGoodsListOk(FavoriteGoodCollectBean bean, boolean isRefresh) {
    if (bean != null) {
      if (isRefresh) {
        // onRefreshData switched load-more off; a successful reload switches it back on.
        mAdapter.setEnableLoadMore(true);

        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(false);//停止刷新动画
        }
        // Old rows are dropped, and the field then points at bean.content, which is the list the
        // adapter receives.
        favoriteGoodItemBeans.clear();
        favoriteGoodItemBeans = bean.content;
        mAdapter.setNewData(favoriteGoodItemBeans);

        // contentSize, not the length of content, decides between the list and the empty overlay.
        if (bean.contentSize > 0) {
          showNormal();
        } else {
          showEmpty();
        }

      } else {
        // A later page is appended and the whole list set on the adapter again; for example, 10
        // rows plus a page of 10 gives 20 rows.
        favoriteGoodItemBeans.addAll(bean.content);
        mAdapter.setNewData(favoriteGoodItemBeans);
      }

      // bean.last marks the final page: loadMoreEnd shows the end footer, while loadMoreComplete
      // lets the next scroll to the end request another page.
      if (bean.last) {
        mAdapter.loadMoreEnd();//隐藏上拉加载
      } else {
        mAdapter.loadMoreComplete();//停止上拉加载
      }
    }
  }

  @Override
  public void getFavoriteGoodsListErr(DaqianResponse response) {
    // Read before the spinner is stopped below, since it is what tells a failed reload from a
    // failed later page.
    boolean refreshing = mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    if (mAdapter != null) {
      mAdapter.loadMoreFail();
    }
    // A failed later page keeps the rows shown; the footer offers the retry.
    if (refreshing || favoriteGoodItemBeans == null || favoriteGoodItemBeans.isEmpty()) {
      showError(response);
    }
  }

  /**
   * Binds FavoriteGoodCollectItemBean items into rows, giving goods whose goodsStats is OUTOFSTOCK
   * or INVALID a label, a circle and a grey price.
   */
  public class TransactionAdapter extends
      BaseQuickAdapter<FavoriteGoodCollectItemBean, BaseViewHolder> {

    private static final String TAG = "TransactionAdapter";

    /**
     * A bare %s, so String.format passes the converted price through unchanged.
     */
    private static final String PRICE_FORMAT = "%s";

    public TransactionAdapter(int layoutResId,
        @Nullable List<FavoriteGoodCollectItemBean> data) {
      super(layoutResId, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
      // Each position gets its own view type, so a holder built for one row is reused only for
      // that same position.
      return position;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,
        FavoriteGoodCollectItemBean itemBean) {

      TextView goodsName = baseViewHolder.getView(R.id.tv_consignment_goods_name);

      TextView rmbFlagView = baseViewHolder.getView(R.id.tv_rmb_flag);
      TextView goodsPrice = baseViewHolder.getView(R.id.tv_consignment_goods_price);

      TextView goodsState = baseViewHolder.getView(R.id.goods_state);
      TextView tvCircle = baseViewHolder.getView(R.id.tv_circle);

      // The label, circle and red price are reset first, because a holder bound again may still
      // show the grey state from its previous item.
      baseViewHolder.setText(R.id.goods_state, "");
      baseViewHolder.getView(R.id.goods_state).setBackground(null);
      baseViewHolder.getView(R.id.tv_circle).setBackground(null);

      rmbFlagView.setTextColor(getResources().getColor(R.color.red));
      goodsPrice.setTextColor(getResources().getColor(R.color.red));

      if (itemBean != null) {

        // Comparing from the literal means a null goodsStats leaves the row in the normal red
        // state.
        if ("OUTOFSTOCK".equals(itemBean.goodsStats)) {
          if (baseViewHolder.getView(R.id.goods_state) != null) {
            baseViewHolder.setText(R.id.goods_state, "售空");
            baseViewHolder.getView(R.id.goods_state)
                .setBackgroundResource(R.drawable.fg_pic_lable);
          }
          baseViewHolder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
          rmbFlagView.setTextColor(getResources().getColor(R.color.txt_color_09));
          goodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));

        } else if ("INVALID".equals(itemBean.goodsStats)) {

          if (baseViewHolder.getView(R.id.goods_state) != null) {
            baseViewHolder.setText(R.id.goods_state, "失效");
            baseViewHolder.getView(R.id.goods_state)
                .setBackgroundResource(R.drawable.fg_pic_lable);
          }
          baseViewHolder.getView(R.id.tv_circle).setBackgroundResource(R.mipmap.ic_circle);
          rmbFlagView.setTextColor(getResources().getColor(R.color.txt_color_09));
          goodsPrice.setTextColor(getResources().getColor(R.color.txt_color_09));
        }

        baseViewHolder.setText(R.id.tv_consignment_goods_name,
            itemBean.goodsName);

        // The current price goes through Utils.amountUnitFenToYuan before it is formatted.
        baseViewHolder.setText(R.id.tv_consignment_goods_price,
            String.format(PRICE_FORMAT
                , Utils.amountUnitFenToYuan(itemBean.getGoodsCurrentPrice(), false)));

        Utils.showImageOnImageView(
            (QMUIRadiusImageView) baseViewHolder.getView(R.id.iv_consignment_goods_logo),
            itemBean.goodsPicture);

        //展示商品资料
        baseViewHolder.getView(R.id.rl_template_goods)
            .setOnClickListener((v) -> {

              // The item is looked up again by layout position at click time, so the cardCode sent
              // in "param1" comes from favoriteGoodItemBeans rather than from the itemBean bound
              // earlier.
              Intent intent = new Intent(_mActivity, NewGoodsInfoActivity.class);
              Logger.t(TAG).d(">>> "
                  + " Position:" + baseViewHolder.getLayoutPosition()
                  + "  goodsId" + favoriteGoodItemBeans.get(baseViewHolder.getLayoutPosition()).cardCode
              );
              intent.putExtra("param1",
                  favoriteGoodItemBeans.get(baseViewHolder.getLayoutPosition()).cardCode);
              Utils.toActivity(_mActivity, intent);
            });
      }

    }
  }
}
