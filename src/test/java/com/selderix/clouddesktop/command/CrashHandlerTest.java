package com.selderix.clouddesktop.command;

import android.app.Application;
import android.os.Environment;

import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.widget.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 23: an uncaught exception is written to a crash file, then handed to the previous handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsLoggedThenPassedOn() throws Exception {
        Application app = TestHost.device();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(app);
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            IllegalStateException crash = new IllegalStateException("boom in test");
            CrashHandler.getInstance().uncaughtException(new Thread("worker-7"), crash);

            assertEquals(Collections.singletonList(crash), passedOn);
            File[] logs = new File(Environment.getExternalStorageDirectory(), "CloudDesktop_Log")
                    .listFiles((dir, name) -> name.startsWith("crash_"));
            assertEquals(1, logs.length);
            String text = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
            assertTrue(text, text.contains("thread: worker-7")
                    && text.contains("java.lang.IllegalStateException: boom in test"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
