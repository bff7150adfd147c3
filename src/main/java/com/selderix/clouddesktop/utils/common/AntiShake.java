package com.selderix.clouddesktop.utils.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 防止重复点击
 */
public class AntiShake {

    private static List<OneClick> clicks = new ArrayList<>();

    /**
     * Returns true when the view with this id was clicked less than OneClick.CLICK_DELAY_TIME
     * ms ago.
     */
    public static boolean check(int id) {
        // Entries are kept per id and never removed; a new id's first check returns false, since
        // its last click time starts at 0.
        for (OneClick click : clicks) {
            if (click.getId() == id) {
                return click.check();
            }
        }
        OneClick click = new OneClick(id);
        clicks.add(click);
        return click.check();
    }
}
