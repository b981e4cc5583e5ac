/*
 * Drives NewGoodsInfoActivity under Robolectric against the test server from ShopTestBase and
 * checks both what the page shows and what it writes back to the server. Each test opens a page
 * for a goods id with open. It taps views with tap so that work posted to the main looper runs,
 * then reads the views or server.data(). Reads of server.data() hold its lock because the server
 * changes it from its own threads. The tests cover a logged-in and a guest customer, the cart and
 * buy-now sheets, the photo viewer, a reload sent over the RxBus and a tap made before the details
 * load.
 */
package com.evbetro.magicmall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.GoodRefreshEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.image.ViewPagerImageActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.OrderConfirmOrderActivity;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** The goods page opened from a goods id, as the feed, search and store lists open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GoodsInfoTest extends ShopTestBase {

    /**
     * The goods id travels in the "param1" extra. The details arrive asynchronously after setup,
     * so the method waits until the title view exists; reading the page right after setup would
     * find no title view.
     */
    private static NewGoodsInfoActivity open(String goodsId) {
        Intent intent = new Intent(app(), NewGoodsInfoActivity.class).putExtra("param1", goodsId);
        NewGoodsInfoActivity page = Robolectric.buildActivity(NewGoodsInfoActivity.class, intent).setup().get();
        idleUntil("the goods details", () -> page.findViewById(R.id.tv_template_goods_title) != null);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * performClick alone leaves handlers posted to the paused main looper unrun. Idling the looper
     * afterwards lets dialogs, toasts and started activities appear before the next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that is true if this view or any descendant is a TextView whose text
     * equals the given string exactly. For a view that is not a ViewGroup, the loop ends before
     * its first pass.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for a GOODS mark of customer C0001 with this goods id. The same check serves both the
     * footprint list (traces) and the collections list. The lock keeps the stream from reading
     * while the server thread edits the list.
     */
    private boolean has(List<Data.Mark> marks, String goodsId) {
        synchronized (server.data()) {
            return marks.stream().anyMatch(m -> m.customerId.equals("C0001") && m.type.equals("GOODS") && m.id.equals(goodsId));
        }
    }

    @Test
    public void goodsPageIsShownCollectedAndTwoAddedToTheCart() {
        login(DEMO_MOBILE);
        NewGoodsInfoActivity page = open("G001");
        assertEquals("西湖龙井 明前特级 250g", text(page, R.id.tv_template_goods_title));
        assertEquals("¥298.00", text(page, R.id.tv_template_goods_price));
        assertEquals("剩余:40", text(page, R.id.tv_template_goods_stock));
        assertEquals("山野茶舍", text(page, R.id.iv_preview_merchant_name));
        View list = page.findViewById(R.id.goods_details_recycle);
        assertTrue(shows(list, "产地：杭州西湖 净含量：250g") && shows(list, "到底啦"));
        // Opening the page as a logged-in customer also records a footprint on the server. It is
        // written asynchronously, so the test waits for it rather than asserting at once.
        idleUntil("the footprint", () -> has(server.data().traces, "G001"));

        // The collect control toggles. The first tap must relabel it and add the mark on the
        // server, and the second tap must relabel it back and remove the mark.
        tap(page.findViewById(R.id.tv_to_collect));
        idleUntil("collected", () -> text(page, R.id.tv_to_collect).equals("已收藏"));
        assertTrue(has(server.data().collections, "G001"));
        tap(page.findViewById(R.id.tv_to_collect));
        idleUntil("uncollected", () -> text(page, R.id.tv_to_collect).equals("收藏"));
        assertFalse(has(server.data().collections, "G001"));

        tap(page.findViewById(R.id.tv_add_cart));
        // The add-to-cart tap opens a dialog sheet that starts at a count of 1. One tap on the
        // plus makes it 2.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.iv_edit_add));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_edit_buy_number)).getText().toString());
        tap(sheet.findViewById(R.id.bt_confirm));
        // The sheet closes only after the server answers, so its dismissal marks the end of the
        // cart request.
        idleUntil("the cart reply", () -> !sheet.isShowing());
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "加入购物车成功"));
        synchronized (server.data()) {
            // The server's cart line for G001 must hold the chosen 2. findFirst().get() throws if
            // no such line exists.
            assertEquals(2, server.data().cart.stream().filter(l -> l.goodsId.equals("G001")).findFirst().get().number);
        }
    }

    @Test
    public void bannerTapOpensThePhotosThatPageThrough() {
        NewGoodsInfoActivity page = open("G001");
        // The Banner's first child is its ViewPager. Tapping its first page starts the photo
        // viewer with every image of the goods.
        ViewPager banner = (ViewPager) ((Banner) page.findViewById(R.id.banner)).getChildAt(0);
        tap(banner.getChildAt(0));
        Intent photos = shadowOf(page).getNextStartedActivity();
        assertEquals(Arrays.asList(server.baseUrl() + "/stub/img/g01.png", server.baseUrl() + "/stub/img/g01-2.png"),
                photos.getStringArrayListExtra("list"));
        // The viewer is built from the intent the goods page started, so it receives the same
        // "list" extra. Its counter reads position/total, 1/2 at first and 2/2 after paging to
        // index 1.
        Activity viewer = Robolectric.buildActivity(ViewPagerImageActivity.class, photos).setup().get();
        assertEquals("1/2", text(viewer, R.id.photos_num));
        ((ViewPager) viewer.findViewById(R.id.img_viewpager)).setCurrentItem(1);
        assertEquals("2/2", text(viewer, R.id.photos_num));
    }

    @Test
    public void soldOutGoodsHidesItsBuyButtonsAndAGuestMustLogInToCollect() {
        // No login in this test, so the collect tap below is made as a guest.
        NewGoodsInfoActivity page = open("G005");
        assertEquals(View.GONE, page.findViewById(R.id.tv_add_cart).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_buy_now).getVisibility());
        assertEquals("商品已售空", text(page, R.id.tv_already_sold));
        tap(page.findViewById(R.id.tv_to_collect));
        // A guest's collect tap opens the phone login screen instead of calling the server.
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyNowTakesTheChosenCountToOrderConfirmation() {
        login(DEMO_MOBILE);
        NewGoodsInfoActivity page = open("G001");
        tap(page.findViewById(R.id.tv_buy_now));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One plus tap makes the count 2. The total passed on is therefore 2 × 298.00 = "596.00",
        // a string with two decimals.
        tap(sheet.findViewById(R.id.iv_edit_add));
        tap(sheet.findViewById(R.id.bt_confirm));
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("mainOrderPayment", order.getStringExtra("paymentStyle"));
        assertEquals("G001", order.getStringExtra("goodsNo"));
        assertEquals("596.00", order.getStringExtra("totalCount"));
    }

    /** A refresh (sent when an order fails) reloads the page in place, not below the old rows. */
    @Test
    public void refreshReplacesThePageRows() {
        NewGoodsInfoActivity page = open("G001");
        RecyclerView list = page.findViewById(R.id.goods_details_recycle);
        // Row count before the reload. An equal count afterwards shows the rows were replaced
        // rather than appended.
        int rows = list.getAdapter().getItemCount();
        synchronized (server.data()) {
            // Changing the stock on the server makes the reload visible, as the stock label moves
            // from 40 to 3.
            server.data().goods("G001").stock = 3;
        }
        RxBus.getDefault().send(new GoodRefreshEvent<>());
        idleUntil("the reload", () -> text(page, R.id.tv_template_goods_stock).equals("剩余:3"));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** The store button tapped while the details are still loading does nothing and does not crash. */
    @Test
    public void storeTappedBeforeTheDetailsArriveIsIgnored() {
        NewGoodsInfoActivity page;
        // While this block holds the server.data() lock, the server cannot answer the details
        // request, so the store tap lands before any details exist.
        synchronized (server.data()) { // the details are still on their way
            Intent intent = new Intent(app(), NewGoodsInfoActivity.class).putExtra("param1", "G001");
            page = Robolectric.buildActivity(NewGoodsInfoActivity.class, intent).setup().get();
            tap(page.findViewById(R.id.tv_to_store));
        }
        // The early store tap started no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
