// Stand-in for the app's backend and its Firebase database: serves the files of a folder over HTTP
// on a loopback port and prints each request. A request's path, and its query after a "_", name the
// file; characters other than letters, digits and . _ / - become "_"; a folder serves its "index".
// Missing files answer 404.
package datastub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DataServer {
    private final HttpServer server;

    public DataServer(int port, final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = fileFor(root, exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "{}".getBytes("UTF-8");
                int status = file.isFile() ? 200 : 404;
                System.out.println("data server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    static File fileFor(File root, String path, String query) {
        String name = (path + (query == null ? "" : "_" + query)).replaceAll("[^A-Za-z0-9._/-]", "_");
        File file = new File(root, name);
        return file.isDirectory() ? new File(file, "index") : file;
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves a folder until the process ends: DataServer PORT FOLDER. */
    public static void main(String[] args) throws IOException {
        new DataServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("data server: serving " + args[1] + " on port " + args[0]);
    }
}
