/*
 * Runs each request on a shared thread pool. request() builds the URL from getUrl() and
 * getQueryString(), lets a subclass write a body, and reads a 200 answer as UTF-8 text for
 * parse(). The outcome is posted to the main looper, where a non-null result goes to onResponse
 * with identifier() and anything else goes to onFailure. Without a writeBody override,
 * HttpURLConnection sends a GET.
 */
package com.example.base.base.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request to the server: runs off the main thread and hands what parse() gives back to the
 * callback on the main thread.
 */
public abstract class HttpTask<T> {

    public interface Callback {
        void onResponse(int identifier, Object responseBody);

        void onFailure(String message);
    }

    /**
     * Threads are made as needed and reused, so several requests can run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract String getUrl();

    public abstract String getQueryString();

    protected abstract T parse(String responseBody);

    protected abstract int identifier();

    /** Writes the request body, if the method has one. */
    protected void writeBody(HttpURLConnection connection) throws IOException {
    }

    public final void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object body = null;
                String failure = "数据解析失败";
                try {
                    // A RuntimeException, such as one thrown by parse(), keeps the first message,
                    // while checked exceptions from the connection switch to the second. A null
                    // from parse() with no exception also ends in onFailure with the first
                    // message.
                    body = parse(request());
                } catch (Exception e) {
                    if (!(e instanceof RuntimeException)) {
                        failure = "网络连接失败";
                    }
                }
                final Object result = body;
                final String message = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure(message);
                        } else {
                            callback.onResponse(identifier(), result);
                        }
                    }
                });
            }
        });
    }

    private String request() throws Exception {
        URL base = new URL(getUrl());
        String query = getQueryString();
        // Only the protocol, authority and path of getUrl() are kept, and any query there is
        // replaced. The URI constructor quotes illegal characters, so "q=a b" goes out as q=a%20b,
        // and a null query sends none.
        URL url = new URL(new URI(base.getProtocol(), base.getAuthority(), base.getPath(), query, null).toASCIIString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            writeBody(connection);
            // writeBody runs first because a body must be written before the response code is
            // read; any status but 200 becomes an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
