/*
 * Follows a first launch from SplashActivity's privacy dialog, through the storage permission
 * answer and the countdown, into SMainActivity and its four tabs. Dialogs, toasts, requested
 * permissions and started intents are read through Robolectric's shadows. Further tests cover
 * three cases. The dialog's two links must open WebViewActivity with a set title and URL. Refusing
 * must finish the splash without asking for permissions. Acceptance must be read back from storage
 * after WalletPreferences' static privacyState cache is cleared by reflection. A last test starts
 * a splash that is not the task root, which must finish without starting anything. toast and tabs
 * render what is on screen as strings for the assertions.
 */
package com.evbetro.magicmall.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.rxbus.event.MainSwitchTabEvent;
import com.evbetro.magicmall.ui.favorite.fragment.SFavoriteFragement;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;
import com.evbetro.magicmall.ui.homepager.fragement.SHomePageFragement;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.fragement.NewMineFragement;
import com.evbetro.magicmall.ui.shoppingcart.fragement.TestShoppingCartFragement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first launch from the splash's privacy dialog to the four-tab main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest extends ShopTestBase {

    @Test
    public void firstLaunchAcceptsPrivacyAndOpensTheShop() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The privacy dialog must already be showing once the splash's setup is done.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertEquals("用户隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        privacy.findViewById(R.id.tv_dialog_accept).performClick();
        assertFalse(privacy.isShowing());

        // Reading granted, writing denied: the denial's toast shows and the countdown still runs.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Write is asked before read, so the result array passed below is in that order: write
        // denied, read granted.
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Grants read in the shadow application as well, so a later permission check agrees with
        // the result array.
        shadowOf(splash.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("已拒绝相应的读写权限并不再询问", toast());
        // The splash finishing marks the countdown's end. The short sleep and the looper idle then
        // run anything posted with a delay, so the drain below sees every start.
        idleUntil("the countdown", splash::isFinishing);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> mains = new ArrayList<>();
        // Drains all started intents and keeps those aimed at SMainActivity; exactly one must be
        // found, so a double launch fails.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(SMainActivity.class.getName())) {
                mains.add(started);
            }
        }
        assertEquals("one main screen", 1, mains.size());

        SMainActivity main = Robolectric.buildActivity(SMainActivity.class, mains.get(0)).setup().get();
        TabLayout tabs = main.findViewById(R.id.view_main_tab);
        ViewPager pager = main.findViewById(R.id.view_main_page);
        List<Class<?>> pages = Arrays.asList(SHomePageFragement.class, SFavoriteFragement.class,
                TestShoppingCartFragement.class, NewMineFragement.class);
        // isAdded shows that the adapter's getItem hands back the fragments the pager already
        // holds, in the order home, favorite, cart, mine.
        for (int i = 0; i < 4; i++) {
            Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(page.isAdded());
            assertEquals(pages.get(i), page.getClass());
        }
        // Each entry is the tab title followed by the resource entry name of its icon; only the
        // first tab shows a selected icon at start.
        assertEquals("[热卖 main_hot_sale, 喜欢 ic_tab_favorite, 购物车 ic_shopp_cart_unselected, 我的 ic_mine_unselect]", tabs(tabs));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[热卖 ic_hot_sale_unselect, 喜欢 ic_tab_favorite_selected, 购物车 ic_shopp_cart_unselected, 我的 ic_mine_unselect]", tabs(tabs));

        // A MainSwitchTabEvent with index 3 sent on RxBus must move the pager to the mine tab and
        // switch the icons with it.
        RxBus.getDefault().send(new MainSwitchTabEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("[热卖 ic_hot_sale_unselect, 喜欢 ic_tab_favorite, 购物车 ic_shopp_cart_unselected, 我的 ic_mine_selected]", tabs(tabs));

        // The first back press only shows the exit toast and starts nothing. The second starts a
        // HOME-category intent.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void privacyLinksOpenTheStatementAndTheAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Each row gives the link text found in the dialog content, the title the web page must
        // show and the URL it must load.
        String[][] links = {{"隐私声明", "示例平台隐私声明", "https://mall.example/user/index.html#/server"},
                {"服务协议", "示例平台服务协议", "https://mall.example/user/index.html#/agreent"}};
        for (String[] link : links) {
            // Takes the first ClickableSpan covering the first character of the link text and
            // clicks it, as a tap on the link would.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            assertEquals(link[1], ((TextView) web.findViewById(R.id.common_toolbar_title_tv)).getText().toString());
            // The WebView is added at runtime as the first child of fl_webview.
            WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview)).getChildAt(0);
            assertEquals(link[2], shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void refusalClosesTheAppAndAcceptanceIsRemembered() throws ReflectiveOperationException {
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Refusing must finish the splash without any permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_refused).performClick();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getLastRequestedPermission());

        // The refusal was not stored as acceptance, so a new launch must show the dialog again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.findViewById(R.id.tv_dialog_accept).performClick();

        // The next launch is a new process: the stored choice, not the cached one, must count.
        Field cached = WalletPreferences.class.getDeclaredField("privacyState");
        cached.setAccessible(true);
        // Setting the static field to null empties the cache, so the next splash can only learn
        // the choice from what was saved.
        cached.set(null, null);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the one from the second launch, so the third showed no new
        // dialog and went straight on to ask for permissions.
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(again).getLastRequestedPermission() != null);
    }

    @Test
    public void aLaunchIntoARunningTaskClosesWithoutOpeningTheShopAgain() {
        // Acceptance is stored and both permissions are granted, so neither the dialog nor a
        // permission request can hold the splash up.
        WalletPreferences.savePrivacyState(app(), "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class);
        // Set before setup, so the activity already counts as not the task root when it is
        // created.
        shadowOf(launch.get()).setIsTaskRoot(false);
        SplashActivity splash = launch.setup().get();
        assertTrue(splash.isFinishing());
        // Waits 2.5 seconds of wall-clock time, long enough for the countdown to have fired, then
        // checks that nothing was started.
        long end = System.currentTimeMillis() + 2500;
        idleUntil("the countdown's time", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static String toast() {
        // Reads the latest toast through the message view of its custom layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static String tabs(TabLayout tabs) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's custom view holds img_title and txt_title. The icon drawable's source
            // resource id is turned back into its resource entry name.
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.img_title);
            shown.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.txt_title)).getText() + " "
                    + tabs.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
        return shown.toString();
    }
}
