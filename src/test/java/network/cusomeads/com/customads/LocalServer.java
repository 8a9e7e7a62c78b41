package network.cusomeads.com.customads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The promo API on this machine for the tests: answers each path with the body set for it, 404
 * for any other, and records the paths asked for. Consts.promoURL points at it.
 */
class LocalServer {
    static final String PROMO_PATH = "/scrape/network.cusomeads.com.customads";
    final HttpServer server;
    final List<String> requests = new CopyOnWriteArrayList<>();
    final Map<String, byte[]> bodies = new ConcurrentHashMap<>();

    LocalServer() throws IOException {
        // Port 0 takes a free port, so test servers never clash.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = bodies.get(path);
            // A length of -1 sends no body. Paths with no body set get a 404, so a test that sets
            // none sees a failed fetch.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Each new server repoints Consts.promoURL. A test must create its server before the code
        // under test fetches.
        Consts.promoURL = url("/scrape/");
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Answers this app's promo request with a record for pkg and the image url. */
    void promo(String pkg, String url) {
        // The values are not escaped, so pkg and url must hold no quotes or backslashes.
        String json = "{\"pakagenname\":\"" + pkg + "\",\"url\":\"" + url + "\",\"bit\":1}";
        bodies.put(PROMO_PATH, json.getBytes());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give about ten seconds, plus the time the looper spends idling.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
