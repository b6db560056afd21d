import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's own-ad server, which can't be had; JDK only. Started as
 * `java stubs/AdServer.java PORT FILE`, it listens on this machine's loopback address, answers a
 * POST with the ad list in FILE ({"data":{"applist":[...]}}) and a GET with the file of that name
 * beside FILE, such as an ad's image.
 */
public class AdServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    public static HttpServer start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path path = "POST".equals(exchange.getRequestMethod()) ? file
                    : file.resolveSibling(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            try {
                byte[] body = Files.readAllBytes(path);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (NoSuchFileException e) {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
