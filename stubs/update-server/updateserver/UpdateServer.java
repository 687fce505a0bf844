/*
 * Stand-in for the app's update server: answers GetVersionV4 with the one release it serves (from
 * its start arguments), whose url points back at this server, and serves that apk file's bytes.
 * Start: java stubs/update-server/updateserver/UpdateServer.java PORT APK VERSION_CODE VERSION_NAME [CONTENT]
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {
    public static HttpServer start(int port, final File apk, int versionCode, String versionName, String content) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/GetVersionV4", exchange -> {
            String reply = "{\"code\":1,\"data\":{\"oUpdate\":{\"versionCode\":" + versionCode + ",\"versionName\":\""
                    + escape(versionName) + "\",\"content\":\"" + escape(content) + "\",\"url\":\"http://"
                    + exchange.getRequestHeaders().getFirst("Host") + "/" + apk.getName() + "\"}}}";
            send(exchange, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/" + apk.getName(), exchange -> send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath())));
        server.start();
        return server;
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), Integer.parseInt(args[2]), args[3],
                args.length > 4 ? args[4] : "");
        System.out.println("update server: http://127.0.0.1:" + server.getAddress().getPort() + "/api/GetVersionV4?");
    }
}
