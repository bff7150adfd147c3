// Stand-in management server for the cloud desktop launcher: a plain test double, JDK only, on 127.0.0.1.
// Answers the app's /api/v1 URLs (ConfigUtil) from a JSON state file, records what the device sends,
// serves files from the "files" folder next to the state file and pushes queued commands over a line socket
// ("<id> <payload>" to the client, "ack <id>" back). "{base}" in state strings becomes this server's URL.
// Run: java stubs/server/StandInServer.java [httpPort] [state.json] [pushPort]   (0 = a free port)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StandInServer implements HttpHandler {
    private static final String API = "/api/v1/";
    private final Map<String, Object> state;
    private final File filesDir;
    private final File uploadDir;
    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerSocket pushSocket;
    private final List<Object> received = new ArrayList<Object>();
    private final List<Map<String, Object>> pushed = new ArrayList<Map<String, Object>>();
    private final List<PrintWriter> clients = new ArrayList<PrintWriter>();
    private int nextId = 1;

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File state = new File(args.length > 1 ? args[1] : "stubs/server/state.json");
        int pushPort = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        StandInServer s = start(httpPort, pushPort, state);
        System.out.println("listening http=" + s.httpPort() + " push=" + s.pushPort());
        System.out.flush();
    }

    /** Starts both listeners; stop() closes them. */
    public static StandInServer start(int httpPort, int pushPort, File stateFile) throws IOException {
        return new StandInServer(httpPort, pushPort, stateFile);
    }

    @SuppressWarnings("unchecked")
    private StandInServer(int httpPort, int pushPort, File stateFile) throws IOException {
        state = (Map<String, Object>) new Json(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8)).value();
        filesDir = new File(stateFile.getAbsoluteFile().getParentFile(), "files");
        uploadDir = Files.createTempDirectory("standin-uploads").toFile();
        InetAddress lo = InetAddress.getLoopbackAddress();
        pushSocket = new ServerSocket(pushPort, 50, lo);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }
        });
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
        http.createContext("/", this);
        http.setExecutor(pool);
        http.start();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                acceptPushClients();
            }
        });
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int pushPort() {
        return pushSocket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort();
    }

    public void stop() {
        http.stop(0);
        try {
            pushSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (PrintWriter w : clients) {
                w.close();
            }
            clients.clear();
        }
        pool.shutdownNow();
    }

    /** Queues a message for push, sends it to every connected client and returns its id. */
    public synchronized int push(String payload) {
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("id", (long) nextId);
        entry.put("payload", payload);
        entry.put("acked", false);
        pushed.add(entry);
        for (PrintWriter w : clients) {
            send(w, entry);
        }
        return nextId++;
    }

    private static void send(PrintWriter w, Map<String, Object> entry) {
        w.print(entry.get("id") + " " + entry.get("payload") + "\n");
        w.flush();
    }

    private void acceptPushClients() {
        while (!pushSocket.isClosed()) {
            try {
                final Socket s = pushSocket.accept();
                final PrintWriter w = new PrintWriter(s.getOutputStream(), false, StandardCharsets.UTF_8);
                synchronized (this) {
                    clients.add(w);
                    // a client that (re)connects gets every message not yet acknowledged
                    for (Map<String, Object> entry : pushed) {
                        if (!Boolean.TRUE.equals(entry.get("acked"))) {
                            send(w, entry);
                        }
                    }
                }
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        readAcks(s, w);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readAcks(Socket s, PrintWriter w) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("ack ")) {
                    long id = Long.parseLong(line.substring(4).trim());
                    synchronized (this) {
                        for (Map<String, Object> entry : pushed) {
                            if (entry.get("id").equals(id)) {
                                entry.put("acked", true);
                            }
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException ignored) {
        } finally {
            synchronized (this) {
                clients.remove(w);
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Object answer;
            if (path.startsWith("/admin/")) {
                answer = admin(path, new String(body, StandardCharsets.UTF_8));
            } else {
                Map<String, String> fields = new LinkedHashMap<String, String>();
                List<Object> files = new ArrayList<Object>();
                parseForm(ex.getRequestURI().getRawQuery(), fields);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, files);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), fields);
                }
                answer = api(ex.getRequestMethod(), path, fields, files);
            }
            if (answer == null) {
                reply(ex, 404, "{\"code\":\"404\",\"msg\":\"not found\"}");
            } else {
                reply(ex, 200, Json.write(answer).replace("{base}", baseUrl()));
            }
        } catch (RuntimeException e) {
            reply(ex, 500, Json.write(result("500", String.valueOf(e), null)));
        }
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Serves a file of the files folder; "Range: bytes=N-" resumes a download. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(filesDir, name);
        if (name.contains("..") || !f.isFile()) {
            reply(ex, 404, "{\"code\":\"404\",\"msg\":\"no such file\"}");
            return;
        }
        long start = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            start = Long.parseLong(range.substring(6, range.indexOf('-')));
        }
        byte[] data;
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            data = new byte[(int) (raf.length() - start)];
            raf.seek(start);
            raf.readFully(data);
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        if (start > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (f.length() - 1) + "/" + f.length());
        }
        ex.sendResponseHeaders(start > 0 ? 206 : 200, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    // ---------------------------------------------------------------- device API

    @SuppressWarnings("unchecked")
    private synchronized Object api(String method, String path, Map<String, String> f, List<Object> files) {
        Map<String, Object> rec = new LinkedHashMap<String, Object>();
        rec.put("method", method);
        rec.put("path", path);
        rec.put("fields", new LinkedHashMap<String, Object>(f));
        rec.put("files", files);
        received.add(rec);
        if (!path.startsWith(API)) {
            return null;
        }
        switch (path.substring(API.length())) {
            case "appcenter/check_update": {
                Map<String, Object> update = (Map<String, Object>) state.get("update");
                int current = Integer.parseInt(orDefault(f.get("versionCode"), "0"));
                if (update != null && Integer.parseInt(String.valueOf(update.get("appVersionCode"))) > current) {
                    return result("0", "new version", update);
                }
                // "success" (or no data) tells the app that it is up to date
                return result("0", "success", null);
            }
            case "monitor/upload":
            case "monitor/uploadMore":
            case "runstatus/upload":
            case "diagnose/upload":
            case "applog/upload":
            case "delete/order":
                return result("0", "success", true);
            case "command/sync":
            case "logout":
                return result("0", "success", null);
            case "command/unexecuted": {
                List<Object> list = new ArrayList<Object>();
                for (Map<String, Object> entry : pushed) {
                    Object cmd = new Json(String.valueOf(entry.get("payload"))).tryValue();
                    if (!Boolean.TRUE.equals(entry.get("acked")) && cmd instanceof Map) {
                        Map<String, Object> c = (Map<String, Object>) cmd;
                        Map<String, Object> u = new LinkedHashMap<String, Object>();
                        u.put("orderType", c.get("type"));
                        u.put("orderContent", c.get("data"));
                        u.put("orderStatus", "1");
                        u.put("updateTime", c.get("createTime"));
                        list.add(u);
                    }
                }
                return result("0", "success", list);
            }
            case "app/config":
                return result("0", "success", state.get("configFiles"));
            case "connect":
                if (f.containsKey("startTime")) {
                    // delete orders created at or after startTime
                    long since = Long.parseLong(f.get("startTime"));
                    List<Object> list = new ArrayList<Object>();
                    for (Object o : (List<Object>) orDefault(state.get("deleteCommands"), new ArrayList<Object>())) {
                        if (Long.parseLong(String.valueOf(((Map<String, Object>) o).get("createTime"))) >= since) {
                            list.add(o);
                        }
                    }
                    return result("0", "success", list);
                } else {
                    Map<String, Object> status = new LinkedHashMap<String, Object>((Map<String, Object>) state.get("device"));
                    status.put("appCenterConfig", escaped(appCenterConfig()));
                    return result("0", "success", status);
                }
            case "strategy": {
                Map<String, Object> strategy = new LinkedHashMap<String, Object>((Map<String, Object>) state.get("strategy"));
                strategy.put("fence", escaped(strategy.get("fence")));
                strategy.put("appCenterConfig", escaped(appCenterConfig()));
                return result("0", "success", strategy);
            }
            case "app/list":
                return result("0", "success", state.get("apps"));
            case "login":
                for (Object o : (List<Object>) state.get("users")) {
                    Map<String, Object> u = (Map<String, Object>) o;
                    if (String.valueOf(u.get("username")).equals(f.get("username"))
                            && String.valueOf(u.get("password")).equals(f.get("password"))) {
                        return result("0", "success", u.get("userInfo"));
                    }
                }
                return result("1", "wrong user name or password", null);
            default:
                return null;
        }
    }

    /** The app-center config of the state, its push port set to this server's push port. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> appCenterConfig() {
        Map<String, Object> c = new LinkedHashMap<String, Object>((Map<String, Object>) state.get("appCenterConfig"));
        c.put("pushPort", String.valueOf(pushPort()));
        return c;
    }

    /** Embedded JSON travels as a string with HTML-escaped quotes, which the app unescapes. */
    private static String escaped(Object value) {
        return value == null ? null : Json.write(value).replace("\"", "&quot;");
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static <T> T orDefault(Object value, T def) {
        return value == null ? def : (T) value;
    }

    // ---------------------------------------------------------------- admin API

    @SuppressWarnings("unchecked")
    private Object admin(String path, String body) {
        Map<String, Object> in = body.trim().isEmpty() ? new LinkedHashMap<String, Object>() : (Map<String, Object>) new Json(body).value();
        switch (path) {
            case "/admin/push": {
                String payload;
                if (in.get("message") != null) {
                    payload = String.valueOf(in.get("message"));
                } else {
                    Map<String, Object> cmd = new LinkedHashMap<String, Object>();
                    cmd.put("type", in.get("type"));
                    cmd.put("data", in.get("data"));
                    cmd.put("createTime", String.valueOf(System.currentTimeMillis()));
                    payload = Json.write(cmd).replace("{base}", baseUrl());
                }
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("id", (long) push(payload));
                return r;
            }
            case "/admin/status":
                synchronized (this) {
                    ((Map<String, Object>) state.get("device")).putAll(in);
                    return state.get("device");
                }
            case "/admin/state":
                synchronized (this) {
                    state.putAll(in);
                    return state;
                }
            case "/admin/received":
                synchronized (this) {
                    Map<String, Object> r = new LinkedHashMap<String, Object>();
                    r.put("requests", new ArrayList<Object>(received));
                    r.put("pushed", new ArrayList<Object>(pushed));
                    return Json.copy(r);
                }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- request bodies

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> fields, List<Object> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // skip CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // drop CRLF before the boundary
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                File saved;
                try {
                    saved = Files.createTempFile(uploadDir.toPath(), "", "-" + new File(fileName).getName()).toFile();
                    Files.write(saved.toPath(), content);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                Map<String, Object> file = new LinkedHashMap<String, Object>();
                file.put("field", name);
                file.put("name", fileName);
                file.put("size", (long) content.length);
                file.put("saved", saved.getAbsolutePath());
                files.add(file);
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String k = " " + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) {
            k = ";" + key + "=\"";
            i = head.indexOf(k);
        }
        return i < 0 ? null : head.substring(i + k.length(), head.indexOf('"', i + k.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON

    /** Minimal JSON reader (objects to LinkedHashMap, arrays to ArrayList, numbers to Long/Double) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                check(s.charAt(i - 1) == '}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<Object>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                check(s.charAt(i - 1) == ']');
                return l;
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return true;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return false;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(st, i);
            check(!n.isEmpty());
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        /** The value, or null when the text is not JSON (e.g. a plain pushed string). */
        Object tryValue() {
            try {
                Object v = value();
                ws();
                return i == s.length() ? v : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            char c;
            while ((c = s.charAt(i++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(c);
                    }
                } else {
                    b.append(c);
                }
            }
            return b.toString();
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private void expect(char c) {
            check(s.charAt(i++) == c);
        }

        private void check(boolean ok) {
            if (!ok) {
                throw new IllegalArgumentException("bad JSON at " + i);
            }
        }

        /** A deep copy, so a listing is not changed by later requests. */
        static Object copy(Object v) {
            return new Json(write(v)).value();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    write(o, b);
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            } else {
                b.append(v); // numbers, booleans, null
            }
        }
    }
}
