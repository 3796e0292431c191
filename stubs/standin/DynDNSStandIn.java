// Stand-in for the dynamic DNS service used by prophecy.t.t02 (members.dyndns.org/nic/update, the
// update endpoint with Basic authentication) and for its IP check page (checkip.dyndns.com).
// Usage: java standin.DynDNSStandIn <port> <user> <password> [ip]
// /nic/update?hostname=H&myip=IP answers "good IP" (address changed), "nochg IP" (same address),
// "badauth" (wrong credentials) or "nohost" (no hostname given); / answers "Current IP Address: <ip>"
// with the given ip (the router's public address) or else the caller's address.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class DynDNSStandIn {
    private static final Map<String, String> hosts = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String auth = "Basic " + Base64.getEncoder().encodeToString((args[1] + ":" + args[2]).getBytes(StandardCharsets.UTF_8));
        String fixedIP = args.length > 3 ? args[3] : null;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/nic/update", x -> {
            System.out.println("update " + x.getRequestURI() + " Authorization: " + x.getRequestHeaders().getFirst("Authorization"));
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            String host = q.get("hostname"), ip = q.getOrDefault("myip", x.getRemoteAddress().getAddress().getHostAddress());
            String answer;
            if (!auth.equals(x.getRequestHeaders().getFirst("Authorization"))) answer = "badauth";
            else if (host == null || host.isEmpty()) answer = "nohost";
            else synchronized (hosts) { answer = (ip.equals(hosts.put(host, ip)) ? "nochg " : "good ") + ip; }
            reply(x, answer);
        });
        server.createContext("/", x -> reply(x, "<html><head><title>Current IP Check</title></head><body>Current IP Address: "
            + (fixedIP != null ? fixedIP : x.getRemoteAddress().getAddress().getHostAddress()) + "</body></html>"));
        server.start();
        System.out.println("DNS service stand-in on port " + port);
    }

    private static Map<String, String> query(String s) {
        Map<String, String> map = new HashMap<>();
        if (s != null) for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) map.put(p.substring(0, i), java.net.URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void reply(HttpExchange x, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(200, b.length);
        try (OutputStream out = x.getResponseBody()) { out.write(b); }
    }
}
