/*
 * STAND-IN: the servers the SDK talks to (the game server's login.do and createOrder.do; the
 * channel's CDN client config, init.do and appCheck.do, its pay orders, the Google Play purchase
 * check and the Gash pay page; the collect servers' report GETs, the GAM host's mobileConfig.do
 * and the log file upload; facebookfind.do and invitesdk/invite.do;
 * the account endpoints under /gf/pp/sdk/ with the account centre and the guest upgrade, accounts kept in memory), as one small HTTP server on 127.0.0.1 at
 * the port the settings asset names. It answers from what each request carries; the example game
 * and the tests start it.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    private static StandInServer running;

    /** The base address from the settings asset, e.g. http://127.0.0.1:18480/ */
    public final String base;
    private final HttpServer server;
    private final AtomicInteger orders = new AtomicInteger();
    /** The uuids made so far; they outlive a restart, as a real server's records do. */
    private static final Map<String, String> uuids = new HashMap<>();
    /** The newest app version; appCheck.do offers it to older apps. None by default. */
    public volatile String newestVersion;
    /** Whether the newest version must be installed. */
    public volatile boolean forceUpdate;
    /** The customer-service server. */
    public final CustomerServiceDesk customerService;
    /** The channel's pay orders by order number, and the purchases delivered against them. */
    private final Map<String, JSONObject> payOrders = new HashMap<>();
    private final Map<String, String> delivered = new HashMap<>();
    /** Whether the Gash pay page pays; unpaid unless a test sets it. */
    public volatile boolean gashPays;
    /** Each collect report and GAM request as it came: its params, and its path under ":path". */
    public final List<Map<String, String>> collected = Collections.synchronizedList(new ArrayList<>());
    /** The params of each game-server login.do, as they came. */
    public final List<Map<String, String>> gameLogins = Collections.synchronizedList(new ArrayList<>());
    /** The log files uploaded, by the name they came under (the device's path); stored under target/stand-in-uploads. */
    public final Map<String, String> uploads = Collections.synchronizedMap(new HashMap<>());
    /** The uid of the account each Facebook user signed in to; the Facebook login fills it. */
    private final Map<String, String> facebookUids = new ConcurrentHashMap<>();
    /** Tokens whose time has run out: the SDK's endpoints answer them with 1616. */
    public final Set<String> expiredTokens = ConcurrentHashMap.newKeySet();
    /** Per role ("gamecode/roleid"): its invite code, the code it activated, the roles it invited, the awards taken. */
    private final Map<String, String> inviteCodes = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private final Map<String, JSONArray> invitedRoles = new HashMap<>();
    private final Map<String, Set<String>> awardsTaken = new HashMap<>();

    /** Starts the server once; later calls return the running one. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    /** Stops the running server, as when the servers are down. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private StandInServer() throws IOException {
        String settings = new String(Files.readAllBytes(Paths.get("src/main/assets/roundtable_settings.json")), StandardCharsets.UTF_8);
        base = JSON.parseObject(settings).getString("server");
        customerService = new CustomerServiceDesk(base);
        URI uri = URI.create(base);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The game server's address, as the game hands it in through init_lua_proxy. */
    public String gameServer() {
        return base + "game/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/faq/") || path.startsWith("/service/feedback/")) {
            customerService.handle(exchange, path);
            return;
        }
        // The upload reads its multipart body itself.
        Map<String, String> params = path.endsWith("/ad/uploadFile") ? null : form(exchange);
        JSONObject answer;
        if (params == null) {
            answer = upload(exchange);
        } else if (path.endsWith(".gif") || path.endsWith("/collect/game/mobileConfig.do")) {
            answer = collect(path, params);
        } else if (path.endsWith("/clientConf.json")) {
            answer = clientConf();
        } else if (path.endsWith("/gf/app/sdk/init.do")) {
            answer = init(params);
        } else if (path.endsWith("/gf/app/sdk/appCheck.do")) {
            answer = appCheck(params);
        } else if (path.endsWith("/gf/pp/sdk/facebookfind.do")) {
            answer = facebookFind(params);
        } else if (path.contains("/gf/pp/sdk/")) {
            answer = account(path.substring(path.lastIndexOf('/') + 1), params);
        } else if (path.endsWith("/login.do")) {
            answer = login(params);
        } else if (path.endsWith("/createOrder.do")) {
            answer = createOrder(params);
        } else if (path.startsWith("/gf/pay/")) {
            pay(exchange, path, params);
            return;
        } else if (path.endsWith("/gf/invitesdk/invite.do")) {
            answer = invite(params);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Game login: the SDK token (pWord) and the server id must be there; new game tokens come back. */
    private JSONObject login(Map<String, String> p) {
        gameLogins.add(p);
        String missing = firstEmpty(p, "pWord", "pSID");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        JSONObject obj = new JSONObject();
        obj.put("access_token", UUID.randomUUID().toString());
        obj.put("refresh_token", UUID.randomUUID().toString());
        obj.put("g_passport", "g" + Math.abs((p.get("pPort") + p.get("pWord")).hashCode()));
        obj.put("g_operator", p.get("pChannel"));
        obj.put("notify_url", gameServer() + "notify.do?sid=" + p.get("pSID"));
        return result("0", "ok", obj);
    }

    /** A new order number for a complete order; ext comes back as sent. */
    private JSONObject createOrder(Map<String, String> p) {
        String missing = firstEmpty(p, "passport", "pSID", "item", "cash");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        JSONObject answer = result("0", "ok", String.format("RT%d%04d", System.currentTimeMillis(), orders.incrementAndGet()));
        answer.put("ext", p.get("ext"));
        return answer;
    }

    /** The channel's client config: its domains point back at this server. */
    private JSONObject clientConf() {
        String self = base.substring(0, base.length() - 1);
        JSONObject conf = new JSONObject();
        conf.put("serviceSDKDomain", self);
        conf.put("faqDomain", self + "/faq/");
        conf.put("faqVersion", "1");
        conf.put("customerServiceDomain", self);
        conf.put("payDomain", self);
        conf.put("accountAndPasswordRule", "1,1,1");
        conf.put("facebookPermission", "public_profile,user_friends");
        return conf;
    }

    /** SDK init: the device's uuid, kept for the uuid the device sends back, made when it has none. */
    private JSONObject init(Map<String, String> p) {
        String missing = firstEmpty(p, "appid", "vtime", "sign");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        String uuid = p.get("uuid");
        synchronized (uuids) {
            if (uuid == null || !uuids.containsKey(uuid)) {
                uuid = UUID.randomUUID().toString().replace("-", "");
                uuids.put(uuid, p.get("appid"));
            }
        }
        JSONObject obj = new JSONObject();
        obj.put("uuid", uuid);
        return result("0", "ok", obj);
    }

    /** App check: an update only when newestVersion is set and differs from the app's version. */
    private JSONObject appCheck(Map<String, String> p) {
        String missing = firstEmpty(p, "appid", "version");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        boolean update = newestVersion != null && !newestVersion.equals(p.get("version"));
        JSONObject obj = new JSONObject();
        obj.put("version", update ? newestVersion : p.get("version"));
        obj.put("isForceUpdate", update ? (forceUpdate ? 1 : 2) : 0);
        obj.put("forceUpdateUrl", update ? base + "download/app.apk" : null);
        return result("0", "ok", obj);
    }

    /** The channel's pay paths: mobileorder.do, googleplay/callback.do and the Gash page. */
    private void pay(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        if (path.equals("/gf/pay/gash/pay.do")) {
            byte[] page = gashPage(p).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        JSONObject answer = path.equals("/gf/pay/sdk/mobileorder.do") ? mobileOrder(p)
                : path.equals("/gf/pay/googleplay/callback.do") ? googlePlayCallback(p) : null;
        byte[] body = (answer == null ? "" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A pay order for the game's order: its number is the pay info the purchase must carry. */
    private JSONObject mobileOrder(Map<String, String> p) {
        String missing = firstEmpty(p, "appid", "token", "apporderno", "cash", "userid", "ext", "extend", "payid");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        String orderNo = String.format("GF%d%04d", System.currentTimeMillis(), orders.incrementAndGet());
        JSONObject order = new JSONObject();
        order.put("userid", p.get("userid"));
        order.put("productId", p.get("extend"));
        synchronized (payOrders) {
            payOrders.put(orderNo, order);
        }
        JSONObject obj = new JSONObject();
        obj.put("payInfo", orderNo);
        obj.put("productId", p.get("extend"));
        return result("0", "ok", obj);
    }

    /** The purchase check: the purchase must be paid, of the order's product and player, and new. */
    private JSONObject googlePlayCallback(Map<String, String> p) {
        JSONObject purchase = p.get("payData") == null ? null : JSON.parseObject(p.get("payData"));
        synchronized (payOrders) {
            JSONObject order = purchase == null ? null : payOrders.get(purchase.getString("developerPayload"));
            if (order == null || purchase.getIntValue("purchaseState") != 0) {
                return result("1", "no such order", null);
            }
            if (!order.getString("productId").equals(purchase.getString("productId")) || !order.getString("userid").equals(p.get("uid"))) {
                return result("1", "purchase does not match the order", null);
            }
            if (delivered.containsKey(purchase.getString("orderId"))) {
                return result("1", "purchase already delivered", null);
            }
            delivered.put(purchase.getString("orderId"), purchase.getString("developerPayload"));
        }
        JSONObject obj = new JSONObject();
        obj.put("orderId", purchase.getString("developerPayload"));
        return result("0", "ok", obj);
    }

    /** The Gash page: it ends on the result address, paid only when gashPays is set. */
    private String gashPage(Map<String, String> p) {
        String missing = firstEmpty(p, "appid", "token", "ext");
        String[] ext = missing != null ? new String[0] : JSON.parseObject(p.get("ext")).getString("ext").split("`", -1);
        String result = base + "gf/pay/gash/result.do?code=1";
        if (ext.length == 7 && gashPays) {
            result = base + "gf/pay/gash/result.do?code=0&orderId=GASH" + orders.incrementAndGet()
                    + "&productId=" + URLEncoder.encode(ext[5], StandardCharsets.UTF_8) + "&amount=" + ext[4];
        }
        return "<html><body><a id=\"result\" href=\"" + result + "\">Gash</a>"
                + "<script>location.href=document.getElementById('result').href;</script></body></html>";
    }

    /** A collect report or GAM request: recorded; a report needs its channel, a GAM request its state. */
    private JSONObject collect(String path, Map<String, String> p) {
        Map<String, String> record = new HashMap<>(p);
        record.put(":path", path);
        collected.add(record);
        String missing = firstEmpty(p, path.endsWith(".gif") ? "si" : "state");
        return missing != null ? result("1", missing + " is empty", null) : result("0", "ok", null);
    }

    /** A multipart log file upload: its "file" part is stored under its file name. */
    private JSONObject upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(boundary)) {
            int name = part.indexOf("filename=\"");
            int data = part.indexOf("\r\n\r\n");
            if (part.contains("name=\"file\"") && name >= 0 && data >= 0) {
                String path = part.substring(name + 10, part.indexOf('"', name + 10));
                String file = path.substring(path.lastIndexOf('/') + 1);
                byte[] content = part.substring(data + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Files.createDirectories(Paths.get("target/stand-in-uploads"));
                Files.write(Paths.get("target/stand-in-uploads", file), content);
                uploads.put(path, new String(content, StandardCharsets.UTF_8));
                return result("0", "ok", file);
            }
        }
        return result("1", "file is empty", null);
    }

    /** The fid and uid of each Facebook id sent (comma separated) that has an account here. */
    private JSONObject facebookFind(Map<String, String> p) {
        String missing = firstEmpty(p, "appid", "sign", "ids");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        JSONArray found = new JSONArray();
        for (String fid : p.get("ids").split(",")) {
            String uid = facebookUids.get(fid.trim());
            if (uid != null) {
                JSONObject pair = new JSONObject();
                pair.put("fid", fid.trim());
                pair.put("uid", uid);
                found.add(pair);
            }
        }
        return result("0", "ok", found);
    }

    /** The invite system, by m: a role's code, activating another role's code once, awards, the invited roles. */
    private synchronized JSONObject invite(Map<String, String> p) {
        if (p.get("token") == null || p.get("token").isEmpty() || expiredTokens.contains(p.get("token"))) {
            return result("1616", "the login has expired, please log in again", null);
        }
        String m = String.valueOf(p.get("m"));
        String missing = m.equals("queryDownList") ? firstEmpty(p, "gamecode", "roleid") : firstEmpty(p, "uid", "gamecode", "roleid");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        String role = p.get("gamecode") + "/" + p.get("roleid");
        if (!inviteCodes.containsKey(role)) {
            inviteCodes.put(role, "RT" + Integer.toString(46656 + inviteCodes.size(), 36).toUpperCase());
        }
        String code = inviteCodes.get(role);
        Set<String> taken = awardsTaken.computeIfAbsent(role, r -> new HashSet<>());
        JSONArray invited = invitedRoles.computeIfAbsent(role, r -> new JSONArray());
        JSONObject obj = new JSONObject();
        switch (m) {
            case "inviteinfo":
                obj.put("myInviteCode", code);
                obj.put("activeInviteCode", activated.getOrDefault(role, ""));
                obj.put("desc", "Each role that activates your code earns you one award.");
                obj.put("shareDesc", "Play with me and enter my invite code " + code);
                return result("0", "ok", obj);
            case "active":
                String inviter = null;
                for (Map.Entry<String, String> entry : inviteCodes.entrySet()) {
                    if (entry.getValue().equalsIgnoreCase(String.valueOf(p.get("invitecode")))
                            && entry.getKey().startsWith(p.get("gamecode") + "/")) {
                        inviter = entry.getKey();
                    }
                }
                if (inviter == null || inviter.equals(role)) {
                    return result("1", inviter == null ? "no such invite code" : "a role cannot activate its own code", null);
                }
                if (activated.containsKey(role)) {
                    return result("1", "this role has already activated a code", null);
                }
                activated.put(role, inviteCodes.get(inviter));
                obj.put("roleName", p.get("rolename"));
                obj.put("roleId", p.get("roleid"));
                obj.put("grade", p.get("grade"));
                invitedRoles.computeIfAbsent(inviter, r -> new JSONArray()).add(obj);
                JSONObject done = new JSONObject();
                done.put("invitecode", inviteCodes.get(inviter));
                return result("0", "ok", done);
            case "takeaward":
                if (firstEmpty(p, "taskid") != null) {
                    return result("1", "taskid is empty", null);
                }
                if (taken.contains(p.get("taskid"))) {
                    return result("1", "this award has already been taken", null);
                }
                if (invited.size() <= taken.size()) {
                    return result("1", "no award to take yet", null);
                }
                taken.add(p.get("taskid"));
                // the award info after taking it
            case "awardinfo":
                obj.put("num", String.valueOf(invited.size() - taken.size()));
                obj.put("active", activated.containsKey(role) ? "1" : "0");
                obj.put("desc", "Awards left to take: one for each role that activated your code.");
                obj.put("invite", code);
                return result("0", "ok", obj);
            case "queryDownList":
                return result("0", "ok", invited);
            default:
                return result("1", "unknown m " + m, null);
        }
    }

    /** A channel account: its passport name (pp), uid and password; guests and third parties have none. */
    private static class Account {
        String uid;
        String pp;
        String password;
        String email = "";
    }

    /** Accounts by pp, and by guest try key or third-party token; they outlive a restart too. */
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Account> linked = new HashMap<>();
    /** The live login tokens; expire() ends one, and auto-login with it then answers 10001. */
    private static final Map<String, Account> tokens = new HashMap<>();
    /** Reset mails sent: email key -> {pp, code}. */
    private static final Map<String, String[]> mails = new HashMap<>();
    /** Bind codes sent: pp -> {email, code}. */
    private static final Map<String, String[]> bindCodes = new HashMap<>();
    /** The last reset or bind code mailed to each account, as the player would read it. */
    public final Map<String, String> mailbox = new HashMap<>();

    /** Ends a login token, as when it expires. */
    public void expire(String token) {
        synchronized (accounts) {
            tokens.remove(token);
        }
    }

    /** The channel's account endpoints, by name. */
    private JSONObject account(String name, Map<String, String> p) {
        synchronized (accounts) {
            switch (name) {
                case "register.do":
                    return register(p);
                case "login.do": {
                    Account a = accounts.get(p.get("passport"));
                    if (a == null || a.password == null || !a.password.equals(p.get("password"))) {
                        return result("1", "wrong account or password", null);
                    }
                    return passport(a, false);
                }
                case "autoLogin.do": {
                    Account a = tokens.get(p.get("token"));
                    return a == null ? result("10001", "the login has expired, please log in again", null) : passport(a, false);
                }
                case "tryLogin.do":
                    return linkedLogin("t:" + p.get("trykey"), "@t", p.get("trykey"));
                case "facebookLogin.do": {
                    // Facebook tells whose token it is; the account is that user's.
                    String user = AccessToken.userOf(p.get("accessToken"));
                    JSONObject answer = linkedLogin("fb:" + user, "@fb", user);
                    if (user != null) {
                        facebookUids.put(user, linked.get("fb:" + user).uid);
                    }
                    return answer;
                }
                case "googleLogin.do":
                    return firstEmpty(p, "client_id") != null ? result("1", "client_id is empty", null)
                            : linkedLogin("gg:" + p.get("id_token"), "@gg", p.get("id_token"));
                case "emailFindPwd.do":
                    return mailResetCode(p);
                case "emailResetPwd.do":
                    return resetPassword(p);
                case "accountInfo.do":
                case "changePwd.do":
                case "bindEmailCode.do":
                case "bindEmail.do":
                case "tryChange.do":
                    return accountCentre(name, p);
                default:
                    return result("1", "unknown request " + name, null);
            }
        }
    }

    private JSONObject register(Map<String, String> p) {
        String missing = firstEmpty(p, "passport", "password");
        if (missing != null) {
            return result("1", missing + " is empty", null);
        }
        if (accounts.containsKey(p.get("passport"))) {
            return result("1", "this account already exists", null);
        }
        Account a = newAccount(p.get("passport"));
        a.password = p.get("password");
        return passport(a, false);
    }

    /** A guest (by try key) or third-party (by token) login; the first one makes the account. */
    private JSONObject linkedLogin(String key, String postfix, String value) {
        if (value == null || value.isEmpty()) {
            return result("1", "login key is empty", null);
        }
        Account a = linked.get(key);
        boolean first = a == null;
        if (first) {
            a = newAccount((10000 + accounts.size()) + postfix);
            linked.put(key, a);
        }
        return passport(a, first);
    }

    private JSONObject mailResetCode(Map<String, String> p) {
        Account a = accounts.get(p.get("passport"));
        if (a == null || a.password == null) {
            return result("1", "no such account", null);
        }
        String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
        String emailKey = UUID.randomUUID().toString().replace("-", "");
        mails.put(emailKey, new String[]{a.pp, code});
        mailbox.put(a.pp, code);
        System.out.println("StandInServer: mail to " + a.pp + ": your reset code is " + code);
        JSONObject obj = new JSONObject();
        obj.put("emailKey", emailKey);
        return result("0", "ok", obj);
    }

    private JSONObject resetPassword(Map<String, String> p) {
        String[] mail = mails.get(p.get("emailkey"));
        if (mail == null || !mail[1].equals(p.get("verifycode"))) {
            return result("1", "wrong reset code", null);
        }
        if (firstEmpty(p, "password") != null) {
            return result("1", "password is empty", null);
        }
        mails.remove(p.get("emailkey"));
        accounts.get(mail[0]).password = p.get("password");
        return result("0", "ok", null);
    }

    /** The account centre's endpoints, for the account whose login token is sent. */
    private JSONObject accountCentre(String name, Map<String, String> p) {
        Account a = tokens.get(p.get("token"));
        if (a == null) {
            return result("10001", "the login has expired, please log in again", null);
        }
        JSONObject obj = new JSONObject();
        switch (name) {
            case "accountInfo.do":
                obj.put("bindEmail", a.email);
                return result("0", "ok", obj);
            case "changePwd.do":
                if (a.password == null || !a.password.equals(p.get("oldpassword"))) {
                    return result("1", "wrong password", null);
                }
                if (firstEmpty(p, "password") != null) {
                    return result("1", "password is empty", null);
                }
                a.password = p.get("password");
                return passport(a, false);
            case "bindEmailCode.do": {
                String email = p.get("email");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return result("1", "not a mail address", null);
                }
                String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
                bindCodes.put(a.pp, new String[]{email, code});
                mailbox.put(a.pp, code);
                System.out.println("StandInServer: mail to " + email + ": your bind code is " + code);
                return result("0", "ok", null);
            }
            case "bindEmail.do": {
                String[] sent = bindCodes.get(a.pp);
                if (sent == null || !sent[0].equals(p.get("email")) || !sent[1].equals(p.get("verifycode"))) {
                    return result("1", "wrong code", null);
                }
                bindCodes.remove(a.pp);
                a.email = sent[0];
                return result("0", "ok", null);
            }
            default: {
                String missing = firstEmpty(p, "passport", "password");
                if (missing != null) {
                    return result("1", missing + " is empty", null);
                }
                if (!a.pp.endsWith("@t")) {
                    return result("1", "only a guest account can be upgraded", null);
                }
                if (accounts.containsKey(p.get("passport"))) {
                    return result("1", "this account already exists", null);
                }
                // The guest's try key no longer leads to this account: a later guest login is new.
                linked.values().remove(a);
                accounts.remove(a.pp);
                a.pp = p.get("passport");
                a.password = p.get("password");
                accounts.put(a.pp, a);
                return passport(a, false);
            }
        }
    }

    private static Account newAccount(String pp) {
        Account a = new Account();
        a.uid = String.valueOf(100000 + accounts.size());
        a.pp = pp;
        accounts.put(pp, a);
        return a;
    }

    /** A new login token for the account, with its passport; isFirst "1" on a first third-party login. */
    private static JSONObject passport(Account a, boolean first) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JSONObject obj = new JSONObject();
        obj.put("uid", a.uid);
        obj.put("pp", a.pp);
        obj.put("token", token);
        obj.put("isFirst", first ? "1" : "");
        return result("0", "ok", obj);
    }

    private static String firstEmpty(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.get(key) == null || p.get(key).isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private static JSONObject result(String code, String msg, Object obj) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("obj", obj);
        return answer;
    }

    /** The query and an url-encoded form body, as one map. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
