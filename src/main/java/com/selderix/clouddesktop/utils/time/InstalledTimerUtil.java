package com.selderix.clouddesktop.utils.time;

import com.selderix.clouddesktop.utils.config.ConfigUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 已下载未安装应用的安装提醒计时器, one per app (kept in CloudDesktopApplication's map).
 */
public class InstalledTimerUtil {

    /**
     * Each instance has its own timer, so stopping one app's reminder leaves the others running.
     */
    private Timer timer;
    private TimerCallBack mCallBack;

    public interface TimerCallBack {
        void isTime();
    }

    /**
     * getPollTime() must parse as an int, e.g. "5" gives 5 * 60 * 1000 = 300000 ms. Text that is
     * not a number throws NumberFormatException, and 0 or less makes schedule throw.
     */
    public void startTimer(TimerCallBack callBack) {
        stopTimer();
        timer = new Timer();
        mCallBack = callBack;
        // Every poll time (minutes), first after one period; runs on the Timer thread.
        long period = Integer.parseInt(ConfigUtil.getPollTime()) * 60 * 1000L;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.isTime();
                }
            }
        }, period, period);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
