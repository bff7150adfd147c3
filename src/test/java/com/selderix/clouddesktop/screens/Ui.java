package com.selderix.clouddesktop.screens;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Small steps several screen tests share. */
final class Ui {
    private Ui() {
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String toast() {
        // Reads only the latest toast, so a toast shown earlier is not seen once another has
        // appeared.
        return ShadowToast.getTextOfLatestToast();
    }
}
