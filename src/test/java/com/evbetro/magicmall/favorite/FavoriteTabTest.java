/*
 * Robolectric tests that drive the main screen's favourites tab against a stub server and check
 * the rows and Intents that result. Each test logs in or stays logged out, then reaches a page.
 * openFavorites selects the main tab, tab selects inner tabs, and list finds a page's RecyclerView
 * through find's search of nested fragment managers. Tests then assert on the first laid-out row
 * or on the Intent the screen starts. Stub data is read and changed only inside blocks
 * synchronized on server.data(). A PhoneLoginEvent sent on RxBus is used to make already-open
 * lists load again.
 */
package com.evbetro.magicmall.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.PhoneLoginEvent;
import com.evbetro.magicmall.ui.favorite.fragment.SGoodsBoughtFragement;
import com.evbetro.magicmall.ui.favorite.fragment.SGoodsCollectedFragement;
import com.evbetro.magicmall.ui.favorite.fragment.SGoodsRecentFragement;
import com.evbetro.magicmall.ui.favorite.fragment.SStoreBoughtFragement;
import com.evbetro.magicmall.ui.favorite.fragment.SStoreCollectedFragement;
import com.evbetro.magicmall.ui.favorite.fragment.SStoreRecentFragement;
import com.evbetro.magicmall.ui.favorite.fragment.TGoodsFragement;
import com.evbetro.magicmall.ui.favorite.fragment.TShopFragement;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Data;

/** The 喜欢 tab's goods and store lists. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTabTest extends ShopTestBase {

    @Test
    public void viewedGoodsComesFirstInRecent() {
        login(DEMO_MOBILE);
        Intent goods = new Intent(app(), NewGoodsInfoActivity.class).putExtra("param1", "G003");
        Robolectric.buildActivity(NewGoodsInfoActivity.class, goods).setup();
        // The goods screen's visit is awaited as a trace with id G003 in the stub data before
        // favourites is opened, so the recent list is built after the footprint exists.
        idleUntil("the footprint", () -> {
            synchronized (server.data()) {
                return server.data().traces.stream().anyMatch(m -> "G003".equals(m.id));
            }
        });
        SMainActivity main = openFavorites();
        // The recent-goods page is reached without selecting any inner tab, because it is the page
        // that opening favourites shows.
        RecyclerView list = list(main, SGoodsRecentFragement.class);
        View row = firstRow(list);
        assertEquals("正山小种 红茶 150g", text(row, R.id.tv_consignment_goods_name));
        row.performClick();
        assertStarted(main, NewGoodsInfoActivity.class, "G003");
    }

    @Test
    public void collectedStoreShowsUnderStoresCollected() {
        login(DEMO_MOBILE);
        Intent store = new Intent(app(), StoreActivity.class).putExtra("param1", "S003").putExtra("param2", "小满家居");
        StoreActivity storeActivity = Robolectric.buildActivity(StoreActivity.class, store).setup().get();
        TextView collect = storeActivity.findViewById(R.id.tv_collect);
        // The click waits for the 收藏 label, and the test then waits for 已收藏, so the collection is
        // stored on the server before favourites opens.
        idleUntil("the store", () -> "收藏".equals(collect.getText().toString()));
        collect.performClick();
        idleUntil("the collection", () -> "已收藏".equals(collect.getText().toString()));

        SMainActivity main = openFavorites();
        // Favourites tab index 1 and then store tab index 2 lead to the collected-stores page.
        tab(main, R.id.tab_main_favorite, 1);
        tab(main, R.id.tab_favorite_store, 2);
        View row = firstRow(list(main, SStoreCollectedFragement.class));
        assertEquals("小满家居", text(row, R.id.iv_preview_merchant_name));
        // assertStarted consumes the StoreActivity start, so the next getNextStartedActivity call
        // sees only the start made by the left preview slot.
        row.findViewById(R.id.jump_storeinfo).performClick();
        assertStarted(main, StoreActivity.class, "S003");
        row.findViewById(R.id.iv_template_store_left).performClick();
        assertEquals(NewGoodsInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notLoggedInOffersLoginAndReloadsOnLogin() {
        SMainActivity main = openFavorites();
        RecyclerView list = list(main, SGoodsRecentFragement.class);
        // The placeholder is looked up in the RecyclerView's grandparent, the page layout that
        // holds both the list and tv_default_function.
        TextView placeholder = ((View) list.getParent().getParent()).findViewById(R.id.tv_default_function);
        idleUntil("the login placeholder", () -> "去登录".equals(placeholder.getText().toString()));
        placeholder.performClick();
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(DEMO_MOBILE);
        // The page reloads in answer to this event, and firstRow then waits for the reloaded rows.
        RxBus.getDefault().send(new PhoneLoginEvent<>());
        assertEquals("西湖龙井 明前特级 250g", text(firstRow(list), R.id.tv_consignment_goods_name));
    }

    @Test
    public void emptyListLeadsBackToHome() {
        // This account's recent list is expected to be empty, which is what makes the page show
        // 去逛逛.
        login("13900000001");
        SMainActivity main = openFavorites();
        RecyclerView list = list(main, SGoodsRecentFragement.class);
        TextView placeholder = ((View) list.getParent().getParent()).findViewById(R.id.tv_default_function);
        idleUntil("the empty placeholder", () -> "去逛逛".equals(placeholder.getText().toString()));
        placeholder.performClick();
        // The 去逛逛 click both starts an Intent whose int extra param1 is 0 and moves the main pager
        // back to page 0.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("param1", -1));
        idleUntil("tab 0", () -> ((ViewPager) main.findViewById(R.id.view_main_page)).getCurrentItem() == 0);
    }

    @Test
    public void moreFootprintsLoadAtTheListEnd() {
        login(DEMO_MOBILE);
        RecyclerView list;
        synchronized (server.data()) { // a slow answer: 喜欢 is opened before the first page arrives
            // Twelve goods marks, G001 to G012, share the customer of the first stored trace and
            // have increasing seconds, so their order by time is fixed.
            for (int i = 1; i <= 12; i++) {
                Data.Mark mark = new Data.Mark();
                mark.customerId = server.data().traces.get(0).customerId;
                mark.type = "GOODS";
                mark.id = String.format("G%03d", i);
                mark.time = String.format("2020-01-01 00:00:%02d", i);
                server.data().traces.add(mark);
            }
            // The list reference is taken while the lock is still held, which is why it is
            // declared before the block.
            list = list(openFavorites(), SGoodsRecentFragement.class);
        }
        idleRequests(); // the user waits for both first pages
        firstRow(list);
        // The first page holds 10 rows; the scroll below must bring the total to 12 through the
        // adapter's load-more at the list end.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil("the second page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);
    }

    /** Answers that arrive after the main screen is closed must not crash on the lists' dropped views. */
    @Test
    public void closingWhileListsLoadDoesNotCrash() {
        ActivityController<SMainActivity> main;
        // Selecting main tab 1 and favourites tab 1 opens both lists. The screen is then paused,
        // stopped and destroyed before the lock is released. idleRequests afterwards lets the held
        // answers complete, and the test passes if nothing throws.
        synchronized (server.data()) { // the answers wait until the screen is gone
            main = Robolectric.buildActivity(SMainActivity.class).setup();
            tab(main.get(), R.id.view_main_tab, 1);
            tab(main.get(), R.id.tab_main_favorite, 1);
            main.pause().stop().destroy();
        }
        idleRequests();
    }

    /** A reloaded store row with one goods keeps no preview slot of the store the row showed before. */
    @Test
    public void reloadedStoreRowKeepsNoOtherStoresGoods() {
        login(DEMO_MOBILE);
        SMainActivity main = openFavorites();
        tab(main, R.id.tab_main_favorite, 1);
        tab(main, R.id.tab_favorite_store, 2);
        RecyclerView list = list(main, SStoreCollectedFragement.class);
        // This is the top collected store before the reload.
        assertEquals("山野茶舍", text(firstRow(list), R.id.iv_preview_merchant_name));
        synchronized (server.data()) { // 鲜果工坊 sells one goods
            // The added S004 collection belongs to the first trace's customer, and its late time
            // places it at the top once the list reloads.
            Data.Mark mark = new Data.Mark();
            mark.customerId = server.data().traces.get(0).customerId;
            mark.type = "STORE";
            mark.id = "S004";
            mark.time = "2099-01-01 00:00:00";
            server.data().collections.add(mark);
        }
        RxBus.getDefault().send(new PhoneLoginEvent<>());
        idleUntil("the reload", () -> "鲜果工坊".equals(text(list.getChildAt(0), R.id.iv_preview_merchant_name)));
        // The center preview slot must carry no click listener left from the store that the
        // recycled row showed before.
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_template_store_center).hasOnClickListeners());
    }

    /** After a refresh fails, the list end offers no retry, which would add the first page again. */
    @Test
    public void failedRefreshLeavesNoRetryThatRepeatsRows() {
        login(DEMO_MOBILE);
        RecyclerView list = list(openFavorites(), SGoodsRecentFragement.class);
        firstRow(list);
        idleRequests();
        // rows is the adapter's data size after both first pages have settled.
        int rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        String address = System.getProperty("magicmall.server");
        // The magicmall.server property is pointed at an unreachable port only for the refresh,
        // and is restored afterwards.
        System.setProperty("magicmall.server", "http://127.0.0.1:1"); // the network is down for the refresh
        RxBus.getDefault().send(new PhoneLoginEvent<>());
        idleRequests();
        System.setProperty("magicmall.server", address);
        // getItemCount, unlike getData().size(), also counts the views the adapter adds after the
        // rows. An equal count therefore means neither a retry view nor repeated rows were added.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** The goods and store pages of the other favourites screen each page through their own three lists. */
    @Test
    public void goodsAndStorePagesHoldTheirOwnLists() {
        // Both fragments are added straight to the content view with commitNow, so their views and
        // pagers exist before the assertions.
        SMainActivity main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        Fragment goods = TGoodsFragement.getInstance(false, null);
        Fragment stores = TShopFragement.getInstance(false, null);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, goods)
                .add(android.R.id.content, stores).commitNow();
        assertEquals(Arrays.asList(SGoodsRecentFragement.class, SGoodsBoughtFragement.class, SGoodsCollectedFragement.class),
                pages(goods.getView().findViewById(R.id.vp_favorite_goods)));
        assertEquals(Arrays.asList(SStoreRecentFragement.class, SStoreBoughtFragement.class, SStoreCollectedFragement.class),
                pages(stores.getView().findViewById(R.id.vp_favorite_store)));
    }

    /**
     * getItem is the adapter's factory for page fragments, so the fragments it returns here are
     * only inspected for their class and never added.
     */
    private static List<Class<?>> pages(ViewPager pager) {
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pages.add(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        return pages;
    }

    private static SMainActivity openFavorites() {
        SMainActivity main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        // Index 1 of view_main_tab is the tab the favourites tests open.
        tab(main, R.id.view_main_tab, 1);
        return main;
    }

    private static void tab(SMainActivity main, int tabs, int index) {
        ((TabLayout) main.findViewById(tabs)).getTabAt(index).select();
        // The condition is always true, so nothing is awaited beyond idleUntil's own processing
        // after the selection.
        idleUntil("tab " + index, () -> true);
    }

    private static RecyclerView list(SMainActivity main, Class<? extends Fragment> page) {
        // find returns null when no fragment of that class is present, and getView() then throws
        // instead of returning a list.
        return find(main.getSupportFragmentManager(), page).getView().findViewById(R.id.normal_view);
    }

    private static View firstRow(RecyclerView list) {
        // getChildAt(0) is the first laid-out view, which is the top row only while the list is
        // scrolled to its start.
        idleUntil("a row", () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertStarted(SMainActivity from, Class<?> screen, String param1) {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next
        // activity started from this screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(param1, next.getStringExtra("param1"));
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // The search is depth-first: a fragment of the wanted class matches itself, and only
            // fragments that are added are searched through their child managers.
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
