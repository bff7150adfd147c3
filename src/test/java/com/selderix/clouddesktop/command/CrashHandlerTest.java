package com.selderix.clouddesktop.command;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.widget.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * An uncaught exception goes into the app's log file, which the diagnosis command uploads,
 * then to the previous handler.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsLoggedUploadedAndPassedOn() throws Exception {
        StandInServer server = TestHost.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Kept so the finally block can restore it. Otherwise later tests in the same JVM would
        // inherit the crash handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Installed before init so CrashHandler takes this recorder as the previous handler.
        // passedOn then shows whether the crash was handed on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(CloudDesktopApplication.getInstance());
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            IllegalStateException crash = new IllegalStateException("boom in test");
            Thread worker = new Thread(() -> {
                throw crash;
            }, "worker-7");
            worker.start();
            // The default handler runs on the dying worker thread before it ends. After join, both
            // the logging and the hand-on are done.
            worker.join();
            assertEquals(Collections.singletonList(crash), passedOn);

            // The diagnosis command uploads the log file asynchronously, hence the wait below.
            Remote.command("app_diagnosis", null);
            assertTrue(TestHost.waitFor(() -> !Remote.requests(server, "applog/upload").isEmpty(), 5000));
            // "saved" is where the server stored its copy of the first uploaded file.
            Map<?, ?> file = (Map<?, ?>) ((List<?>) Remote.requests(server, "applog/upload").get(0).get("files")).get(0);
            String text = new String(Files.readAllBytes(Paths.get((String) file.get("saved"))), "UTF-8");
            // The log text is the failure message, so a failed check shows what was written. A
            // frame from this class proves the stack trace was logged.
            assertTrue(text, text.contains("thread: worker-7")
                    && text.contains("java.lang.IllegalStateException: boom in test")
                    && text.contains("at " + CrashHandlerTest.class.getName()));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            TestHost.stop(server);
        }
    }
}
