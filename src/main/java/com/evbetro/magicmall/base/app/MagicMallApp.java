/*
 * Application class that sets up the app-wide services. The instance initializer registers
 * share-platform credentials on PlatformConfig before onCreate. onCreate stores the static
 * instance, starts the Umeng SDK with logging on and adds a disk log adapter to Logger.
 * activityInjector hands out the injected DispatchingAndroidInjector, so activities can be
 * injected through it.
 */
package com.evbetro.magicmall.base.app;

import android.app.Activity;
import android.app.Application;

import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

public class MagicMallApp extends Application implements HasActivityInjector {

    private static final String TAG = "MagicMallApp";

    {
        PlatformConfig.setWeixin("WX_APP_ID_PLACEHOLDER", "WX_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
    }


    @Inject
    DispatchingAndroidInjector<Activity> mAndroidInjector;


    public MagicMallApp() {

    }

    private static MagicMallApp myApplication = null;


    /**
     * Returns null until onCreate has run.
     */
    public synchronized static MagicMallApp getInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        myApplication = this;

        UMConfigure.setLogEnabled(true);

        UMConfigure.init(getApplicationContext(), "UMENG_APP_KEY_PLACEHOLDER", "Umeng", UMConfigure
                .DEVICE_TYPE_PHONE, null);


        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
                .methodCount(1)         // (Optional) How many method line to show. Default 2
                .methodOffset(7)        // (Optional) Hides internal method calls up to offset. Default 5
                .tag("Logger")   // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();


        // Log output is written to disk through this adapter, formatted with the strategy above.
        Logger.addLogAdapter(new DiskLogAdapter(formatStrategy));
    }


    @Override
    public AndroidInjector<Activity> activityInjector() {
        // This is null unless something has injected mAndroidInjector, for example
        // MagicMallApp_MembersInjector.
        return mAndroidInjector;
    }
}
