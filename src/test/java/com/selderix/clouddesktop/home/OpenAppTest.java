package com.selderix.clouddesktop.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

import static com.selderix.clouddesktop.home.HomeTests.app;
import static com.selderix.clouddesktop.support.TestHost.clickInDialog;
import static com.selderix.clouddesktop.support.TestHost.install;
import static com.selderix.clouddesktop.home.HomeTests.tapStatus;
import static com.selderix.clouddesktop.home.HomeTests.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Opening an app from the home grid and the common strip, and reordering the strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class OpenAppTest {
    private StandInServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    private void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup may itself start activities; clearing them makes next() return only what the taps
        // below start.
        shadowOf(home).clearNextStartedActivities();
    }

    private Intent next() {
        // Each call takes the intent off Robolectric's queue and gives null once it is empty, so a
        // second call never sees the same start twice.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void gridTapOpensInstalledAppOrDetailPage() throws Exception {
        // Only Notes is installed. Its tap opens the app, while a tap on Scanner, which is not
        // installed, opens its detail page keyed by id in the "str" extra.
        install("com.example.notes", 3);
        startHome();
        tile(home, "Notes").performClick();
        assertEquals("com.example.notes.Main", next().getComponent().getClassName());
        tile(home, "Scanner").performClick();
        Intent detail = next();
        assertEquals(DownloadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("str"));
    }

    @Test
    public void upgradableAsksCancelOpenUpgrade() throws Exception {
        // Installing Scanner at version 1 gives its tile a status that asks Cancel, Open or
        // Upgrade.
        install("com.example.scanner", 1);
        startHome();
        View scanner = tile(home, "Scanner");
        // Each status tap opens a fresh dialog on the same tile, and each choice is checked on its
        // own dialog.
        tapStatus(scanner);
        clickInDialog("Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel only closes the dialog and starts nothing.
        assertNull(next());
        tapStatus(scanner);
        clickInDialog("Open");
        assertEquals("com.example.scanner.Main", next().getComponent().getClassName());
        tapStatus(scanner);
        clickInDialog("Upgrade");
        Intent detail = next();
        assertEquals(DownloadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("str"));
    }

    @Test
    public void commonStripTapOpensAndDragKeepsOrder() throws Exception {
        // Calculator and Clock differ from Notes in the fourth field, and only those two end up in
        // the common strip, as the size check below shows.
        HomeTests.apps(server, app("101", "Notes", "3", "0", "false", ""),
                app("201", "Calculator", "2", "1", "false", ""), app("202", "Clock", "2", "1", "false", ""));
        // Calculator is installed so that its strip tap opens it directly.
        install("com.example.calculator", 2);
        startHome();
        View calculator = tile(home, "Calculator");
        View clock = tile(home, "Clock");
        calculator.performClick();
        assertEquals("com.example.calculator.Main", next().getComponent().getClassName());

        // Drag touches go to the strip, not the tile, because the RecyclerView runs the drag.
        RecyclerView strip = (RecyclerView) calculator.getParent();
        calculator.performLongClick();
        // getLeft and getTop are relative to the strip, so this is Clock's centre in the strip's
        // own coordinates, the point where the dragged tile is dropped.
        float x = clock.getLeft() + clock.getWidth() / 2f;
        float y = clock.getTop() + clock.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The order is read from the data manager, so the drop must be stored and not only shown.
        List<RecommendAppModel> common = CloudDesktopApplication.getAppComponent().getDataManager()
                .obtainCommonAreaAppList();
        assertEquals("Clock", common.get(0).getAppName());
        assertEquals("Calculator", common.get(1).getAppName());
        // Two entries means the drop reorders the strip and does not duplicate Calculator.
        assertEquals(2, common.size());
    }
}
