/*
 * Writes a multipart/form-data body. Each entry of getFiles() gets a part header naming the field
 * and the file, then the file's bytes and a CRLF. The closing boundary ends the body.
 */
package com.example.base.base.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * A multipart POST request carrying the files of getFiles(), each under its part name.
 */
public abstract class HttpUpload<T> extends HttpTask<T> {

    private static final String BOUNDARY = "----lovefootball-upload";

    public abstract Map<String, File> getFiles();

    @Override
    protected void writeBody(HttpURLConnection connection) throws IOException {
        // Set before getOutputStream opens the connection.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = connection.getOutputStream();
        for (Map.Entry<String, File> entry : getFiles().entrySet()) {
            File file = entry.getValue();
            // Each part opens with "--" plus the boundary declared in the Content-Type header.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            copy(in, out);
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The extra "--" after the boundary marks the last part.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
    }
}
