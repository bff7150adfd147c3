package com.selderix.clouddesktop.utils.color;

import android.text.TextUtils;

public class ColorUtil {

    /**
     * True for a colour written as #RRGGBB or #AARRGGBB.
     */
    public static boolean judgeColor(String color) {
        return !TextUtils.isEmpty(color) && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }
}
