package com.selderix.clouddesktop.utils.switchact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities from any Context, activity or not.
 */
public class ToActivity {

    /**
     * Same as the three-argument form, without the extra.
     */
    public static void toActivity(Context context, Class<?> cls) {
        context.startActivity(intent(context, cls));
    }

    /**
     * str goes into the extra "str" (the app id for DownloadDetailActivity).
     */
    public static void toActivity(Context context, Class<?> cls, String str) {
        Intent intent = intent(context, cls);
        intent.putExtra("str", str);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Started from a non-activity context the new screen needs its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
