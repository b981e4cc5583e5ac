/*
 * Walks the delivery address screens the way a user would and checks both the rows shown and the
 * addresses the server stores. openList reaches the list through the main screen's tabs. next
 * builds whichever screen the previous one started and remembers it in top. fill completes a form
 * and taps save. back waits for the top screen to finish, resumes the list and compares the shown
 * rows with stored ones. openList must run before next, and next before back, because back uses
 * both the list and top controllers. Other tests pick an address from order confirmation, save
 * after the session ended and check the form's input filters.
 */
package com.evbetro.magicmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.GoodSelectAddressListActivity;
import com.evbetro.magicmall.ui.mine.activity.MineAddAddressActivity;
import com.evbetro.magicmall.ui.mine.activity.MineAddressListActivity;
import com.evbetro.magicmall.ui.mine.activity.NewAddressDetailActivity;
import com.evbetro.magicmall.ui.mine.activity.NewAddressEditActivity;
import com.evbetro.magicmall.ui.shoppingcart.activity.OrderConfirmOrderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** The delivery address list, its add and edit screens. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopTestBase {

    /**
     * Kept so back can pause and resume the list, as happens when the screen above it closes.
     */
    private ActivityController<MineAddressListActivity> list;
    /**
     * Controller of the screen most recently built by next. back destroys it once it is finishing.
     */
    private ActivityController<?> top;

    /** Opens 我的 → 收货地址 as a logged-in customer. */
    private MineAddressListActivity openList() {
        SMainActivity main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.view_main_tab)).getTabAt(3).select();
        // Tab 3 is selected first so the delivery address row is on screen to be clicked.
        main.findViewById(R.id.ll_delivery_address).performClick();
        list = Robolectric.buildActivity(MineAddressListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return list.get();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the intent the source screen recorded and runs the new activity through setup.
        ActivityController<T> screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        top = screen;
        return screen.get();
    }

    /** The rows the list shows, as "name street [默认]", sorted. */
    private static List<String> shown(MineAddressListActivity page) {
        RecyclerView rows = page.findViewById(R.id.normal_view);
        List<String> out = new ArrayList<>();
        // getChildCount covers only laid-out rows, so every address row must fit on screen to be
        // counted.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String detail = ((TextView) row.findViewById(R.id.tv_address_detail)).getText().toString();
            // Only the text after the last space of the detail is kept as the street, so "… 东路1号"
            // gives "东路1号". The visible default tag adds " 默认". Sorting makes the comparison
            // ignore row order.
            out.add(((TextView) row.findViewById(R.id.tv_consignee)).getText() + " " + detail.substring(detail.lastIndexOf(' ') + 1)
                    + (row.findViewById(R.id.tv_default_tag).getVisibility() == View.VISIBLE ? " 默认" : ""));
        }
        Collections.sort(out);
        return out;
    }

    /** The same rows as the stand-in holds them for this customer. */
    private List<String> stored(String customerId) {
        List<String> out = new ArrayList<>();
        synchronized (server.data()) {
            for (Data.Address a : server.data().addresses) {
                if (a.customerId.equals(customerId)) {
                    // isDefault is "1" for the default address. Rows are built in the same "name
                    // street [默认]" form as shown, so the two sorted lists compare directly.
                    out.add(a.receiver + " " + a.address + ("1".equals(a.isDefault) ? " 默认" : ""));
                }
            }
        }
        Collections.sort(out);
        return out;
    }

    /** Comes back to the list once the screen on top has closed, and waits for these rows. */
    private void back(String customerId, String... rows) {
        // Closing the top screen and then pausing and resuming the list is what a user returning
        // to the list causes. The wait then gives the list time to show the server's current rows.
        idleUntil("the screen to close", () -> top.get().isFinishing());
        top.pause().stop().destroy();
        list.pause().resume();
        List<String> expected = Arrays.asList(rows);
        idleUntil("the list " + expected, () -> shown(list.get()).equals(expected));
        // Checked after the screen matches, so a row that is shown but was never saved still
        // fails.
        assertEquals(expected, stored(customerId));
    }

    private static void fill(Activity form, String name, String street, boolean isDefault) {
        ((EditText) form.findViewById(R.id.et_edit_consignee)).setText(name);
        ((EditText) form.findViewById(R.id.et_edit_mobile)).setText("13700000001");
        TextView region = form.findViewById(R.id.tv_edit_province);
        // The region picker may not be usable on the first click. Each idleUntil pass therefore
        // clicks the region row again and presses the button with text "确定" on the latest showing
        // dialog. It stops once the region text is non-blank.
        idleUntil("a region", () -> {
            form.findViewById(R.id.ll_select_province).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ArrayList<View> ok = new ArrayList<>();
            if (picker != null && picker.isShowing()) {
                picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            ok.forEach(View::performClick);
            return !region.getText().toString().trim().isEmpty();
        });
        ((EditText) form.findViewById(R.id.et_address)).setText(street);
        if (isDefault) {
            // One click turns the default switch on.
            form.findViewById(R.id.sw_default_address).performClick();
        }
        // Lets posted work from the text and switch changes run before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void addEditAndDeleteAddresses() {
        String me = login("13700000001").customerId;
        MineAddressListActivity page = openList();
        TextView emptyButton = page.findViewById(R.id.tv_default_function);
        // This customer starts with no addresses, so the empty-state button shows and leads to the
        // first-address form.
        idleUntil("the empty list", () -> emptyButton.getVisibility() == View.VISIBLE);
        emptyButton.performClick();
        MineAddAddressActivity first = next(page, MineAddAddressActivity.class);
        fill(first, "王五", "东路1号", false);
        // The first address comes back marked default even though its switch was left off.
        back(me, "王五 东路1号 默认");

        page.findViewById(R.id.tv_add_address).performClick();
        NewAddressDetailActivity second = next(page, NewAddressDetailActivity.class);
        fill(second, "赵六", "西路2号", true);
        // Saving the second address as default moves the mark off the first.
        back(me, "王五 东路1号", "赵六 西路2号 默认");

        RecyclerView rows = page.findViewById(R.id.normal_view);
        // Child 1 is expected to be the 东路1号 address, which the following wait confirms.
        rows.getChildAt(1).findViewById(R.id.address_edit).performClick();
        NewAddressEditActivity edit = next(page, NewAddressEditActivity.class);
        EditText street = edit.findViewById(R.id.et_address);
        idleUntil("the address to load", () -> "东路1号".equals(street.getText().toString()));
        street.setText("东路9号");
        edit.findViewById(R.id.tv_save).performClick();
        back(me, "王五 东路9号", "赵六 西路2号 默认");

        // After the edit, child 1 is still that address. Once it loads, its edit screen shows the
        // delete button.
        rows.getChildAt(1).findViewById(R.id.address_edit).performClick();
        NewAddressEditActivity delete = next(page, NewAddressEditActivity.class);
        idleUntil("the address to load", () -> delete.findViewById(R.id.tv_delete_address).getVisibility() == View.VISIBLE);
        delete.findViewById(R.id.tv_delete_address).performClick();
        // Deleting asks for confirmation in a dialog, and accepting it removes the address on the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_accept).performClick();
        back(me, "赵六 西路2号 默认");
    }

    @Test
    public void orderScreenPicksAnotherAddress() {
        login(DEMO_MOBILE);
        Intent intent = new Intent(app(), NewGoodsInfoActivity.class).putExtra("param1", "G001");
        NewGoodsInfoActivity goods = Robolectric.buildActivity(NewGoodsInfoActivity.class, intent).setup().get();
        idleUntil("the goods details", () -> goods.findViewById(R.id.tv_template_goods_title) != null);
        goods.findViewById(R.id.tv_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the buy-now sheet starts OrderConfirmOrderActivity, which fills in the
        // customer's default address, here 张三.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderConfirmOrderActivity confirm = next(goods, OrderConfirmOrderActivity.class);
        TextView consignee = confirm.findViewById(R.id.tv_consignee);
        idleUntil("the default address", () -> "张三".equals(consignee.getText().toString()));
        confirm.findViewById(R.id.ll_address_item).performClick();
        GoodSelectAddressListActivity picker = next(confirm, GoodSelectAddressListActivity.class);
        RecyclerView rows = picker.findViewById(R.id.normal_view);
        idleUntil("the addresses", () -> rows.getChildCount() == 2);
        // Choosing the second row finishes the picker and puts that address, 李四, on the confirm
        // screen.
        rows.getChildAt(1).findViewById(R.id.item_address_sel).performClick();
        idleUntil("the chosen address", () -> "李四".equals(consignee.getText().toString()));
        assertTrue(picker.isFinishing());
        assertTrue(((TextView) confirm.findViewById(R.id.tv_address_detail)).getText().toString().endsWith(" 建国路88号2单元302"));
    }

    @Test
    public void savingAfterTheSessionEndedAsksToLogInAgain() {
        login(DEMO_MOBILE);
        MineAddressListActivity page = openList();
        RecyclerView rows = page.findViewById(R.id.normal_view);
        idleUntil("the addresses", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.address_edit).performClick();
        NewAddressEditActivity edit = next(page, NewAddressEditActivity.class);
        EditText street = edit.findViewById(R.id.et_address);
        idleUntil("the address to load", () -> !street.getText().toString().isEmpty());
        // Clearing the server's sessions makes the next save fail as no longer logged in. The app
        // then drops its local login and shows a dialog asking to log in again.
        synchronized (server.data()) {
            server.data().sessions.clear();
        }
        edit.findViewById(R.id.tv_save).performClick();
        idleUntil("the session to end", () -> !WalletPreferences.isLogin(app()));
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("当前登录状态已失效,请重新登录!", message.getText().toString());
    }

    @Test
    public void emptyNameIsRefused() {
        login(DEMO_MOBILE);
        NewAddressDetailActivity form = Robolectric.buildActivity(NewAddressDetailActivity.class).setup().get();
        // A name of a single space is refused with a toast. The form stays open, and the customer
        // still has its 2 stored addresses.
        fill(form, " ", "东路1号", false);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("请输入收货人姓名", toast.getText().toString());
        assertFalse(form.isFinishing());
        assertEquals(2, stored("C0001").size());
    }

    @Test
    public void aDroppedSignKeepsTheNextCharacter() {
        login(DEMO_MOBILE);
        NewAddressDetailActivity form = Robolectric.buildActivity(NewAddressDetailActivity.class).setup().get();
        EditText street = form.findViewById(R.id.et_address);
        street.setText("阳光小区3栋;2单元");
        // The field's content with any ';' removed must equal both halves joined, so no character
        // next to the sign is lost.
        assertEquals("阳光小区3栋2单元", street.getText().toString().replace(";", ""));
    }

    @Test
    public void anEmojiTypedIntoTheNameIsDropped() {
        login(DEMO_MOBILE);
        NewAddressDetailActivity form = Robolectric.buildActivity(NewAddressDetailActivity.class).setup().get();
        EditText name = form.findViewById(R.id.et_edit_consignee);
        // The text goes in through an input connection, as a keyboard sends it, with the emoji
        // written as a surrogate pair. Only "张三" must remain.
        name.onCreateInputConnection(new EditorInfo()).setComposingText("张三\uD83D\uDE00", 1);
        assertEquals("张三", name.getText().toString());
    }
}
