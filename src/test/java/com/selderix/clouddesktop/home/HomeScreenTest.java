package com.selderix.clouddesktop.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.broadcast.AppInstallReceiver;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.about.AboutAppActivity;
import com.selderix.clouddesktop.ui.home.view.LoginActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.home.view.UserDetailActivity;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.widget.pop.CustomPop;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.selderix.clouddesktop.home.HomeTests.app;
import static com.selderix.clouddesktop.support.TestHost.find;
import static com.selderix.clouddesktop.home.HomeTests.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, the home lists from the server, refresh, empty/error, menu, install broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HomeScreenTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    /**
     * The same DataManager the app itself uses, so its contents are what the home screen stored.
     */
    private static DataManager data() {
        return CloudDesktopApplication.getAppComponent().getDataManager();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Posts the same event the app uses to refetch the full list.
     */
    private static void reload() {
        MessageEvent event = new MessageEvent();
        event.msg = AppConstant.CommonParam.UPDATE_DATA_FULL_APP;
        EventBus.getDefault().post(event);
    }

    /**
     * Both visibility and the given text must hold; the empty view shows different texts for
     * different states.
     */
    private static boolean waitShown(final MainActivity home, final int textId) throws Exception {
        return TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView empty = (TextView) home.findViewById(R.id.main_empty);
                return empty.isShown() && empty.getText().toString().equals(home.getString(textId));
            }
        }, 5000);
    }

    @Test
    public void startShowsServerListAndStoresIt() throws Exception {
        CloudDesktopApplication app = (CloudDesktopApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDaoSession());
        // MainActivity must be the launcher entry.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());

        MainActivity home = home();
        View notes = tile(home, "Notes");
        // Notes and Scanner share the recommend grid; Calculator sits in another container, the
        // common list.
        assertSame(notes.getParent(), tile(home, "Scanner").getParent());
        assertNotSame(notes.getParent(), tile(home, "Calculator").getParent());
        assertFalse(home.findViewById(R.id.main_empty).isShown());
        // The server's default list: two recommend apps, one common app.
        assertEquals(2, data().obtainRecommendAreaAppList().size());
        assertEquals("Calculator", data().obtainCommonAreaAppList().get(0).getAppName());
        assertTrue(PreferenceUtil.getString(PreferenceUtil.All_APP).contains("com.example.scanner"));
    }

    @Test
    public void emptyAndErrorStates() throws Exception {
        MainActivity home = home();
        tile(home, "Notes");
        // Bound and closed at once, this gives a port with nothing listening, so requests fail
        // fast.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Kept to switch back to the live server.
        String port = String.valueOf(server.httpPort());
        HomeTests.Events events = new HomeTests.Events();
        EventBus.getDefault().register(events);

        // Server down with a stored list: the list stays.
        ConfigParam.saveServerPort(String.valueOf(closed.getLocalPort()));
        reload();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.msgs.contains(AppConstant.CommonParam.UPDATE_ERROR);
            }
        }, 5000));
        assertNotNull(find(home.findViewById(R.id.main_recycler), "Notes"));
        assertFalse(home.findViewById(R.id.main_empty).isShown());

        // The server's empty list replaces the stored one.
        ConfigParam.saveServerPort(port);
        // With no arguments the server's list becomes empty.
        HomeTests.apps(server);
        reload();
        assertTrue(waitShown(home, R.string.home_no_app));
        assertTrue(data().obtainFullAppList().isEmpty());

        // Server down without apps: the network hint.
        ConfigParam.saveServerPort(String.valueOf(closed.getLocalPort()));
        reload();
        // The network hint shows only when the request fails and no apps are stored.
        assertTrue(waitShown(home, R.string.check_net));
    }

    @Test
    public void refreshOnReturnShowsChangedList() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tile(controller.get(), "Notes");
        HomeTests.apps(server, app("301", "Maps", "1", "0", "false", ""));
        // refreshFlag is static. Set before the restart, it makes the return reload the list; the
        // reload clears it.
        MainActivity.refreshFlag = true;
        controller.pause().stop().restart().start().resume();
        tile(controller.get(), "Maps");
        assertFalse(MainActivity.refreshFlag);
        assertNull(find(controller.get().findViewById(R.id.main_recycler), "Notes"));
        assertEquals("Maps", data().obtainFullAppList().get(0).getAppName());
    }

    /**
     * Native graphics measure text for real, so getLineCount reflects actual wrapping.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuPopupOpensScreens() throws Exception {
        MainActivity home = home();
        // Drops the activities started during setup, so the next one is the menu's.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.main_menu).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof CustomPop && pop.isShowing());
        // Opens at its designed width: the labels, the settings rows too, stay on one line.
        ((ExpandableListView) pop.findViewById(R.id.expandable_listview)).expandGroup(0);
        // Lets the layout posted by expanding the group run before lines are counted.
        TestHost.run(0);
        assertEquals(1, ((TextView) pop.findViewById(R.id.maintenance_manager)).getLineCount());
        assertEquals(1, find(pop.getWindow().getDecorView(), home.getString(R.string.about_device)).getLineCount());
        pop.findViewById(R.id.about_app).performClick();
        TestHost.run(0);
        assertFalse(pop.isShowing());
        assertEquals(AboutAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.main_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_login_iv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Once logged in, the same icon opens the user details instead of the login screen.
        PreferenceUtil.put("is_login", true);
        home.findViewById(R.id.main_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_login_iv).performClick();
        assertEquals(UserDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installBroadcastRefreshesTiles() throws Exception {
        final MainActivity home = home();
        assertFalse(tile(home, "Notes").findViewById(R.id.name_status_finish).isShown());
        // Installs version 3, the version the server's list gives Notes, so the tile can show it
        // as finished.
        TestHost.install("com.example.notes", 3);
        // Robolectric drops the manifest filter's data scheme when it registers receivers: resolve and deliver here.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"));
        List<ResolveInfo> receivers = home.getPackageManager().queryBroadcastReceivers(added, 0);
        // The manifest must still register AppInstallReceiver for PACKAGE_ADDED.
        assertEquals(AppInstallReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new AppInstallReceiver().onReceive(home, added);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return tile(home, "Notes").findViewById(R.id.name_status_finish).isShown();
            }
        }, 5000));
    }
}
