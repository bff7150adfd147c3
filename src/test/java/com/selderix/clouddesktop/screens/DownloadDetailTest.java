package com.selderix.clouddesktop.screens;

import android.app.Application;
import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.data.network.model.RecommendAppModelDao;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.utils.common.AntiShake;
import com.selderix.clouddesktop.widget.progressbar.AnimButtonLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app detail page shows the stored app and downloads, installs and opens it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDetailTest {
    private StandInServer server;
    private Application app;
    private RecommendAppModelDao dao;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        app = CloudDesktopApplication.getInstance();
        dao = CloudDesktopApplication.getInstance().getDaoSession().getRecommendAppModelDao();
        // Both rows take the name "Notes" from model(), so page 102 also shows that name; they
        // differ by id, package and file.
        dao.insert(model("101", "com.example.notes", "notes.apk"));
        dao.insert(model("102", "com.example.scanner", "scanner.apk"));
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    private RecommendAppModel model(String id, String pkg, String file) {
        RecommendAppModel m = new RecommendAppModel();
        m.setId(id);
        m.setAppName("Notes");
        m.setAppPackage(pkg);
        m.setAppVersionCode("3");
        m.setAppUrl(server.baseUrl() + "/files/" + file);
        m.setAppDesc("Write and keep notes");
        m.setAppProducer("Example Ltd");
        return m;
    }

    private DownloadDetailActivity open(String id) {
        Intent intent = new Intent(app, DownloadDetailActivity.class).putExtra("str", id);
        return Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup().get();
    }

    /** Clicks after forgetting earlier clicks, which the double-click guard keeps for a second. */
    private static void click(AnimButtonLayout button) throws Exception {
        // The guard's click list is static, so it is read with a null receiver; clearing it makes
        // the next click count even right after another one.
        Field clicks = AntiShake.class.getDeclaredField("clicks");
        clicks.setAccessible(true);
        ((List<?>) clicks.get(null)).clear();
        TestHost.click(button);
    }

    private boolean shows(final AnimButtonLayout button, final int text) throws Exception {
        // The button's label changes as the download runs in the background, so it is polled for
        // up to 5000 ms.
        return TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getString(text).contentEquals(button.getCurrentText());
            }
        }, 5000);
    }

    @Test
    public void showsStoredAppThenDownloadsAndInstalls() throws Exception {
        DownloadDetailActivity page = open("101");
        AnimButtonLayout button = (AnimButtonLayout) page.findViewById(R.id.anim_btn);
        assertEquals("Notes", Ui.text(page, R.id.name));
        assertEquals("Write and keep notes", Ui.text(page, R.id.content_summary));
        assertEquals(app.getString(R.string.developer) + "Example Ltd", Ui.text(page, R.id.developer));
        assertEquals(app.getString(R.string.version) + "3", Ui.text(page, R.id.version));
        assertTrue(shows(button, R.string.download_download));

        click(button);
        assertTrue(shows(button, R.string.download_install));
        // This click skips click(), so the guard still holds the previous click and refuses this
        // one with the frequently_clicked toast.
        TestHost.click(button);
        assertEquals(app.getString(R.string.frequently_clicked), Ui.toast());

        // the test platform's installer answers without a success status: the install fails
        click(button);
        assertTrue(shows(button, R.string.download));
        assertEquals(app.getString(R.string.download_installerror), Ui.toast());
        // A failed install also drops the download task for that URL.
        assertFalse(OkDownload.getInstance().hasTask(server.baseUrl() + "/files/notes.apk"));
    }

    @Test
    public void installedOpensPausedResumesShelvedRefused() throws Exception {
        // The installed version 3 matches the stored version "3", so the page offers Open.
        TestHost.install("com.example.notes", 3);
        DownloadDetailActivity page = open("101");
        AnimButtonLayout button = (AnimButtonLayout) page.findViewById(R.id.anim_btn);
        assertTrue(shows(button, R.string.download_open));
        click(button);
        assertEquals("com.example.notes", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());

        // a download paused earlier shows resume and goes on to install
        String url = server.baseUrl() + "/files/scanner.apk";
        // save() stores the task without starting it, and marking its progress PAUSE makes page
        // 102, whose URL matches, show Resume.
        OkDownload.request(url, OkGo.<File>get(url)).save().progress.status = Progress.PAUSE;
        button = (AnimButtonLayout) open("102").findViewById(R.id.anim_btn);
        assertTrue(shows(button, R.string.download_resume));
        click(button);
        assertTrue(shows(button, R.string.download_install));

        // an app gone from the database is not downloaded
        dao.deleteByKey("102");
        // The page for 102 is still open; only its row is gone, and the click is refused with the
        // app_shelf toast.
        click(button);
        assertEquals(app.getString(R.string.app_shelf), Ui.toast());
    }
}
