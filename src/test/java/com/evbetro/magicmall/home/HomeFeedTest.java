/*
 * Opens SMainActivity under Robolectric and checks its home feed list against the server's home
 * data. launch builds the screen and keeps its list. row scrolls to one position and lays it out
 * so its views can be read. tap clicks a view and asserts which activity it started. The other
 * tests stop, restart or empty the server to reach the error and empty placeholders, and destroy
 * the screen while its requests are still held.
 */
package com.evbetro.magicmall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.SearchActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The 热卖 tab of the main screen, as SplashActivity opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ShopTestBase {

    /**
     * Set by launch and read by every helper, so launch must run first in each test.
     */
    private SMainActivity main;
    private RecyclerView list;

    private void launch() {
        main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        list = main.findViewById(R.id.normal_view);
    }

    /** Scrolls the feed to a row and returns it as laid out. */
    private View row(int position) {
        // Only laid-out rows have a view holder. Scrolling, then idling the main looper for 100
        // ms, lets RecyclerView lay out the target; otherwise findViewHolderForAdapterPosition
        // returns null and the next call throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tap(View view, Class<?> screen) {
        view.performClick();
        // getNextStartedActivity consumes the recorded intent, so each tap is checked against only
        // the activity that tap started.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void feedListsEveryTempletAndOpensWhatIsTapped() {
        launch();
        // The feed loads asynchronously; nine adapter items means the whole home answer has been
        // bound.
        idleUntil("the feed", () -> list.getAdapter().getItemCount() == 9);
        // PIC, TXT, three STOREs, GOODS1, GOODS2 (one row of two), GOODS3 (one row of three), TXT.
        assertEquals("春季上新 · 全场满99元包邮", ((TextView) row(1)).getText().toString());
        // Position 2 is the first of the three STORE rows.
        View store = row(2);
        assertEquals("山野茶舍", ((TextView) store.findViewById(R.id.iv_preview_merchant_name)).getText().toString());
        ImageView logo = store.findViewById(R.id.iv_preview_merchant_logo);
        // The logo is fetched from the server by URL and arrives after the row's text.
        idleUntil("the store logo from the stand-in", () -> logo.getDrawable() != null);
        Intent storeScreen = tap(store.findViewById(R.id.jump_storeinfo), StoreActivity.class);
        assertEquals("S001", storeScreen.getStringExtra("param1"));
        assertEquals("山野茶舍", storeScreen.getStringExtra("param2"));

        View goods1 = row(5);
        assertEquals(server.data().goods("G001").name,
                ((TextView) goods1.findViewById(R.id.tv_template_goods_title)).getText().toString());
        assertEquals("298.00", ((TextView) goods1.findViewById(R.id.tv_template_goods_price)).getText().toString());
        assertEquals("G001", tap(goods1.findViewById(R.id.rl_template_goods), NewGoodsInfoActivity.class).getStringExtra("param1"));
        // Position 7 is the GOODS3 row, and its centre cell opens G008.
        assertEquals("G008", tap(row(7).findViewById(R.id.ll_template_goods3_center), NewGoodsInfoActivity.class)
                .getStringExtra("param1"));
        // Position 8, the closing TXT row, opens WebViewActivity with a title and an address.
        Intent page = tap(row(8), WebViewActivity.class);
        assertEquals("用户使用协议", page.getStringExtra("param1"));
        assertEquals("https://mall.example/user/index.html#/agreent", page.getStringExtra("param2"));
        tap(main.findViewById(R.id.ll_infor_search), SearchActivity.class);
    }

    @Test
    public void failedAndEmptyAnswersShowPlaceholdersAndPullToRefreshReloads() throws Exception {
        // With the server stopped before launch, the first feed request fails and the network
        // error placeholder shows.
        server.stop();
        launch();
        View placeholder = main.findViewById(R.id.default_view_group);
        TextView text = main.findViewById(R.id.tv_default_text);
        idleUntil("the network error", () -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals("加载出错，请检查网络设置！", text.getText().toString());

        // Port 0 starts a new server on a free port. The system property points the app at its new
        // base URL before the refresh asks again.
        server = ShopServer.start(0);
        System.setProperty("magicmall.server", server.baseUrl());
        refresh();
        idleUntil("the feed", () -> placeholder.getVisibility() == View.GONE);
        assertEquals(9, list.getAdapter().getItemCount());

        synchronized (server.data()) {
            // An empty home list makes the server answer with no rows. That answer must show the
            // empty placeholder and also stop the refresh spinner.
            server.data().home.clear();
        }
        refresh();
        idleUntil("the empty answer", () -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals("空空如也", text.getText().toString());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void failureAnsweredAfterTheScreenClosedIsIgnored() {
        login(DEMO_MOBILE);
        // The stand-in holds the requests until the main screen is gone, then fails the feed.
        synchronized (server.data()) {
            server.data().home = null;
            Robolectric.buildActivity(SMainActivity.class).setup().pause().stop().destroy();
        }
        // There is no assertion after this; the late failure must be absorbed without an
        // exception.
        idleRequests();
    }

    /** What a pull on the list ends in: the layout's refresh listener. */
    private void refresh() throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection and
        // its onRefresh is called directly. setRefreshing(true) first puts the spinner in the
        // state a finished pull leaves it in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
