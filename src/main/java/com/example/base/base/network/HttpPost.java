/*
 * Form-encodes getBody() in its iteration order and writes it as the POST body before HttpTask
 * reads the response.
 */
package com.example.base.base.network;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A POST request: getBody() is sent as a url-encoded form.
 */
public abstract class HttpPost<T> extends HttpTask<T> {

    public abstract Map<String, String> getBody();

    @Override
    protected void writeBody(HttpURLConnection connection) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : getBody().entrySet()) {
            // Pairs are joined with '&'. For example, {name="a b", age=null} becomes
            // name=a+b&age=, because a null value is sent empty and URLEncoder turns spaces into
            // '+'.
            if (form.length() > 0) {
                form.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        // Method and headers are set before getOutputStream, which opens the connection.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
    }
}
