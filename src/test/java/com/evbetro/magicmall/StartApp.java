/*
 * Drives the app from launch to the main screen under Robolectric, with native graphics and a
 * fixed screen size, against the server ShopTestBase starts. The test accepts the privacy dialog,
 * grants whatever permissions the splash asked for and waits for the splash to finish. It then
 * opens the activity the splash started and clicks through every tab. After each step, show lays
 * out and draws the whole window into a bitmap, prints the visible texts and writes a PNG under
 * target/screens.
 */
package com.evbetro.magicmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.ui.SplashActivity;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: `mvn -B test -Dtest=StartApp`. Runs the stand-in server, opens SplashActivity as
 * a first-time user, then shows each main tab, printing its texts and writing target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp extends ShopTestBase {

    @Test
    public void start() throws IOException, InterruptedException {
        System.out.println("stand-in server: " + server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("00-privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.tv_dialog_accept).performClick();

        // Takes the splash's last permission request and grants it on the shadow application
        // first, so later permission checks agree with the result delivered by hand below.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The splash finishes after its countdown; meanwhile idleUntil keeps running the main
        // looper and fails after ten seconds.
        idleUntil("the countdown", splash::isFinishing);
        Intent main = shadowOf(splash).getNextStartedActivity();

        // Opening the main screen with the intent the splash started keeps whatever extras the
        // splash put on it.
        Activity shop = Robolectric.buildActivity(SMainActivity.class, main).setup().get();
        TabLayout tabs = shop.findViewById(R.id.view_main_tab);
        String[] names = {"01-home", "02-favorite", "03-cart", "04-mine"};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            settle();
            show(names[i], shop.getWindow().getDecorView());
        }
    }

    /** Lets the server answers, pictures and the page scroll arrive. */
    private static void settle() throws InterruptedException {
        // Forty rounds of 50 ms, about two seconds in all. The sleep gives background threads real
        // time to work, while idleFor advances the looper's clock by the same step so that delayed
        // posts fire.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void show(String name, View root) throws IOException {
        View screen = root.getRootView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // AT_MOST with the display size lets the window take no more than the screen; the bitmap
        // is then sized from the laid-out result, not from the display.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        System.out.println("== " + name);
        printTexts(screen);
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Prints only non-empty texts with some part visible on screen, walking every child depth
        // first.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
