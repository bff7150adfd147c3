package com.selderix.clouddesktop.utils.install.impl;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.OnInstallObserver;
import android.content.pm.OnUnInstallPackageObserver;
import android.content.pm.PackageInstaller;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs and uninstalls through the platform PackageInstaller. The result comes back as a
 * broadcast and goes to the observer with code 1 for success, minus the installer status
 * otherwise.
 */
public class ApplicationManager {

    private static final String ACTION_INSTALL = "com.selderix.clouddesktop.INSTALL_RESULT";
    private static final String ACTION_UNINSTALL = "com.selderix.clouddesktop.UNINSTALL_RESULT";
    /**
     * Shared by all instances. Each request takes the next value, so its action and PendingIntent
     * stay distinct and FLAG_UPDATE_CURRENT never rewrites another request's pending result.
     */
    private static int requestCode = 0;

    private Context mContext;
    private OnInstallObserver onInstallObserver;
    private OnUnInstallPackageObserver onUnInstallPackageObserver;

    public ApplicationManager(Context context) {
        // The application context outlives the screen that started the job.
        mContext = context.getApplicationContext();
    }

    public void setOnInstallPackagedObserver(OnInstallObserver observer) {
        onInstallObserver = observer;
    }

    public void setOnUnInstallPackageObserver(OnUnInstallPackageObserver observer) {
        onUnInstallPackageObserver = observer;
    }

    /**
     * Writes the apk at path into a new session and commits it.
     */
    public void installPackage(String path) throws IOException {
        PackageInstaller installer = mContext.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        PackageInstaller.Session session = installer.openSession(sessionId);
        try {
            File file = new File(path);
            InputStream in = new FileInputStream(file);
            // Streams the apk into the session as "base.apk", sized by the file length.
            OutputStream out = session.openWrite("base.apk", 0, file.length());
            try {
                byte[] buffer = new byte[65536];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Flushes the written bytes to disk before commit.
                session.fsync(out);
            } finally {
                in.close();
                out.close();
            }
            // Commit returns at once; the outcome arrives later at the receiver.
            session.commit(resultSender(ACTION_INSTALL, true));
        } catch (IOException | RuntimeException e) {
            // Abandoning drops the half-written session; the exception still reaches the caller.
            session.abandon();
            throw e;
        } finally {
            // Releases this handle either way; a committed session carries on.
            session.close();
        }
    }

    public void uninstallPackage(String packageName) {
        mContext.getPackageManager().getPackageInstaller()
                .uninstall(packageName, resultSender(ACTION_UNINSTALL, false));
    }

    /**
     * Registers a one-shot receiver for this request and returns the sender the installer
     * answers to.
     */
    private IntentSender resultSender(String baseAction, final boolean install) {
        // For example, the third request gives "com.selderix.clouddesktop.INSTALL_RESULT.3".
        String action = baseAction + "." + (++requestCode);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on the main thread, since the receiver is registered without a handler.
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                // The receiver stays registered here so it also gets the final status.
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    // Without install rights the user confirms; the final status follows.
                    Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (confirm != null) {
                        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(confirm);
                        return;
                    }
                }
                // One result per request: unregister before reporting. A pending status with no
                // confirm intent ends here as -1.
                context.unregisterReceiver(this);
                String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
                // Success becomes 1 and failures become negative: STATUS_FAILURE (1) gives -1,
                // STATUS_FAILURE_INVALID (4) gives -4.
                int code = status == PackageInstaller.STATUS_SUCCESS ? 1 : -Math.abs(status);
                // Observers are read now, so one set after the request still gets the result; with
                // none set it is dropped.
                if (install) {
                    if (onInstallObserver != null) {
                        onInstallObserver.packageInstalled(packageName, code);
                    }
                } else if (onUnInstallPackageObserver != null) {
                    onUnInstallPackageObserver.packageDeleted(packageName, code);
                }
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only this app's own broadcasts reach the receiver.
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
        // Restricts delivery to this package.
        Intent intent = new Intent(action).setPackage(mContext.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The installer fills in the status extras.
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(mContext, requestCode, intent, flags).getIntentSender();
    }
}
