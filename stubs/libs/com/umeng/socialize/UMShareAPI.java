// Stand-in for the Umeng SDK, which no registry serves (see stubs/ in the README).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng's UMShareAPI: third-party sign-in is not rebuilt. getPlatformInfo answers,
 * on the main thread, with an identity made from the platform and this device's ANDROID_ID, under
 * the keys the app reads (openid, unionid, screen_name, profile_image_url).
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = platform.name().toLowerCase() + "-" + (deviceId == null ? "device" : deviceId);
        final Map<String, String> data = new HashMap<>();
        data.put("openid", id);
        data.put("unionid", id);
        data.put("screen_name", id);
        data.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 0, data));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
