/*
 * Opens StoreActivity from a store id and name and walks it as a user would, tapping views found
 * by their text and reading every visible text under a view. It also checks server.data() for
 * store footprints (traces) and collections, always under a lock on that object. The first test,
 * on S002, covers the header, the footprint, the templet page, the price sort both ways, opening a
 * goods page and collecting. The other tests use the unapproved store S004: it shows its notice, a
 * guest's collect tap leads to login, and the spinners of its 全部 page's price and all-goods tabs
 * stop. sortTab, spinner and firstPriceRow reach into the child fragments of the 全部 page.
 */
package com.evbetro.magicmall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.mine.fragement.StoreAllPriceFragment;
import com.evbetro.magicmall.ui.mine.fragement.TotalAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Data;

/** A store opened from its id and name, as the home feed, goods pages and order lists open it. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest extends ShopTestBase {

    @Test
    public void storeShowsHeaderGoodsByPriceAndCollects() {
        // marked only accepts marks for customer C0001, so the demo account logged in here has to
        // be that customer.
        login(DEMO_MOBILE);
        // Clears earlier S002 footprints so the wait below proves this visit wrote one; it takes
        // the same lock marked uses.
        synchronized (server.data()) {
            server.data().traces.removeIf(m -> "S002".equals(m.id));
        }
        StoreActivity activity = open("S002", "南北干货铺");
        View root = activity.getWindow().getDecorView();
        TextView count = activity.findViewById(R.id.tv_collect_num);
        // The count reads 56 before collecting; the collect tap must raise it to 57.
        idleUntil("the header", () -> "56人收藏".equals(count.getText().toString()));
        assertEquals("南北干货铺", ((TextView) activity.findViewById(R.id.tv_shop_title)).getText().toString());
        idleUntil("the store footprint", () -> marked(server.data().traces, "S002"));
        idleUntil("the templet page", () -> texts(root).contains("满99元包邮，偏远地区除外"));

        // 全部 comes first so its sort tabs exist. The first tap on 价格 sorts dearest first, and the
        // second tap sorts cheapest first.
        click(root, "全部");
        click(root, "价格");
        // Until the price list has rows, firstPriceRow gives an empty view whose text list is
        // empty, so the wait keeps going instead of failing.
        idleUntil("goods by price, dearest first", () -> texts(firstPriceRow(activity)).contains("云南野生松茸干 100g"));
        click(root, "价格");
        idleUntil("goods by price, cheapest first", () -> texts(firstPriceRow(activity)).contains("古法红糖 400g"));
        // After the second sort the first row is the cheapest goods, whose id must be G010.
        firstPriceRow(activity).findViewById(R.id.rl_template_goods).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G010", goods.getStringExtra("param1"));

        activity.findViewById(R.id.tv_collect).performClick();
        idleUntil("the collect count", () -> "57人收藏".equals(count.getText().toString()));
        assertEquals("已收藏", ((TextView) activity.findViewById(R.id.tv_collect)).getText().toString());
        // The collect must be stored as a STORE mark for S002 and customer C0001.
        assertTrue(marked(server.data().collections, "S002"));
    }

    @Test
    public void unapprovedStoreShowsItsNoticeAndGuestCollectAsksLogin() {
        // No login here, so the collect tap is made as a guest.
        StoreActivity activity = open("S004", "鲜果工坊");
        TextView count = activity.findViewById(R.id.tv_collect_num);
        idleUntil("the header", () -> "0人收藏".equals(count.getText().toString()));
        idleUntil("the notice", () -> activity.findViewById(R.id.ll_unapproved).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_collect).performClick();
        // A guest's collect tap must start LoginPhoneActivity and store no collection for S004.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.data()) {
            assertTrue(server.data().collections.stream().noneMatch(m -> "S004".equals(m.id)));
        }
    }

    @Test
    public void unapprovedStorePriceSortStopsItsSpinner() {
        StoreActivity activity = unapprovedStoreAllGoods();
        click(activity.getWindow().getDecorView(), "价格");
        // After the price sort's requests on the unapproved store are processed, the price tab's
        // spinner must be off.
        idleRequests();
        assertFalse(spinner(activity, StoreAllPriceFragment.class).isRefreshing());
    }

    @Test
    public void unapprovedStoreAllGoodsStopsItsSpinner() {
        StoreActivity activity = unapprovedStoreAllGoods();
        idleRequests();
        assertFalse(spinner(activity, TotalAllFragment.class).isRefreshing());
    }

    /** The unapproved store 鲜果工坊, on its 全部 page once the header has loaded. */
    private StoreActivity unapprovedStoreAllGoods() {
        // Waits for the header's 0人收藏 before tapping 全部, so the 全部 label is already laid out when
        // click searches for it.
        StoreActivity activity = open("S004", "鲜果工坊");
        TextView count = activity.findViewById(R.id.tv_collect_num);
        idleUntil("the header", () -> "0人收藏".equals(count.getText().toString()));
        click(activity.getWindow().getDecorView(), "全部");
        return activity;
    }

    private StoreActivity open(String storeId, String storeName) {
        Intent intent = new Intent(app(), StoreActivity.class).putExtra("param1", storeId).putExtra("param2", storeName);
        return Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
    }

    /**
     * Matches marks by type STORE, store id and customer C0001, under the lock on server.data().
     */
    private boolean marked(List<Data.Mark> marks, String storeId) {
        synchronized (server.data()) {
            return marks.stream().anyMatch(m -> "STORE".equals(m.type) && storeId.equals(m.id) && "C0001".equals(m.customerId));
        }
    }

    /** The view of one of the 全部 page's sort tabs, or null before it has one. */
    private static View sortTab(StoreActivity activity, Class<? extends Fragment> sort) {
        // The sort tabs are child fragments of a page fragment, so the search goes one level down.
        // The first instance of the class whose view exists wins, and a sort fragment without a
        // view yet counts as absent.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (sort.isInstance(f) && f.getView() != null) {
                    return f.getView();
                }
            }
        }
        return null;
    }

    /** The pull-to-refresh spinner of one of the 全部 page's sort tabs. */
    private static SwipeRefreshLayout spinner(StoreActivity activity, Class<? extends Fragment> sort) {
        View tab = sortTab(activity, sort);
        if (tab == null) {
            throw new AssertionError("no " + sort.getSimpleName());
        }
        // In the sort tab's layout, normal_view is the refresh layout itself.
        return tab.findViewById(R.id.normal_view);
    }

    /** The first row of the 价格 page's list, or an empty view before it has one. */
    private static View firstPriceRow(StoreActivity activity) {
        View tab = sortTab(activity, StoreAllPriceFragment.class);
        if (tab != null) {
            // The price tab's rows sit in transaction_detail_list_recycler_view, not in
            // normal_view.
            RecyclerView list = tab.findViewById(R.id.transaction_detail_list_recycler_view);
            if (list.getChildCount() > 0) {
                return list.getChildAt(0);
            }
        }
        // A bare View is visible but neither a TextView nor a ViewGroup, so texts returns an empty
        // list for it.
        return new View(activity);
    }

    /** Taps the view showing this text as the user would: its nearest clickable ancestor. */
    private static void click(View root, String text) {
        // Labels are often not clickable themselves, so the walk climbs through the parents to the
        // first clickable one and taps it.
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first and in child order, the first TextView whose whole text equals the given text
     * wins; null means no match in this subtree.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A view that is not VISIBLE hides its whole subtree, so texts of GONE or INVISIBLE parts are
     * left out; empty texts are skipped.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
