package com.selderix.clouddesktop.screens;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.home.view.FinishEvent;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.lock.view.GestureEditActivity;
import com.selderix.clouddesktop.ui.lock.view.GestureVerifyActivity;
import com.selderix.clouddesktop.ui.maintenance.InputPasswordActivity;
import com.selderix.clouddesktop.ui.maintenance.MaintenanceActivity;
import com.selderix.clouddesktop.ui.setting.view.SettingNetAddressActivity;
import com.selderix.clouddesktop.utils.sp.ConfigParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Maintenance behind the date password, the server address screen, the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    private Application app;
    private int finishEvents;

    @Before
    public void setUp() throws Exception {
        app = TestHost.device();
    }

    /**
     * Events are counted only after a test registers this instance on the default bus.
     */
    @Subscribe
    public void onFinish(FinishEvent event) {
        finishEvents++;
    }

    private static String nextScreen(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Draws through the points (1-9, rows of three) of the screen's 300x300 pad, then waits out its pause. */
    private static void draw(Activity screen, String code) {
        // Drawing goes to the pad inside the container, not to the container itself.
        View pad = ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0);
        // Gives the pad the 300x300 bounds that the point coordinates below assume.
        pad.layout(0, 0, 300, 300);
        for (int i = 0; i < code.length(); i++) {
            // Point p sits at the centre of its 100-pixel cell. For example, '5' gives p=4, so the
            // touch lands at (150,150), and '9' gives p=8, so it lands at (250,250).
            int p = code.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50 + p % 3 * 100, 50 + p / 3 * 100, 0));
        }
        // The position of the UP event is ignored; it only ends the pattern.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    @Test
    public void datePasswordOpensMaintenance() throws Exception {
        InputPasswordActivity screen = Robolectric.buildActivity(InputPasswordActivity.class).setup().get();
        TestHost.click(screen.findViewById(R.id.confirm));
        assertEquals(app.getString(R.string.pw_empty), Ui.toast());
        // This value has the right eight-digit day, month and year shape but is not today, so it
        // is refused.
        Ui.type(screen, R.id.pwd_et, "01011999");
        TestHost.click(screen.findViewById(R.id.confirm));
        assertEquals(app.getString(R.string.pw_error), Ui.toast());
        assertNull(nextScreen(screen));
        // The password is today's date in ddMMyyyy form, built here with the default locale and
        // time zone.
        Ui.type(screen, R.id.pwd_et, new SimpleDateFormat("ddMMyyyy").format(new Date()));
        TestHost.click(screen.findViewById(R.id.confirm));
        assertEquals(MaintenanceActivity.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void maintenanceEntries() throws Exception {
        MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
        TestHost.click(screen.findViewById(R.id.tv_service_setting));
        assertEquals(SettingNetAddressActivity.class.getName(), nextScreen(screen));

        // no gesture lock yet: setting opens the editor, removing says there is none
        TestHost.click(screen.findViewById(R.id.tv_device_lock_setting));
        assertEquals(GestureEditActivity.class.getName(), nextScreen(screen));
        TestHost.click(screen.findViewById(R.id.tv_remove_device_lock_setting));
        assertEquals(app.getString(R.string.please_go_to_setting_gesture_lock), Ui.toast());

        // A stored code plus the hidden flag count as a gesture lock that is already set.
        ConfigParam.saveInputCode("1235");
        ConfigParam.saveIsHide(true);
        TestHost.click(screen.findViewById(R.id.tv_device_lock_setting));
        assertEquals(app.getString(R.string.have_already_setting_gesture_lock), Ui.toast());
        assertNull(nextScreen(screen));
        TestHost.click(screen.findViewById(R.id.tv_remove_device_lock_setting));
        assertEquals(app.getString(R.string.already_remove_gesture_lock), Ui.toast());
        // Removing the lock clears both the code and the hidden flag.
        assertEquals("", ConfigParam.getInputCode(""));
        assertFalse(ConfigParam.getIsHide(false));

        // exit asks first; confirming closes and hands over to the system launcher
        EventBus.getDefault().register(this);
        TestHost.click(screen.findViewById(R.id.tv_login_out));
        TestHost.clickInDialog(app.getString(R.string.download_cancel));
        assertFalse(screen.isFinishing());
        TestHost.click(screen.findViewById(R.id.tv_login_out));
        TestHost.clickInDialog(app.getString(R.string.confirm));
        assertTrue(screen.isFinishing());
        assertEquals(1, finishEvents);
        // The exit starts the platform launcher by its class name.
        assertEquals("com.android.launcher2.Launcher", nextScreen(screen));
    }

    @Test
    public void exitOnDeviceWithoutThatLauncherStillCloses() throws Exception {
        // With this on, starting an activity that cannot be resolved throws, so the launcher start
        // fails, yet the exit still finishes and posts one event.
        shadowOf(app).checkActivities(true);
        EventBus.getDefault().register(this);
        MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
        TestHost.click(screen.findViewById(R.id.tv_login_out));
        TestHost.clickInDialog(app.getString(R.string.confirm));
        assertTrue(screen.isFinishing());
        assertEquals(1, finishEvents);
    }

    @Test
    public void serverAddressFromStoreScanAndConfirmedSave() throws Exception {
        ConfigParam.saveServerHost("http://127.0.0.5");
        ConfigParam.saveServerPort("8080");
        SettingNetAddressActivity screen = Robolectric.buildActivity(SettingNetAddressActivity.class).setup().get();
        assertEquals("http://127.0.0.5", Ui.text(screen, R.id.host));
        assertEquals("8080", Ui.text(screen, R.id.port));

        String[] codes = {"http://127.0.0.9:9090", "https://mdm.example.com", "http://127.0.0.7:abc", "not an address"};
        // A full address fills host and port, https with no port gets 443, and a non-numeric port
        // keeps the host and leaves the port empty. Text that is not an address leaves both fields
        // as they were, so the last row repeats the third.
        String[][] shown = {{"http://127.0.0.9", "9090"}, {"https://mdm.example.com", "443"}, {"http://127.0.0.7", ""},
                {"http://127.0.0.7", ""}};
        for (int i = 0; i < codes.length; i++) {
            TestHost.click(TestHost.find(screen.getWindow().getDecorView(), app.getString(R.string.scan_code)));
            // The scan result is fed back as the result of the intent started by the scan button.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", codes[i]));
            assertEquals(shown[i][0], Ui.text(screen, R.id.host));
            assertEquals(shown[i][1], Ui.text(screen, R.id.port));
        }
        // Only the last toast is checked; it comes from the code that is not an address.
        assertEquals(app.getString(R.string.code_error), Ui.toast());

        Ui.type(screen, R.id.host, "http://127.0.0.20");
        Ui.type(screen, R.id.port, "7001");
        View save = TestHost.find(screen.getWindow().getDecorView(), app.getString(R.string.save_address));
        TestHost.click(save);
        // Cancel keeps the stored address, and only confirm writes both fields and closes the
        // screen.
        TestHost.clickInDialog(app.getString(R.string.download_cancel));
        assertEquals("http://127.0.0.5", ConfigParam.getServerHost());
        TestHost.click(save);
        TestHost.clickInDialog(app.getString(R.string.confirm));
        assertEquals("http://127.0.0.20", ConfigParam.getServerHost());
        assertEquals("7001", ConfigParam.getServerPort());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gestureSetTwiceWithFourPoints() throws Exception {
        GestureEditActivity screen = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
        // Three points are too few, and the tip asks for at least four.
        draw(screen, "123");
        assertEquals("Connect at least 4 points", Ui.text(screen, R.id.text_tip));
        draw(screen, "1235");
        assertEquals(app.getString(R.string.please_input_again), Ui.text(screen, R.id.text_tip));
        draw(screen, "1236");
        assertEquals("The patterns differ, draw it again", Ui.text(screen, R.id.text_tip));
        // A mismatch saves nothing, but the first pattern is kept, so one more matching draw
        // completes the setup and opens the home screen.
        assertEquals("", ConfigParam.getInputCode(""));
        draw(screen, "1235");
        assertEquals("1235", ConfigParam.getInputCode(""));
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gestureVerifyRightWrongAndFiveFailures() throws Exception {
        ConfigParam.saveInputCode("1235");
        GestureVerifyActivity screen = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        draw(screen, "9875");
        // This tip is shown after the first wrong pattern; four more wrong draws make five
        // failures.
        assertEquals("密码错误,还可再试4次", Ui.text(screen, R.id.text_tip));
        for (int i = 0; i < 4; i++) {
            draw(screen, "9875");
        }
        assertEquals("暂时没有输入密码超过限制的处理", Ui.text(screen, R.id.text_tip));
        // Five failures show a further tip and leave the screen open.
        assertFalse(screen.isFinishing());
        // cancel leaves the launcher behind this screen
        TestHost.click(screen.findViewById(R.id.text_cancel));
        assertFalse(screen.isFinishing());
        draw(screen, "1235");
        assertTrue(screen.isFinishing());

        // back from the background the right code also clears the hidden flag
        ConfigParam.saveIsHide(true);
        screen = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        draw(screen, "1235");
        assertTrue(screen.isFinishing());
        // With the hidden flag set, a right pattern closes the screen and also clears the flag.
        assertFalse(ConfigParam.getIsHide(true));
    }
}
