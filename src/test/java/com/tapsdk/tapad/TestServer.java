/*
 * Runs a JDK HttpServer on a free local port whose single handler records each request's path,
 * headers and body. It answers from the bodies registered with serve: a 200, or a ranged 206, for
 * known paths, and otherwise an empty 204, or a 404 for paths starting /missing. Tests close it
 * with try-with-resources or in tearDown, and use await to advance the Robolectric main looper
 * while the server's threads answer.
 */
package com.tapsdk.tapad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An HTTP server on 127.0.0.1 that serves given bodies and records every request. */
public class TestServer implements AutoCloseable {
    /**
     * Full request URIs, query included, in arrival order; pool threads write while the test
     * thread reads, hence the concurrent collections.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * A repeated path keeps only its latest request's headers.
     */
    public final Map<String, Headers> headers = new ConcurrentHashMap<>();
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Looked up by path alone, so a query string never changes which body is served.
     */
    private final Map<String, byte[]> content = new ConcurrentHashMap<>();
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system choose a free port; url reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            headers.put(path, exchange.getRequestHeaders());
            bodies.put(path, new String(exchange.getRequestBody().readAllBytes()));
            requests.add(path);
            byte[] body = content.get(exchange.getRequestURI().getPath());
            if (body == null) {
                exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 204, -1);
            } else {
                // A range request, "bytes=from-" or "bytes=from-to", gets that part.
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null) {
                    // The -1 limit keeps the trailing empty part, so "bytes=100-" splits into
                    // "100" and "" and runs to the end. For a 200,000-byte body that gives "bytes
                    // 100-199999/200000" and 199,900 bytes.
                    String[] bounds = range.substring("bytes=".length()).split("-", -1);
                    int from = Integer.parseInt(bounds[0]);
                    // An end past the body is clamped to its last index.
                    int to = bounds[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(bounds[1]), body.length - 1);
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                    body = java.util.Arrays.copyOfRange(body, from, to + 1);
                }
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(range != null ? 206 : 200, body.length);
                // Paths under /slow/ come at about 800 KB/s, so a download can be caught while it runs.
                int chunk = path.startsWith("/slow/") ? 16 * 1024 : body.length;
                for (int offset = 0; offset < body.length; offset += chunk) {
                    exchange.getResponseBody().write(body, offset, Math.min(chunk, body.length - offset));
                    sleep(path.startsWith("/slow/") ? 20 : 0);
                }
            }
            exchange.close();
        });
        // A pool thread per exchange keeps a slow download from holding back other requests.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public TestServer serve(String path, byte[] body) {
        content.put(path, body);
        return this;
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, for at most five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds; each round advances the looper's clock
        // and also sleeps in real time so the server and download threads can progress.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // One last idle runs whatever the final round posted before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return condition.getAsBoolean();
    }

    /**
     * Robolectric gives each test a new files folder, while FileProvider keeps the folders of the
     * first app it served for the rest of the process: forget them.
     */
    public static void clearFileProviderCache() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
