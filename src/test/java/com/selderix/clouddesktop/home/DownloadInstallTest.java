package com.selderix.clouddesktop.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.view.View;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.utils.time.InstalledTimerUtil;
import com.selderix.clouddesktop.widget.progressbar.AnimButtonLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.selderix.clouddesktop.home.HomeTests.RawHost;
import static com.selderix.clouddesktop.home.HomeTests.app;
import static com.selderix.clouddesktop.home.HomeTests.tapStatus;
import static com.selderix.clouddesktop.home.HomeTests.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Download and install from a home tile, and the install result handling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp", shadows = HomeTests.HeldSession.class)
public class DownloadInstallTest {
    private StandInServer server;
    private RawHost apk;
    private MainActivity home;
    private View notes;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        apk = new RawHost();
        // committed is static: reset it so a session left by an earlier test is never answered.
        HomeTests.HeldSession.committed = null;
    }

    @After
    public void tearDown() throws Exception {
        apk.socket.close();
        TestHost.stop(server);
        // Children go before parents because File.delete removes only empty directories.
        for (String left : new String[] {"mnt/sdcard/cdApk/notes.apk", "mnt/sdcard/cdApk", "mnt/sdcard", "mnt"}) {
            new File(left).delete();
        }
    }

    /** Home with Notes, downloaded from the raw host. */
    private void startHome() throws Exception {
        // The apk URL points at the raw host, so each download request waits for the test's
        // answer.
        HomeTests.apps(server, app("101", "Notes", "3", "0", "false", apk.url("notes.apk")));
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        notes = tile(home, "Notes");
    }

    /**
     * text is a regular expression, e.g. "\\d+%" matches "37%".
     */
    private void waitStatus(final String text) throws Exception {
        assertTrue("tile shows " + text, TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((AnimButtonLayout) notes.findViewById(R.id.download_status)).getCurrentText().toString()
                        .matches(text);
            }
        }, 5000));
    }

    /**
     * Only EXTRA_STATUS is set, as the installer's result intent carries it.
     */
    private static Intent status(int status) {
        return new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status);
    }

    @Test
    public void pauseResumeThenInstall() throws Exception {
        startHome();
        waitStatus("Download");
        tapStatus(notes);
        // A click straight after tapStatus, without its 550 ms wait, trips the double-click guard.
        notes.findViewById(R.id.download_status).performClick();
        assertEquals("Too many clicks, please wait", ShadowToast.getTextOfLatestToast());
        // The request is taken but not answered, so the download stays in progress.
        Socket stalled = apk.next();
        waitStatus("\\d+%");
        // A tap while downloading pauses; the tile offers Resume.
        tapStatus(notes);
        waitStatus("Resume");
        // The stalled connection is closed before resuming, so next() gets the resumed request.
        stalled.close();
        tapStatus(notes);
        RawHost.answer(apk.next(), "200 OK", "apk content");
        waitStatus("Install");
        File file = new File(OkDownload.getInstance().getFolder(), "notes.apk");
        assertEquals("apk content", new String(Files.readAllBytes(file.toPath())));

        tapStatus(notes);
        HomeTests.installResult(status(PackageInstaller.STATUS_SUCCESS));
        assertTrue(TestHost.toastShows("Installed"));
        assertTrue(notes.findViewById(R.id.name_status_finish).isShown());
        // A successful install deletes the apk and drops the download record.
        assertFalse(file.exists());
        assertNull(DownloadManager.getInstance().get(apk.url("notes.apk")));
    }

    @Test
    public void errorRetryThenInstallFails() throws Exception {
        startHome();
        tapStatus(notes);
        // An HTTP error shows Retry and a toast with the status line.
        RawHost.answer(apk.next(), "404 Not Found", "");
        waitStatus("Retry");
        assertTrue(TestHost.toastShows("HTTP 404 Not Found"));
        tapStatus(notes);
        RawHost.answer(apk.next(), "200 OK", "apk content");
        waitStatus("Install");

        tapStatus(notes);
        // Without install rights the user confirms first; then the final status comes.
        Intent confirm = new Intent("confirm.install");
        HomeTests.installResult(status(PackageInstaller.STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, confirm));
        assertEquals("confirm.install", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // A pending user action leaves the tile on Install until the final status.
        assertEquals("Install", ((AnimButtonLayout) notes.findViewById(R.id.download_status)).getCurrentText());
        HomeTests.installResult(status(PackageInstaller.STATUS_FAILURE));
        assertTrue(TestHost.toastShows("Installation failed"));
        // A failed install resets the tile to Download and drops the download record.
        waitStatus("Download");
        assertFalse(notes.findViewById(R.id.name_status_finish).isShown());
        assertNull(DownloadManager.getInstance().get(apk.url("notes.apk")));
    }

    @Test
    public void installThatCannotReadTheApkResetsTheTile() throws Exception {
        startHome();
        tapStatus(notes);
        RawHost.answer(apk.next(), "200 OK", "apk content");
        waitStatus("Install");
        // Without the file, tapping Install cannot read the apk and the tile resets.
        new File(OkDownload.getInstance().getFolder(), "notes.apk").delete();
        tapStatus(notes);
        waitStatus("Download");
        assertNull(DownloadManager.getInstance().get(apk.url("notes.apk")));
    }

    /** Home with forced Notes, whose apk an earlier session left in /mnt/sdcard/cdApk/, the download folder. */
    private void startHomeWithApkOnDisk() throws Exception {
        // Relative to the working directory; tearDown removes it.
        File folder = new File("mnt/sdcard/cdApk");
        folder.mkdirs();
        OkDownload.getInstance().setFolder(folder.getAbsolutePath());
        Files.write(new File(folder, "notes.apk").toPath(), "apk content".getBytes());
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.notes";
        archive.versionCode = 3;
        // The archive info is keyed by the same relative path. Its version 3 matches the server's,
        // so the file counts as this app's apk.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackageArchiveInfo("mnt/sdcard/cdApk/notes.apk", archive);
        // isforce "true" with the apk already on disk: the tile shows Install without downloading.
        HomeTests.apps(server, app("101", "Notes", "3", "0", "true", apk.url("notes.apk")));
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        notes = tile(home, "Notes");
        waitStatus("Install");
    }

    @Test
    public void apkOnDiskInstallsFromTheTile() throws Exception {
        startHomeWithApkOnDisk();
        tapStatus(notes);
        HomeTests.installResult(status(PackageInstaller.STATUS_SUCCESS));
        assertTrue(TestHost.toastShows("Installed"));
    }

    @Test
    public void apkOnDiskInstallsFromTheReminder() throws Exception {
        startHomeWithApkOnDisk();
        // The reminder timer (one poll period) fires.
        Field timers = CloudDesktopApplication.class.getDeclaredField("map");
        timers.setAccessible(true);
        Object timer = ((Map<?, ?>) timers.get(CloudDesktopApplication.getInstance())).get(apk.url("notes.apk"));
        Field callBack = InstalledTimerUtil.class.getDeclaredField("mCallBack");
        callBack.setAccessible(true);
        ((InstalledTimerUtil.TimerCallBack) callBack.get(timer)).isTime();
        // Lets the reminder dialog show before it is clicked.
        TestHost.run(50);
        TestHost.clickInDialog("OK");
        HomeTests.installResult(status(PackageInstaller.STATUS_SUCCESS));
        assertTrue(TestHost.toastShows("Installed"));
    }

    @Test
    public void forcedAppDownloadsAndAsksToInstall() throws Exception {
        HomeTests.apps(server, app("101", "Notes", "3", "0", "true", "{base}/files/notes.apk"));
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && TestHost.find(dialog.getWindow().getDecorView(),
                        "New update for Notes is available.  Kindly press confirm to install") != null;
            }
        }, 5000));
        TestHost.clickInDialog("OK");
        HomeTests.installResult(status(PackageInstaller.STATUS_SUCCESS));
        assertTrue(TestHost.toastShows("Installed"));
    }
}
