package com.selderix.clouddesktop.command;

import com.google.gson.Gson;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.bean.Command;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.support.TestHost;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The managing side for the tests of this package: the stand-in server's admin API, pushed commands. */
final class Remote {

    private Remote() {
    }

    /** The device's requests to an API path (e.g. "command/sync"), each as {method,path,fields,files}. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> requests(StandInServer server, String apiPath) throws Exception {
        // The admin endpoint lists every request the server received. Gson parses it into plain
        // Maps and Lists, so numbers come back as Double.
        Map<String, Object> received = new Gson().fromJson(TestHost.admin(server, "/admin/received", ""), Map.class);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) received.get("requests")) {
            // Only the exact path under /api/v1/ matches.
            if (r.get("path").equals("/api/v1/" + apiPath)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The value of one field of each request to an API path. */
    @SuppressWarnings("unchecked")
    static List<Object> field(StandInServer server, String apiPath, String name) throws Exception {
        List<Object> values = new ArrayList<>();
        for (Map<String, Object> r : requests(server, apiPath)) {
            // One entry per request, in order. The entry is null when that request lacks the
            // field.
            values.add(((Map<String, Object>) r.get("fields")).get(name));
        }
        return values;
    }

    /** Posts a pushed command as the push receiver does. */
    static void command(String type, String data) {
        Command command = new Command();
        command.type = type;
        command.data = data;
        command.createTime = "1";
        MessageEvent event = new MessageEvent();
        // The app's own Gson is used, so the field names match what the home screen parses.
        event.msg = CloudDesktopApplication.gson.toJson(command);
        // No push channel and no ack here. Only the handling of the command is exercised.
        EventBus.getDefault().post(event);
    }
}
