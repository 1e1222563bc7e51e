/*
 * Stand-in for the ad server, an ad service that can't be had here. It answers the banner list
 * from banners.txt beside this file, serves the banner images of this folder, answers the view
 * reports, and prints each request with the counts it carries. The app reaches it through the
 * emulator's HTTP proxy setting (http.proxyHost, http.proxyPort).
 * Run from the project's root: java stubs/adserver/AdServer.java PORT
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get("stubs", "adserver");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            System.out.println("request " + path + " " + uri.getRawQuery());
            Path file = path.endsWith("/get") ? dir.resolve("banners.txt")
                    : path.startsWith("/img/") ? dir.resolve(path.substring(5)) : null;
            byte[] body = file == null ? "OK".getBytes() : Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("ad server on port " + args[0]);
    }
}
