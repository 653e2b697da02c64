// Stand-in for the weather forecast server that WeatherApiClient asks (location id, then the feed),
// run on localhost by the test or run that needs it; the system property weather.base.url points the
// client at baseUrl(). Answers are made from each request and encrypted the way the client decrypts
// them, with the key read at run time from the project's e.f.a.util.AesDecryptor class.
package app.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import e.f.a.util.AesDecryptor;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * GET /api/location?ltd=&lt;lat&gt;&amp;lng=&lt;lon&gt; answers {"id":"&lt;lat&gt;,&lt;lon&gt;"} (two decimals).
 * GET /api/v2/feed?location=&lt;id&gt;&amp;locale=.. answers the forecast for the place the id names:
 * "tz" from the longitude (whole hours), "cur" for the current hour and "frst" for today and the
 * next two local days: a reading every hour today and tomorrow, every 3 hours (0:00, 3:00, ..
 * 21:00 local) on the third day. A reading at epoch second u has the weather code
 * CODES[(round(lat + lon) + (local hour of u) / 3) mod 16], t = round(95 - |lat|) + (local hour of u) / 3
 * in °F and wS = |lon| in km/h; sunrise is 6:00 and sunset 18:00 local, each moved by 4 minutes a degree
 * of latitude (earlier and later in the north, the other way in the south). Every other request gets
 * 404; a request for a place it cannot read gets 400.
 */
public final class ForecastServer {

    private static final int HOUR = 3600;
    private static final int DAY = 24 * HOUR;
    // Codes the app's weather mapping knows, each with an icon of its own by day and by night.
    private static final int[] CODES = {113, 116, 143, 176, 179, 182, 200, 227, 230, 248, 266, 299, 302, 323, 335, 389};

    private final HttpServer server;
    private final SecretKeySpec key;

    private ForecastServer(HttpServer server, SecretKeySpec key) {
        this.server = server;
        this.key = key;
    }

    /** Starts on 127.0.0.1 on a free port. */
    public static ForecastServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ForecastServer forecast = new ForecastServer(server, readKey());
        server.createContext("/", forecast::handle);
        server.start();
        return forecast;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        try {
            if (path.equals("/api/location")) {
                body = encrypt("{\"id\":\"" + String.format(Locale.US, "%.2f,%.2f",
                        Double.parseDouble(query.get("ltd")), Double.parseDouble(query.get("lng"))) + "\"}");
            } else if (path.equals("/api/v2/feed")) {
                String[] place = query.get("location").split(",");
                body = encrypt(feed(Double.parseDouble(place[0]), Double.parseDouble(place[1]),
                        System.currentTimeMillis() / 1000));
            } else {
                status = 404;
                body = "";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String feed(double lat, double lon, long now) {
        long tz = Math.round(lon / 15) * HOUR;
        long today = Math.floorDiv(now + tz, DAY) * DAY - tz;
        StringBuilder json = new StringBuilder("{\"tz\":" + tz + ",\"cur\":");
        json.append(reading(lat, lon, tz, now - Math.floorMod(now, HOUR), today)).append(",\"frst\":[");
        for (int d = 0; d < 3; d++) {
            long day = today + d * DAY;
            json.append(d == 0 ? "" : ",").append("{\"sr\":").append(day + 6 * HOUR - Math.round(lat * 240))
                    .append(",\"ss\":").append(day + 18 * HOUR + Math.round(lat * 240)).append(",\"hly\":[");
            for (int h = 0; h < 24; h += d < 2 ? 1 : 3) {
                json.append(h == 0 ? "" : ",").append(reading(lat, lon, tz, day + h * HOUR, day));
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    private static String reading(double lat, double lon, long tz, long u, long day) {
        long localHour = Math.floorMod(u + tz, DAY) / HOUR;
        return String.format(Locale.US, "{\"cod\":%d,\"t\":%d,\"u\":%d,\"wS\":%.1f,\"sr\":%d,\"ss\":%d}",
                CODES[(int) Math.floorMod(Math.round(lat + lon) + localHour / 3, CODES.length)], fahrenheit(lat, lon, u), u,
                Math.abs(lon), day + 6 * HOUR - Math.round(lat * 240), day + 18 * HOUR + Math.round(lat * 240));
    }

    /** The temperature it gives for a place at epoch second u. */
    public static long fahrenheit(double lat, double lon, long u) {
        long localHour = Math.floorMod(u + Math.round(lon / 15) * HOUR, DAY) / HOUR;
        return Math.round(95 - Math.abs(lat)) + localHour / 3;
    }

    private String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /**
     * The key is one of the string constants of AesDecryptor's class file: the one that, read as
     * Base64, is an AES key with which AesDecryptor.decrypt reads back what was encrypted.
     */
    private static SecretKeySpec readKey() throws IOException {
        byte[] probe = "forecast".getBytes(StandardCharsets.UTF_8);
        for (String constant : stringConstants(AesDecryptor.class)) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(constant);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
                continue;
            }
            SecretKeySpec candidate = new SecretKeySpec(bytes, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, candidate);
                if (AesDecryptor.decrypt(cipher.doFinal(probe)).equals("forecast")) {
                    return candidate;
                }
            } catch (Exception e) {
                // not this one
            }
        }
        throw new IllegalStateException("AesDecryptor holds no key");
    }

    /** The CONSTANT_String entries of a class file's constant pool. */
    private static List<String> stringConstants(Class<?> type) throws IOException {
        byte[] classFile;
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            classFile = in.readAllBytes();
        }
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(classFile));
        data.skipBytes(8);
        int count = data.readUnsignedShort();
        String[] utf8 = new String[count];
        List<Integer> strings = new ArrayList<>();
        for (int i = 1; i < count; i++) {
            int tag = data.readUnsignedByte();
            switch (tag) {
                case 1: utf8[i] = data.readUTF(); break;
                case 8: strings.add(data.readUnsignedShort()); break;
                case 7: case 16: case 19: case 20: data.skipBytes(2); break;
                case 15: data.skipBytes(3); break;
                case 5: case 6: data.skipBytes(8); i++; break;
                default: data.skipBytes(4); break;
            }
        }
        List<String> values = new ArrayList<>();
        for (int index : strings) {
            values.add(utf8[index]);
        }
        return values;
    }
}
