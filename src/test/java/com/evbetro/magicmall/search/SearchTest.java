/*
 * Drives the mall-wide and in-store search screens under Robolectric by typing a word into
 * et_search and firing the keyboard's search action. Results are read as the goods names of the
 * rows on screen, taken from the RecyclerView inside a given result-tab fragment. The mall tests
 * check three things: tapping the price tab twice flips the order, a row tap starts
 * NewGoodsInfoActivity, and a failed sort request leaves the refresh spinner off. The store test
 * reaches StoreSearchActivity through StoreActivity's own search button. All three tests share the
 * helpers search, list and names.
 */
package com.evbetro.magicmall.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.SearchActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreSearchActivity;
import com.evbetro.magicmall.ui.homepager.fragement.search.PriceFragement;
import com.evbetro.magicmall.ui.homepager.fragement.search.StoreSynthesisFragement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A word typed into the search box, over the whole mall and within one store. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ShopTestBase {

    /**
     * The two goods names the word 瓷 matches across the mall; in store S003 the store test expects
     * only TABLEWARE of the two.
     */
    private static final String CELADON = "手工青瓷茶具套装";
    private static final String TABLEWARE = "北欧陶瓷餐具 16件套";

    @Test
    public void mallSearchSortsMatchesByPriceBothWaysAndOpensOne() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "瓷");
        RecyclerView prices = list(activity, PriceFragement.class);
        TabLayout tabs = activity.findViewById(R.id.view_main_tab);
        // Tab index 2 sorts by price. The first tap must give dearest first, and a second tap on
        // the same tab reverses the order, as the two waits below check.
        tabs.getTabAt(2).select();
        idleUntil("dearest first", () -> names(prices).equals(asList(CELADON, TABLEWARE)));
        tabs.getTabAt(2).select();
        idleUntil("cheapest first", () -> names(prices).equals(asList(TABLEWARE, CELADON)));
        // After the second tap TABLEWARE is the first row, so its price must be shown as 219.00,
        // with two decimals.
        assertEquals("219.00", ((TextView) prices.getChildAt(0).findViewById(R.id.tv_consignment_goods_price)).getText().toString());

        // The tap goes to rl_template_goods, the row's clickable container; the started intent
        // must carry that row's goods id G012 in param1.
        prices.getChildAt(0).findViewById(R.id.rl_template_goods).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G012", goods.getStringExtra("param1"));
    }

    @Test
    public void mallSearchStopsSpinnerWhenPriceSortFails() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "瓷");
        RecyclerView prices = list(activity, PriceFragement.class);
        // The two matches must be on screen before the server address is broken, so the request
        // that fails is the price sort's and not the first search.
        idleUntil("the matches", () -> names(prices).size() == 2);
        // The network drops: nothing answers on port 1.
        System.setProperty("magicmall.server", "http://127.0.0.1:1/cloudmall");
        ((TabLayout) activity.findViewById(R.id.view_main_tab)).getTabAt(2).select();
        // The list's parent is the SwipeRefreshLayout. Once the failed request has been processed,
        // its spinner must be off rather than left turning.
        idleRequests();
        assertFalse(((SwipeRefreshLayout) prices.getParent()).isRefreshing());
    }

    @Test
    public void storeSearchLeavesOutOtherStoresGoods() {
        // StoreActivity takes the store id in param1 and the store name in param2.
        Intent intent = new Intent(app(), StoreActivity.class).putExtra("param1", "S003").putExtra("param2", "小满家居");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        store.findViewById(R.id.rl_search_store).performClick();
        // The search screen is built from the intent StoreActivity itself started, so it gets
        // whatever extras the store page passes on.
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        search(activity, "瓷");
        RecyclerView results = list(activity, StoreSynthesisFragement.class);
        // The page first lists all the store's goods; the search then leaves only its match.
        idleUntil("only the store's match", () -> names(results).equals(asList(TABLEWARE)));
    }

    /**
     * Sets the text before firing the action, so the editor-action listener reads the word just as
     * a keyboard search key press would.
     */
    private static void search(FragmentActivity activity, String word) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the normal_view of the first top-level fragment of the given class, failing the test
     * by naming the class when no such fragment is attached.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.normal_view);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Only the rows currently laid out as children are read, not the adapter's whole data;
     * children without tv_consignment_goods_name are skipped.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_consignment_goods_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }
}
