package com.selderix.clouddesktop.screens;

import com.selderix.clouddesktop.support.TestHost;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Small steps several screen tests share. */
final class Ui {
    private Ui() {
    }

    /**
     * Clicks a view, then runs the main looper. Bound click handlers ignore clicks until the main
     * looper has run after the last one, which a test that ended right after a click never does.
     */
    static void click(View view) throws Exception {
        Field armed = DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.set(null, true);
        view.performClick();
        TestHost.run(0);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
