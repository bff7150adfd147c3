package com.selderix.clouddesktop.command;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.data.network.model.ConfigStatus;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.forbidden.ForbiddenActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.lock.view.LockAvtivity;
import com.selderix.clouddesktop.utils.poll.PollOperationUtil;
import com.selderix.clouddesktop.utils.sp.ConfigParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The status poll on the poll timer and on a network change, and PollOperationUtil. */
@RunWith(RobolectricTestRunner.class)
public class PollTest {
    /**
     * Message that makes the app list reload.
     */
    private static final String UPDATE = "update_data_full_app";
    private StandInServer server;
    private Application app;
    /**
     * Collects every MessageEvent text. Only operatePollByStatusAndCode registers for it.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        app = CloudDesktopApplication.getInstance();
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    @Subscribe
    public void onEvent(MessageEvent e) {
        posted.add(e.msg);
    }

    @Test
    public void statusIsPolledOnTimerAndOnNetworkChange() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first status poll has run once the server's initial lock password is stored.
        assertTrue(TestHost.waitFor(() -> "235249".equals(ConfigParam.getLockPwd()), 5000));
        assertFalse(Remote.requests(server, "connect").isEmpty());

        // Status 3 locks with a new password. A connectivity broadcast starts a poll now instead
        // of on the timer.
        TestHost.admin(server, "/admin/status", "{\"status\":\"3\",\"lockPwd\":\"9999\"}");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // After a status poll, the app also asks for unexecuted commands.
        assertTrue(TestHost.waitFor(() -> "9999".equals(ConfigParam.getLockPwd())
                && !Remote.requests(server, "command/unexecuted").isEmpty(), 5000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LockAvtivity.class.getName(), next.getComponent().getClassName());

        // Status 1 forbids the device and stores forbiddenDetail.
        TestHost.admin(server, "/admin/status", "{\"status\":\"1\",\"forbiddenDetail\":\"Lost device\"}");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(TestHost.waitFor(() -> "Lost device".equals(ConfigParam.getForbiddenDetail()), 5000));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ForbiddenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void operatePollByStatusAndCode() throws Exception {
        // A plain Activity, not the home screen, so no presenter polls run alongside these direct
        // calls.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);

        // 0: lock password and forbidden text kept, config files fetched, app list reloaded.
        assertTrue(PollOperationUtil.operatePoll(act, status("0", "0", null)));
        assertEquals("1111", ConfigParam.getLockPwd());
        assertEquals("Blocked", ConfigParam.getForbiddenDetail());
        assertEquals(Collections.singletonList(UPDATE), posted);
        File config = new File(Environment.getExternalStorageDirectory(), "thirdConfig/notes-config.json");
        assertTrue(TestHost.waitFor(config::isFile, 5000));

        // 1 and 3: the forbidden / lock command follows 10 s later, unless that screen is on top.
        assertTrue(PollOperationUtil.operatePoll(act, status("0", "1", null)));
        assertTrue(PollOperationUtil.operatePoll(act, status("0", "3", null)));
        // Cleared after the immediate posts, so only the delayed commands are counted. The
        // forbidden command comes first because status 1 was sent first.
        posted.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, posted.size());
        assertTrue(posted.get(0).contains("\"type\":\"device_disable_status\""));
        assertTrue(posted.get(1).contains("\"type\":\"device_screen_lock\""));

        // With ForbiddenActivity reported as the top task, the delayed forbidden command is
        // dropped.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, ForbiddenActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        PollOperationUtil.operatePoll(act, status("0", "1", null));
        posted.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(posted.isEmpty());

        // Another code: its message shown, no poll, the app list reloaded 10 s later.
        assertFalse(PollOperationUtil.operatePoll(act, status("1", null, "Device unknown")));
        assertEquals("Device unknown", ShadowToast.getTextOfLatestToast());
        assertTrue(posted.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Collections.singletonList(UPDATE), posted);
    }

    /**
     * A null status leaves data null, as in an error reply.
     */
    private CommonModel<ConfigStatus> status(String code, String status, String msg) {
        CommonModel<ConfigStatus> body = new CommonModel<>();
        body.code = code;
        body.msg = msg;
        if (status != null) {
            body.data = new ConfigStatus();
            body.data.status = status;
            body.data.lockPwd = "1111";
            body.data.forbiddenDetail = "Blocked";
            body.data.thirdAppConfig = Collections.singletonList(server.baseUrl() + "/files/notes-config.json");
        }
        return body;
    }
}
