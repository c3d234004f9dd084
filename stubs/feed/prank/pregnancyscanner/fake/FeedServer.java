// Replacement for the cross-promotion feed's server, which can't be had here: serves the files
// in stubs/feed on this machine, at the port that Global.slash names.
package prank.pregnancyscanner.fake;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

public class FeedServer {
	static HttpServer server;

	public static synchronized void start() throws Exception {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("localhost", new URL(Global.slash).getPort()), 0);
		server.createContext("/", exchange -> {
			Path file = Path.of("stubs/feed", exchange.getRequestURI().getPath());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}
