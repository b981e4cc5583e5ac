/*
 * Runs the shopping cart screens end to end against the server ShopTestBase starts, checking both
 * what the views show and what the server's data holds afterwards. Most tests log in as the demo
 * customer and open the cart tab of the main screen, waiting for its expandable list to load. They
 * then click through counts, selection, deleting, clearing and checkout. Every read of the
 * server's data holds that object's lock. Two tests use TTShoppingCartFragement directly.
 */
package com.evbetro.magicmall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.ShoppingCartActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.mine.activity.ShopCartSelectAddressListActivity;
import com.evbetro.magicmall.ui.mine.activity.TTTransactionListActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.ConfirmOrderActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.NewConfirmOrderActivity;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TTShoppingCartFragement;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TestShoppingCartFragement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest extends ShopTestBase {

    /**
     * Set by openCart, or by the goods-page test, and read by line, text and the waits.
     */
    private SMainActivity main;
    private View cart;
    private ExpandableListView list;

    /** Opens the 购物车 tab of the main screen. */
    private void openCart() {
        main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.view_main_tab)).getTabAt(2).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TestShoppingCartFragement) {
                cart = f.getView();
            }
        }
        list = cart.findViewById(R.id.elv_shopping_car);
    }

    /** Logs in and opens the cart, waiting until it shows the given number of stores. */
    private void openCart(int stores) {
        login(DEMO_MOBILE);
        openCart();
        // The adapter can report its stores before the list has laid out their rows, so the wait
        // also needs twice as many visible rows as stores: 6 for 3.
        idleUntil("the cart", () -> list.getExpandableListAdapter().getGroupCount() == stores
                && list.getChildCount() == stores * 2);
    }

    /** The shown row of the cart line with this goods name. */
    private View line(String name) {
        // Searches only the rows currently laid out; a line scrolled out of view ends in the
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_cart_card_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no line " + name);
    }

    private int count(String cartLine) {
        // Sums the quantity of every cart entry with this id, giving 0 once the entry is gone.
        synchronized (server.data()) {
            return server.data().cart.stream().filter(l -> l.id.equals(cartLine)).mapToInt(l -> l.number).sum();
        }
    }

    private List<Data.Order> orders() {
        synchronized (server.data()) {
            // Takes a copy under the lock, so the caller can read it after the lock is released.
            return new ArrayList<>(server.data().orders);
        }
    }

    /** The text of the latest toast; ToastHelper shows it in its own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads the message view inside the toast's own layout, or returns null when no toast has
        // been shown.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void raiseDeleteAndCheckOutTwoStores() {
        openCart(3);
        assertTrue(cart.findViewById(R.id.cv_not_pay_result).isShown());

        line("正山小种 红茶 150g").findViewById(R.id.bt_count_add).performClick();
        // The raise is checked on the server rather than on screen: SC0001's quantity must reach
        // 3.
        idleUntil("the raised count", () -> count("SC0001") == 3);

        // The title bar's right button switches to edit mode, where the delete button in the rl
        // bar is used.
        cart.findViewById(R.id.tv_titlebar_right).performClick();
        line("纯棉四件套 1.8m床").findViewById(R.id.ck_cart_card).performClick();
        cart.findViewById(R.id.rl).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_accept).performClick();
        // Dropping one store's group and goods rows leaves 4 of the 6 rows.
        idleUntil("the deleted line", () -> count("SC0002") == 0 && list.getChildCount() == 4);

        line("正山小种 红茶 150g").findViewById(R.id.ck_cart_card).performClick();
        line("东北黑木耳 500g").findViewById(R.id.ck_cart_card).performClick();
        // With two lines selected, the button shows the count and the total shows their sum,
        // ¥401.70.
        assertEquals("结算2", text(R.id.btn_order));
        assertEquals("¥401.70", text(R.id.tv_total_price));
        cart.findViewById(R.id.btn_order).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives the same total as a plain string, without the ¥.
        assertEquals("401.70", next.getStringExtra("totalCount"));

        NewConfirmOrderActivity confirm = Robolectric.buildActivity(NewConfirmOrderActivity.class, next).setup().get();
        idleUntil("the default address", () -> "张三".equals(((TextView) confirm.findViewById(R.id.tv_consignee)).getText().toString()));
        confirm.findViewById(R.id.ll_address_item).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        ShopCartSelectAddressListActivity picker = Robolectric.buildActivity(ShopCartSelectAddressListActivity.class, pick).setup().get();
        RecyclerView addresses = picker.findViewById(R.id.normal_view);
        idleUntil("the addresses", () -> addresses.getChildCount() == 2);
        // Picks the second address, 李四; the order check below expects it as A0002.
        addresses.getChildAt(1).performClick();
        idleUntil("the chosen address", () -> "李四".equals(((TextView) confirm.findViewById(R.id.tv_consignee)).getText().toString()));
        assertTrue(picker.isFinishing());
        int before = orders().size();
        confirm.findViewById(R.id.bt_settlement).performClick();
        idleUntil("the order", () -> orders().size() > before);
        idleUntil("the unpaid path", confirm::isFinishing);
        // The checkout ends on the unpaid path: a failed-payment toast, then the transaction list
        // opened at tab 0.
        assertEquals(app().getString(R.string.wechat_payment_failed), toast());
        Intent unpaid = shadowOf(confirm).getNextStartedActivity();
        assertEquals(TTTransactionListActivity.class.getName(), unpaid.getComponent().getClassName());
        assertEquals(0, unpaid.getIntExtra("tabPosition", -1));
        synchronized (server.data()) {
            // The new order sits at index before. It must use A0002, have one unpaid sub-order for
            // each of the two stores, and have taken SC0001 and SC0003 out of the cart.
            Data.Order order = orders().get(before);
            assertEquals("A0002", order.addressId);
            assertEquals(2, order.subs.size());
            assertTrue(order.subs.stream().allMatch(Data.Sub::unpaid));
            assertFalse(server.data().cart.stream().anyMatch(l -> l.id.equals("SC0001") || l.id.equals("SC0003")));
        }
        // The cart reloads after checkout; the rl bar hiding is the sign this test waits for.
        idleUntil("the cart reloaded after paying", () -> !cart.findViewById(R.id.rl).isShown());
    }

    @Test
    public void countChangeTheServerRefusesReloadsTheCart() {
        openCart(3);
        synchronized (server.data()) {
            // Removing SC0001 on the server before the raise makes the server refuse the count
            // change; the app must then reload the cart, leaving 4 rows.
            server.data().cart.removeIf(l -> l.id.equals("SC0001"));
        }
        line("正山小种 红茶 150g").findViewById(R.id.bt_count_add).performClick();
        idleUntil("the reloaded cart", () -> list.getChildCount() == 4);
    }

    @Test
    public void selectionFollowsStoresAndAllAndCountStopsAtStock() {
        synchronized (server.data()) {
            // With G011's stock at 1, the raise of 纯棉四件套 below is refused and SC0002 stays at 1.
            server.data().goods.stream().filter(g -> g.id.equals("G011")).findFirst().get().stock = 1;
        }
        openCart(3);
        cart.findViewById(R.id.btn_order).performClick();
        assertEquals(app().getString(R.string.not_selected), toast());

        cart.findViewById(R.id.ll_select_all).performClick();
        assertEquals("结算3", text(R.id.btn_order));
        // All three lines come to ¥712.70. Unchecking the first store leaves ¥536.70, so that
        // store's lines made up ¥176.00.
        assertEquals("¥712.70", text(R.id.tv_total_price));
        CheckBox store = list.getChildAt(0).findViewById(R.id.cb_cart_shop);
        // The store checkbox reflects select-all only after the list redraws; a click before that
        // would select the store rather than unselect it.
        idleUntil("the redrawn list", store::isChecked);
        store.performClick();
        assertEquals("结算2", text(R.id.btn_order));
        assertEquals("¥536.70", text(R.id.tv_total_price));

        line("纯棉四件套 1.8m床").findViewById(R.id.bt_count_add).performClick();
        // The refusal is asserted straight after the click, with no wait, and the server quantity
        // is unchanged.
        assertEquals("库存不足！", toast());
        assertEquals(1, count("SC0002"));
    }

    @Test
    public void clearUnavailableGoodsAfterConfirming() {
        openCart(3);
        RecyclerView notPay = cart.findViewById(R.id.rv_not_pay_results);
        idleUntil("the unavailable goods", () -> notPay.getChildCount() == 3);
        assertEquals("售空", ((TextView) notPay.getChildAt(2).findViewById(R.id.goods_state)).getText().toString());
        notPay.getChildAt(0).findViewById(R.id.tv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_accept).performClick();
        // The wait needs both SC0004 and SC0005 gone from the server and the card hidden; the
        // three stores must remain.
        idleUntil("the cleared card", () -> count("SC0004") + count("SC0005") == 0
                && !cart.findViewById(R.id.cv_not_pay_result).isShown());
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void loggedOutOffersLoginAndEmptyCartGoesShopping() {
        openCart();
        // Logged out, the cart's default view offers 去登录, which opens LoginPhoneActivity.
        idleUntil("the login offer", () -> "去登录".equals(text(R.id.tv_default_function)));
        cart.findViewById(R.id.tv_default_function).performClick();
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        synchronized (server.data()) {
            server.data().cart.clear();
        }
        login(DEMO_MOBILE);
        // login only stores the session; the event sent on the bus is what makes the open cart
        // load again.
        RxBus.getDefault().send(new PhoneLoginEvent());
        // With the server cart emptied, the default view offers 去逛逛, which switches the main pager
        // back to item 0.
        idleUntil("the empty cart", () -> "去逛逛".equals(text(R.id.tv_default_function)));
        cart.findViewById(R.id.tv_default_function).performClick();
        idleUntil("the home tab", () -> ((ViewPager) main.findViewById(R.id.view_main_page)).getCurrentItem() == 0);
    }

    @Test
    public void cartScreenFromGoodsPageDeletesOneLine() {
        login(DEMO_MOBILE);
        Intent goods = new Intent(app(), NewGoodsInfoActivity.class).putExtra("param1", "G003");
        NewGoodsInfoActivity page = Robolectric.buildActivity(NewGoodsInfoActivity.class, goods).setup().get();
        page.findViewById(R.id.tv_to_cart).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class, next).setup().get();
        cart = screen.findViewById(android.R.id.content);
        list = cart.findViewById(R.id.elv_shopping_car);
        idleUntil("the cart", () -> list.getChildCount() == 6);
        // The row's own delete button needs no confirmation dialog here, unlike the edit-mode
        // delete.
        line("东北黑木耳 500g").findViewById(R.id.btn_delete).performClick();
        idleUntil("the deleted line", () -> count("SC0003") == 0 && list.getChildCount() == 4);
        assertEquals("删除成功", toast());
    }

    /** Paying leaves the cart's rows as they were, so deleting a paid store's goods afterwards removes the store row. */
    @Test
    public void checkoutLeavesTheRowsThatLaterDeletesUse() {
        login(DEMO_MOBILE);
        main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        Fragment tt = TTShoppingCartFragement.getInstance(false, null);
        // The fragment is added straight into the activity's content view, outside the main pager.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tt).commitNow();
        RecyclerView rows = tt.getView().findViewById(R.id.cart_optimize);
        idleUntil("the cart", () -> rows.getChildCount() > 2);
        // Checking the store row at position 0 selects its goods; the wait reads row 1's checkbox
        // once the rows are redrawn.
        rows.getChildAt(0).findViewById(R.id.cb_cart_shop).performClick();
        idleUntil("the redrawn rows", () -> ((CheckBox) rows.getChildAt(1).findViewById(R.id.ck_cart_card)).isChecked());
        tt.getView().findViewById(R.id.bt_pay).performClick();
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Deleting the store's goods must remove both its store row and its goods row, so the item
        // count drops by 2.
        int before = rows.getAdapter().getItemCount();
        rows.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        idleUntil("the deleted store", () -> rows.getAdapter().getItemCount() == before - 2);
    }

    /** A pager marks its page visible before adding it; the cart answer that arrives before the views must not crash. */
    @Test
    public void cartAnswerBeforeTheViewsDoesNotCrash() {
        login(DEMO_MOBILE);
        // Marking the fragment visible before it is added starts a cart load with no views;
        // idleRequests delivers the answer, and the test passes if nothing throws.
        TTShoppingCartFragement.getInstance(false, null).setUserVisibleHint(true);
        idleRequests();
    }
}
