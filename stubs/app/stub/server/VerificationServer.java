// Stand-in for the purchase verification server that TransactionVerifier asks, run on localhost by
// the test or run that needs it; the system property transaction_manager.server_url points the
// client at baseUrl(). It answers from each request: every purchase the app sends with a purchase
// token is reported valid and active; it never reports a purchase it was not sent.
package app.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * POST /v2/google/verify and /v2/google/track take the form api_key, data and, from debug builds,
 * debag=1. data is the request JSON: in plain text from debug builds, else AES/CBC/PKCS5 under the
 * SHA-256 of the secret with the IV in front, Base64. verify answers, encoded the same way,
 * {"hash":(the request's),"error":0,"data":{"subscriptions":[..],"inapps":[..],"nextCheckTime":t}}
 * with one entry for each purchase sent: "valid" and active, bought at the time of the request (a
 * subscription runs 30 days from then) when it carries a purchase token, else "notValid". track
 * answers 200. A wrong api_key or unreadable data gets 403; every other request 404.
 */
public final class VerificationServer {

    private static final long DAY = 24L * 3600 * 1000;

    private final HttpServer server;
    private final String apiKey;
    private final SecretKeySpec key;
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());

    private VerificationServer(HttpServer server, String apiKey, String secret) throws Exception {
        this.server = server;
        this.apiKey = apiKey;
        this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    /** Starts on 127.0.0.1 on a free port, for the app's transaction-manager keys. */
    public static VerificationServer start(String apiKey, String secret) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        VerificationServer verifier = new VerificationServer(server, apiKey, secret);
        server.createContext("/", verifier::handle);
        server.start();
        return verifier;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The purchase tokens the app sent for verification, in order. */
    public List<String> verifiedTokens() {
        return new ArrayList<>(tokens);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body = "";
        if ("POST".equals(exchange.getRequestMethod()) && (path.equals("/v2/google/verify") || path.equals("/v2/google/track"))) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean plain = "1".equals(form.get("debag"));
            try {
                if (!apiKey.equals(form.get("api_key"))) {
                    throw new IllegalArgumentException("api_key");
                }
                JsonObject request = JsonParser.parseString(plain ? form.get("data") : decrypt(form.get("data"))).getAsJsonObject();
                if (path.equals("/v2/google/verify")) {
                    String answer = answer(request, System.currentTimeMillis()).toString();
                    body = plain ? answer : encrypt(answer);
                }
            } catch (Exception e) {
                status = 403;
                body = "";
            }
        } else {
            status = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(JsonObject request, long now) {
        JsonArray subscriptions = new JsonArray();
        JsonArray inapps = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            boolean valid = purchase.has("purchaseToken") && !purchase.get("purchaseToken").getAsString().isEmpty();
            if (valid) {
                tokens.add(purchase.get("purchaseToken").getAsString());
            }
            boolean subscription = "subscription".equals(purchase.get("type").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("buyTime", now);
            data.addProperty("active", valid);
            if (subscription) {
                data.addProperty("isTrial", false);
                data.addProperty("subscriptionStatus", valid ? "active" : "cancelled");
                data.addProperty("expirationTime", now + 30 * DAY);
            }
            JsonObject verification = new JsonObject();
            verification.add("productId", purchase.get("productId"));
            verification.addProperty("validationStatus", valid ? "valid" : "notValid");
            verification.addProperty("remove", false);
            verification.add("data", data);
            (subscription ? subscriptions : inapps).add(verification);
        }
        JsonObject data = new JsonObject();
        data.add("subscriptions", subscriptions);
        data.add("inapps", inapps);
        data.addProperty("nextCheckTime", now + DAY);
        JsonObject result = new JsonObject();
        result.add("hash", request.get("hash"));
        result.addProperty("error", 0);
        result.add("data", data);
        return result;
    }

    private String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(encrypted, 0, all, iv.length, encrypted.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private String decrypt(String text) throws Exception {
        byte[] bytes = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(bytes, 0, 16));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
