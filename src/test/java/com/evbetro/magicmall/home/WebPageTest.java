/*
 * Builds WebViewActivity under Robolectric and checks its toolbar title, the address loaded into
 * its WebView and how its WebViewClient routes links. ShadowWebView records the last loaded URL
 * and the client that was set, so the test calls shouldOverrideUrlLoading directly. It then reads
 * the intents the activity started. Store, goods and tel links open other screens, and other links
 * load inside the same WebView.
 */
package com.evbetro.magicmall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.ui.homepager.activity.NewGoodsInfoActivity;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.ui.homepager.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** WebViewActivity with the extras ClickAction passes (param1 title, param2 address). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends ShopTestBase {

    @Test
    public void pageShowsTitleLoadsAddressAndRoutesItsLinks() {
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("param2", "mall.example/user/index.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("详情", ((TextView) page.findViewById(R.id.common_toolbar_title_tv)).getText().toString());
        // The WebView is the first child of the frame rather than a view with its own id.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://mall.example/user/index.html", shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        // A shopdetails link carrying store_id opens StoreActivity for that id. It returns true,
        // so the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mall.example/shopdetails?from=app&store_id=S002"));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("S002", started.getStringExtra("param1"));

        assertTrue(client.shouldOverrideUrlLoading(web, "https://mall.example/carddetails?card_code=G003"));
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("G003", started.getStringExtra("param1"));

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:4008001234", started.getDataString());

        // Any other link, and a store link without its id, stays in this page.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://mall.example/shopdetails?x=1"));
        // This link also returns true but starts nothing. The client loads it into the same
        // WebView, which the last loaded URL confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mall.example/help.html"));
        assertEquals("https://mall.example/help.html", shadow.getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void plainHttpAddressLoadsAsGiven() {
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("param2", "http://mall.example/user/index.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview)).getChildAt(0);
        assertEquals("http://mall.example/user/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
