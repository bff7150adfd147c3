package com.selderix.clouddesktop.utils.dialoag;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Indeterminate progress dialog, e.g. while a package installs.
 */
public class MyProgressDialog extends ProgressDialog {

    /**
     * Private so dialogs are only made through init.
     */
    private MyProgressDialog(Context context) {
        super(context);
    }

    /**
     * Builds the dialog without showing it. style is a ProgressDialog style (0 spinner,
     * 1 horizontal bar); cancelListener may be null.
     */
    public static MyProgressDialog init(Context context, String message, boolean cancelable, int style,
                                        DialogInterface.OnCancelListener cancelListener) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.setMessage(message);
        dialog.setProgressStyle(style);
        // Always indeterminate, so even the horizontal style shows no amount.
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        // Touching outside closes the dialog exactly when back does; both fire cancelListener.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
