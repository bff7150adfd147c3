/*
 * Turns an install callback into a boolean for a ResultListener, closing the install dialog first
 * when progress is shown. With progress, both the dismissal and the listener call are posted to
 * the Activity's UI thread, in that order. Without progress, the listener runs on whatever thread
 * delivers packageInstalled. InstallTool builds it with the same dialog it has just shown.
 */
package com.selderix.clouddesktop.utils.install.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.OnInstallObserver;

import com.selderix.clouddesktop.utils.dialoag.MyProgressDialog;
import com.selderix.clouddesktop.utils.install.iface.ResultListener;
import com.selderix.clouddesktop.utils.log.DLog;

/**
 * Receives the install result, closes the progress dialog and forwards the result. mContext must
 * be an Activity when progress is shown, because those callbacks cast it to one.
 */
class InstallPackageObserverImpl implements OnInstallObserver
{
    private boolean toShowProgress = false;

    /**
     * Must be non-null: every result path calls it without a check.
     */
    private ResultListener mListener;

    private Context mContext;

    /**
     * Stays null when built with the three-argument constructor, in which case the dismissal step
     * does nothing.
     */
    private MyProgressDialog progressDialog;

    InstallPackageObserverImpl(Context context, boolean toShowProgress, ResultListener listener)
    {
        this.toShowProgress = toShowProgress;
        this.mListener = listener;
        this.mContext = context;
    }

    InstallPackageObserverImpl(Context context, boolean toShowProgress, MyProgressDialog progressDialog, ResultListener listener)
    {
        this.toShowProgress = toShowProgress;
        this.mListener = listener;
        this.mContext = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void packageInstalled(String packagename, final int returnCode)
    {
        // Posting the dismissal before the result runnable means the UI thread closes the dialog
        // before the listener hears the outcome.
        if (toShowProgress)
        {
            ((Activity) mContext).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
            });
        }

        // Only return code 1 counts as success; any other value, such as 0 or a negative code, is
        // logged at debug level and reported as false.
        final boolean success = (returnCode == 1);
        if (toShowProgress)
        {
            ((Activity) mContext).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                    if (success)
                    {
                        mListener.onResultListener(true);
                    }
                    else
                    {
                        DLog.d(InstallPackageObserverImpl.class, "install error code:" + returnCode);
                        mListener.onResultListener(false);
                    }
                }
            });
        }
        else
        {
            if (success)
            {
                mListener.onResultListener(true);
            }
            else
            {
                DLog.d(InstallPackageObserverImpl.class, "install error code:" + returnCode);
                mListener.onResultListener(false);
            }
        }

    }
}
