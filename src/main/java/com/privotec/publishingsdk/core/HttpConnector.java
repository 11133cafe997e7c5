/*
 * Downloads one URL with a blocking GET into a folder, naming the file after the URL's last path
 * segment. It returns false rather than throwing when the download fails.
 */
package com.privotec.publishingsdk.core;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads files over HTTP. */
public class HttpConnector {

    private static final String TAG = HttpConnector.class.getSimpleName();

    /** Saves the body of a GET on url as dir/<last path segment of url>; true when the server answered 200 and all was written. */
    public boolean startDownload(String url, String dir) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status but 200, such as 204 or 404, counts as failure, and no file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "startDownload: " + url + " answered " + connection.getResponseCode());
                return false;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, Uri.parse(url).getLastPathSegment()))) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "startDownload: failed to download " + url + ". exception - " + e.getMessage());
            return false;
        } finally {
            // The connection is closed on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
