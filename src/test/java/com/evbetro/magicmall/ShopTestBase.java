package com.evbetro.magicmall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.LoginProto;
import com.evbetro.magicmall.data.mine.RequestSendSmsProto;
import com.evbetro.magicmall.model.mine.BizScenarioEnum;
import com.evbetro.magicmall.model.mine.LoginResult;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.rxbus.RxBus;
import com.evbetro.magicmall.utils.app.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.ShopServer;

/**
 * Starts the stand-in shop server for each test and points the app at it; waits for the app's
 * background work, whose results arrive when the main looper runs.
 */
public abstract class ShopTestBase {

    /** The seed data's demo customer. */
    public static final String DEMO_MOBILE = "13800000000";

    protected ShopServer server;

    /** Runs the app's AsyncTasks one at a time, as AsyncTask.execute does, and counts them. */
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();
    private final AtomicInteger running = new AtomicInteger();

    @Before
    public void startServer() throws ReflectiveOperationException {
        // Each test is a fresh install: forget what WalletPreferences cached in static fields.
        for (Field field : WalletPreferences.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // Screens left open by earlier tests must not answer this test's bus events.
        Field bus = RxBus.class.getDeclaredField("mInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife drops clicks until a runnable it posts re-enables them; a test that ended
        // before the looper ran it must not swallow the next test's first click.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            tasks.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        server = ShopServer.start(0);
        System.setProperty("magicmall.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // A request still running would fail once the server stops and answer into the next test.
        idleRequests();
        tasks.shutdown();
        server.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the app's requests have ended and their answers have arrived. */
    protected void idleRequests() {
        idleUntil("the app's requests to end", () -> running.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in by SMS code through the app's own protos and stores the login state. */
    protected LoginResult login(String mobile) {
        AtomicReference<Object> sent = new AtomicReference<>();
        new ProtoRequestTask<Void>(new RequestSendSmsProto(app(), mobile, BizScenarioEnum.loginOrRegister)) {
            @Override
            public void onSuccess(Void data) {
                sent.set(Boolean.TRUE);
            }
        }.execute();
        idleUntil("the SMS code", () -> sent.get() != null);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        new ProtoRequestTask<LoginResult>(new LoginProto(app(), mobile, server.lastSmsCode(mobile))) {
            @Override
            public void onSuccess(LoginResult data) {
                result.set(data);
            }
        }.execute();
        idleUntil("the login", () -> result.get() != null);
        Utils.saveLoginState(app(), result.get().sId, mobile, result.get().customerId);
        return result.get();
    }
}
