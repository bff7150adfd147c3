package com.selderix.clouddesktop.command;

import android.app.Application;
import android.content.Intent;
import android.device.DeviceManager;
import android.os.Looper;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.event.EnableScreenEvent;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.forbidden.ForbiddenActivity;
import com.selderix.clouddesktop.utils.gps.GeoFanceUtil;
import com.selderix.clouddesktop.utils.location.LocationUtil;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fence's enter/leave broadcast to GeoFenceReceiver, and LocationUtil.checkFence. */
@RunWith(RobolectricTestRunner.class)
public class GeoFenceTest {
    private StandInServer server;
    private Application app;
    private int enables;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        app = CloudDesktopApplication.getInstance();
        // The home key starts enabled, so disabling it on leaving shows up as a change.
        new DeviceManager().enableHomeKey(true);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    @Subscribe
    public void onEvent(EnableScreenEvent e) {
        enables++;
    }

    @Test
    public void enterAndLeaveFollowFenceScope() throws Exception {
        ConfigParam.saveFenceStatus(true);
        // Fence on, with scope 1: an allowed area around one point.
        PreferenceUtil.put(PreferenceUtil.GEO_FENCE_STRATEGY, "{\"fencescope\":1,\"radius\":500.0,\"lng\":116.397,\"lat\":39.908}");
        // Leaving an allowed area forbids the device and reports the geo warning.
        fenceEvent(2);
        // Event 2 is leaving. Both geo_state and device_state become "1".
        assertFalse(new DeviceManager().getHomeKeyEnabled());
        assertEquals("1", PreferenceUtil.getString("geo_state"));
        assertEquals("1", PreferenceUtil.getString("device_state"));
        assertEquals(app.getString(R.string.enter_disable_aera), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes the intent. Each later check sees only activities
        // started after this one.
        assertEquals(ForbiddenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Entering it again frees the device.
        fenceEvent(1);
        assertTrue(new DeviceManager().getHomeKeyEnabled());
        assertEquals("0", PreferenceUtil.getString("geo_state"));
        // Exactly one EnableScreenEvent, from the re-entry. Leaving posts none.
        assertEquals(1, enables);
        // Two status uploads: one on leaving, one on entering again.
        assertTrue(TestHost.waitFor(() -> Remote.requests(server, "runstatus/upload").size() == 2, 5000));
        List<Object> states = Remote.field(server, "runstatus/upload", "dvcRunStatus");
        // The entry upload carries an empty status and the leaving upload a geo one. contains() is
        // used, so the order of the two does not matter.
        assertTrue(states.contains("") && String.valueOf(states).contains("\"type\":\"geo\""));

        // In a forbidden area (scope 0) entering forbids; with the fence off nothing happens.
        PreferenceUtil.put(PreferenceUtil.GEO_FENCE_STRATEGY, "{\"fencescope\":0}");
        fenceEvent(1);
        assertEquals("1", PreferenceUtil.getString("geo_state"));
        assertEquals(ForbiddenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        fenceEvent(2);
        assertEquals("0", PreferenceUtil.getString("geo_state"));
        // With the fence off, an entry in a forbidden area changes nothing. The null below proves
        // no activity was started.
        ConfigParam.saveFenceStatus(false);
        fenceEvent(1);
        assertEquals("0", PreferenceUtil.getString("geo_state"));
        assertTrue(new DeviceManager().getHomeKeyEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void checkFenceRules() {
        // Arguments are the current place, then the fence, as comma-separated province, city,
        // district.
        assertTrue(LocationUtil.checkFence("广东省,深圳市,南山区", "广东省,深圳市,南山区"));
        assertFalse(LocationUtil.checkFence("广东省,深圳市,福田区", "广东省,深圳市,南山区"));
        // A municipality's placeholder city stands for the province.
        assertTrue(LocationUtil.checkFence("北京市,市辖区,朝阳区", "北京市,北京市,朝阳区"));
        // A two-part fence covers the whole city; a one-part fence only matches the special regions.
        assertTrue(LocationUtil.checkFence("广东省,深圳市,南山区", "广东省,深圳市"));
        assertFalse(LocationUtil.checkFence("广东省,广州市,天河区", "广东省,深圳市"));
        assertFalse(LocationUtil.checkFence("广东省,深圳市,南山区", "广东省"));
        assertTrue(LocationUtil.checkFence("香港特别行政区,九龙,油尖旺区", "香港特别行政区"));
    }

    private void fenceEvent(int event) {
        // The package is set so the broadcast goes to this app's receivers. Idling the main looper
        // makes the receiver run before the assertions.
        app.sendBroadcast(new Intent(GeoFanceUtil.GEOFENCE_BROADCAST_ACTION).setPackage(app.getPackageName())
                .putExtra("event", event));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
