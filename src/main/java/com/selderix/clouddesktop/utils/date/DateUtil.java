package com.selderix.clouddesktop.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The current year, e.g. "2018"; names the yearly log file.
     */
    public static String getYearYY() {
        // Locale.US keeps the digits ASCII in any device language; the year follows the device's
        // time zone.
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date());
    }

    /**
     * The maintenance password: today's date as ddMMyyyy, e.g. "15032018" on 15/03/2018 (the
     * input screen shows the date as dd/MM/yyyy).
     */
    public static String getPassword() {
        // Same locale reason; the date changes at midnight in the device's time zone.
        return new SimpleDateFormat("ddMMyyyy", Locale.US).format(new Date());
    }
}
