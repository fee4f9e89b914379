// Stand-in for the shop's web site, which can't be had here: a small HTTP server on this machine that keeps
// its users (name to password) and answers the addresses the login module calls.
// Run alone: java shop.ShopSite [port]
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopSite {

    public final Map<String, String> users = new ConcurrentHashMap<>();
    final HttpServer server;

    public ShopSite(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String user = params.getOrDefault("user", ""), pass = params.get("pass"), known = users.get(user);
        int status = 200;
        String reply;
        switch (exchange.getRequestURI().getPath()) {
            case "/login":
                reply = "{\"error\":" + (known == null ? -2 : known.equals(pass) ? 1 : -3) + "}";
                break;
            case "/weblogin":
                status = pass != null && pass.equals(known) ? 200 : 403;
                reply = "<html><body>" + (status == 200 ? "logged in" : "wrong user or password") + "</body></html>";
                break;
            case "/forget":
                reply = known == null ? "-1" : "1";
                break;
            case "/forget_sms":
                reply = "{\"result\":{\"status\":" + (known != null ? "true" : "false,\"msg\":\"این شماره همراه ثبت نشده است.\"") + "}}";
                break;
            case "/google": //the user is found or made by e-mail, with the Google id as password
                reply = "{\"error\":1,\"new_registered\":" + (users.putIfAbsent(user, pass) == null ? 1 : 0) + "}";
                break;
            case "/register":
                reply = "{\"error\":" + (users.putIfAbsent(user, pass) == null ? 1 : -1) + "}";
                break;
            default:
                status = 404;
                reply = "";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ShopSite(args.length > 0 ? Integer.parseInt(args[0]) : 8080).address());
    }
}
