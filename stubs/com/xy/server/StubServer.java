// Stand-in for the game maker's config and stats server (see README), on the port of the manifest's
// SERVER_URL: serves stubs/config.json encrypted as com.xy.utils.AES reads it, answers and logs events.
// Run from the project's folder: java stubs/com/xy/server/StubServer.java
package com.xy.server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static HttpServer start() throws Exception {
        Matcher url = Pattern.compile("SERVER_URL.*:(\\d+)/").matcher(Files.readString(Paths.get("src/main/AndroidManifest.xml")));
        url.find();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(url.group(1))), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            requests.add(path);
            System.out.println("stub server: " + path);
            byte[] body = "ok".getBytes();
            int status = path.startsWith("/event?") || path.startsWith("/platform?") ? 200 : 404;
            if (path.equals("/config")) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("xy_game_config_k".getBytes(), "AES"));
                    body = Base64.getEncoder().encode(cipher.doFinal(Files.readAllBytes(Paths.get("stubs/config.json"))));
                    status = 200;
                } catch (Exception e) {
                    status = 500;
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("stub server on " + start().getAddress());
    }
}
