package appserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server (a server that can't be had here): a small working replacement
 * on the JDK's com.sun.net.httpserver that keeps its data in memory (see {@link AppData}) and does
 * the real work of every call the app makes.
 *
 * <p>Wire format: each call is an HTTP POST of form params to {@code /<path>}; the answer is
 * {@code {"Code":0,"Message":"...","Result":"<JSON text>","Total":n}}, Code 0 for success and
 * any other code for a failure whose Message says why. The customer is the {@code customerId}
 * param the app adds to every call. Uploaded pictures are served back by
 * {@code GET /images/<name>}. SMS codes are "sent" by a gateway log line on standard output;
 * {@link #lastCode(String)} reads the last one for tests.
 */
public final class AppServer {

    /** Port of {@link #main(String[])} when none is given. */
    public static final int DEFAULT_PORT = 8765;
    private static final int MAX_BODY_BYTES = 8 * 1024 * 1024;

    private final HttpServer mHttp;
    private final ExecutorService mPool;
    private final AppData mData = new AppData();

    private AppServer(HttpServer http, ExecutorService pool) {
        mHttp = http;
        mPool = pool;
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static AppServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4);
        final AppServer server = new AppServer(http, pool);
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    server.handle(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
        System.out.println("[app-server] listening on " + server.baseUrl());
        return server;
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** The address the app's server setting takes, ending with "/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        mHttp.stop(0);
        mPool.shutdownNow();
        System.out.println("[app-server] stopped");
    }

    /** The last SMS code sent to the phone (domestic number first), or null when none was sent. */
    public String lastCode(String phone) {
        return mData.lastCode(phone);
    }

    /** Runs the server until the process is killed; the port is the first argument (default 8765). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
        start(port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            serveImage(exchange, method, path.substring("/images/".length()));
            return;
        }
        if (!"POST".equalsIgnoreCase(method)) {
            exchange.getResponseHeaders().set("Allow", "POST");
            answer(exchange, 405, AppData.Answer.fail(1, "请使用POST请求"));
            return;
        }
        byte[] body = readBody(exchange.getRequestBody());
        if (body == null) {
            answer(exchange, 413, AppData.Answer.fail(1, "请求内容过大"));
            return;
        }
        Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (Map.Entry<String, String> param : parseForm(query).entrySet()) {
                if (!params.containsKey(param.getKey())) {
                    params.put(param.getKey(), param.getValue());
                }
            }
        }
        String route = path.startsWith("/") ? path.substring(1) : path;
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "localhost:" + port() : host) + "/";
        AppData.Answer answer = mData.call(route, params, base);
        if (answer == null) {
            answer(exchange, 404, AppData.Answer.fail(1, "接口不存在：" + route));
            log(route, params, "HTTP 404");
            return;
        }
        log(route, params, answer.code == 0 ? "ok" : "Code " + answer.code + " " + answer.message);
        answer(exchange, 200, answer);
    }

    private void serveImage(HttpExchange exchange, String method, String name) throws IOException {
        AppData.Image image = "GET".equalsIgnoreCase(method) || "HEAD".equalsIgnoreCase(method)
                ? mData.image(name) : null;
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", image.contentType);
        if ("HEAD".equalsIgnoreCase(method)) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, image.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(image.bytes);
        out.close();
    }

    private static void answer(HttpExchange exchange, int status, AppData.Answer answer) throws IOException {
        JSONObject json = new JSONObject(true);
        json.put("Code", answer.code);
        json.put("Message", answer.message == null ? "" : answer.message);
        json.put("Result", answer.result == null ? "" : answer.result);
        json.put("Total", answer.total);
        byte[] bytes = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The body, or null when it is larger than the server takes. */
    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
            if (bytes.size() > MAX_BODY_BYTES) {
                return null;
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is left out; the call then misses that param
            }
        }
        return params;
    }

    private static void log(String route, Map<String, String> params, String outcome) {
        StringBuilder line = new StringBuilder("[app-server] POST /").append(route);
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue();
            if ("image".equals(param.getKey())) {
                value = "<" + value.length() + " chars>";
            } else if ("invoiceInfo".equals(param.getKey())) {
                value = value.replaceAll("\\s+", "");
            }
            line.append(' ').append(param.getKey()).append('=').append(value);
        }
        System.out.println(line.append(" -> ").append(outcome));
    }
}
