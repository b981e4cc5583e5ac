/*
 * Drives the login, 我的 and account screens through Robolectric against the test server, and checks
 * both what the screens show and the server's session table. Each helper builds the activity named
 * by the intent the previous screen started, so a test walks from the main screen to phone entry
 * to code entry in the app's own order. The server's data is read under a lock on server.data()
 * because the server side changes it off the test thread. Waits go through idleUntil, since
 * requests finish in the background.
 */
package com.evbetro.magicmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.ui.main.activity.SMainActivity;
import com.evbetro.magicmall.ui.mine.activity.AccountSecurityActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginPhoneActivity;
import com.evbetro.magicmall.ui.mine.activity.LoginSecStepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, 我的, log out, and the session-expired path they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest extends ShopTestBase {

    /**
     * Reads a view's text by id; the cast fails if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen as the splash opens it, on tab 我的. */
    private static SMainActivity mineTab() {
        // Tab index 3 is the fourth tab, 我的, which holds the nick name, phone line and order
        // badges the tests read.
        SMainActivity main = Robolectric.buildActivity(SMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.view_main_tab)).getTabAt(3).select();
        return main;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each start can be
        // used once; the class is not checked against type here.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Asks for a code for this number and opens the code screen the app starts. */
    private static LoginSecStepActivity askCode(LoginPhoneActivity phone, String mobile) {
        // Drains the main looper first so work posted while the phone screen was set up has run
        // before the number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) phone.findViewById(R.id.et_mobile)).setText(mobile);
        phone.findViewById(R.id.tv_msg_code).performClick();
        // peekNextStartedActivity leaves the intent queued, so next() below can still take it.
        idleUntil("the code screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        return next(phone, LoginSecStepActivity.class);
    }

    private static void enterCode(LoginSecStepActivity codeScreen, String code) {
        ((EditText) codeScreen.findViewById(R.id.et_code)).setText(code);
        codeScreen.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void phoneLoginShowsTheCustomerOnMine() {
        SMainActivity main = mineTab();
        assertEquals("请登录", text(main, R.id.tv_new_user_nick_name));
        main.findViewById(R.id.ll_new_user_info).performClick();
        LoginPhoneActivity phone = next(main, LoginPhoneActivity.class);
        LoginSecStepActivity codeScreen = askCode(phone, DEMO_MOBILE);
        assertEquals("验证码已发送到 138 0000 0000", text(codeScreen, R.id.tv_login_phone));
        enterCode(codeScreen, server.lastSmsCode(DEMO_MOBILE));
        // After a good code both the phone screen and the code screen must finish, which puts the
        // user back on 我的.
        idleUntil("both login screens to close", () -> phone.isFinishing() && codeScreen.isFinishing());
        synchronized (server.data()) {
            // The app stored the session id the server issued, and the server maps that id to the
            // demo customer C0001.
            assertEquals("C0001", server.data().sessions.get(WalletPreferences.getSession(app())));
        }
        assertEquals(DEMO_MOBILE, WalletPreferences.getUserMobile(app()));
        // The badges are filled by a later request, so the test waits for one of them before
        // reading the header, which by then shows the masked number.
        idleUntil("the order badges", () -> !text(main, R.id.tv_shippingNum).isEmpty());
        assertEquals("138****0000", text(main, R.id.tv_new_user_nick_name));
        assertEquals("手机用户", text(main, R.id.tv_new_user_phone));
        assertEquals("1", text(main, R.id.tv_nonPaymentNum));
        assertEquals("1", text(main, R.id.tv_shippedNum));
        assertEquals("1", text(main, R.id.tv_shippingNum));
    }

    @Test
    public void badNumberOrWrongCodeIsRefused() {
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText mobile = phone.findViewById(R.id.et_mobile);
        mobile.setText("1380000");
        // A seven-digit number keeps the code button disabled.
        assertFalse(phone.findViewById(R.id.tv_msg_code).isEnabled());
        mobile.setText("23800000000");
        // Eleven digits starting with 2 enable the button but are refused on click with a toast,
        // and no code reaches the server.
        phone.findViewById(R.id.tv_msg_code).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("手机号码格式不正确", toast.getText().toString());
        assertNull(server.lastSmsCode("23800000000"));

        LoginSecStepActivity codeScreen = askCode(phone, DEMO_MOBILE);
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        enterCode(codeScreen, "000000".equals(server.lastSmsCode(DEMO_MOBILE)) ? "111111" : "000000");
        // Taken right after the click, the latest dialog is the one whose tip shows the server's
        // refusal once it has closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog.findViewById(R.id.tipTextView);
        idleUntil("the dialog to close", () -> !dialog.isShowing());
        assertEquals("短信验证码不正确!", tip.getText().toString());
        // A wrong code keeps the code screen open and leaves the app logged out.
        assertFalse(codeScreen.isFinishing());
        assertFalse(WalletPreferences.isLogin(app()));
    }

    @Test
    public void logoutReturnsMineToLoggedOut() {
        // Logs in before 我的 is built, so the screen starts with a live session and loads the
        // badges.
        String sId = login(DEMO_MOBILE).sId;
        SMainActivity main = mineTab();
        idleUntil("the order badges", () -> !text(main, R.id.tv_shippingNum).isEmpty());
        main.findViewById(R.id.ll_account_secrity).performClick();
        AccountSecurityActivity account = next(main, AccountSecurityActivity.class);
        account.findViewById(R.id.tv_login_out).performClick();
        // Accepts the confirmation dialog that the logout button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_accept).performClick();
        idleUntil("the account screen to close", account::isFinishing);
        synchronized (server.data()) {
            // Logging out ends the session on the server too, not only in the app's stored state.
            assertFalse(server.data().sessions.containsKey(sId));
        }
        assertFalse(WalletPreferences.isLogin(app()));
        assertEquals("请登录", text(main, R.id.tv_new_user_nick_name));
        assertEquals("登录后可查看订单信息", text(main, R.id.tv_new_user_phone));
        // Logged out, the badges are emptied rather than set to 0.
        assertEquals("", text(main, R.id.tv_shippingNum));
    }

    @Test
    public void expiredSessionAsksToLogInAgain() {
        login(DEMO_MOBILE);
        synchronized (server.data()) {
            // Dropping every server session makes the app's stored session unknown to the server,
            // which is how an expiry reaches the app.
            server.data().sessions.clear();
        }
        SMainActivity main = mineTab();
        idleUntil("the session to end", () -> !WalletPreferences.isLogin(app()));
        // The expiry dialog is shown after the login state is cleared, so the looper is drained
        // once more before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前登录状态已失效,请重新登录!", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("请登录", text(main, R.id.tv_new_user_nick_name));
        dialog.findViewById(R.id.tv_dialog_accept).performClick();
        // Accepting the dialog starts the phone login screen from the main screen.
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
