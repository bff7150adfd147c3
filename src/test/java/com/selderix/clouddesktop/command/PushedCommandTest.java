package com.selderix.clouddesktop.command;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.device.DeviceManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.event.EnableScreenEvent;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.event.RestartPollTimeEvent;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.forbidden.ForbiddenActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.lock.view.LockAvtivity;
import com.selderix.clouddesktop.ui.message.MessageBean;
import com.selderix.clouddesktop.utils.config.ConfigUtil;
import com.selderix.clouddesktop.utils.date.DateUtil;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Commands pushed by the server, carried out by the home screen's presenter and reported
 * with command/sync.
 */
@RunWith(RobolectricTestRunner.class)
public class PushedCommandTest {
    private StandInServer server;
    private Application app;
    private MainActivity home;
    /**
     * Subscribing to Object receives every posted event, because EventBus delivers an event to
     * subscribers of its supertypes.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        app = CloudDesktopApplication.getInstance();
        // Registration comes after this wait, so events from startup are not counted in the tests.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started: app list stored, strategy kept and the first status poll done.
        assertTrue(TestHost.waitFor(() -> appCodes().size() == 3 && "235249".equals(ConfigParam.getLockPwd())
                && !PreferenceUtil.getString("strategy_bean").isEmpty(), 8000));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    @Subscribe
    public void onEvent(Object e) {
        events.add(e);
    }

    @Test
    public void pushedCommandIsCarriedOutAckedAndReported() throws Exception {
        // Sent over the push channel, unlike Remote.command. The wait covers both the server's ack
        // and the command/sync report.
        server.push("{\"type\":\"device_screen_lock\",\"data\":\"4321\",\"createTime\":\"1\"}");
        assertTrue(TestHost.waitFor(() -> TestHost.admin(server, "/admin/received", "").contains("\"acked\":true")
                && synced().contains("device_screen_lock"), 10000));
        assertEquals("4321", ConfigParam.getLockPwd());
        Intent lock = shadowOf(home).getNextStartedActivity();
        assertEquals(LockAvtivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen gets the password in the "str" extra.
        assertEquals("4321", lock.getStringExtra("str"));
    }

    @Test
    public void screenMessageLogoutAndReportOnlyCommands() throws Exception {
        new DeviceManager().enableHomeKey(true);
        PreferenceUtil.put("is_login", true);
        PreferenceUtil.put("user_name", "demo");
        // Order matters: device_disable_status is the last state change, so the device ends
        // forbidden. The three freeing commands before it each post one EnableScreenEvent.
        List<String> types = Arrays.asList("device_screen_unlock", "device_undisable_status", "device_to_normal",
                "device_disable_status", "plain_text", "pda_user_logout", "delete_device", "device_clear_data",
                "device_function_setting");
        for (String type : types) {
            Remote.command(type, "plain_text".equals(type) ? "Meeting at ten" : null);
        }
        // Checked without waiting, so these commands are handled while Remote.command posts.
        long enables = events.stream().filter(e -> e instanceof EnableScreenEvent).count();
        assertEquals(3, enables);
        assertFalse(new DeviceManager().getHomeKeyEnabled());
        assertEquals(ForbiddenActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // plain_text is stored as one unread message. Its notification id is the row id.
        List<MessageBean> stored = CloudDesktopApplication.getInstance().getDaoSession().getMessageBeanDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("Meeting at ten", stored.get(0).getMessageDetail());
        assertFalse(stored.get(0).getIsRead());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(stored.get(0).getId().intValue()));
        assertTrue(events.stream().anyMatch(e -> e instanceof MessageBean
                && "Meeting at ten".equals(((MessageBean) e).getMessageDetail())));

        // pda_user_logout clears the login flag and the user name.
        assertFalse(PreferenceUtil.getBoolean("is_login", false));
        assertEquals("", PreferenceUtil.getString("user_name"));
        // Commands that only report, such as delete_device, must still show up in command/sync.
        assertTrue(TestHost.waitFor(() -> synced().containsAll(types), 5000));
    }

    @Test
    public void appListCommands() throws Exception {
        // Of the three startup apps, removing A101 leaves A102 and A201 (sorted).
        Remote.command("apply_unshelf", "A101");
        assertEquals(Arrays.asList("A102", "A201"), appCodes());
        // Already gone: nothing to remove, still carried out and reported.
        Remote.command("apply_unshelf", "A101");

        // Replaces the server's app list. apply_shelf fetches it and the stored list becomes just
        // A301.
        TestHost.admin(server, "/admin/state", "{\"apps\":[{\"id\":\"301\",\"appCode\":\"A301\",\"appName\":\"Maps\","
                + "\"appPackage\":\"com.example.maps\",\"appVersionCode\":\"1\",\"isforce\":\"false\",\"area\":\"0\"}]}");
        Remote.command("apply_shelf", null);
        assertTrue(TestHost.waitFor(() -> appCodes().equals(Arrays.asList("A301")), 5000));

        TestHost.admin(server, "/admin/state", "{\"apps\":[]}");
        // Posting the reload message directly, with an empty list on the server, clears the stored
        // apps.
        MessageEvent plain = new MessageEvent();
        plain.msg = "update_data_full_app";
        EventBus.getDefault().post(plain);
        assertTrue(TestHost.waitFor(() -> appCodes().isEmpty(), 5000));

        // The uninstall goes through PackageInstaller. The shadow records its status receiver for
        // the package.
        Remote.command("apply_uninstall", "com.example.notes");
        assertNotNull(shadowOf(app.getPackageManager().getPackageInstaller())
                .getLastUninstalledStatusReceiver("com.example.notes"));
        assertTrue(TestHost.waitFor(() -> synced().containsAll(Arrays.asList("apply_shelf", "apply_uninstall"))
                && Collections.frequency(synced(), "apply_unshelf") == 2, 5000));
    }

    @Test
    public void strategyAndFenceCommands() throws Exception {
        // A strategy with scope 0 and a new MD5, plus app-center settings including a poll time of
        // "5".
        TestHost.admin(server, "/admin/state", "{\"strategy\":{\"strategyMD5\":\"m2\",\"fenceStatus\":\"1\","
                + "\"fence\":{\"fencescope\":0,\"radius\":300.0,\"lng\":116.3,\"lat\":39.9,\"violation\":\"1\"}},"
                + "\"appCenterConfig\":{\"pushHost\":\"http://127.0.0.1\",\"skinColor\":\"#ff0000\",\"pollTime\":\"5\","
                + "\"showCommonArea\":\"true\",\"showCommonFunction\":\"false\"}}");
        // Poll count before the command, so the re-poll after RestartPollTimeEvent is seen as an
        // increase.
        int polls = Remote.requests(server, "connect").size();
        Remote.command("strategy", null);
        assertTrue(TestHost.waitFor(() -> events.stream().anyMatch(e -> e instanceof RestartPollTimeEvent), 5000));
        String fence = PreferenceUtil.getString(PreferenceUtil.GEO_FENCE_STRATEGY);
        assertTrue(fence, fence.contains("\"fencescope\":0") && fence.contains("300"));
        assertTrue(ConfigUtil.getFenceStatus());
        assertEquals(fence, ConfigUtil.getFences());
        assertEquals("#ff0000", ConfigParam.getskinColor());
        assertEquals("false", ConfigParam.getShowCommonFunction());
        assertEquals("5", ConfigParam.getPollTime());
        // The presenter polls again on RestartPollTimeEvent.
        assertTrue(TestHost.waitFor(() -> Remote.requests(server, "connect").size() > polls, 5000));

        Remote.command("device_close_fence", null);
        assertFalse(ConfigUtil.getFenceStatus());
        // The fence text is cleared first. The check below then shows that opening the fence
        // restores it from the kept strategy.
        ConfigParam.saveFences("");
        Remote.command("device_open_fence", null);
        assertTrue(ConfigUtil.getFenceStatus());
        assertEquals(fence, ConfigUtil.getFences());
        assertTrue(TestHost.waitFor(() -> synced().containsAll(
                Arrays.asList("strategy", "device_close_fence", "device_open_fence")), 5000));
    }

    @Test
    public void diagnosisUploadsAndLocateWithPolledStatus() throws Exception {
        // The device log is named by DateUtil.getYearYY under CloudDesktop_Log. It is appended to,
        // so existing lines stay.
        File log = new File(Environment.getExternalStorageDirectory(), "CloudDesktop_Log/" + DateUtil.getYearYY() + ".txt");
        log.getParentFile().mkdirs();
        new FileWriter(log, true).append("log line\n").close();
        File appLog = new File(app.getFilesDir(), "app.log");
        new FileWriter(appLog).append("app log\n").close();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last known GPS fix at 39.9, 116.4 gives device_locate a position to report.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Status 3 is polled first, so the monitor upload below reports it.
        TestHost.admin(server, "/admin/status", "{\"status\":\"3\"}");
        EventBus.getDefault().post(new RestartPollTimeEvent());
        assertTrue(TestHost.waitFor(() -> "3".equals(ConfigParam.getDeviceStatus()), 5000));

        Remote.command("app_diagnosis", null);
        Remote.command("device_diagnosis", null);
        Remote.command("app_path_diagnosis", appLog.getAbsolutePath());
        Remote.command("device_locate", null);
        assertTrue(TestHost.waitFor(() -> synced().containsAll(Arrays.asList("app_diagnosis", "device_diagnosis",
                "app_path_diagnosis", "device_locate")), 8000));
        List<Map<String, Object>> appLogs = Remote.requests(server, "applog/upload");
        // app_diagnosis uploads one file and app_path_diagnosis sends the given path. The index
        // checks assume that arrival order.
        assertEquals(2, appLogs.size());
        assertEquals(1, ((List<?>) appLogs.get(0).get("files")).size());
        assertEquals(appLog.getAbsolutePath(), ((Map<?, ?>) appLogs.get(1).get("fields")).get("path"));
        assertEquals(1, ((List<?>) Remote.requests(server, "diagnose/upload").get(0).get("files")).size());
        assertTrue(Remote.field(server, "monitor/upload", "lat").contains("39.9"));
        assertTrue(Remote.field(server, "monitor/upload", "status").contains("3"));
    }

    private List<Object> synced() throws Exception {
        // One orderType per sync request, in arrival order, with duplicates kept.
        return Remote.field(server, "command/sync", "orderType");
    }

    private static List<String> appCodes() {
        List<String> codes = new ArrayList<>();
        for (RecommendAppModel m : CloudDesktopApplication.getInstance().getDaoSession().getRecommendAppModelDao().loadAll()) {
            codes.add(m.getAppCode());
        }
        // Sorted so comparisons do not depend on the DAO's load order.
        codes.sort(null);
        return codes;
    }
}
