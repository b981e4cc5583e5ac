/*
 * Walks the buying and order screens as the logged-in demo customer: buy now, the confirm screen
 * and its address choice, the failed WeChat payment, the order lists behind 我的 shortcuts, order
 * detail, cancelling, confirming receipt and logistics, plus lifecycle edge cases. Helpers find
 * views by their shown text with a depth-first search, so tests read what a user sees rather than
 * adapter internals. Each screen is built from the intent the previous one started, and taps drain
 * the main looper so posted work runs before the next check. Server data is read and changed under
 * a lock on server.data(), and holdRequests stalls background tasks so taps can land while a load
 * is pending. The h2000dp height gives the lists room to lay out more rows.
 */
package com.evbetro.magicmall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.OrderRefreshEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.BuyUnpaidDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.GoodDetailShippedDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.GoodSelectAddressListActivity;
import com.evbetro.magicmall.ui.mine.activity.LogisticsDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.OrderStateDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.TTTransactionListActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewGoodPayResultActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.OrderConfirmOrderActivity;
import com.evbetro.magicmall.wxapi.WXPayEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** Buy now, my orders, order details and logistics, as the demo customer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderJobsTest extends ShopTestBase {

    /**
     * Every test starts logged in, so order requests carry the demo customer's session.
     */
    @Before
    public void logIn() {
        login(DEMO_MOBILE);
    }

    /**
     * Clicks and then drains the main looper, so dialogs, handlers and started activities from the
     * click exist before the next line.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(screen(activity), id);
    }

    /**
     * Null when no toast has been shown yet; otherwise the text of the toast's message view.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView(), R.id.message);
    }

    /** The shown text view with this text, or null. */
    private static View find(View view, String text) {
        // Depth-first in child order, so the first match wins; views that are not shown, such as
        // rows in hidden tab pages, are skipped. A null root matches nothing, which lets waits
        // start before a page exists.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list with this id that holds the view. */
    private static View row(View view, int listId) {
        // Climbs until the parent is the list with this id, so the view must lie inside that list;
        // a title deep in a row card returns the card that is a direct child of the list.
        while (((View) view.getParent()).getId() != listId) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view or the nearest of its parents with this id. */
    private static View up(View view, int id) {
        // Unlike row, checks the view itself first, so a view that already has the id is returned
        // as is.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent; checking the class makes a wrong screen fail
        // here instead of at a later cast.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 我的 → one of the order shortcuts. */
    private static TTTransactionListActivity orders(int shortcut) {
        // Opens the main screen on its fourth tab, 我的, and taps a shortcut that starts the order
        // list.
        SMainActivity main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.view_main_tab)).getTabAt(3).select();
        tap(main.findViewById(shortcut));
        return next(main, TTTransactionListActivity.class);
    }

    /** The page the order list shows now. */
    private static View page(TTTransactionListActivity list) {
        // The pager marks only its current page visible to the user, so this picks the shown tab's
        // fragment; null while no page has a view yet.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static void waitFor(String text, TTTransactionListActivity list) {
        idleUntil(text, () -> find(page(list), text) != null);
    }

    /** Waits for the text and for the list to finish paging; it ignores taps while it loads. */
    private static void ready(String text, TTTransactionListActivity list) {
        // Also waits for 没有更多数据, which appears when paging has ended; a tap made earlier could be
        // ignored because the list is still loading.
        idleUntil(text, () -> find(page(list), text) != null && find(page(list), "没有更多数据") != null);
    }

    private static void waitFor(String text, Activity activity) {
        idleUntil(text, () -> find(screen(activity), text) != null);
    }

    /** Keeps the app's requests queued until the returned latch is released. */
    private static CountDownLatch holdRequests() {
        // AsyncTask.execute runs tasks one at a time on a shared background executor, so tasks
        // started that way after this one wait until the latch opens.
        CountDownLatch hold = new CountDownLatch(1);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of swallowing it.
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        return hold;
    }

    private Data.Sub sub(String goodsNo) {
        // Uses the same lock the tests take around server.data(), so the read does not race the
        // server thread.
        synchronized (server.data()) {
            return server.data().sub(goodsNo);
        }
    }

    @Test
    public void buyNowEndsUnpaidUnderPendingPaymentAndCancellingMovesItOut() {
        TTTransactionListActivity list = orders(R.id.my_all_order);
        // The list is loaded first so it already exists when the payment result later switches its
        // tab.
        waitFor("安吉白茶 礼盒装 200g", list);

        NewGoodsInfoActivity goods = Robolectric.buildActivity(NewGoodsInfoActivity.class,
                new Intent(app(), NewGoodsInfoActivity.class).putExtra("param1", "G001")).setup().get();
        idleUntil("the goods page", () -> goods.findViewById(R.id.tv_template_goods_title) != null);
        tap(goods.findViewById(R.id.tv_buy_now));
        // Confirms the spec dialog that buy now opens, which leads on to the confirm screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        OrderConfirmOrderActivity confirm = next(goods, OrderConfirmOrderActivity.class);
        // The confirm screen fills in the default address 张三 after a request; the 298.00 total is
        // for the single item the server records below.
        idleUntil("the default address", () -> text(confirm, R.id.tv_consignee).equals("张三"));
        assertEquals("应付:¥298.00", text(confirm, R.id.tv_total_price));
        assertTrue(find(screen(confirm), "西湖龙井 明前特级 250g") != null);

        tap(confirm.findViewById(R.id.ll_address_item));
        GoodSelectAddressListActivity addresses = next(confirm, GoodSelectAddressListActivity.class);
        waitFor("李四", addresses);
        // Tapping the 李四 address row closes the address list and writes that address into the
        // confirm screen.
        tap(up(find(screen(addresses), "李四"), R.id.item_address_sel));
        assertTrue(addresses.isFinishing());
        assertEquals("北京市 北京市 朝阳区 建国路88号2单元302", text(confirm, R.id.tv_address_detail));

        // Settling places the order and tries WeChat pay; the test expects the failure toast and
        // then the unpaid order detail.
        tap(confirm.findViewById(R.id.bt_settlement));
        idleUntil("the payment", () -> confirm.isFinishing());
        assertEquals(app().getString(R.string.wechat_payment_failed), toast());
        Data.Order order;
        synchronized (server.data()) {
            List<Data.Order> all = server.data().orders;
            // The new order is the last one appended to the server's list; its first sub-order
            // holds the goods.
            order = all.get(all.size() - 1);
        }
        Data.Sub placed = order.subs.get(0);
        // A0002 is the address chosen above, not the default.
        assertEquals("A0002", order.addressId);
        assertEquals("G001", placed.items.get(0).goodsId);
        assertEquals(1, placed.items.get(0).num);
        assertTrue(placed.unpaid());

        BuyUnpaidDetailActivity unpaid = next(confirm, BuyUnpaidDetailActivity.class);
        idleUntil("the unpaid order", () -> text(unpaid, R.id.tv_order_state).equals("等待用户付款"));
        assertEquals(placed.goodsNo, text(unpaid, R.id.tv_order_num));
        assertEquals("李四", text(unpaid, R.id.tv_receiver));
        assertEquals("需支付:¥298.00", text(unpaid, R.id.tv_total_price));
        // Either minute value passes, so the check holds if a minute boundary is crossed while
        // waiting.
        idleUntil("the countdown", () -> text(unpaid, R.id.tv_count_down_time).matches("剩下(29|30):\\d\\d关闭订单"));

        // The payment result switched the order list to 待付款, which now lists the new order first.
        idleUntil("待付款", () -> ((ViewPager) list.findViewById(R.id.normal_view)).getCurrentItem() == 1);
        ready("西湖龙井 明前特级 250g", list);
        // The new order is listed first, so the first 取消订单 found belongs to it.
        tap(find(page(list), "取消订单"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_accept));
        idleUntil("the cancelled order to leave", () -> find(page(list), "西湖龙井 明前特级 250g") == null);
        assertEquals("CANCELLED", sub(placed.goodsNo).orderStatus);
        // The older unpaid order stays on the page.
        assertTrue(find(page(list), "东北黑木耳 500g") != null);
    }

    @Test
    public void aRefusedOrderShowsWhyAndRefreshesTheGoodsPage() {
        NewGoodsInfoActivity goods = Robolectric.buildActivity(NewGoodsInfoActivity.class,
                new Intent(app(), NewGoodsInfoActivity.class).putExtra("param1", "G001")).setup().get();
        idleUntil("the goods page", () -> goods.findViewById(R.id.tv_template_goods_title) != null);
        tap(goods.findViewById(R.id.tv_buy_now));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        OrderConfirmOrderActivity confirm = next(goods, OrderConfirmOrderActivity.class);
        idleUntil("the default address", () -> text(confirm, R.id.tv_consignee).equals("张三"));
        synchronized (server.data()) {
            // Stock drops to zero only after the confirm screen has loaded, so only the submit
            // meets it.
            server.data().goods("G001").stock = 0;
        }
        // Keeping the current dialog lets the wait tell the refusal apart from any earlier dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.bt_settlement));
        idleUntil("the refusal", () -> ShadowDialog.getLatestDialog() != before);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("西湖龙井 明前特级 250g 库存不足", text(refusal.getWindow().getDecorView(), R.id.tv_title));
        tap(refusal.findViewById(R.id.tv_dialog_accept));
        // Accepting the refusal closes the confirm screen, and the goods page reloads to show it
        // is sold out.
        assertTrue(confirm.isFinishing());
        idleUntil("the refreshed goods page", () -> text(goods, R.id.tv_already_sold).equals("商品已售空"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToDoneWhereItsLogisticsShowTheTrace() {
        // This shortcut opens the list holding GN100003, the order awaiting receipt.
        TTTransactionListActivity list = orders(R.id.ll_home_page_four_goods);
        ready("纯棉四件套 1.8m床", list);
        tap(find(page(list), "确认收货"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_accept));
        // Once received, the order leaves this tab, which then shows the empty message.
        waitFor("暂无相关订单", list);
        assertEquals("确认收货成功", toast());
        assertEquals("RECEIVED", sub("GN100003").orderStatus);

        ((SlidingTabLayout) list.findViewById(R.id.transaction_detail_tab_layout)).setCurrentTab(4);
        ready("纯棉四件套 1.8m床", list);
        // Searching within the row reads the status and the logistics button from that order's own
        // row.
        View done = row(find(page(list), "纯棉四件套 1.8m床"), R.id.transaction_detail_list_recycler_view);
        assertEquals("已完成", text(done, R.id.tv_order_status));
        tap(done.findViewById(R.id.tv_look_logistics));
        LogisticsDetailActivity logistics = next(list, LogisticsDetailActivity.class);
        // The logistics screen shows the waybill number once its request returns; each trace line
        // is then checked by its shown text.
        waitFor("物流单号:SF1000000003", logistics);
        for (String line : new String[]{"物流状态:运输中", "物流公司:顺丰速运", "快件已到达【北京朝阳集散中心】",
                "快件在【佛山转运中心】已装车，准备发往北京", "商家已发货，顺丰速运已揽收"}) {
            assertTrue(line, find(screen(logistics), line) != null);
        }
    }

    @Test
    public void unpaidOrderDetailCountsDownLinksOnAndCancelsThenTheListRefreshes() {
        // This shortcut opens 待付款, whose rows sit in the list with id rv_unpaid.
        TTTransactionListActivity list = orders(R.id.tv_home_page_complete_merchant);
        ready("东北黑木耳 500g", list);
        tap(row(find(page(list), "东北黑木耳 500g"), R.id.rv_unpaid));
        OrderStateDetailActivity detail = next(list, OrderStateDetailActivity.class);
        idleUntil("the detail", () -> text(detail, R.id.tv_order_state).equals("等待用户付款"));
        // The seeded unpaid order shows 23 or 24 minutes left; either passes across a minute
        // boundary.
        assertTrue(text(detail, R.id.tv_count_down_time).matches("剩下2[34]:\\d\\d关闭订单"));
        assertEquals("张三", text(detail, R.id.tv_receiver));
        assertTrue(find(screen(detail), "共3件 小计:¥165.50") != null);

        tap(up(find(screen(detail), "南北干货铺"), R.id.ll_to_store));
        // Each getNextStartedActivity call takes one intent, so the store intent is read before
        // the goods one.
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("S002", store.getStringExtra("param1"));
        tap(up(find(screen(detail), "东北黑木耳 500g"), R.id.rl_template_goods));
        assertEquals("G006", shadowOf(detail).getNextStartedActivity().getStringExtra("param1"));

        // Cancelling from the detail updates it in place to 订单已取消 with the tip 用户主动取消.
        tap(detail.findViewById(R.id.bt_cancel_order));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_accept));
        idleUntil("the cancelled detail", () -> text(detail, R.id.tv_order_state).equals("订单已取消"));
        assertEquals("用户主动取消", text(detail, R.id.tv_order_tip));
        assertEquals("CANCELLED", sub("GN100001").orderStatus);
        synchronized (server.data()) {
            // Changes the receiver on the server after the cancel, so any reload of the detail
            // would show 王五 instead of 张三.
            sub("GN100001").order.receiver = "王五";
        }
        // Back on the detail makes the 待付款 list refresh, which the empty message then shows.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("暂无相关订单", list);
        // Lets every request finish so a late reload of the detail would have arrived before the
        // check.
        idleRequests();
        assertEquals("张三", text(detail, R.id.tv_receiver)); // the screen being left does not reload
    }

    /** 查看订单 after a goods payment opens the detail of the paid order. */
    @Test
    public void goodsPayResultOpensThePaidOrder() {
        // The extras name the order and its sub-order; 查看订单 must open the detail of GN100002.
        Intent paid = new Intent(app(), NewGoodPayResultActivity.class).putExtra("orderNo", "DD100002")
                .putExtra("goodsNo", "GN100002");
        NewGoodPayResultActivity result = Robolectric.buildActivity(NewGoodPayResultActivity.class, paid).setup().get();
        tap(result.findViewById(R.id.tv_look_order));
        GoodDetailShippedDetailActivity detail = next(result, GoodDetailShippedDetailActivity.class);
        idleUntil("the paid order", () -> text(detail, R.id.tv_order_num).equals("GN100002"));
    }

    /** Twelve unpaid orders: the first page shows ten, the next page the rest. */
    @Test
    public void pendingPaymentPagesThroughMoreThanOnePage() {
        synchronized (server.data()) {
            Data.Order seed = server.data().order("DD100001");
            // i runs from 10 to 20, adding eleven NEW orders DD300010 to DD300020 with goods
            // numbers GN300010 to GN300020, each reusing the items of DD100001; with the unpaid
            // order already seeded that makes twelve.
            for (int i = 10; i < 21; i++) {
                Data.Order o = new Data.Order();
                o.orderNo = "DD3000" + i;
                o.customerId = seed.customerId;
                o.orderTime = seed.orderTime;
                Data.Sub s = new Data.Sub();
                s.goodsNo = "GN3000" + i;
                s.storeId = "S001";
                s.orderStatus = "NEW";
                // The item list is shared with the seed order, not copied.
                s.items = seed.subs.get(0).items;
                s.order = o;
                o.subs.add(s);
                server.data().orders.add(o);
            }
        }
        TTTransactionListActivity list = orders(R.id.tv_home_page_complete_merchant);
        RecyclerView rows = page(list).findViewById(R.id.transaction_detail_list_recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        idleUntil("the first page", () -> adapter.getData().size() == 10);
        // Scrolling to row 10 reaches the end of the first page of ten and loads the other two;
        // scrolling to the end after that shows 没有更多数据.
        rows.scrollToPosition(10);
        idleUntil("the second page", () -> adapter.getData().size() == 12);
        rows.scrollToPosition(12);
        waitFor("没有更多数据", list);
    }

    /** A row dialog closed with back leaves the row buttons working. */
    @Test
    public void aRowDialogClosedWithBackLeavesTheRowButtonsWorking() {
        TTTransactionListActivity list = orders(R.id.my_all_order);
        waitFor("取消订单", list);
        // Lets every pending request finish so the list does not ignore the tap while loading.
        idleRequests();
        tap(find(page(list), "取消订单"));
        Dialog first = ShadowDialog.getLatestDialog();
        // cancel() is how back closes a dialog; the second tap must still open a new dialog that
        // shows.
        first.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        tap(find(page(list), "取消订单"));
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    /** 去支付 tapped while the 待付款 list reloads starts nothing and leaves pull-to-refresh on. */
    @Test
    public void payTappedWhileTheListReloadsLeavesPullToRefreshOn() {
        TTTransactionListActivity list = orders(R.id.tv_home_page_complete_merchant);
        ready("东北黑木耳 500g", list);
        // From here the reload started by the event stays pending, so the tap on 去支付 lands while
        // the list is loading.
        CountDownLatch hold = holdRequests();
        try {
            // What an order detail sends when it closes: the 待付款 list reloads.
            RxBus.getDefault().send(new OrderRefreshEvent<>(1));
            shadowOf(Looper.getMainLooper()).idle();
            tap(find(page(list), "去支付"));
        } finally {
            // Released in finally so the background executor is freed even if a step throws;
            // otherwise later tasks would stay queued.
            hold.countDown();
        }
        idleRequests();
        // After the reload ends, pull-to-refresh on the 待付款 page must still be enabled.
        assertTrue(((SwipeRefreshLayout) page(list).findViewById(R.id.normal_view)).isEnabled());
    }

    /** Leaving 待付款 before its first load fails (no network) does not crash the app. */
    @Test
    public void leavingTheOrderListBeforeItsLoadFailsDoesNotCrash() {
        CountDownLatch hold = holdRequests();
        try {
            ActivityController<TTTransactionListActivity> list = Robolectric.buildActivity(TTTransactionListActivity.class,
                    new Intent(app(), TTTransactionListActivity.class).putExtra("tabPosition", 1)).setup();
            // The screen is destroyed while its first load is still held.
            list.pause().stop().destroy();
            // The property points at port 1 on the local host before the latch opens, so requests
            // made after release fail to connect once the screen is gone.
            System.setProperty("magicmall.server", "http://127.0.0.1:1/cloudmall");
        } finally {
            hold.countDown();
        }
        idleRequests();
        // Puts the property back so later requests reach the test server.
        System.setProperty("magicmall.server", server.baseUrl());
    }

    /** The WeChat pay result screen left before any result came stops polling for one. */
    @Test
    public void leavingThePayResultScreenStopsItsPolling() {
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        pay.pause().stop().destroy();
        // java.util.Timer names its threads Timer-N, so the wait ends once no such thread is
        // alive.
        idleUntil("the poll timer to stop", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Timer-")));
    }
}
