/*
 * Stand-in for the game platform's server (sign-in, SDK init info, web pay), in memory only.
 * Run: java stubs/server/stub/PlatformServer.java [port]; the default port is serverUrl's.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves sign-in, SDK init info and a web pay page over HTTP on the loopback address. Each
 * request's parameters are merged, kept as the latest for its path so tests can read them with
 * lastRequest, and dispatched by path. Every reply goes out with HTTP status 200, with the outcome
 * in the JSON code field.
 */
public class PlatformServer {
    /** Pay types (sdkType) whose init info this server holds: mm and mmsms. */
    private static final Set<String> INIT_TYPES = Set.of("2", "33");

    private final HttpServer server;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastRequests = new ConcurrentHashMap<>();
    private final AtomicInteger serial = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    public PlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static int defaultPort() throws IOException {
        Matcher m = Pattern.compile("\"serverUrl\"\\s*:\\s*\"[^\"]*:(\\d+)")
                .matcher(Files.readString(Path.of("src/main/assets/lannoria_sdk_config.json")));
        m.find();
        return Integer.parseInt(m.group(1));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort();
        new PlatformServer(port);
        System.out.println("platform server stand-in on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        server.stop(0);
    }

    public void addAccount(String username, String password) {
        accounts.put(username, password);
    }

    /** The parameters of the last request to a path such as "pay_result". */
    public Map<String, String> lastRequest(String path) {
        return lastRequests.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        // Body parameters overwrite query parameters of the same name.
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        // Stored before dispatch, so unknown paths are recorded too; a later request to the same
        // path replaces the map.
        lastRequests.put(path, params);
        String type = "application/json; charset=utf-8";
        String body;
        switch (path) {
            case "login":
                body = login(params);
                break;
            case "sdk_init":
                String sdkType = params.get("sdkType");
                body = INIT_TYPES.contains(sdkType) ? answer(0, "ok", "{\"appId\":\"30000" + sdkType
                        + "\",\"appKey\":\"KEY" + sdkType + "\",\"skin\":1}") : answer(1, "unknown sdkType", null);
                break;
            case "goto_web_pay":
                body = payPage(params);
                type = "text/html; charset=utf-8";
                break;
            case "pay_result":
                body = answer(0, "recorded", null);
                break;
            default:
                body = answer(404, "no such path: " + path, null);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** quick=1 registers a guest with a made password; else username and password must match. */
    private String login(Map<String, String> params) {
        String username = params.get("username");
        String password = params.get("password");
        if ("1".equals(params.get("quick"))) {
            // The serial counter also numbers payment ids, so guest names are unique per run but
            // not consecutive.
            username = "guest" + serial.incrementAndGet();
            password = String.format("%06d", random.nextInt(1000000));
            accounts.put(username, password);
        } else if (username == null || password == null || !password.equals(accounts.get(username))) {
            return answer(1, "账号或密码错误", null);
        }
        return answer(0, "ok", "{\"username\":" + quote(username) + ",\"password\":" + quote(password) + "}");
    }

    /** The order page; its buttons call the app's JavaScript interface LannoRia. */
    private String payPage(Map<String, String> params) {
        String goodsId = String.valueOf(params.get("goodsid"));
        String order = "{\"paymentId\":\"P" + serial.incrementAndGet()
                + "\",\"payInfo\":{\"payCode\":\"30000888800101\",\"codeNum\":1}}";
        String sms = "{\"number\":\"10658000\",\"message\":" + quote("PAY " + goodsId) + "}";
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + escape(params.get("note"))
                + "</h3><p>" + escape(goodsId) + " / " + escape(params.get("username")) + "</p>"
                + button("已付款", "onPaySucceed(" + quote("{\"goodsid\":" + quote(goodsId) + "}") + ")")
                + button("付款失败", "onPayFailed(" + quote("付款失败") + ")")
                + button("MM支付", "onPaySDK(33, " + quote(order) + ")")
                + button("短信支付", "onPaySMS(33, " + quote(sms) + ")") + "</body></html>";
    }

    private static String button(String text, String call) {
        return "<p><button onclick=\"" + escape("LannoRia." + call) + "\">" + text + "</button></p>";
    }

    private static String answer(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}";
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
