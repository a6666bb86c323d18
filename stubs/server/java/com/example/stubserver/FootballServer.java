/*
 * Stand-in for the app's football server, which can't be had: one HTTP server on 127.0.0.1:5001 that
 * answers every path the app's network classes call (/football/app/..., /football/appc/...), as they
 * send it (GET query, POST form, multipart upload), under whatever *.example host name the code uses
 * (stubs/hosts points them here). It also serves uploaded images back, the news page
 * /football/static/details.html, live pages, short generated WAV files as recorded videos, and plain
 * one-colour pictures for the seed's /football/static/img/ paths. Football holds the data; the
 * operator content comes from stubs/server/seed.json, read at start from the working directory.
 */
package com.example.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class FootballServer {

    /** A non-JSON answer: its content type and bytes. */
    static final class Page {
        final String type;
        final byte[] bytes;

        Page(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final int PORT = 5001;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    /** The data this copy serves; its lock is held while a request is answered. */
    private static Football served;

    private FootballServer() {
    }

    /** Starts the server and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        start();
        if (server == null) {
            System.err.println("Port " + PORT + " is already in use");
            System.exit(1);
        }
        System.out.println("Football server stand-in listening on http://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM and returns. When another copy of this class (loaded by another
     * class loader) already holds the port, that copy serves and this returns without one.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            final Football data = new Football(Paths.get("stubs", "server", "seed.json"));
            s.createContext("/", exchange -> handle(exchange, data));
            served = data;
        } catch (IOException | RuntimeException e) {
            s.stop(0);
            throw new IllegalStateException("Can't read stubs/server/seed.json", e);
        }
        s.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "football-server");
            thread.setDaemon(true);
            return thread;
        }));
        s.start();
        server = s;
    }

    /** Runs the steps while the server holds its answers back, as a slow network does; it answers after. */
    public static void holdAnswers(Runnable steps) {
        synchronized (served) {
            steps.run();
        }
    }

    private static void handle(HttpExchange exchange, Football data) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] bytes;
        try {
            Map<String, String> params = new HashMap<>();
            form(exchange.getRequestURI().getRawQuery(), false, params);
            byte[] body = read(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] file = null;
            if (contentType.startsWith("multipart/form-data")) {
                file = part(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), true, params);
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            Football.Req request = new Football.Req(params, host == null ? "127.0.0.1:" + PORT : host, file);
            Object answer;
            synchronized (data) {
                answer = data.answer(exchange.getRequestURI().getPath(), request);
            }
            if (answer instanceof Page) {
                type = ((Page) answer).type;
                bytes = ((Page) answer).bytes;
            } else if (answer != null) {
                bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                type = "text/plain;charset=UTF-8";
                bytes = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain;charset=UTF-8";
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Reads name=value pairs. The app's GET queries are only percent-encoded (a "+" stays a plus);
     * its forms are URL-encoded (a "+" is a space).
     */
    private static void form(String text, boolean plusIsSpace, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at), value = at < 0 ? "" : pair.substring(at + 1);
            if (!plusIsSpace) {
                value = value.replace("+", "%2B");
            }
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] part(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", Math.max(name, 0)) + 4;
        int end = text.indexOf("\r\n--" + boundary.replace("\"", ""), start);
        return name < 0 || start < 4 || end < 0 ? null : Arrays.copyOfRange(body, start, end);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The image type of uploaded bytes, from their first bytes. */
    static String imageType(byte[] bytes) {
        String head = new String(bytes, 0, Math.min(bytes.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") ? "image/png" : head.startsWith("GIF8") ? "image/gif"
                : head.startsWith("RIFF") && head.endsWith("WEBP") ? "image/webp" : "image/jpeg";
    }

    /** A small page with a title, a line under it and a text, all escaped. */
    static Page html(String title, String line, String text, String media) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + escape(title) + "</title></head><body><h2>"
                + escape(title) + "</h2><p>" + escape(line) + "</p><p>" + escape(text) + "</p>" + media
                + "</body></html>";
        return new Page("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain square PNG in one colour picked from the name. */
    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** One second of a quiet 440 Hz tone: 16-bit PCM, 8 kHz, mono, with its WAV header. */
    static byte[] wav() {
        int rate = 8000, samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (2000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return b.array();
    }
}
