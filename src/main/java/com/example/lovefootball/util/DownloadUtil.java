/*
 * Each call to download starts a new thread that checks the response status and streams the body
 * into ball.apk in 8KB chunks, reporting each change in whole percent. Success is reported once
 * both streams are closed. Any exception deletes the partial file and reports failure. Every call
 * writes to the same file, and the finally block disconnects the connection whether the download
 * succeeds or fails.
 */
package com.example.lovefootball.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP on a background thread into ball.apk in the root of external
 * storage. The listener is called on that background thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(Environment.getExternalStorageDirectory(), "ball.apk");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // A status other than 200 ends the run before the file is opened; the outer
                    // finally still disconnects.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        listener.onDownloadFailed();
                        return;
                    }
                    // This is -1 when the server sends no length; then no progress is reported,
                    // only success or failure.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int lastProgress = -1;
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Only changes in whole percent are reported: with a total of
                                // 200000, the first 8192-byte read gives 819200 / 200000 = 4, and
                                // later reads that still give 4 send nothing.
                                int progress = (int) (sum * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    listener.onDownloading(progress);
                                }
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures from the connection, the read or the write all arrive here, and the
                    // part already written is removed.
                    file.delete();
                    listener.onDownloadFailed();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public interface OnDownloadListener {
        /** The whole file has been saved. */
        void onDownloadSuccess();

        /** @param progress percent of the file saved so far, 0 to 100 */
        void onDownloading(int progress);

        /** The download could not be finished. */
        void onDownloadFailed();
    }
}
