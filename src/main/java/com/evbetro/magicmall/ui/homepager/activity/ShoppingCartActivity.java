/*
 * Shows the shopping cart and keeps it in step with the server through ActShoppingCartPresenter,
 * which answers through the ActShoppingCartContract.View callbacks below. initUI creates the
 * presenter, then wires the pull-to-refresh, the store list adapter and the unpayable-goods
 * adapter. initData, onRestart, pull-to-refresh, the error page's refresh button and reload all
 * request the cart, and getShoppingCartListOk redraws from the answer. stores and notPayResults
 * hold the last answer; delete confirmations read them to collect cart ids. Every successful
 * delete and every failed count change request the cart again rather than editing the lists
 * locally.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseRootActivity;
import com.evbetro.magicmall.contract.shoppingcart.ActShoppingCartContract;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsGoodBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.presenter.shoppingcart.ActShoppingCartPresenter;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.shoppingcart.adapter.ShoppingCarAdapter;
import com.evbetro.magicmall.shoppingcart.customview.RoundCornerDialog;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TestShoppingCartFragement;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.widget.NestedExpandaleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart as a screen of its own, opened from the goods detail: payable lines per store in an
 * expandable list, unpayable ones in a card below. Every change ends by reloading the cart.
 */
public class ShoppingCartActivity extends BaseRootActivity<ActShoppingCartPresenter> implements ActShoppingCartContract.View {
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.iv_shop_back)
    ImageView ivBack;
    @BindView(R.id.tv_titlebar_left)
    TextView tvTitlebarLeft;
    @BindView(R.id.tv_titlebar_center)
    TextView tvTitlebarCenter;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.elv_shopping_car)
    NestedExpandaleListView elvShoppingCar;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_not_pay_results)
    RecyclerView mNotPayRecyclerView;
    @BindView(R.id.cv_not_pay_result)
    CardView cvNotPayResult;
    @BindView(R.id.default_view_group)
    RelativeLayout mDefaultViewGroup;
    @BindView(R.id.iv_default_image)
    ImageView mDefaultViewImg;
    @BindView(R.id.tv_default_text)
    TextView mDefaultViewText;
    @BindView(R.id.tv_default_function)
    TextView mDefaultFunction;

    /**
     * Gets the footer's select-all, order, delete and total views, and reports deletes, swipe
     * deletes, count changes and selected counts back through the listeners set in initUI.
     */
    private ShoppingCarAdapter shoppingCarAdapter;
    private TestShoppingCartFragement.NotPayGoodsListAdapter notPayAdapter;
    /**
     * Replaced as a whole by each getShoppingCartListOk; deleteSelected walks it for checked
     * stores and lines.
     */
    private List<GetShoppingCartsResultBean> stores = new ArrayList<>();
    /**
     * Read through the field when the header's clear dialog is accepted, so the ids sent are those
     * of the latest answer, not of the list at initUI time.
     */
    private List<GetShoppingCartsGoodBean> notPayResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_shopping_cart;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Everything that calls mPresenter relies on this assignment having run.
        mPresenter = new ActShoppingCartPresenter(this, this);
        tvTitlebarCenter.setText(R.string.shopping_cart);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(255, 165, 0));
        // A pull runs the same request as initData; the spinner is stopped in
        // getShoppingCartListOk or getShoppingCartListErr.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getShoppingCartList());

        shoppingCarAdapter = new ShoppingCarAdapter(this, llSelectAll, ivSelectAll, btnOrder, btnDelete, rlTotalPrice, tvTotalPrice);
        elvShoppingCar.setAdapter(shoppingCarAdapter);
        // Groups stay expanded: a tap on a store row does nothing.
        elvShoppingCar.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // The footer delete goes through deleteSelected and its confirmation dialog.
        shoppingCarAdapter.setOnDeleteListener(this::deleteSelected);
        // A swipe delete goes straight to the presenter with no dialog; delSwipeCartGoodsOK then
        // toasts and reloads.
        shoppingCarAdapter.setOnSwipeDeleteListener(pids -> mPresenter.delSwipeCartGoods(pids));
        // Each count change is sent at once; only a failure reloads, see modifyCartNumberErr.
        shoppingCarAdapter.setOnChangeCountListener((pid, count) -> mPresenter.modifyCartNumber(pid, count));
        // The selected count is appended to both button labels, so a count of 3 gives "结算3" and
        // "删除3".
        shoppingCarAdapter.setOnComputeCountListener(count -> {
            btnOrder.setText("结算" + count);
            btnDelete.setText("删除" + count);
        });

        mNotPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so this list does not scroll on its own but moves with the page around it.
        mNotPayRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no data; getShoppingCartListOk fills it with setNewData.
        notPayAdapter = new TestShoppingCartFragement.NotPayGoodsListAdapter(R.layout.item_unable_paid, null);
        mNotPayRecyclerView.setAdapter(notPayAdapter);
        // Inflated against the list for its layout params but not attached; addHeaderView adds it.
        View header = getLayoutInflater().inflate(R.layout.item_shopping_not_pay_head, mNotPayRecyclerView, false);
        header.findViewById(R.id.tv_clear).setOnClickListener(v -> showConfirmDialog(R.layout.dialog_not_paid_delect_confirm,
                "是否清空所有不可购买的商品", () -> mPresenter.delCartNoPaidGoods(cartIds(notPayResults))));
        notPayAdapter.addHeaderView(header);
    }

    @Override
    protected void initData() {
        // First load; later loads come from onRestart, pull-to-refresh and the callbacks below.
        mPresenter.getShoppingCartList();
    }

    /**
     * Back from login, checkout or payment: the cart may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.getShoppingCartList();
    }

    @OnClick({R.id.tv_titlebar_right, R.id.tv_titlebar_left, R.id.iv_shop_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_titlebar_right:
                // "编辑" switches the footer to delete mode, "完成" back to order mode.
                boolean edit = "编辑".equals(tvTitlebarRight.getText().toString().trim());
                tvTitlebarRight.setText(edit ? "完成" : "编辑");
                rlTotalPrice.setVisibility(edit ? View.GONE : View.VISIBLE);
                btnOrder.setVisibility(edit ? View.GONE : View.VISIBLE);
                btnDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_titlebar_left:
            case R.id.iv_shop_back:
                // The title's left text and the back icon both close the screen.
                animatFinish();
                break;
        }
    }

    /**
     * A checked store goes whole, otherwise only its checked lines.
     */
    private void deleteSelected() {
        // Built fresh per tap from the current stores, in store order and then line order.
        List<GetShoppingCartsGoodBean> selected = new ArrayList<>();
        for (GetShoppingCartsResultBean store : stores) {
            for (GetShoppingCartsGoodBean good : store.cardResults) {
                // A checked store adds every line it has, even lines whose own flag is off: a
                // checked store of 3 lines with 1 unchecked still gives 3.
                if (store.isSelect_shop() || good.isSelect()) {
                    selected.add(good);
                }
            }
        }
        // With nothing checked, only a toast is shown and no dialog opens.
        if (selected.isEmpty()) {
            ToastHelper.showShortToast(this, "请选择要删除的商品");
            return;
        }
        showConfirmDialog(R.layout.dialog_delect_confirm, "确定要删除商品吗？", () -> mPresenter.delCartGoods(cartIds(selected)));
    }

    /**
     * Keeps the order of goods, so ids[i] belongs to goods.get(i); an empty list gives an empty
     * array.
     */
    private static String[] cartIds(List<GetShoppingCartsGoodBean> goods) {
        String[] ids = new String[goods.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = goods.get(i).shoppingCartId;
        }
        return ids;
    }

    private void showConfirmDialog(int layoutId, String title, Runnable onAccept) {
        View dialogView = View.inflate(this, layoutId, null);
        // Width and height of 0 keep the size given by the dialog theme.
        final RoundCornerDialog dialog = new RoundCornerDialog(this, 0, 0, dialogView, R.style.RoundCornerDialog);
        // Only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        // The dialog is dismissed before the action runs, so it is already gone when the request
        // starts.
        dialogView.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            dialog.dismiss();
            onAccept.run();
        });
        dialogView.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void getShoppingCartListOk(GetShoppingCartsBean bean) {
        // Stopped on every answer, whether or not the load came from a pull.
        mSwipeRefreshLayout.setRefreshing(false);
        // A null answer is drawn as an empty cart.
        stores = bean == null ? new ArrayList<>() : bean.results;
        notPayResults = bean == null ? new ArrayList<>() : bean.notPayResults;
        if (stores.size() > 0) {
            shoppingCarAdapter.setData(stores);
            // Store rows ignore taps (see initUI), so every group is expanded here or its lines
            // could not be seen.
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                elvShoppingCar.expandGroup(i);
            }
            // Any non-empty answer puts the screen back into order mode, leaving an edit mode that
            // was on before the reload.
            tvTitlebarRight.setVisibility(View.VISIBLE);
            tvTitlebarRight.setText("编辑");
            elvShoppingCar.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        } else {
            // With no payable lines the list, footer and edit label are hidden; the unpayable card
            // can still show below.
            tvTitlebarRight.setVisibility(View.GONE);
            elvShoppingCar.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
        }
        notPayAdapter.setNewData(notPayResults);
        cvNotPayResult.setVisibility(notPayResults.size() > 0 ? View.VISIBLE : View.GONE);
        // The empty page appears only when both lists are empty; otherwise any default page left
        // from before is hidden.
        if (stores.isEmpty() && notPayResults.isEmpty()) {
            showEmpty();
        } else {
            showNormal();
        }
    }

    @Override
    public void getShoppingCartListErr(DaqianResponse response) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The error page is laid over the screen; the list views keep whatever state they had.
        showError(response);
    }

    @Override
    public void delCartGoodsOK() {
        // Reloads so the lists, totals and counts come from the server after the delete.
        mPresenter.getShoppingCartList();
    }

    @Override
    public void delCartGoodsErr(DaqianResponse response) {
        // The cart is left as drawn; only the server's message is shown.
        ToastHelper.showShortToast(this, response.getErrorMsg());
    }

    @Override
    public void delCartNoPaidGoodsOK() {
        mPresenter.getShoppingCartList();
    }

    @Override
    public void delCartNoPaidGoodsErr(DaqianResponse response) {
        ToastHelper.showShortToast(this, response.getErrorMsg());
    }

    @Override
    public void delSwipeCartGoodsOK() {
        ToastHelper.showShortToast(this, "删除成功");
        // Unlike the other deletes, a swipe delete also confirms with a toast.
        mPresenter.getShoppingCartList();
    }

    @Override
    public void delSwipeCartGoodsErr(DaqianResponse response) {
        ToastHelper.showShortToast(this, response.getErrorMsg());
    }

    /**
     * Nothing is redrawn on success.
     */
    @Override
    public void modifyCartNumberOK() {
    }

    @Override
    public void modifyCartNumberErr(DaqianResponse response) {
        // A failed change reloads the cart, putting the server's counts back in place of the one
        // just changed.
        mPresenter.getShoppingCartList();
    }

    @Override
    public void showNormal() {
        // Only hides the default page; getShoppingCartListOk sets the list views itself.
        mDefaultViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        mDefaultViewImg.setImageResource(R.mipmap.ic_empty_shop_cart);
        mDefaultViewText.setText("购物车空空如也");
        mDefaultFunction.setText("去逛逛");
        // Each call sets a new listener, replacing the one from any earlier showEmpty or
        // showError.
        mDefaultFunction.setOnClickListener(v -> {
            Intent intent = new Intent(this, SMainActivity.class);
            intent.putExtra("param1", 0);
            startActivity(intent);
            // Opens the main screen with param1 0 and also posts a tab-switch event for tab 0.
            RxBus.getDefault().send(new MainSwitchTabEvent<Integer>(0));
        });
        mDefaultFunction.setVisibility(View.VISIBLE);
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * The not-logged-in and session codes offer the login screen, any other failure a refresh.
     */
    @Override
    public void showError(DaqianResponse response) {
        // Three codes take the login branch, which shows no toast; every other code takes the
        // refresh branch, which toasts the server's message.
        int code = response.getErrorCode();
        if (code == 20000 || code == 166706 || code == 1700795) {
            mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
            mDefaultViewText.setText("您还未登录");
            mDefaultFunction.setText("去登录");
            mDefaultFunction.setOnClickListener(v -> Utils.toActivity(this, LoginPhoneActivity.class));
            mDefaultFunction.setVisibility(View.VISIBLE);
        } else {
            mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
            // Code 20001 picks the network-settings text; any other code gets the general failure
            // text.
            mDefaultViewText.setText(code == 20001 ? "加载出错，请检查网络设置！" : "加载失败了╮(╯_╰)╭");
            mDefaultFunction.setText("刷新");
            mDefaultFunction.setOnClickListener(v -> mPresenter.getShoppingCartList());
            mDefaultFunction.setVisibility(View.VISIBLE);
            ToastHelper.showShortToast(this, response.getErrorMsg());
        }
        // Shown in both branches, over whatever the screen showed before.
        mDefaultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        // Same request as the refresh button.
        mPresenter.getShoppingCartList();
    }
}
