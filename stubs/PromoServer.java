/*
 * Stand-in for the cross-promo server behind Consts.promoURL, an ad service that can't be reached
 * here. Run it from the project's root with the JDK alone: java stubs/PromoServer.java PORT
 *
 * GET /scrape/<package> answers the record kept for that package in stubs/promos.txt, as JSON with
 * the fields the library reads (pakagenname, url, bit), and 404 for a package it doesn't know.
 * An image url that starts with "/" is served by this server, which answers any other GET with the
 * file of that name in stubs/.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PromoServer {
    static final Path DIR = Paths.get("stubs").toAbsolutePath();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", PromoServer::handle);
        server.start();
        System.out.println("promo stand-in on http://127.0.0.1:" + args[0] + "/scrape/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.startsWith("/scrape/")) {
            String record = find(path.substring("/scrape/".length()));
            if (record != null) {
                String[] fields = record.split("\\s+");
                String url = fields[2].startsWith("/") ? "http://" + exchange.getRequestHeaders().getFirst("Host") + fields[2] : fields[2];
                body = ("{\"pakagenname\":\"" + fields[1] + "\",\"url\":\"" + url + "\",\"bit\":" + fields[3] + "}\n").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
        } else {
            Path file = DIR.resolve(path.substring(1)).normalize();
            if (file.startsWith(DIR) && Files.isRegularFile(file))
                body = Files.readAllBytes(file);
        }
        System.out.println("GET " + path + " -> " + (body == null ? 404 : 200));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null)
            exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The line of promos.txt for that app package: package, promoted package, image url, bit. */
    static String find(String pkg) throws IOException {
        for (String line : Files.readAllLines(DIR.resolve("promos.txt"))) {
            if (!line.startsWith("#") && line.split("\\s+")[0].equals(pkg))
                return line.trim();
        }
        return null;
    }
}
