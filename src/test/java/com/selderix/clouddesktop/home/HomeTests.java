package com.selderix.clouddesktop.home;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.support.TestHost;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** What the home tests share: server state, finding tiles, install results, a raw HTTP host. */
final class HomeTests {

    private HomeTests() {
    }

    /** One app of the server's list; package com.example.<name in lower case>. */
    static String app(String id, String name, String version, String area, String isforce, String url) {
        // Values go in unescaped, so they must contain no quotes or backslashes. Example: id "101"
        // and name "Notes" give appCode "A101" and package com.example.notes.
        return "{\"id\":\"" + id + "\",\"appCode\":\"A" + id + "\",\"appName\":\"" + name
                + "\",\"appPackage\":\"com.example." + name.toLowerCase() + "\",\"appVersionCode\":\"" + version
                + "\",\"appUrl\":\"" + url + "\",\"area\":\"" + area + "\",\"isforce\":\"" + isforce + "\"}";
    }

    /** Replaces the server's app list. */
    static void apps(StandInServer server, String... apps) throws Exception {
        // With no apps this sends an empty array.
        TestHost.admin(server, "/admin/state", "{\"apps\":[" + String.join(",", apps) + "]}");
    }

    /** The home tile (grid or strip) showing the app name, after waiting for it. */
    static View tile(final Activity home, final String name) throws Exception {
        assertTrue(name + " shown", TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestHost.find(home.findViewById(R.id.main_recycler), name) != null;
            }
        }, 5000));
        View v = TestHost.find(home.findViewById(R.id.main_recycler), name);
        // Climbs to the RecyclerView's direct child. find above has already shown the name lies
        // inside the recycler.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the tile's download button; taps less than 500 ms apart count as too fast. */
    static void tapStatus(View tile) throws Exception {
        // 550 ms clears the 500 ms double-tap guard, so every tapStatus counts.
        TestHost.run(550);
        TestHost.click(tile.findViewById(R.id.download_status));
    }

    /**
     * Keeps the status receiver of a committed install session: Robolectric's own session answers
     * at once with no status, where the platform reports one later.
     */
    @Implements(PackageInstaller.Session.class)
    public static class HeldSession extends ShadowPackageInstaller.ShadowSession {
        static IntentSender committed;

        @Implementation
        @Override
        protected void commit(IntentSender statusReceiver) {
            committed = statusReceiver;
        }
    }

    /** Answers the committed install session (HeldSession) as the installer does. */
    static void installResult(Intent result) throws Exception {
        assertTrue("install committed", TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HeldSession.committed != null;
            }
        }, 5000));
        // Delivers the result to the app's status receiver, as the platform would once the install
        // ends.
        HeldSession.committed.sendIntent(RuntimeEnvironment.getApplication(), 0, result, null, null);
        // Gives the app's receiver time to handle the status before the test asserts.
        TestHost.run(50);
    }

    /** Collects the msg of each MessageEvent posted. */
    public static class Events {
        final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            msgs.add(event.msg);
        }
    }

    /** A loopback HTTP host whose answers the test writes itself, one connection at a time. */
    static final class RawHost {
        final ServerSocket socket;

        RawHost() throws IOException {
            // Port 0 takes any free port. Bound to loopback only, with a backlog of 50.
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            // accept gives up after 5 s, so a request that never comes fails the test instead of
            // hanging it.
            socket.setSoTimeout(5000);
        }

        String url(String path) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/" + path;
        }

        /** The next connection, its request read. */
        Socket next() throws IOException {
            Socket s = socket.accept();
            InputStream in = s.getInputStream();
            int matched = 0;
            // Reads up to the blank line ending the headers. Any request body is left unread.
            while (matched < 4) {
                int b = in.read();
                // The peer closed early: return the socket as it is.
                if (b < 0) {
                    break;
                }
                // On a mismatch, a '\r' may start a new end marker. In "\r\r\n\r\n" the second
                // '\r' restarts the count at 1.
                matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            return s;
        }

        static void answer(Socket s, String status, String body) throws IOException {
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            // Content-Length and Connection: close let the client know where the body ends. The
            // socket is closed after the body.
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + data.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            s.close();
        }
    }
}
