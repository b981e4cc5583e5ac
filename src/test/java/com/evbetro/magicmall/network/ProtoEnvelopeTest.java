/*
 * Runs real protos through ProtoRequestTask against the test server and checks which callback each
 * reply reaches: onSuccess with the parsed bean, onFail with a code and message, and
 * onSessionExpired as well when the session is gone. The fail helper hands the failure and the
 * expiry flag back through atomics to the test's waiting loop. The last test stops the server to
 * see the code a failed connection gives.
 */
package com.evbetro.magicmall.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.GetCustomerInfoProto;
import com.evbetro.magicmall.data.mine.LoginProto;
import com.evbetro.magicmall.model.mine.LoginResult;
import com.evbetro.magicmall.model.mine.bean.CustomerInfoBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.utils.app.Utils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rules, through real protos and ProtoRequestTask against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProtoEnvelopeTest extends ShopTestBase {

    /** Runs a proto and returns the failure it reports, noting whether the session expired. */
    private DaqianResponse fail(BaseProto<?> proto, AtomicBoolean expired) {
        AtomicReference<DaqianResponse> failed = new AtomicReference<>();
        new ProtoRequestTask<Object>(proto) {
            @Override
            public void onFail(DaqianResponse response) {
                // Each override calls super first so the task's own handling still runs; the
                // expired test relies on it when it checks that the app is logged out afterwards.
                super.onFail(response);
                failed.set(response);
            }

            @Override
            public void onSessionExpired(DaqianResponse response) {
                super.onSessionExpired(response);
                expired.set(true);
            }
        }.execute();
        // Returns only after onFail has run, so a caller on the expired path gets both the
        // response and the flag.
        idleUntil("the failure", () -> failed.get() != null);
        return failed.get();
    }

    @Test
    public void successReachesOnSuccessWithTheParsedResult() {
        LoginResult login = login(DEMO_MOBILE);
        AtomicReference<CustomerInfoBean> info = new AtomicReference<>();
        // A session from a real login lets the customer-info proto succeed; the bean must carry
        // the mobile and customer id the login returned.
        new ProtoRequestTask<CustomerInfoBean>(new GetCustomerInfoProto(app(), login.sId)) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                info.set(data);
            }
        }.execute();
        idleUntil("the customer", () -> info.get() != null);
        assertEquals(DEMO_MOBILE, info.get().getMobile());
        assertEquals(login.customerId, info.get().getCustomerId());
    }

    @Test
    public void otherCodesReachOnFailWithTheirMessage() {
        AtomicBoolean expired = new AtomicBoolean();
        // No code was requested in this test, so logging in with 000000 is refused with an error
        // code and message, and the expiry callback is not reached.
        DaqianResponse response = fail(new LoginProto(app(), DEMO_MOBILE, "000000"), expired);
        assertTrue(response.hasError());
        assertTrue(response.getErrorCode() != 10000);
        assertFalse(response.getErrorMsg().isEmpty());
        assertFalse(expired.get());
    }

    @Test
    public void anEndedSessionTakesTheExpiredPath() {
        // Saves a session id the server never issued, so the next request is answered as an
        // expired session.
        Utils.saveLoginState(app(), "no-such-session", DEMO_MOBILE, "C0001");
        AtomicBoolean expired = new AtomicBoolean();
        DaqianResponse response = fail(new GetCustomerInfoProto(app(), WalletPreferences.getSession(app())), expired);
        assertEquals(1700795, response.getErrorCode());
        assertTrue(expired.get());
        // The expired path also clears the app's stored login.
        assertFalse(WalletPreferences.isLogin(app()));
    }

    @Test
    public void anUnreachableServerGives20001() {
        // With the server stopped the request cannot connect, so any session value works; the task
        // reports 20001 with a message.
        server.stop();
        AtomicBoolean expired = new AtomicBoolean();
        DaqianResponse response = fail(new GetCustomerInfoProto(app(), "x"), expired);
        assertEquals(20001, response.getErrorCode());
        assertNotNull(response.getErrorMsg());
    }
}
