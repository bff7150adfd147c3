/*
 * Turns an uninstall callback into a boolean for a ResultListener, closing the ProcessDialog
 * progress first when progress is shown.
 */
package com.selderix.clouddesktop.utils.install.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.OnUnInstallPackageObserver;

import com.selderix.clouddesktop.utils.dialoag.ProcessDialog;
import com.selderix.clouddesktop.utils.install.iface.ResultListener;

/**
 * 卸载观察者
 */
public class UnInstallPackageObserverImpl implements OnUnInstallPackageObserver
{
    private boolean toShowProgress = false;

    /**
     * May be null only when progress is off, since the progress path calls it without a check.
     */
    private ResultListener mListener;

    /**
     * Cast to Activity in packageDeleted when toShowProgress is true, so it must be one then.
     */
    private Context mContext;

    UnInstallPackageObserverImpl(Context context, boolean toShowProgress, ResultListener listener)
    {
        this.toShowProgress = toShowProgress;
        this.mListener = listener;
        this.mContext = context;
    }


    /**
     * With progress shown, dismissing the dialog and calling the listener happen on the UI thread;
     * otherwise the listener, where there is one, is called at once. Return code 1 means success.
     */
    @Override
    public void packageDeleted(String packagename, final int returnCode)
    {
        if (toShowProgress)
        {
            ((Activity) mContext).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Dismissal goes through a static ProcessDialog call, so no dialog reference
                    // is kept here; it runs before the listener call in the same runnable.
                    ProcessDialog.dismissProgress();
                    if (returnCode == 1)
                    {
                        mListener.onResultListener(true);
                    }
                    else
                    {
                        mListener.onResultListener(false);
                    }
                }
            });
        }
        else if (mListener != null)
        {
            mListener.onResultListener(returnCode == 1);
        }
    }
}
