// Stand-in for the app's PHP backend (not the real server): a JDK HTTP server answering the
// v-api-vm-96/v2-*.php scripts the app calls, with request parsing (query, form, JSON, multipart),
// routing and the uploaded files served back by URL.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MatrimonialServer {
    static final String PREFIX = "/v-api-vm-96/";

    /** One script: answers a JSONObject or JSONArray. */
    interface Script {
        Object answer(Request r) throws Exception;
    }

    /** A file part of a multipart body. */
    static class Upload {
        String filename, contentType;
        byte[] data;
    }

    /** Query and body fields merged into one map (keys trimmed), plus the file parts. */
    static class Request {
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();

        /** The first of the keys present, else "". */
        String get(String... keys) {
            for (String k : keys) if (p.containsKey(k)) return p.get(k).trim();
            return "";
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Path images;
    private final Map<String, Script> scripts = new HashMap<>();

    private MatrimonialServer(int port) throws IOException {
        Path data = Paths.get(System.getProperty("server.data", "stubs/server/reference-data.json"));
        store = new Store(data);
        images = data.toAbsolutePath().getParent().resolve("images");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        AccountScripts.register(this);
        MemberScripts.register(this);
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port). */
    public static MatrimonialServer start(int port) {
        try {
            MatrimonialServer s = new MatrimonialServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + PREFIX; }

    /** The stored data; tests use its hooks (makePremium, block, member, memberByMobile). */
    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        MatrimonialServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    void script(String name, Script s) { scripts.put(name, s); }

    /** Saves an uploaded file and answers the URL it is served at. */
    String saveUpload(Upload u) {
        return baseUrl() + "uploads/" + store.saveUpload(u.filename, u.contentType, u.data);
    }

    /** A package image path in the data file is relative to the base URL. */
    String absolute(String url) { return url.matches("^[a-zA-Z]+://.*") || url.isEmpty() ? url : baseUrl() + url; }

    static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rest = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : null;
            if (rest != null && rest.startsWith("uploads/")) {
                byte[] data;
                String type;
                synchronized (store) {
                    data = store.uploads.get(rest.substring(8));
                    type = store.uploadTypes.get(rest.substring(8));
                }
                if (data == null) send(ex, 404, "application/json", status("0", "No such file").toString().getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type == null || type.isEmpty() ? "application/octet-stream" : type, data);
                return;
            }
            if (rest != null && rest.startsWith("images/") && !rest.contains("..") && Files.isRegularFile(images.resolve(rest.substring(7)))) {
                send(ex, 200, "image/png", Files.readAllBytes(images.resolve(rest.substring(7))));
                return;
            }
            Script s = rest == null ? null : scripts.get(rest);
            if (s == null) {
                send(ex, 404, "application/json", status("0", "Unknown script " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request r = parse(ex);
            Object answer;
            synchronized (store) {
                answer = s.answer(r);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json", status("0", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static Request parse(HttpExchange ex) throws IOException, JSONException {
        Request r = new Request();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type, r);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JSONObject o = new JSONObject(text);
                for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String k = it.next();
                    Object v = o.get(k);
                    r.p.put(k.trim(), v == JSONObject.NULL ? "" : String.valueOf(v));
                }
            } else {
                form(text, r.p);
            }
        }
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(decode(k).trim(), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    /** multipart/form-data: parts with a filename are files, the others text fields. */
    private static void multipart(byte[] body, String type, Request r) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;  // closing delimiter
            start += 2;  // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;  // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = null, filename = null, ctype = "";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.contentType = ctype;
                    u.data = data;
                    r.files.add(u);
                } else {
                    r.p.put(name.trim(), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
