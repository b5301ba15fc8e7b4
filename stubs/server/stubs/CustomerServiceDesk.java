/*
 * STAND-IN: the channel's customer-service server: the FAQ file at the FAQ address + version, and
 * /service/feedback/{save,list,detail,append,evaluate,read,pic}.do. It keeps the questions it is sent
 * (with their pictures) per passport in memory, and reply() answers one as the service staff would.
 */
package stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomerServiceDesk {
    private final String self;
    /** How many times the FAQ file was downloaded. */
    public final AtomicInteger faqDownloads = new AtomicInteger();
    /** The questions by id; each knows its passport. */
    private final Map<String, JSONObject> questions = new HashMap<>();
    /** The pictures by question id and record number ("0" is the question's own). */
    private final Map<String, byte[]> pictures = new HashMap<>();

    CustomerServiceDesk(String base) {
        self = base.substring(0, base.length() - 1);
    }

    /** The questions a passport sent, as the list and detail answers show them. */
    public synchronized List<JSONObject> questions(String passport) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : questions.values()) {
            if (q.getString("passport").equals(passport)) {
                list.add(q);
            }
        }
        return list;
    }

    /** The staff answers a question: it becomes dealt and its reply is unread. */
    public synchronized void reply(String id, String text) {
        JSONObject q = questions.get(id);
        q.getJSONArray("records").add(record(false, text, ""));
        q.put("state", 1);
        q.put("read", false);
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/faq/")) {
            faqDownloads.incrementAndGet();
            String version = path.substring(5);
            JSONArray faq = new JSONArray();
            for (int i = 1; i <= 2; i++) {
                JSONObject item = new JSONObject();
                item.put("title", "Question " + i + " of FAQ " + version);
                item.put("answer", "Answer " + i + " of FAQ " + version);
                faq.add(item);
            }
            send(exchange, faq.toJSONString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> p = query(exchange.getRequestURI().getRawQuery());
        Map<String, byte[]> files = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.equals("pic.do")) {
            byte[] picture;
            synchronized (this) {
                picture = pictures.get(p.get("id") + "/" + p.get("n"));
            }
            if (picture == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            } else {
                send(exchange, picture);
            }
            return;
        }
        JSONObject answer;
        synchronized (this) {
            JSONObject q = questions.get(p.get("id"));
            if (p.get("passport") == null || p.get("passport").isEmpty()) {
                answer = result("1", "passport is empty", null);
            } else if (name.equals("save.do")) {
                answer = save(p, files.get("feedback_file"));
            } else if (name.equals("list.do")) {
                answer = result("0", "ok", questions(p.get("passport")));
            } else if (q == null || !q.getString("passport").equals(p.get("passport"))) {
                answer = result("1", "no such question", null);
            } else if (name.equals("detail.do")) {
                answer = result("0", "ok", q);
            } else if (name.equals("append.do") && p.get("content") != null && !p.get("content").isEmpty()) {
                JSONArray records = q.getJSONArray("records");
                records.add(record(true, p.get("content"), picture(q.getString("id"), String.valueOf(records.size() + 1), files.get("feedback_file"))));
                q.put("state", 0);
                answer = result("0", "ok", null);
            } else if (name.equals("evaluate.do") && q.getIntValue("state") == 1) {
                q.put("evaluate", Integer.parseInt(p.get("evaluate")));
                answer = result("0", "ok", null);
            } else if (name.equals("read.do")) {
                q.put("read", true);
                answer = result("0", "ok", null);
            } else {
                answer = result("1", "refused", null);
            }
        }
        send(exchange, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject save(Map<String, String> p, byte[] file) {
        for (String key : new String[]{"gameid", "title", "content", "type", "subtype"}) {
            if (p.get(key) == null || p.get(key).isEmpty()) {
                return result("1", key + " is empty", null);
            }
        }
        JSONObject q = new JSONObject();
        String id = String.valueOf(questions.size() + 1);
        for (String key : new String[]{"passport", "title", "content", "type", "subtype", "serverid", "roleid", "rolename"}) {
            q.put(key, p.get(key));
        }
        q.put("id", id);
        q.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        q.put("pic", picture(id, "0", file));
        q.put("state", 0);
        q.put("evaluate", 0);
        q.put("read", true);
        q.put("records", new JSONArray());
        questions.put(id, q);
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        return result("0", "ok", obj);
    }

    /** Keeps a sent picture and gives the address it is fetched from; "" without one. */
    private String picture(String id, String n, byte[] file) {
        if (file == null || file.length == 0) {
            return "";
        }
        pictures.put(id + "/" + n, file);
        return self + "/service/feedback/pic.do?id=" + id + "&n=" + n;
    }

    private static JSONObject record(boolean mine, String content, String pic) {
        JSONObject r = new JSONObject();
        r.put("me", mine);
        r.put("content", content);
        r.put("pic", pic);
        r.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return r;
    }

    private static JSONObject result(String code, String msg, Object obj) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("obj", obj);
        return answer;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String query) {
        Map<String, String> params = new HashMap<>();
        for (String part : (query == null ? "" : query).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Splits a multipart form: text fields into params, file parts into files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int at = part.indexOf("name=\"");
            if (split < 0 || at < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.substring(at + 6, head.indexOf('"', at + 6));
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, value);
            } else {
                params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }
}
