package com.nj.childhospital.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the hospital's server, which cannot be had here: a small HTTP server on this
 * machine. It answers the app's form posts (field "xml", a ROOT with HEADER/TYPE and BODY) by TYPE
 * from state that it keeps in memory, seeded from the JSON files in stubs/data; what one request adds or
 * changes, the next request sees. Answers are {@code <string><ROOT><HEADER/><BODY>..</BODY></ROOT></string>}
 * with CLBZ 0 on success, or CLBZ 1 and CLJG the reason on refusal. Plain GET paths serve what
 * the update check downloads. Run alone: {@code java ... com.nj.childhospital.stub.HospitalServer [port]}.
 */
public class HospitalServer {

    /** One request TYPE: reads the BODY fields, changes the state, returns the BODY's inner XML. */
    public interface Handler {
        String handle(HospitalServer server, Map<String, String> body);
    }

    /** A GET path: returns the bytes to serve. */
    public interface Page {
        byte[] get(HospitalServer server);
    }

    /** Thrown by a handler to refuse a request with CLJG = message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    static final Map<String, Handler> HANDLERS = new HashMap<>();
    static final Map<String, Page> PAGES = new HashMap<>();
    /** Seed files (under stubs/data) merged in order by reset. */
    static final List<String> SEEDS = new ArrayList<>();
    private static HospitalServer running;

    static {
        MainHandlers.register();
        RecordHandlers.register();
        LoginHandlers.register();
        UpdateHandlers.register();
        CardHandlers.register();
        QueueHandlers.register();
        BookingHandlers.register();
        PayHandlers.register();
        OtherHandlers.register();
    }

    public JsonObject state;
    public final int port;
    private HttpServer http;

    private HospitalServer(int port) {
        this.port = port;
        reset();
    }

    /** Starts the stand-in on the port (once per JVM) or returns the one already running. */
    public static synchronized HospitalServer start(int port) throws IOException {
        if (running == null) {
            HospitalServer server = new HospitalServer(port);
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            running = server;
        }
        return running;
    }

    /** Back to the seed data; a seed object's DAY (days from today) gives its SCH_DATE. */
    public synchronized void reset() {
        state = new JsonObject();
        for (String seed : SEEDS) {
            InputStream in = HospitalServer.class.getResourceAsStream("/" + seed);
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                state.add(e.getKey(), e.getValue());
                if (e.getValue().isJsonArray()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        JsonObject o = item.getAsJsonObject();
                        if (o.has("DAY")) {
                            o.addProperty("SCH_DATE", LocalDate.now().plusDays(o.get("DAY").getAsInt()).toString());
                        }
                    }
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("hospital stand-in on http://127.0.0.1:" + running.port + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "text/xml; charset=utf-8";
        synchronized (this) {
            if ("POST".equals(exchange.getRequestMethod())) {
                out = answer(formField(read(exchange.getRequestBody()), "xml")).getBytes(StandardCharsets.UTF_8);
            } else {
                Page page = PAGES.get(exchange.getRequestURI().getPath());
                out = page == null ? null : page.get(this);
                type = "application/octet-stream";
            }
        }
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    String answer(String xml) {
        String inner;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            String type = child(child(root, "HEADER"), "TYPE").getTextContent();
            Map<String, String> body = new HashMap<>();
            for (Node n = child(root, "BODY").getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    body.put(n.getNodeName(), n.getTextContent());
                }
            }
            Handler handler = HANDLERS.get(type);
            if (handler == null) {
                throw new Refusal("不支持的业务类型 " + type);
            }
            inner = el("CLBZ", "0") + el("CLJG", "成功") + handler.handle(this, body);
        } catch (Refusal r) {
            inner = el("CLBZ", "1") + el("CLJG", r.getMessage());
        } catch (Exception e) {
            inner = el("CLBZ", "1") + el("CLJG", "请求格式错误");
        }
        return "<string><ROOT><HEADER/><BODY>" + inner + "</BODY></ROOT></string>";
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                return (Element) n;
            }
        }
        throw new Refusal("缺少 " + name);
    }

    // ---- helpers for handlers ----

    public static String el(String name, Object value) {
        String v = value == null ? "" : String.valueOf(value);
        return "<" + name + ">" + v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    /** Every plain member of o as an element; arrays and objects are left out. */
    public static String fields(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                sb.append(el(e.getKey(), e.getValue().getAsString()));
            }
        }
        return sb.toString();
    }

    /** {@code <LIST><ITEM>fields</ITEM>...</LIST>} */
    public static String list(String listTag, String itemTag, Iterable<JsonObject> items) {
        StringBuilder sb = new StringBuilder("<" + listTag + ">");
        for (JsonObject o : items) {
            sb.append('<').append(itemTag).append('>').append(fields(o)).append("</").append(itemTag).append('>');
        }
        return sb.append("</").append(listTag).append('>').toString();
    }

    public JsonArray array(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The objects of the array whose members equal the given key/value pairs. */
    public List<JsonObject> where(JsonArray array, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= o.has(keyValues[i]) && o.get(keyValues[i]).getAsString().equals(keyValues[i + 1]);
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    public static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The logged-in user named by the request's REGPAT_ID. */
    public JsonObject user(Map<String, String> body) {
        List<JsonObject> found = where(array("users"), "REGPAT_ID", String.valueOf(body.get("REGPAT_ID")));
        if (found.isEmpty()) {
            throw new Refusal("用户未登录");
        }
        return found.get(0);
    }

    /** The logged-in user's patient named by the request's PAT_ID. */
    public JsonObject patient(Map<String, String> body) {
        List<JsonObject> found = where(array("patients"), "PAT_ID", String.valueOf(body.get("PAT_ID")), "REGPAT_ID", str(user(body), "REGPAT_ID"));
        if (found.isEmpty()) {
            throw new Refusal("就诊人不存在");
        }
        return found.get(0);
    }

    public synchronized int nextId() {
        int id = state.has("nextId") ? state.get("nextId").getAsInt() : 5000;
        state.addProperty("nextId", id + 1);
        return id;
    }
}
