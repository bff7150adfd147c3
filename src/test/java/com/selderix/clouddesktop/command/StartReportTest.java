package com.selderix.clouddesktop.command;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.selderix.clouddesktop.BuildConfig;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.utils.command.CommandUtil;
import com.selderix.clouddesktop.utils.common.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check and the device reports of the home screen; the battery value. */
@RunWith(RobolectricTestRunner.class)
public class StartReportTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        app = CloudDesktopApplication.getInstance();
        // DeviceUtil keeps the first context it got; earlier tests had another Application.
        Field instance = DeviceUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // These telephony values are what the reports must carry: the device id as imei in
        // uploadMore, the subscriber id as imsi in upload.
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSubscriberId("460011234567890");
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    @Test
    public void newerBuildAsksToUpdateAndFixedInfoIsSent() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog appears only after the check request is answered, so it is polled for
        // up to 5 s rather than asserted at once.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestHost.find(dialog.getWindow().getDecorView(), home.getString(R.string.have_new_version)));

        assertTrue(TestHost.waitFor(() -> !Remote.requests(server, "monitor/uploadMore").isEmpty(), 5000));
        // Only the first uploadMore request is checked. It holds the fixed device info.
        Map<?, ?> fields = (Map<?, ?>) Remote.requests(server, "monitor/uploadMore").get(0).get("fields");
        assertEquals(TestHost.DEVICE_ID, fields.get("dvcid"));
        assertEquals("356938035643809", fields.get("imei"));
        assertEquals(BuildConfig.VERSION_NAME, fields.get("appCenterVersion"));
        assertEquals(Build.VERSION.RELEASE, fields.get("androidVersion"));
    }

    @Test
    public void forcedUpdateDownloadsOnConfirm() throws Exception {
        // The forced update is set before the activity starts, so the first check the home screen
        // makes already sees it.
        TestHost.admin(server, "/admin/state", "{\"update\":{\"appName\":\"Cloud Desktop\",\"appVersionCode\":\"45\","
                + "\"appUrl\":\"{base}/files/clouddesktop-45.apk\",\"isforce\":\"true\"}}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        TestHost.clickInDialog(home.getString(R.string.confirm));
        // The apk is downloaded and handed to the installer.
        assertTrue(TestHost.waitFor(() -> !app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty(), 5000));
    }

    @Test
    public void sameBuildDoesNotAskToUpdate() throws Exception {
        // A version code equal to this build's is not newer, so no dialog may follow.
        TestHost.admin(server, "/admin/state", "{\"update\":{\"appVersionCode\":\"" + BuildConfig.VERSION_CODE
                + "\",\"appUrl\":\"{base}/files/clouddesktop-45.apk\"}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestHost.waitFor(() -> !Remote.requests(server, "appcenter/check_update").isEmpty(), 5000));
        // After the check request has arrived, 500 ms more lets a late dialog show before
        // asserting there is none.
        TestHost.run(500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changingInfoFollowsStrategy() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The poll restarted by the strategy sends the fields that the strategy asks for.
        assertTrue(TestHost.waitFor(() -> !Remote.field(server, "monitor/upload", "simFlow").isEmpty(), 5000));
        Map<?, ?> all = (Map<?, ?>) Remote.requests(server, "monitor/upload").get(0).get("fields");
        // Battery is sent as a fraction, the same form as getPowerState in
        // powerStateIsTruncatedPercentAsFraction.
        assertEquals("0.8", all.get("battery"));
        assertEquals("460011234567890", all.get("imsi"));
        assertTrue(String.valueOf(all.get("apps")).contains(app.getPackageName()));

        // A new strategyMD5 with every field switched off.
        TestHost.admin(server, "/admin/state", "{\"strategy\":{\"strategyMD5\":\"m2\",\"battery\":0,\"geo\":0,"
                + "\"dataflow\":0,\"operator\":0,\"imsi\":0,\"app\":0,\"fenceStatus\":\"0\"}}");
        // The command is what makes the app pick up the changed strategy.
        Remote.command("strategy", null);
        // Uploads before the change carried "0.8", so an empty battery value marks an upload made
        // under the new strategy.
        assertTrue(TestHost.waitFor(() -> Remote.field(server, "monitor/upload", "battery").contains(""), 5000));
        List<Map<String, Object>> uploads = Remote.requests(server, "monitor/upload");
        // The last upload is checked; earlier ones predate the strategy.
        Map<?, ?> none = (Map<?, ?>) uploads.get(uploads.size() - 1).get("fields");
        // Switched-off fields are still sent, as empty strings.
        assertEquals("", none.get("battery"));
        assertEquals("", none.get("imsi"));
        assertEquals("", none.get("simFlow"));
        assertEquals("", none.get("apps"));
    }

    @Test
    public void powerStateIsTruncatedPercentAsFraction() {
        // The device is taken once; each getPowerState call reads the latest sticky battery
        // broadcast.
        DeviceUtil device = CommandUtil.device(app);
        // Level 1 of scale 3 is 33.33 %, truncated to 33 and sent as 0.33.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 1).putExtra(BatteryManager.EXTRA_SCALE, 3));
        assertEquals("0.33", device.getPowerState());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, -1).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertEquals("-0.01", device.getPowerState());
    }
}
