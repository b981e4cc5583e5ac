/*
 * Stand-in for the app's shop server, which can't be had. It answers the app's multipart POST calls
 * at <baseUrl><api path> with {"dqCode","showMsg","result"} computed from in-memory state seeded from
 * seed.json beside this file, serves plain placeholder pictures at /cloudmall/stub/img/<name>.png and
 * stands in for a phone's SMS inbox at /stub/sms?mobile=N. It has no way to pay an order.
 *
 * In-process: ShopServer s = ShopServer.start(0); ... s.baseUrl() ... s.stop();
 * Standalone: java -cp <classes>:stubs/server:<gson.jar> stubserver.ShopServer [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final int[] COLOURS = {0xE57373, 0xF06292, 0xBA68C8, 0x7986CB, 0x4FC3F7, 0x4DB6AC,
        0x81C784, 0xDCE775, 0xFFD54F, 0xFFB74D, 0xA1887F, 0x90A4AE};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;
    private final Api api;
    private final String baseUrl;
    private final Map<String, byte[]> pictures = new HashMap<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/cloudmall";
        data = Data.load();
        api = new Api(data, baseUrl);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live state (synchronize on it while changing it from a test). */
    public Data data() {
        return data;
    }

    /** The last SMS code sent to this phone number, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (data) {
            Data.Sms sms = data.sms.get(mobile);
            return sms == null ? null : sms.code;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in shop server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
            if (path.startsWith("/cloudmall/")) {
                path = path.substring("/cloudmall".length());
            }
            Map<String, String> form = query(ex.getRequestURI().getRawQuery());
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path, form);
                return;
            }
            form.putAll(readForm(ex));
            String json;
            synchronized (data) {
                json = api.call(path, form);
            }
            if (json == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such endpoint: " + path);
            } else {
                send(ex, 200, "application/json; charset=utf-8", json);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String text = null;
        String type = "text/plain; charset=utf-8";
        if (path.matches("/stub/img/[A-Za-z0-9_-]+\\.png")) {
            String name = path.substring(10, path.length() - 4);
            byte[] png;
            synchronized (pictures) {
                png = pictures.computeIfAbsent(name, n -> png(240, 240, COLOURS[Math.floorMod(n.hashCode(), COLOURS.length)]));
            }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            return;
        }
        synchronized (data) {
            if (path.equals("/stub/sms")) {
                Data.Sms sms = data.sms.get(query.getOrDefault("mobile", ""));
                text = sms == null ? null : sms.code;
            } else if (path.equals("/stub/logistics")) {
                text = OrderRoutes.page(data, query.getOrDefault("code", ""));
                type = "text/html; charset=utf-8";
            }
        }
        if (text == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        } else {
            send(ex, 200, type, text);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** The text parts of a multipart/form-data body (UTF-8); a urlencoded body is read as well. */
    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        Matcher boundary = BOUNDARY.matcher(type);
        if (!type.startsWith("multipart/form-data") || !boundary.find()) {
            return query(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = headEnd < 0 ? null : PART_NAME.matcher(part.substring(0, headEnd));
            if (name != null && name.find()) {
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A plain solid-colour RGB PNG. */
    private static byte[] png(int width, int height, int rgb) {
        try {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        out.write(ByteBuffer.allocate(4).putInt(content.length).array());
        out.write(name);
        out.write(content);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
