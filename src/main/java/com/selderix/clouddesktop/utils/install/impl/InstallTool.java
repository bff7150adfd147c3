/*
 * Installs a package from a file path through ApplicationManager and reports the outcome to a
 * ResultListener, optionally with a horizontal progress dialog. The dialog is created here, shown
 * on the UI thread and handed to an InstallPackageObserverImpl, which dismisses it and delivers
 * the result when installation ends. Exceptions thrown while starting the install are caught here
 * and reported as false.
 */
package com.selderix.clouddesktop.utils.install.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.utils.dialoag.MyProgressDialog;
import com.selderix.clouddesktop.utils.install.iface.ResultListener;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

public class InstallTool
{
    /**
     * 安装
     *
     * @param context        上下文
     * @param filePath       文件路径
     * @param listener       监听器
     * @param toShowProgress 是否需要弹出dialog
     */
    public static void installApp(final Context context, String filePath, final ResultListener listener, final boolean toShowProgress)
    {
        // Built on every call, even if never shown, so the observer and the catch block always
        // have a dialog to refer to.
        final MyProgressDialog progressDialog = MyProgressDialog.init(context, context.getString(R.string.download_installing), false, ProgressDialog.STYLE_HORIZONTAL, null);
        // Context must be an Activity whenever toShowProgress is true, as every UI step casts it
        // to one.
        if (toShowProgress)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    progressDialog.show();
                }
            });
        }
        try
        {
            ApplicationManager am = new ApplicationManager(context);
            // The observer is registered before installPackage is called, so it is in place to
            // receive the result.
            am.setOnInstallPackagedObserver(new InstallPackageObserverImpl(context, toShowProgress, progressDialog, listener));
            am.installPackage(filePath);
            Log.d("qq", "filePath:" + filePath);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d("qq", "e:" + e.getMessage());
            // On failure the dialog is dismissed and a toast is shown, but only when progress was
            // requested; the listener hears of it either way.
            if (toShowProgress)
            {
                ((Activity) context).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ToastUtils.showToast(context.getString(R.string.download_installerror));
                        if (progressDialog != null && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }

                    }
                });
            }
            // Called on the caller's thread, not the UI thread, and without a null check, so
            // listener must be non-null.
            listener.onResultListener(false);
        }
    }

}
