// Replacement for the push client library: keeps a socket to the push address of the app-center config,
// turns each pushed line "<id> <payload>" into the com.mpush.MESSAGE_RECEIVED broadcast, reports the
// connection as com.mpush.CONNECTIVITY_CHANGE and acknowledges a message with the line "ack <id>".
package com.mpush.android;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mpush.api.Constants;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MPush {
    public static final MPush I = new MPush();
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final long RETRY_MS = 5000;

    // acks are written off the caller's (main) thread
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Thread thread;
    private volatile Socket socket;

    private MPush() {
    }

    /**
     * Connects (again) in the background to the push host and port that ConfigParam.saveAppCenterConfig
     * stored, reconnecting after a drop until stop(); does nothing while none is stored.
     */
    public synchronized void start(Context ctx) {
        String host = PreferenceUtil.getString(AppConstant.CommonParam.PUSH_HOST, "");
        String portText = PreferenceUtil.getString(AppConstant.CommonParam.PUSH_PORT, "");
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(portText)) {
            return;
        }
        final int port = Integer.parseInt(portText.trim());
        stop();
        final Context app = ctx.getApplicationContext();
        // the stored host may carry a scheme ("http://127.0.0.1") or a trailing path
        String h = host.contains("://") ? host.substring(host.indexOf("://") + 3) : host;
        final String address = h.contains("/") ? h.substring(0, h.indexOf('/')) : h;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop(app, address, port);
            }
        }, "push-client");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        closeSocket();
        if (t != null) {
            t.interrupt();
        }
    }

    /** Acknowledges the pushed message with this id to the server. */
    public void ack(final int id) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                Socket s = socket;
                if (s == null) {
                    return;
                }
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(("ack " + id + "\n").getBytes(Constants.UTF_8));
                    out.flush();
                } catch (IOException ignored) {
                    // the server sends an unacknowledged message again on the next connection
                }
            }
        });
    }

    private void loop(Context app, String host, int port) {
        Thread me = Thread.currentThread();
        while (thread == me) {
            Socket s = new Socket();
            boolean connected = false;
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                socket = s;
                if (thread != me) {
                    return; // stopped while connecting
                }
                connected = true;
                connectivity(app, true);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), Constants.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    int sp = line.indexOf(' ');
                    if (sp <= 0) {
                        continue;
                    }
                    Intent intent = new Intent("com.mpush.MESSAGE_RECEIVED");
                    intent.setPackage(app.getPackageName());
                    intent.putExtra("push_message", line.substring(sp + 1).getBytes(Constants.UTF_8));
                    intent.putExtra("push_message_id", Integer.parseInt(line.substring(0, sp)));
                    app.sendBroadcast(intent);
                }
            } catch (IOException | NumberFormatException ignored) {
                // dropped or refused: retry below
            } finally {
                if (socket == s) {
                    socket = null;
                }
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            if (thread != me) {
                return;
            }
            if (connected) {
                connectivity(app, false);
            }
            try {
                Thread.sleep(RETRY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void connectivity(Context app, boolean state) {
        Intent intent = new Intent("com.mpush.CONNECTIVITY_CHANGE");
        intent.setPackage(app.getPackageName());
        intent.putExtra("connect_state", state);
        app.sendBroadcast(intent);
    }
}
