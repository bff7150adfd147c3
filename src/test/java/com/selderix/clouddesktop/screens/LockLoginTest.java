package com.selderix.clouddesktop.screens;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.event.EnableScreenEvent;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.forbidden.ForbiddenActivity;
import com.selderix.clouddesktop.ui.home.view.LoginActivity;
import com.selderix.clouddesktop.ui.home.view.UserDetailActivity;
import com.selderix.clouddesktop.ui.lock.view.LockAvtivity;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Lock screen, forbidden screen, and login/logout against the server. */
@RunWith(RobolectricTestRunner.class)
public class LockLoginTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    @Test
    public void lockOpensOnlyWithItsPassword() throws Exception {
        // The "str" extra carries the password the entry is compared with.
        LockAvtivity lock = Robolectric.buildActivity(LockAvtivity.class,
                new Intent(app, LockAvtivity.class).putExtra("str", "1234")).setup().get();
        // An empty field and a wrong password both keep the screen open, each with its own toast.
        TestHost.click(lock.findViewById(R.id.confirm));
        assertEquals(app.getString(R.string.pw_empty), Ui.toast());
        Ui.type(lock, R.id.pwd_et, "4321");
        TestHost.click(lock.findViewById(R.id.confirm));
        assertEquals(app.getString(R.string.pw_error), Ui.toast());
        assertFalse(lock.isFinishing());
        Ui.type(lock, R.id.pwd_et, "1234");
        TestHost.click(lock.findViewById(R.id.confirm));
        assertTrue(lock.isFinishing());

        // without the extra the stored lock password counts; enter confirms, back is kept
        ConfigParam.saveLockPwd("235249");
        lock = Robolectric.buildActivity(LockAvtivity.class).setup().get();
        EditText field = (EditText) lock.findViewById(R.id.pwd_et);
        // A true return means the lock consumed the back key and could not be left with it.
        assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        field.setText("235249");
        // Enter confirms just like the confirm button.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(lock.isFinishing());

        lock = Robolectric.buildActivity(LockAvtivity.class).setup().get();
        // The event closes the lock with no password entered.
        EventBus.getDefault().post(new EnableScreenEvent());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forbiddenClosesWhenServerReleasesOrOnEvent() throws Exception {
        TestHost.admin(server, "/admin/status", "{\"status\":\"1\"}");
        final ForbiddenActivity screen = Robolectric.buildActivity(ForbiddenActivity.class).setup().get();
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        screen.findViewById(R.id.refresh).performClick();
        // The result is not asserted here. The wait only ensures the connect request was sent, and
        // the run afterwards gives the main looper 500 ms to handle the answer before checking
        // that the screen stayed.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return TestHost.admin(server, "/admin/received", null).contains("/api/v1/connect");
            }
        }, 5000);
        TestHost.run(500);
        assertFalse(screen.isFinishing());

        TestHost.admin(server, "/admin/status", "{\"status\":\"0\"}");
        screen.findViewById(R.id.refresh).performClick();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Release both finishes the screen and reports device_undisable_status back to the
                // server.
                return screen.isFinishing() && TestHost.admin(server, "/admin/received", null)
                        .contains("\"orderType\":\"device_undisable_status\"");
            }
        }, 5000));
        assertEquals("0", PreferenceUtil.getString("device_state"));

        // A second screen closes on the event alone, with no server round trip.
        ForbiddenActivity again = Robolectric.buildActivity(ForbiddenActivity.class).setup().get();
        EventBus.getDefault().post(new EnableScreenEvent());
        assertTrue(again.isFinishing());
    }

    @Test
    public void statusAnswerWithAnotherCodeKeepsLockAndForbiddenScreens() throws Exception {
        // Port 0 takes any free loopback port. Every path gets the same answer with code "1".
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final AtomicInteger answered = new AtomicInteger();
        refusing.createContext("/", ex -> {
            byte[] body = "{\"code\":\"1\",\"msg\":\"Device unknown\"}".getBytes("UTF-8");
            // The length is the byte count of the body. The counter rises only after close, so it
            // counts answers actually sent.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            answered.incrementAndGet();
        });
        refusing.start();
        // Only the port changes, so requests go to the stored host at this server's port.
        ConfigParam.saveServerPort(String.valueOf(refusing.getAddress().getPort()));
        try {
            LockAvtivity lock = Robolectric.buildActivity(LockAvtivity.class).setup().get();
            ForbiddenActivity forbidden = Robolectric.buildActivity(ForbiddenActivity.class).setup().get();
            lock.findViewById(R.id.refresh).performClick();
            forbidden.findViewById(R.id.refresh).performClick();
            // Two answers means both refresh taps reached the server. The run that follows lets
            // the screens handle the answers before the checks.
            assertTrue(TestHost.waitFor(() -> answered.get() == 2, 5000));
            TestHost.run(500);
            assertFalse(lock.isFinishing());
            assertFalse(forbidden.isFinishing());
        } finally {
            // The server is stopped with no delay even when an assertion fails.
            refusing.stop(0);
        }
    }

    @Test
    public void loginStoresOnlyRightUserAndLogoutClears() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.et_user_name, "demo");
        // A filled user name with an empty password is refused locally.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestHost.toastShows(app.getString(R.string.login_empty)));
        Ui.type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // This toast text comes from the server's answer for a wrong password, and nothing is
        // stored.
        assertTrue(TestHost.toastShows("wrong user name or password"));
        assertFalse(PreferenceUtil.getBoolean("is_login", false));
        assertEquals("", PreferenceUtil.getString("user_name"));
        assertFalse(login.isFinishing());

        // The padded name logs in and is shown as "demo", so surrounding spaces are trimmed.
        Ui.type(login, R.id.et_user_name, " demo ");
        Ui.type(login, R.id.et_password, "demo123");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestHost.toastShows(app.getString(R.string.login_success)));
        assertTrue(PreferenceUtil.getBoolean("is_login", false));
        assertTrue(login.isFinishing());

        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        assertEquals("demo", Ui.text(detail, R.id.tv_user_name));
        detail.findViewById(R.id.btn_logout).performClick();
        assertTrue(TestHost.toastShows(app.getString(R.string.logout_success)));
        assertFalse(PreferenceUtil.getBoolean("is_login", false));
        assertEquals("", PreferenceUtil.getString("user_name"));
        assertTrue(detail.isFinishing());
        // Logout also clears the login state on the server through /api/v1/logout.
        assertTrue(TestHost.admin(server, "/admin/received", null).contains("/api/v1/logout"));
    }
}
