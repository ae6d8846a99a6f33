// Stand-in for the suggestions server (the app's fixed http://suggestions.example/ address, which
// can't be had here): serves the files under a folder on loopback. The app reaches it through
// Java's http.proxyHost/http.proxyPort setting, which point at this server, so the request line
// carries the whole address and only its path picks the file.
package suggestions;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SuggestionsServer {
  private final HttpServer server;

  /** Serves the files of root on a free loopback port until stop(). */
  public SuggestionsServer(final File root) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      File file = new File(root, exchange.getRequestURI().getPath());
      boolean found = file.isFile()
          && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
      byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
      if (found) {
        exchange.getResponseHeaders().set("Content-Type",
            file.getName().endsWith(".json") ? "application/json" : "image/png");
      }
      exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** Points Java's HTTP proxy setting at this server, so every http:// address reaches it. */
  public void useAsProxy() {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port()));
  }

  public void stop() {
    server.stop(0);
  }
}
