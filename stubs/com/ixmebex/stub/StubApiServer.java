/*
 * Stand-in for the app's API server (https://api.matchapp.example/api/), which can't be had here.
 * It listens on a loopback port; the app reaches it through the system property api.base.url.
 * GET <base>/app_config answers the ApiResult JSON with code 0 and a config whose splash names the
 * banner file that this server serves, with that file's md5; with no banner file the config has no
 * splash. GET /banner.jpg sends the file's bytes. Anything else is a 404.
 */
package com.ixmebex.stub;

import com.ixmebex.utils.FileMd5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubApiServer implements HttpHandler {
    private final HttpServer server;
    private final File banner;
    private final String address;

    /**
     * Starts serving at once; port 0 takes a free port.
     */
    public StubApiServer(int port, File banner) throws IOException {
        this.banner = banner;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        address = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /**
     * The value for api.base.url.
     */
    public String getBaseUrl() {
        return address + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean hasBanner = banner != null && banner.isFile();
        if (path.equals("/api/app_config")) {
            String config = !hasBanner ? "{}" : "{\"splash\":{\"url\":\"" + address + "/banner.jpg\",\"md5\":\""
                    + FileMd5.compute(banner) + "\"}}";
            send(exchange, 200, ("{\"code\":0,\"message\":\"ok\",\"data\":{\"config\":" + config + "}}")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/banner.jpg") && hasBanner) {
            send(exchange, 200, Files.readAllBytes(banner.toPath()));
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
