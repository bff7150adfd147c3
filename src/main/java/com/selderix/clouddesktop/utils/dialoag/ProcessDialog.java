package com.selderix.clouddesktop.utils.dialoag;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one app-wide waiting dialog: a spinner with a text. Call both methods on the UI thread.
 */
public class ProcessDialog {

    /**
     * Holds at most one dialog; cleared on dismiss.
     */
    private static Dialog dialog;

    public static void showProgress_Pic(Context context, String text) {
        // A dialog still open is replaced by the new one.
        dismissProgress();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(pad, 0, 0, 0);
        layout.addView(tv);
        dialog = new Dialog(context);
        // Before setContentView, as the system requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back does not close it; only dismissProgress does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when already hidden, so a second call does nothing.
            dialog = null;
        }
    }
}
