package com.selderix.clouddesktop.utils.install.impl;

import android.app.Activity;
import android.content.Context;

import com.selderix.clouddesktop.utils.dialoag.ProcessDialog;
import com.selderix.clouddesktop.utils.install.iface.ResultListener;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

public class UnInstallTool
{
    /**
     * 卸载
     *
     * @param context        上下文
     * @param packAgeName    包名
     * @param listener       监听器
     * @param toShowProgress 是否弹出dialog
     */
    public static void unInstallApp(final Context context, String packAgeName, final ResultListener listener, final boolean toShowProgress)
    {
        // When toShowProgress is true, context must be an Activity, both here and in
        // UnInstallPackageObserverImpl.
        if (toShowProgress)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ProcessDialog.showProgress_Pic(context, "正在卸载程序");
                }
            });
        }
        try
        {
            ApplicationManager am = new ApplicationManager(context);
            // The observer is attached before uninstallPackage so that it is in place when the
            // result arrives.
            am.setOnUnInstallPackageObserver(new UnInstallPackageObserverImpl(context, toShowProgress, listener));
            am.uninstallPackage(packAgeName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The dialog is dismissed and a toast shown only if the dialog was shown in the first
            // place; a listener hears of the failure either way.
            if (toShowProgress)
            {
                ((Activity) context).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ToastUtils.showToast("发生异常");
                        ProcessDialog.dismissProgress();
                    }
                });
            }
            if (listener != null)
            {
                listener.onResultListener(false);
            }
        }
    }

}
