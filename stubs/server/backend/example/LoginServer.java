package backend.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the login server behind https://backend.example/games_mania/login.php, which can't
 * be had here: an HTTPS server on 127.0.0.1:443 that signs in a mobile number. A number keeps its
 * user id across logins, and each login gets a fresh token. Tests start it with the keystore that
 * build-resources.sh makes.
 */
public class LoginServer {
    private final Map<String, String> userIds = new HashMap<>();
    private HttpsServer server;

    public static LoginServer start(String keystore, String password) throws Exception {
        char[] pass = password.toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(keystore), pass), pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        LoginServer login = new LoginServer();
        login.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        login.server.setHttpsConfigurator(new HttpsConfigurator(tls));
        login.server.createContext("/games_mania/login.php", login::handle);
        login.server.start();
        return login;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            body = answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(String requestBody) throws JSONException {
        JSONObject request;
        try {
            request = new JSONObject(requestBody);
        } catch (JSONException e) {
            return refusal("The request is not JSON");
        }
        String mobile = request.optString("mobileNo");
        String countryCode = request.optString("countryCode");
        if (!mobile.matches("[0-9]{10}")) {
            return refusal("The mobile number must be 10 digits");
        }
        if (countryCode.isEmpty()) {
            return refusal("The country code is required");
        }
        String userId = userIds.computeIfAbsent(countryCode + mobile,
                number -> String.valueOf(userIds.size() + 1));
        JSONObject data = new JSONObject().put("token", UUID.randomUUID().toString())
                .put("userId", userId).put("email", "").put("mobile", mobile);
        return new JSONObject().put("status", "true").put("message", "Login successful")
                .put("userId", userId).put("data", data);
    }

    private static JSONObject refusal(String message) throws JSONException {
        return new JSONObject().put("status", "false").put("message", message);
    }
}
