/* Stand-in for the web hosts the mod fetches from (the server list host and the resource pack host): a local HTTP server on 127.0.0.1 serving the files under a folder, keeping the paths it was asked for. */
package standin.game;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpServer;

public final class WebHost {
    public final Path root;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private WebHost(Path root) throws IOException {
        this.root = root;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.setExecutor(null);
        server.start();
    }

    /** Serves the folder and points each of the mod's URL settings that is not set yet at it. */
    public static WebHost start(Path root) throws IOException {
        Files.createDirectories(root);
        WebHost host = new WebHost(root);
        setIfUnset("complexclient.serverListUrl", host.url("lists/"));
        setIfUnset("complexclient.packVersionUrl", host.url("resourcepack.json"));
        setIfUnset("complexclient.packUrl", host.url("pack.zip"));
        return host;
    }

    private static void setIfUnset(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }

    public String url(String path) { return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path; }

    public void stop() { server.stop(0); }
}
