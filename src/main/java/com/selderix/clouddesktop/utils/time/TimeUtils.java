package com.selderix.clouddesktop.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A new formatter on each call, so calls from several threads never share one. Times are shown in
 * the default time zone.
 */
public class TimeUtils {

    // 消息时间, e.g. 2018-03-15 16:18:11
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    // 日期, e.g. 15/03/2018
    public static String getTime2(long time) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(time));
    }
}
