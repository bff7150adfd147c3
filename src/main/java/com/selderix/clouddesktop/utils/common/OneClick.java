package com.selderix.clouddesktop.utils.common;

/**
 * One view's last click time; a second click within CLICK_DELAY_TIME ms counts as too fast.
 */
public class OneClick {

    // Shared by all views; callers set it before AntiShake.check.
    public static int CLICK_DELAY_TIME = 1000;

    private int id;
    private long lastClickTime = 0;

    OneClick(int id) {
        this.id = id;
    }

    int getId() {
        return id;
    }

    boolean check() {
        long now = System.currentTimeMillis();
        // Strict greater-than: a click exactly 1000 ms later still counts as too fast. Only
        // accepted clicks move lastClickTime.
        if (now - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = now;
            return false;
        }
        return true;
    }
}
