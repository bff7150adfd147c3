/*
 * Runs one shared repeating timer that calls a registered callback at an interval in minutes read
 * from ConfigUtil, with all state held in static fields. startTimer replaces any running timer,
 * stopTimer cancels it, and reStartTimer cancels it and saves a new interval through
 * ConfigUtil.savePollTime.
 */
package com.selderix.clouddesktop.utils.time;

import com.selderix.clouddesktop.utils.config.ConfigUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮询计时器
 */

public class LocationTimerUtil {

    private static Timer timer;
    private static int time;
    private static TimerCallBack mCallBack;

    public interface TimerCallBack {
        void isTime();
    }

    public static void startTimer(TimerCallBack callBack) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // For example, a saved poll time of "5" gives a period of 5*60*1000 = 300000 ms, with the
        // first tick after 100 ms; a non-numeric value throws NumberFormatException.
        time = Integer.parseInt(ConfigUtil.getPollTime());
        mCallBack = callBack;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.isTime();
                }
            }
        }, 100, time * 60 * 1000);
    }

    public static void reStartTimer(String stime) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        time = Integer.parseInt(stime);
        ConfigUtil.savePollTime(time + "");
    }

    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
