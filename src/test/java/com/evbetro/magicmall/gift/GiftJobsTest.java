/*
 * Robolectric tests that follow vouchers, received gifts and gift packages through their list and
 * detail screens against a stub server. next consumes the Intent a screen started, checks its
 * target, and builds that activity from the same Intent so its extras carry over. rows waits until
 * the visible pager page lists given goods names in order. voucher and gift read stub records
 * under the server data lock, so each user action can be checked on the server side. The tall
 * h2000dp qualifier lets every row of a page be laid out, because rows counts only child views.
 * After an action, the tests read the list's ViewPager position to see which tab the list moved
 * to.
 */
package com.evbetro.magicmall.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.ui.mine.activity.AddressListSelectActivity;
import com.evbetro.magicmall.ui.mine.activity.ChooseWayOfGiftActivity;
import com.evbetro.magicmall.ui.mine.activity.GiftDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.GiftListActivity;
import com.evbetro.magicmall.ui.mine.activity.GiftReceiveDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.LogisticsDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.TransactionDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.TransactionListActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.Data;

/** Vouchers (交易中心), received gifts (礼物) and gift packages (转赠). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GiftJobsTest extends ShopTestBase {

    /**
     * Goods names that appear in several tests and on several tabs.
     */
    private static final String TEA = "安吉白茶 礼盒装 200g";
    private static final String DISHES = "北欧陶瓷餐具 16件套";
    private static final String LONGJING = "西湖龙井 明前特级 250g";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the started Intent itself, so extras such as the voucher or
        // gift id reach it unchanged.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the pager's visible page lists these goods, top down, and returns that list. */
    private static RecyclerView rows(FragmentActivity screen, int nameId, String... names) {
        // The one-element array lets the lambda hand the found RecyclerView back to the caller.
        RecyclerView[] page = new RecyclerView[1];
        idleUntil(Arrays.toString(names), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The pager sets the user-visible hint on its current page, so the page last found
                // with that hint and a view supplies the list.
                if (f.getUserVisibleHint() && f.getView() != null) {
                    page[0] = f.getView().findViewById(R.id.transaction_detail_list_recycler_view);
                }
            }
            List<String> shown = new ArrayList<>();
            // When no page is found, shown stays empty, which matches only a call that gives no
            // names.
            for (int i = 0; page[0] != null && i < page[0].getChildCount(); i++) {
                TextView name = page[0].getChildAt(i).findViewById(nameId);
                // Rows without the given name view are skipped rather than counted.
                if (name != null) {
                    shown.add(name.getText().toString());
                }
            }
            // Order and count must both match; for example, a page showing TEA and then DISHES
            // does not match a call that gives DISHES and then TEA.
            return shown.equals(Arrays.asList(names));
        });
        return page[0];
    }

    private static int tab(Activity screen) {
        return ((ViewPager) screen.findViewById(R.id.normal_view)).getCurrentItem();
    }

    private Data.Voucher voucher(String goodsNo) {
        synchronized (server.data()) {
            // findFirst().get() throws NoSuchElementException when no voucher has that goods
            // number.
            return server.data().vouchers.stream().filter(v -> v.goodsNo.equals(goodsNo)).findFirst().get();
        }
    }

    private Data.Gift gift(String id) {
        synchronized (server.data()) {
            return server.data().gifts.stream().filter(g -> g.goodsDetailId.equals(id)).findFirst().get();
        }
    }

    private static TransactionListActivity transactions(int tabPosition) {
        // The tabPosition extra picks the tab the voucher list opens on.
        Intent intent = new Intent(app(), TransactionListActivity.class).putExtra("tabPosition", tabPosition);
        return Robolectric.buildActivity(TransactionListActivity.class, intent).setup().get();
    }

    @Test
    public void vouchersArePackedAsGiftsDeliveredAndReceived() {
        login(DEMO_MOBILE);
        TransactionListActivity list = transactions(0);
        SlidingTabLayout tabs = list.findViewById(R.id.transaction_detail_tab_layout);
        int name = R.id.tv_consignment_goods_name;
        RecyclerView unpaid = rows(list, name, "东北黑木耳 500g");
        assertEquals("共3件 小计:¥165.50", ((TextView) unpaid.getChildAt(0).findViewById(R.id.tv_total_details)).getText().toString());
        tabs.setCurrentTab(1);
        rows(list, name, TEA, DISHES);
        // Tab 1's badge counts its two vouchers and tab 2's badge counts its one.
        idleUntil("the badges", () -> "2".equals(tabs.getMsgView(1).getText().toString()));
        assertEquals("1", tabs.getMsgView(2).getText().toString());
        tabs.setCurrentTab(2);
        rows(list, name, "云南野生松茸干 100g");
        tabs.setCurrentTab(3);
        rows(list, name, "新疆和田大枣 1kg");
        tabs.setCurrentTab(4);
        rows(list, name, LONGJING);

        // 赠送好友: pack the first voucher as a gift and share its link.
        tabs.setCurrentTab(1);
        // tv_right_yellow on the first row opens TEA's voucher, order DD090001, whose action is
        // 赠送好友.
        rows(list, name, TEA, DISHES).getChildAt(0).findViewById(R.id.tv_right_yellow).performClick();
        TransactionDetailActivity detail = next(list, TransactionDetailActivity.class);
        idleUntil("the voucher", () -> text(detail, R.id.tv_dismantling_order_no).equals("订单编号：DD090001"));
        assertEquals("赠送好友", text(detail, R.id.tv_pendinguse_method));
        detail.findViewById(R.id.tv_pendinguse_method).performClick();
        ChooseWayOfGiftActivity choose = next(detail, ChooseWayOfGiftActivity.class);
        choose.findViewById(R.id.tv_gift_friends_now).performClick();
        // Sharing finishes the chooser. The voucher becomes TRANSFERRED on the server, the detail
        // shows 已转赠, and the list moves to tab 4, where TEA joins LONGJING.
        idleUntil("the share", choose::isFinishing);
        assertEquals("TRANSFERRED", voucher("SN300001").status);
        assertEquals("已转赠", text(detail, R.id.tv_transaction_status));
        assertEquals(4, tab(list));
        rows(list, name, TEA, LONGJING);

        // 自己提货: choose the other address and send the other voucher there.
        tabs.setCurrentTab(1);
        // With TEA gone, tab 1 holds only DISHES, and its tv_left_grey opens that voucher for
        // 自己提货.
        rows(list, name, DISHES).getChildAt(0).findViewById(R.id.tv_left_grey).performClick();
        ActivityController<TransactionDetailActivity> ownPage = Robolectric.buildActivity(TransactionDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        TransactionDetailActivity own = ownPage.get();
        idleUntil("the voucher and address", () -> text(own, R.id.tv_shopping_user_name).equals("张三")
                && text(own, R.id.tv_dismantling_order_no).equals("订单编号：DD090005"));
        assertEquals("自己提货", text(own, R.id.tv_pendinguse_method));
        own.findViewById(R.id.include_address_detail).performClick();
        // The detail is paused while the picker is on top and resumed after the picker finishes,
        // as the lifecycle would run. The chosen address is awaited only after the resume.
        ownPage.pause();
        AddressListSelectActivity picker = next(own, AddressListSelectActivity.class);
        RecyclerView addresses = picker.findViewById(R.id.normal_view);
        idleUntil("the addresses", () -> addresses.getChildCount() == 2);
        // The second of the two listed addresses is chosen, which replaces the one the detail
        // showed at first.
        addresses.getChildAt(1).performClick();
        idleUntil("the choice", picker::isFinishing);
        ownPage.resume();
        idleUntil("the chosen address", () -> text(own, R.id.tv_shopping_user_name).equals("李四"));
        own.findViewById(R.id.tv_pendinguse_method).performClick();
        idleUntil("the delivery", () -> text(own, R.id.tv_transaction_status).equals("待发货"));
        // The delivery stores PENDINGRECEIVE together with the chosen receiver and address, and
        // the list moves to tab 2.
        assertEquals("PENDINGRECEIVE 李四 建国路88号2单元302", voucher("SN300005").status + " " + voucher("SN300005").receiverName + " "
                + voucher("SN300005").address);
        assertEquals(2, tab(list));
        // Tab 2 now lists DISHES second, and its right button opens that voucher again.
        rows(list, name, "云南野生松茸干 100g", DISHES).getChildAt(1).findViewById(R.id.tv_right_yellow).performClick();
        // Tab 1's badge is hidden once its last voucher has left, and tab 2's badge now counts
        // two.
        idleUntil("the badges", () -> !tabs.getMsgView(1).isShown() && "2".equals(tabs.getMsgView(2).getText().toString()));

        // 确认收货 on the delivered voucher.
        TransactionDetailActivity received = next(list, TransactionDetailActivity.class);
        idleUntil("the voucher", () -> text(received, R.id.tv_dismantling_order_no).equals("订单编号：DD090005"));
        received.findViewById(R.id.tv_confirm_goods).performClick();
        idleUntil("the receipt", () -> text(received, R.id.tv_transaction_status).equals("已确认收货"));
        assertEquals("RECEIVED", voucher("SN300005").status);
        // Confirming receipt stores RECEIVED and moves the list to tab 3, where DISHES is listed
        // first.
        assertEquals(3, tab(list));
        rows(list, name, DISHES, "新疆和田大枣 1kg");
    }

    @Test
    public void receivedGiftsArePassedOnAndPickedUp() {
        login(DEMO_MOBILE);
        GiftListActivity list = Robolectric.buildActivity(GiftListActivity.class).setup().get();
        int name = R.id.tv_gift_goods_name;
        // Tab 0 lists all four gifts; tab 1 lists only two of them.
        rows(list, name, "宁夏枸杞 特级 500g", "香薰蜡烛 木质调", "实木收纳盒 三件套", "正山小种 红茶 150g");
        ((SlidingTabLayout) list.findViewById(R.id.gift_detail_tab_layout)).setCurrentTab(1);
        rows(list, name, "实木收纳盒 三件套", "正山小种 红茶 150g").getChildAt(0).performClick();
        GiftDetailActivity passOn = next(list, GiftDetailActivity.class);
        idleUntil("the gift", () -> text(passOn, R.id.tv_from_user).equals("来自13500000002的礼物"));
        passOn.findViewById(R.id.tv_gift_friends).performClick();
        idleUntil("the share", () -> text(passOn, R.id.tv_gift_detail_status).equals("礼物已转赠，等待好友领取"));
        // Passing the gift on stores beenTransferred for GD400004 and moves the list to tab 3.
        assertEquals("beenTransferred", gift("GD400004").goodsStatus);
        assertEquals(3, tab(list));
        rows(list, name, "宁夏枸杞 特级 500g", "实木收纳盒 三件套");

        ((SlidingTabLayout) list.findViewById(R.id.gift_detail_tab_layout)).setCurrentTab(1);
        // After the pass-on, tab 1 holds a single gift, the one picked up next.
        rows(list, name, "正山小种 红茶 150g").getChildAt(0).performClick();
        GiftDetailActivity pickUp = next(list, GiftDetailActivity.class);
        // The pick-up is done only after both the default address and the sender line have loaded.
        idleUntil("the gift and address", () -> text(pickUp, R.id.tv_shopping_user_name).equals("张三")
                && text(pickUp, R.id.tv_from_user).equals("来自13600000001的礼物"));
        pickUp.findViewById(R.id.tv_pick_up_goods).performClick();
        idleUntil("the delivery", () -> text(pickUp, R.id.tv_gift_detail_status).equals("您已自提，等待商家发货"));
        // None of the list loading, failure or empty texts may be visible on the detail screen
        // after the pick-up.
        for (String state : Arrays.asList("加载中...", "加载失败，点击重试", "暂无数据")) {
            ArrayList<View> found = new ArrayList<>();
            pickUp.getWindow().getDecorView().findViewsWithText(found, state, View.FIND_VIEWS_WITH_TEXT);
            found.forEach(view -> assertFalse(state, view.isShown()));
        }
        // The pick-up stores received, 待发货 and the default address on GD400001, and the list moves
        // to tab 2.
        assertEquals("received 待发货 广东省 深圳市 南山区 科技园南区8栋101", gift("GD400001").goodsStatus + " "
                + gift("GD400001").commodityStatus + " " + gift("GD400001").address);
        assertEquals(2, tab(list));
        rows(list, name, "香薰蜡烛 木质调", "正山小种 红茶 150g").getChildAt(0).performClick();

        // 查看物流 on a gift already on its way.
        GiftDetailActivity shipped = next(list, GiftDetailActivity.class);
        // The logistics button is clicked only after it becomes visible for the shipped gift.
        idleUntil("the gift", () -> shipped.findViewById(R.id.tv_look_logistics).isShown());
        shipped.findViewById(R.id.tv_look_logistics).performClick();
        LogisticsDetailActivity track = next(shipped, LogisticsDetailActivity.class);
        idleUntil("the tracking", () -> text(track, R.id.num_logistics).equals("物流单号:YT2000000008"));
        assertEquals("物流公司:圆通速递", text(track, R.id.comp_logistics));
    }

    @Test
    public void unclaimedCopiesOfAPackageArePickedUp() {
        login(DEMO_MOBILE);
        // Tab 4 is the tab that lists the LONGJING package.
        TransactionListActivity list = transactions(4);
        rows(list, R.id.tv_consignment_goods_name, LONGJING).getChildAt(0).performClick();
        TransactionDetailActivity detail = next(list, TransactionDetailActivity.class);
        idleUntil("the package", () -> text(detail, R.id.tv_dismantling_order_no).equals("订单编号：DD090004"));
        // The shipped-detail link stays hidden until the unclaimed copies are picked up.
        assertFalse(detail.findViewById(R.id.tv_jump_shipped_detail).isShown());
        detail.findViewById(R.id.tv_jump_received_detail).performClick();
        GiftReceiveDetailActivity claims = next(detail, GiftReceiveDetailActivity.class);
        // The claims screen reports 2 copies left out of 3, with one claimer listed.
        idleUntil("the claims", () -> text(claims, R.id.tv_consignment_goods_price).equals("剩余2份，共3份"));
        assertEquals("13700000007", text(claims, R.id.tv_receive_nickname));
        claims.findViewById(R.id.tv_confirm_goods).performClick();
        idleUntil("the pick-up", claims::isFinishing);
        // Picking up the rest stores a takeNum of 2 and a takeRecStatus of shipped, and the
        // voucher stays TRANSFERRED.
        assertEquals("2 shipped TRANSFERRED", voucher("SN300004").takeNum + " " + voucher("SN300004").takeRecStatus + " "
                + voucher("SN300004").status);
        // After the claims screen finishes, the detail shows the shipped-detail link with the
        // picked-up count.
        idleUntil("the detail", () -> detail.findViewById(R.id.tv_jump_shipped_detail).isShown());
        assertEquals("2件商品未送出，已自提，查看发货详情 ", text(detail, R.id.tv_jump_shipped_detail));
    }

    @Test
    public void aGiftLeftUnusedDoesNotUpsetPickingUpAnother() {
        login(DEMO_MOBILE);
        GiftListActivity list = Robolectric.buildActivity(GiftListActivity.class).setup().get();
        int name = R.id.tv_gift_goods_name;
        ((SlidingTabLayout) list.findViewById(R.id.gift_detail_tab_layout)).setCurrentTab(1);
        rows(list, name, "实木收纳盒 三件套", "正山小种 红茶 150g").getChildAt(0).performClick();
        // The first gift's detail is set up, loaded and destroyed without any action being taken
        // on it.
        ActivityController<GiftDetailActivity> left = Robolectric.buildActivity(GiftDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        idleUntil("the gift", () -> text(left.get(), R.id.tv_from_user).equals("来自13500000002的礼物"));
        left.pause().stop().destroy();

        // The list still shows the same two gifts, and the second one is picked up.
        rows(list, name, "实木收纳盒 三件套", "正山小种 红茶 150g").getChildAt(1).performClick();
        GiftDetailActivity pickUp = next(list, GiftDetailActivity.class);
        idleUntil("the gift and address", () -> text(pickUp, R.id.tv_shopping_user_name).equals("张三")
                && text(pickUp, R.id.tv_from_user).equals("来自13600000001的礼物"));
        pickUp.findViewById(R.id.tv_pick_up_goods).performClick();
        idleUntil("the delivery", () -> text(pickUp, R.id.tv_gift_detail_status).equals("您已自提，等待商家发货"));
        // Only GD400001 is checked, to confirm that the abandoned detail did not disturb the
        // second pick-up.
        assertEquals("received", gift("GD400001").goodsStatus);
    }

    @Test
    public void pickUpUsesTheDefaultAddressChangedMeanwhile() {
        login(DEMO_MOBILE);
        TransactionListActivity list = transactions(1);
        // The second row on tab 1 is DISHES, opened through tv_left_grey for 自己提货.
        rows(list, R.id.tv_consignment_goods_name, TEA, DISHES).getChildAt(1).findViewById(R.id.tv_left_grey).performClick();
        ActivityController<TransactionDetailActivity> ownPage = Robolectric.buildActivity(TransactionDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        TransactionDetailActivity own = ownPage.get();
        idleUntil("the voucher and address", () -> text(own, R.id.tv_shopping_user_name).equals("张三")
                && text(own, R.id.tv_dismantling_order_no).equals("订单编号：DD090005"));
        // The server's default address is moved from A0001 to A0002 while the detail is open.
        synchronized (server.data()) {
            server.data().address("A0001").isDefault = "0";
            server.data().address("A0002").isDefault = "1";
        }
        // Pausing and resuming the detail makes it show the new default, and the delivery then
        // stores that receiver and address.
        ownPage.pause().resume();
        idleUntil("the new default", () -> text(own, R.id.tv_shopping_user_name).equals("李四"));
        own.findViewById(R.id.tv_pendinguse_method).performClick();
        idleUntil("the delivery", () -> text(own, R.id.tv_transaction_status).equals("待发货"));
        assertEquals("李四 建国路88号2单元302", voucher("SN300005").receiverName + " " + voucher("SN300005").address);
    }
}
