package com.selderix.clouddesktop.screens;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selderix.clouddesktop.support.TestHost;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;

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

    /** Clicks the button of the latest dialog that shows this text. */
    static void clickDialogButton(String text) throws Exception {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** The view under root that shows this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls the stand-in server's admin API: a GET without a body, else a POST of the JSON. */
    static String admin(StandInServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
