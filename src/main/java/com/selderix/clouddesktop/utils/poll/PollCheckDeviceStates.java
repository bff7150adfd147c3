package com.selderix.clouddesktop.utils.poll;

import com.selderix.clouddesktop.utils.config.ConfigUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 锁屏、禁用界面检查设备状态的计时器
 */
public class PollCheckDeviceStates {

    /**
     * One timer at a time; startTimer cancels the previous one.
     */
    private static Timer timer;
    private static TimerCallBack mCallBack;

    public interface TimerCallBack {
        void isTime();
    }

    /**
     * Replaces any running timer, so at most one polls. The period is the poll time in seconds,
     * e.g. 30 gives 30000 ms; Timer.schedule throws IllegalArgumentException for a period of 0 or
     * less.
     */
    public static void startTimer(TimerCallBack callBack) {
        stopTimer();
        timer = new Timer();
        mCallBack = callBack;
        // Every getFunctionPollTime() seconds, first after one period; runs on the Timer thread.
        long period = ConfigUtil.getFunctionPollTime() * 1000L;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.isTime();
                }
            }
        }, period, period);
    }

    /**
     * Does nothing when no timer runs; mCallBack is left as it is.
     */
    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
