// Stand-in for the app's own server (the address in R.string.lc_http_url_r), which can't be had: a
// small working HTTP/1.1 server on a plain ServerSocket that answers every call of ApiClient and
// RemoteApi in their envelope {"statusCode", "statusDesc", "data"} (the JDK's com.sun.net.httpserver
// answers 400 to the name list's filter, whose JSON the app puts unencoded in the query). Answers are
// computed from the request and from what earlier requests stored (in memory, per user by the
// Authorization bearer token). No payment provider exists here, so orders stay unpaid; only a test's
// own markPaid call pays one. Start: AppServer.start(port) / stop(), or main (port 18080, blocks).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves each accepted socket on a pooled daemon thread: serve reads one request and builds a Req
 * from it, and handle first lets serveRaw answer GETs for pages, pictures and uploads, then lets
 * route pick the endpoint. serveRaw and route run while holding the server's monitor, as markPaid
 * and feedbackJson do, so the shared maps and counters only change under that one lock. A Refuse
 * becomes its code in the envelope, any other RuntimeException in handle becomes HTTP 500, and a
 * request that fails while it is read or parsed is dropped without any reply.
 */
public final class AppServer {

    /** The phone's own zone: the app sends wall times without a zone and shows the epochs it gets back in it. */
    static final ZoneId ZONE = ZoneId.systemDefault();
    /** Names a user sees for a surname before buying the rest or VIP. */
    static final int FREE_NAMES = 100;
    /** Analyses of own names (unnaming) offered, shown as used/times. */
    static final int FREE_ANALYSES = 10;
    /** Prices in hundredths of a yuan (fen), as the app divides every price by 100 to show it. */
    static final double VIP_PRICE = 6800, VIP_ORIGINAL_PRICE = 19800, LOCK_PRICE = 990;
    static final double[] GS = {990, 1990}, BS = {1990, 2990};

    /** A refused request: statusCode code with statusDesc message (HTTP 200 unless http says else). */
    static final class Refuse extends RuntimeException {
        final int code, http;

        Refuse(int code, String desc) {
            this(code, 200, desc);
        }

        Refuse(int code, int http, String desc) {
            super(desc);
            this.code = code;
            this.http = http;
        }
    }

    static final class User {
        int id, authType, logins;
        String uuid, account, password, oneKey, nickname, mobile;
        long createdAt;
        final Map<String, JsonObject> likes = new LinkedHashMap<>(), collects = new LinkedHashMap<>();
        final List<JsonObject> logs = new ArrayList<>();
        final Set<String> analyses = new HashSet<>(), vips = new LinkedHashSet<>(), unlocked = new HashSet<>();
    }

    static final class Order {
        String no;
        User user;
        int type, paymentMethod, status;
        double price;
        long createdAt;
        JsonObject info, extra;
    }

    final ServerSocket socket;
    final ExecutorService executor;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final Chars chars = Chars.load();
    final Naming naming = new Naming(chars);
    final JsonObject masters = JsonParser.parseString(Chars.read("masters.json")).getAsJsonObject();
    final SecureRandom random = new SecureRandom();
    final Map<String, User> sessions = new HashMap<>(), accounts = new HashMap<>(), oneKeys = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    int nextUser = 10001, nextOrder = 1, nextFile = 1, nextFeedback = 1;

    AppServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
    }

    /** The server that start() started last (in this class loader), for the tests' own calls. */
    public static AppServer running;

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.executor.execute(server::accept);
        running = server;
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        AppServer server = start(port);
        System.out.println("server stand-in listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    /** A test's own call: the order becomes paid (VIP orders make the surname VIP, "all" and "lock_all" naming orders unlock it). */
    public synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            return false;
        }
        o.status = 1;
        if (o.type == 2) {
            o.user.vips.add(o.info.get("surname").getAsString());
        } else if (o.type == 1 && o.info.get("name_id").getAsString().matches("all|lock_all")) {
            o.user.unlocked.add(o.info.get("surname").getAsString());
        }
        return true;
    }

    /** The stored feedback, as a JSON array (for tests). */
    public synchronized String feedbackJson() {
        JsonArray array = new JsonArray();
        feedbacks.forEach(array::add);
        return gson.toJson(array);
    }

    // ---- HTTP plumbing ----

    /** One request: query string and form or multipart body in params, the uploaded file apart. */
    static final class Req {
        final String method, path, base, token;
        final Map<String, String> params = new HashMap<>();
        String fileName, fileType;
        byte[] file;

        Req(String method, String target, Map<String, String> headers, byte[] body) {
            this.method = method;
            int q = target.indexOf('?');
            path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8)
                    .replaceFirst("^/+", "");
            String host = headers.get("host");
            base = "http://" + (host != null ? host : "127.0.0.1") + "/";
            String auth = headers.get("authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            if (q >= 0) {
                parse(target.substring(q + 1), false);
            }
            if (body.length > 2 && body[0] == '-' && body[1] == '-') {
                multipart(body);
            } else if (method.equals("POST")) {
                parse(new String(body, StandardCharsets.UTF_8), true);
            }
        }

        void parse(String raw, boolean form) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // the app joins its query unencoded and OkHttp percent-encodes it: a '+' there is a plus
                if (!form) {
                    value = value.replace("+", "%2B");
                }
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        void multipart(byte[] body) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = text.substring(0, text.indexOf("\r\n"));
            int pos = 0;
            while ((pos = text.indexOf(boundary, pos)) >= 0 && !text.startsWith("--", pos + boundary.length())) {
                int start = pos + boundary.length() + 2;
                int headerEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + boundary, headerEnd);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(text.substring(start, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
                String name = find(headers, "name=\"([^\"]*)\"");
                String filename = find(headers, "filename=\"([^\"]*)\"");
                if (filename != null) {
                    fileName = filename;
                    file = content;
                    String type = find(headers, "(?i)Content-Type:\\s*(\\S+)");
                    fileType = type != null ? type : "application/octet-stream";
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next + 2;
            }
        }

        static String find(String text, String regex) {
            Matcher m = Pattern.compile(regex).matcher(text);
            return m.find() ? m.group(1) : null;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Req need(String wanted) {
            if (!method.equals(wanted)) {
                throw new Refuse(405, 405, "请求方式错误，应为" + wanted);
            }
            return this;
        }
    }

    void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                executor.execute(() -> serve(client));
            } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                // closed by stop()
            }
        }
    }

    /** One request per connection: request line, headers, a Content-Length or chunked body; answered with Connection: close. */
    void serve(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            String[] line = readLine(in).split(" ");
            if (line.length < 3) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0;
                     n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                    chunks.write(in.readNBytes(n));
                    readLine(in);
                }
                body = chunks.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            }
            out.write(handle(new Req(line[0], line[1], headers, body)));
            out.flush();
        } catch (IOException | RuntimeException ignored) {
            // the client went away or sent no HTTP
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    byte[] handle(Req r) {
        try {
            if (r.method.equals("GET")) {
                byte[] raw = serveRaw(r.path);
                if (raw != null) {
                    return raw;
                }
            }
            JsonElement data;
            synchronized (this) {
                data = route(r);
            }
            return reply(200, 0, "成功", data);
        } catch (Refuse e) {
            return reply(e.http, e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            return reply(500, 500, "服务器内部错误：" + e, JsonNull.INSTANCE);
        }
    }

    byte[] reply(int http, int code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusDesc", desc);
        o.add("data", data);
        return response(http, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static byte[] response(int http, String type, byte[] body) {
        String reason = http == 200 ? "OK" : http == 404 ? "Not Found" : http == 405 ? "Method Not Allowed" : "Error";
        byte[] head = ("HTTP/1.1 " + http + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = Arrays.copyOf(head, head.length + body.length);
        System.arraycopy(body, 0, all, head.length, body.length);
        return all;
    }

    /** Pages and pictures that the app shows by URL (no envelope). */
    byte[] serveRaw(String path) {
        byte[] body = null;
        String type = "image/png";
        synchronized (this) {
            if (path.equals("pages/user_terms.html") || path.equals("pages/privacy_policy.html")) {
                body = page(path.contains("user_terms")).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("qr/") && path.endsWith(".png")) {
                Order o = orders.get(path.substring(3, path.length() - 4));
                if (o != null) {
                    body = Pictures.qr(o.no + "|" + (o.extra != null ? o.extra.get("wx_account").getAsString() : ""));
                }
            } else if (path.startsWith("img/") && path.endsWith(".png")) {
                body = Pictures.avatar(path);
            } else if (path.startsWith("files/")) {
                body = files.get(path);
                type = fileTypes.get(path);
            } else {
                return null;
            }
        }
        if (body == null) {
            return response(404, "text/plain; charset=utf-8", ("没有这个文件：" + path).getBytes(StandardCharsets.UTF_8));
        }
        return response(200, type, body);
    }

    static String page(boolean terms) {
        String title = terms ? "用户协议" : "隐私政策";
        String[] parts = terms
                ? new String[]{"欢迎使用本应用的起名、测名与起名师服务。使用前请仔细阅读本协议。",
                "一、服务内容：本应用根据您提供的姓氏、性别与出生时间生成名字建议与名字分析，结果仅供参考。",
                "二、账号：您可使用一键登录或快速登录创建账号，请妥善保管账号信息；您可随时在设置中注销账号。",
                "三、付费服务：VIP 与起名师服务按页面所示价格收费，支付成功后生效。",
                "四、用户行为：请勿利用本服务从事违法活动或提交他人的个人信息。"}
                : new String[]{"我们重视您的个人信息与隐私保护。",
                "一、我们收集的信息：账号信息、您提交的姓氏、性别、出生时间、收藏与点赞的名字、订单与反馈内容。",
                "二、信息的使用：仅用于为您生成名字、保存记录、处理订单与改进服务。",
                "三、信息的保存与删除：注销账号后，我们将删除与您账号相关的记录。",
                "四、联系我们：您可通过应用内的意见反馈与我们联系。"};
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h2>").append(title).append("</h2>");
        for (String p : parts) {
            sb.append("<p>").append(p).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    JsonElement route(Req r) {
        return switch (r.path) {
            case "base" -> base(r.need("GET"), user(r));
            case "account/generate" -> generate(r.need("GET"));
            case "login" -> login(r.need("POST"));
            case "logout" -> logout(r.need("POST"), auth(r));
            case "delete" -> delete(r.need("POST"), auth(r));
            case "names" -> names(r.need("GET"), user(r));
            case "name/analysis" -> analysis(r.need("GET"), user(r), false);
            case "unnaming" -> analysis(r.need("GET"), user(r), true);
            case "like/operation" -> mark(r.need("POST"), auth(r), true);
            case "collect/operation" -> mark(r.need("POST"), auth(r), false);
            case "collects" -> collects(r.need("GET"), auth(r));
            case "name/logs" -> logs(r.need("GET"), auth(r));
            case "buy/naming" -> buy(r.need("POST"), auth(r), 1);
            case "buy/vip" -> buy(r.need("POST"), auth(r), 2);
            case "buy/ds" -> buy(r.need("POST"), auth(r), 3);
            case "order/verify" -> verify(r.need("GET"), auth(r));
            case "order/list" -> orderList(r.need("GET"), auth(r));
            case "ds/list" -> masterList(r.need("GET"));
            case "feedback" -> feedback(r.need("POST"), auth(r));
            case "upload/pic" -> upload(r.need("POST"), auth(r));
            default -> throw new Refuse(404, 404, "接口不存在：" + r.path);
        };
    }

    // ---- users ----

    User user(Req r) {
        return sessions.get(r.token);
    }

    User auth(Req r) {
        User u = sessions.get(r.token);
        if (u == null) {
            throw new Refuse(401, "登录已失效，请重新登录");
        }
        return u;
    }

    String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.uuid = UUID.randomUUID().toString();
        u.createdAt = Instant.now().getEpochSecond();
        u.nickname = "用户" + u.id;
        users.add(u);
        return u;
    }

    JsonObject generate(Req r) {
        User u = newUser();
        do {
            u.account = "lc" + randomText("0123456789", 8);
        } while (accounts.containsKey(u.account));
        u.password = randomText("abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789", 10);
        accounts.put(u.account, u);
        JsonObject o = new JsonObject();
        o.addProperty("account", u.account);
        o.addProperty("password", u.password);
        return o;
    }

    JsonObject login(Req r) {
        int type = r.num("account_type", 0);
        User u;
        if (type == 1) {
            String account = r.str("account"), password = r.str("password");
            if (account.isEmpty() || password.isEmpty()) {
                throw new Refuse(1, "请输入账号和密码");
            }
            u = accounts.get(account);
            if (u == null || !password.equals(u.password)) {
                throw new Refuse(1, "账号或密码错误");
            }
        } else if (type == 512) {
            String token = r.str("token");
            if (token.isEmpty()) {
                throw new Refuse(1, "一键登录凭证无效，请重试");
            }
            u = oneKeys.get(token);
            if (u == null) {
                u = newUser();
                u.oneKey = token;
                // the carrier's number for the token; no carrier is reached here
                u.mobile = "1" + randomText("0123456789", 10);
                oneKeys.put(token, u);
            }
        } else {
            throw new Refuse(1, "不支持的登录方式");
        }
        u.logins++;
        u.authType = type;
        String token;
        do {
            token = randomText("0123456789abcdef", 32);
        } while (sessions.containsKey(token));
        sessions.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("uuid", u.uuid);
        o.addProperty("icon", r.base + "img/user/" + u.id + ".png");
        o.addProperty("nickname", u.nickname);
        o.addProperty("share_code", Integer.toString(u.id * 7919, 36).toUpperCase(Locale.ROOT));
        o.addProperty("created_at", u.createdAt);
        o.addProperty("api_token", token);
        o.addProperty("auth_type", type);
        o.addProperty("password_status", u.password != null);
        o.addProperty("first", u.logins == 1);
        o.addProperty("mobile", u.mobile != null ? u.mobile : "");
        o.addProperty("account", u.account != null ? u.account : "");
        return o;
    }

    JsonObject logout(Req r, User u) {
        sessions.remove(r.token);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        return o;
    }

    JsonObject delete(Req r, User u) {
        sessions.values().removeIf(s -> s == u);
        if (u.account != null) accounts.remove(u.account);
        if (u.oneKey != null) oneKeys.remove(u.oneKey);
        orders.values().removeIf(o -> o.user == u);
        feedbacks.removeIf(f -> f.get("user_id").getAsInt() == u.id);
        users.remove(u);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        return o;
    }

    // ---- config ----

    static JsonArray array(List<String> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    JsonObject base(Req r, User u) {
        JsonObject o = new JsonObject();
        JsonObject post = new JsonObject();
        post.add("classify", array(chars.classifies()));
        post.add("author", array(chars.authors()));
        o.add("name_filter_post", post);
        o.add("name_level", array(Arrays.asList(Naming.LEVELS)));
        o.add("vips", array(u != null ? new ArrayList<>(u.vips) : List.of()));
        JsonObject price = new JsonObject();
        price.addProperty("original_price", VIP_ORIGINAL_PRICE);
        price.addProperty("price", VIP_PRICE);
        o.add("vip_price", price);
        JsonObject option = new JsonObject();
        JsonObject stroke = new JsonObject();
        stroke.addProperty("simplified", chars.maxStrokes(false));
        stroke.addProperty("kangxi", chars.maxStrokes(true));
        option.add("support_max_stroke", stroke);
        option.add("support_structures", array(chars.structures()));
        option.add("support_paragons", array(chars.radicals()));
        o.add("name_filter_option", option);
        o.addProperty("user_terms", r.base + "pages/user_terms.html");
        o.addProperty("privacy_policy", r.base + "pages/privacy_policy.html");
        o.addProperty("max_score", "100");
        o.addProperty("version", 1);
        o.addProperty("updated_version", 1);
        o.addProperty("version_desc", "当前已是最新版本");
        o.addProperty("times", FREE_ANALYSES);
        o.addProperty("used", u != null ? u.analyses.size() : 0);
        o.addProperty("yk", true);
        return o;
    }

    // ---- names and charts ----

    /** A birthday as the app sends it: epoch seconds or milliseconds, or year month day [hour [minute]] in any text. */
    static LocalDateTime birthday(String text) {
        if (text.isEmpty()) {
            throw new Refuse(1, "请选择出生日期");
        }
        LocalDateTime t = null;
        try {
            if (text.matches("\\d{9,}")) {
                long v = Long.parseLong(text);
                t = LocalDateTime.ofInstant(Instant.ofEpochSecond(text.length() >= 12 ? v / 1000 : v), ZONE);
            } else {
                Matcher m = Pattern.compile("\\d+").matcher(text);
                int[] f = {0, 1, 1, 0, 0};
                int n = 0;
                while (n < 5 && m.find()) {
                    f[n++] = Integer.parseInt(m.group());
                }
                if (n >= 3) {
                    t = LocalDateTime.of(f[0], f[1], f[2], f[3], f[4]);
                }
            }
        } catch (DateTimeException | NumberFormatException ignored) {
            // refused below
        }
        if (t == null || t.getYear() < 1900 || t.getYear() > 2100) {
            throw new Refuse(1, "出生日期格式不正确");
        }
        return t;
    }

    static long epoch(LocalDateTime t) {
        return t.atZone(ZONE).toEpochSecond();
    }

    static String key(String surname, String name, int gender, LocalDateTime birth) {
        return surname + "|" + name + "|" + gender + "|" + epoch(birth);
    }

    static JsonObject filter(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // refused below
        }
        throw new Refuse(1, "筛选条件格式不正确");
    }

    static int limit(Req r) {
        return Math.max(1, Math.min(100, r.num("limit", 20)));
    }

    static double round1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    /** Price to unlock the names beyond the free ones: 9.90 yuan a hundred, at most 99.90 (in fen). */
    static double allPrice(int locked) {
        return round1(Math.max(LOCK_PRICE, Math.min(9990, LOCK_PRICE * Math.ceil(locked / (double) FREE_NAMES))));
    }

    JsonObject names(Req r, User u) {
        String surname = r.str("surname");
        List<Chars.Ch> sur = naming.surnameChars(surname);
        int gender = r.num("gender", 0);
        int len = r.num("len", 2) == 1 ? 1 : 2;
        LocalDateTime birth = birthday(r.str("birthday"));
        String zi = r.str("zi");
        int ziPosition = r.num("zi_position", 0);
        JsonObject filter = filter(r.str("filter"));
        String next = r.str("next");
        int offset = next.matches("\\d+") ? Integer.parseInt(next) : 0;
        int limit = limit(r);
        Bazi bazi = new Bazi(birth, gender);
        List<Naming.Scored> list = naming.names(sur, gender, len, zi, ziPosition, bazi, filter);
        boolean vip = u != null && u.vips.contains(surname);
        int visible = vip || u != null && u.unlocked.contains(surname) ? list.size() : Math.min(list.size(), FREE_NAMES);
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(offset + limit, visible); i++) {
            Naming.Scored s = list.get(i);
            items.add(status(Naming.entry(sur, s.given, s.score), u, key(surname, s.name(), gender, birth)));
        }
        if (u != null && offset == 0) {
            record(u, 1, surname, "", gender, len, zi, zi.isEmpty() ? 0 : ziPosition, birth);
        }
        int locked = list.size() - visible;
        JsonObject payment = new JsonObject();
        JsonArray path = new JsonArray();
        path.add(visible);
        path.add(list.size());
        payment.add("path", path);
        JsonObject gs = new JsonObject(), bs = new JsonObject();
        gs.addProperty("1", GS[0]);
        gs.addProperty("2", GS[1]);
        bs.addProperty("1", BS[0]);
        bs.addProperty("2", BS[1]);
        payment.add("gs", gs);
        payment.add("bs", bs);
        payment.addProperty("all", list.size());
        payment.addProperty("all_price", allPrice(locked));
        payment.addProperty("lock_all", allPrice(locked));
        payment.addProperty("lock_price", LOCK_PRICE);
        payment.addProperty("lock_total", locked);
        JsonObject o = new JsonObject();
        o.addProperty("next", offset + limit < visible ? String.valueOf(offset + limit) : "");
        o.add("list", items);
        o.addProperty("vip_info", vip);
        o.add("payment", payment);
        o.addProperty("total", visible);
        return o;
    }

    static JsonObject status(JsonObject entry, User u, String key) {
        entry.addProperty("like_status", u != null && u.likes.containsKey(key));
        entry.addProperty("collection_status", u != null && u.collects.containsKey(key));
        return entry;
    }

    JsonObject analysis(Req r, User u, boolean own) {
        String surname = r.str("surname"), name = r.str("name");
        List<Chars.Ch> sur = naming.surnameChars(surname);
        List<Chars.Ch> giv = naming.givenChars(name);
        int gender = r.num("gender", 0);
        LocalDateTime birth = birthday(r.str("birthday"));
        JsonObject chart = Naming.chart(sur, giv, gender, r.str("birthday"), new Bazi(birth, gender));
        String key = key(surname, name, gender, birth);
        status(chart, u, key);
        if (u != null) {
            record(u, 2, surname, name, gender, name.length(), "", 0, birth);
            if (own) {
                u.analyses.add(key);
            }
        }
        return chart;
    }

    void record(User u, int type, String surname, String name, int gender, int len, String zi, int ziPosition, LocalDateTime birth) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("surname", surname);
        o.addProperty("name", name);
        o.addProperty("gender", gender);
        o.addProperty("len", len);
        o.addProperty("zi", zi);
        o.addProperty("zi_position", ziPosition);
        o.addProperty("birthday", epoch(birth));
        u.logs.removeIf(old -> {
            JsonObject copy = old.deepCopy();
            copy.remove("created_at");
            return copy.equals(o);
        });
        o.addProperty("created_at", Instant.now().getEpochSecond());
        u.logs.add(0, o);
    }

    JsonObject mark(Req r, User u, boolean like) {
        String surname = r.str("surname"), name = r.str("name");
        naming.surnameChars(surname);
        naming.givenChars(name);
        int type = r.num("type", -1);
        if (type != 0 && type != 1) {
            throw new Refuse(1, "操作类型错误");
        }
        int gender = r.num("gender", 0);
        LocalDateTime birth = birthday(r.str("birthday"));
        String key = key(surname, name, gender, birth);
        Map<String, JsonObject> marks = like ? u.likes : u.collects;
        marks.remove(key);
        if (type == 1) {
            JsonObject o = new JsonObject();
            o.addProperty("surname", surname);
            o.addProperty("name", name);
            o.addProperty("gender", gender);
            o.addProperty("birthday", r.str("birthday"));
            o.addProperty("created_at", Instant.now().getEpochSecond());
            marks.put(key, o);
        }
        int count = 0;
        for (User other : users) {
            count += (like ? other.likes : other.collects).containsKey(key) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty(like ? "like_status" : "collection_status", type == 1);
        o.addProperty(like ? "like_num" : "collect_num", count);
        return o;
    }

    static JsonObject page(int total, int page, int limit, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.addProperty("lastPage", Math.max(1, (total + limit - 1) / limit));
        o.addProperty("total", total);
        o.add("data", items);
        return o;
    }

    JsonObject collects(Req r, User u) {
        int page = Math.max(1, r.num("page", 1)), limit = limit(r);
        List<JsonObject> list = new ArrayList<>(u.collects.values());
        java.util.Collections.reverse(list);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, list.size()); i++) {
            JsonObject c = list.get(i);
            String surname = c.get("surname").getAsString(), name = c.get("name").getAsString();
            int gender = c.get("gender").getAsInt();
            LocalDateTime birth = birthday(c.get("birthday").getAsString());
            Bazi bazi = new Bazi(birth, gender);
            List<Chars.Ch> sur = naming.surnameChars(surname), giv = naming.givenChars(name);
            JsonObject entry = status(Naming.entry(sur, giv, Naming.score(sur, giv, bazi.need(), bazi.avoid())), u,
                    key(surname, name, gender, birth));
            entry.addProperty("birthday", c.get("birthday").getAsString());
            entry.addProperty("gender", gender);
            items.add(entry);
        }
        return page(list.size(), page, limit, items);
    }

    JsonObject logs(Req r, User u) {
        int type = r.num("type", 0), page = Math.max(1, r.num("page", 1)), limit = limit(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : u.logs) {
            if (type == 0 || o.get("type").getAsInt() == type) list.add(o);
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, list.size()); i++) {
            items.add(list.get(i));
        }
        return page(list.size(), page, limit, items);
    }

    // ---- masters and orders ----

    JsonObject master(String id) {
        for (JsonElement e : masters.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("ds_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject masterList(Req r) {
        JsonObject o = new JsonObject();
        o.add("urgent", masters.get("urgent"));
        o.add("style", masters.get("style"));
        JsonArray list = new JsonArray();
        int year = LocalDateTime.now(ZONE).getYear();
        for (JsonElement e : masters.getAsJsonArray("list")) {
            JsonObject m = e.getAsJsonObject();
            String id = m.get("ds_id").getAsString();
            int sold = 0;
            for (Order order : orders.values()) {
                if (order.type == 3 && order.info.get("ds_id").getAsString().equals(id)) sold++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("ds_id", id);
            d.add("title", m.get("title"));
            d.add("name", m.get("name"));
            d.addProperty("name_num", m.get("name_base").getAsInt() + sold);
            d.add("star", m.get("star"));
            d.addProperty("icon", r.base + "img/ds/" + id + ".png");
            d.addProperty("img", r.base + "img/ds/" + id + "-cover.png");
            JsonArray comments = m.getAsJsonArray("comments");
            d.addProperty("comment_num", comments.size());
            d.addProperty("employment_time", String.valueOf(year - m.get("employment_time").getAsInt()));
            d.add("characteristic", m.get("characteristic"));
            d.add("tags", m.get("tags"));
            JsonArray details = new JsonArray();
            for (JsonElement de : m.getAsJsonArray("details")) {
                details.add(r.base + de.getAsString());
            }
            d.add("details", details);
            JsonArray selected = new JsonArray();
            for (int i = 0; i < comments.size(); i++) {
                JsonObject c = comments.get(i).getAsJsonObject().deepCopy();
                c.addProperty("icon", r.base + "img/comment/" + id + "-" + i + ".png");
                selected.add(c);
            }
            d.add("selected_comment", selected);
            JsonArray packages = new JsonArray();
            for (JsonElement pe : m.getAsJsonArray("package")) {
                JsonObject p = pe.getAsJsonObject().deepCopy();
                JsonArray describe = p.getAsJsonArray("describe");
                for (int k = 0; k < describe.size(); k++) {
                    describe.get(k).getAsJsonObject().addProperty("icon",
                            r.base + "img/icon/" + p.get("package_id").getAsString() + "-" + k + ".png");
                }
                packages.add(p);
            }
            d.add("package", packages);
            list.add(d);
        }
        o.add("list", list);
        return o;
    }

    JsonObject buy(Req r, User u, int type) {
        Order o = new Order();
        o.user = u;
        o.type = type;
        o.paymentMethod = r.num("payment_method", 0);
        o.createdAt = Instant.now().getEpochSecond();
        o.info = new JsonObject();
        String surname = r.str("surname");
        List<Chars.Ch> sur = naming.surnameChars(surname);
        int gender = r.num("gender", 0);
        String subject;
        o.info.addProperty("surname", surname);
        o.info.addProperty("gender", gender);
        if (type == 1) {
            LocalDateTime birth = birthday(r.str("birthday"));
            int len = r.num("len", 2) == 1 ? 1 : 2;
            String zi = r.str("zi"), nameId = r.str("name_id");
            int ziPosition = r.num("zi_position", 0);
            if (nameId.equals("all") || nameId.equals("lock_all")) {
                int all = naming.names(sur, gender, len, zi, ziPosition, new Bazi(birth, gender), null).size();
                boolean open = u.vips.contains(surname) || u.unlocked.contains(surname);
                o.price = allPrice(open ? 0 : all - Math.min(all, FREE_NAMES));
            } else if (nameId.startsWith("gs,") || nameId.startsWith("bs,")) {
                // the name list's packages: high-score names (gs) or bazi names (bs), ,1 or ,2
                o.price = (nameId.startsWith("gs,") ? GS : BS)[nameId.endsWith("2") ? 1 : 0];
            } else {
                o.price = LOCK_PRICE;
            }
            o.info.addProperty("len", len);
            o.info.addProperty("zi", zi);
            o.info.addProperty("zi_position", zi.isEmpty() ? 0 : ziPosition);
            o.info.addProperty("birthday", epoch(birth));
            o.info.addProperty("name_id", nameId);
            subject = surname + "姓" + (len == 1 ? "单字" : "双字") + "名解锁";
        } else if (type == 2) {
            o.price = VIP_PRICE;
            o.info.addProperty("birthday", r.str("birthday"));
            subject = surname + "姓VIP";
        } else {
            JsonObject m = master(r.str("ds_id"));
            if (m == null) {
                throw new Refuse(1, "起名师不存在");
            }
            JsonObject p = null;
            for (JsonElement pe : m.getAsJsonArray("package")) {
                if (pe.getAsJsonObject().get("package_id").getAsString().equals(r.str("package_id"))) p = pe.getAsJsonObject();
            }
            if (p == null) {
                throw new Refuse(1, "套餐不存在");
            }
            birthday(r.str("birthday"));
            boolean urgent = r.num("is_urgent", 0) == 1;
            o.price = p.get("price").getAsDouble() + (urgent ? masters.get("urgent").getAsDouble() : 0);
            o.info.addProperty("title", m.get("name").getAsString() + "·" + p.get("title").getAsString());
            o.info.addProperty("icon", r.base + "img/ds/" + m.get("ds_id").getAsString() + ".png");
            for (String k : new String[]{"ds_id", "package_id", "zi", "birthday", "avoid_taboos", "styles", "custom"}) {
                o.info.addProperty(k, r.str(k));
            }
            o.info.addProperty("len", r.num("len", 2));
            o.info.addProperty("zi_position", r.num("zi_position", 0));
            o.info.addProperty("is_urgent", urgent ? 1 : 0);
            subject = o.info.get("title").getAsString();
        }
        o.no = "LC" + LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextOrder++);
        if (type == 3) {
            o.extra = new JsonObject();
            o.extra.addProperty("qr_url", r.base + "qr/" + o.no + ".png");
            o.extra.addProperty("wx_account", master(r.str("ds_id")).get("wx_account").getAsString());
        }
        orders.put(o.no, o);
        JsonObject pay = new JsonObject();
        pay.addProperty("prepay_id", o.paymentMethod == 1 ? "wx" + o.no
                : "method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.no + "&total_amount="
                + String.format(Locale.ROOT, "%.2f", o.price / 100) + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8));
        JsonObject d = orderJson(o);
        d.add("data", pay);
        return d;
    }

    static JsonObject orderJson(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("order_no", o.no);
        d.addProperty("type", o.type);
        d.addProperty("created_at", o.createdAt);
        d.addProperty("actual_payment", o.price);
        d.addProperty("payment_method", o.paymentMethod);
        d.addProperty("status", o.status);
        d.add("info", o.info);
        if (o.extra != null) {
            d.add("extra", o.extra);
        }
        return d;
    }

    JsonObject verify(Req r, User u) {
        Order o = orders.get(r.str("order_no"));
        if (o == null || o.user != u) {
            throw new Refuse(1, "订单不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("order_no", o.no);
        d.addProperty("status", o.status == 1);
        d.addProperty("type", o.type);
        d.addProperty("actual_payment", o.price);
        if (o.extra != null) {
            d.add("extra", o.extra);
        }
        return d;
    }

    JsonObject orderList(Req r, User u) {
        int type = r.num("type", 0), page = Math.max(1, r.num("page", 1)), limit = limit(r);
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user == u && (type == 0 || o.type == type)) list.add(0, o);
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, list.size()); i++) {
            items.add(orderJson(list.get(i)));
        }
        return page(list.size(), page, limit, items);
    }

    // ---- feedback ----

    JsonObject feedback(Req r, User u) {
        String desc = r.str("desc"), pic = r.str("pic_path");
        if (desc.isEmpty()) {
            throw new Refuse(1, "请填写反馈内容");
        }
        if (!pic.isEmpty() && !files.containsKey(pic)) {
            throw new Refuse(1, "图片不存在，请重新上传");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextFeedback++);
        o.addProperty("user_id", u.id);
        o.addProperty("type", r.num("type", 0));
        o.addProperty("desc", desc);
        o.addProperty("pic_path", pic);
        o.addProperty("contact", r.str("contact"));
        o.addProperty("created_at", Instant.now().getEpochSecond());
        feedbacks.add(o);
        JsonObject d = new JsonObject();
        d.add("id", o.get("id"));
        d.addProperty("count", feedbacks.stream().filter(f -> f.get("user_id").getAsInt() == u.id).count());
        return d;
    }

    JsonObject upload(Req r, User u) {
        if (r.file == null || r.file.length == 0) {
            throw new Refuse(1, "请选择图片");
        }
        String path = "files/" + u.id + "-" + nextFile++ + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, r.file);
        fileTypes.put(path, r.fileType.contains("*") ? "application/octet-stream" : r.fileType);
        JsonObject d = new JsonObject();
        d.addProperty("path", path);
        d.addProperty("url", r.base + path);
        d.addProperty("size", r.file.length);
        return d;
    }
}
