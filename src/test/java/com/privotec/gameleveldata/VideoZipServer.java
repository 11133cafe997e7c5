/*
 * Provides a loopback server that answers any path ending in .zip with a freshly built archive
 * holding one entry, named after the zip with .mp4 in its place; every other path gets a 404.
 * config builds the JSON entry for one video and points its videoUrl at that server. awaitVideo
 * polls the manager's serialized state until the video is marked as on disk and its zip is gone.
 * It then registers the mp4 with Robolectric's MediaPlayer shadow so it can be played.
 */
package com.privotec.gameleveldata;

import android.app.Activity;

import com.privotec.publishingsdk.psdknativecampaign.NativeCampaignVideoMgr;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helper: a loopback server answering GET .../name.zip with a zip holding a small name.mp4, anything else with 404. */
public final class VideoZipServer {

    public static HttpServer start() throws IOException {
        // Port 0 picks a free port; config reads it back from the server, so config must be called
        // after start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.endsWith(".zip")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                // getName keeps only the last path segment, so /v1/clip.zip yields an entry named
                // clip.mp4.
                zip.putNextEntry(new ZipEntry(new File(path).getName().replace(".zip", ".mp4")));
                // The entry holds a fixed eight bytes; tests play the file through the media info
                // that awaitVideo registers with the shadow.
                zip.write(new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
            }
            exchange.sendResponseHeaders(200, bytes.size());
            exchange.getResponseBody().write(bytes.toByteArray());
            exchange.close();
        });
        server.start();
        return server;
    }

    public static JSONObject config(HttpServer server, String videoId, String path) throws Exception {
        // Both the bundle id and the tracking URL are derived from the id: v1 gives com.example.v1
        // and a tracking path ending in /v1.
        return new JSONObject().put("videoId", videoId).put("bundleId", "com.example." + videoId)
                .put("videoUrl", "http://127.0.0.1:" + server.getAddress().getPort() + path)
                .put("trackingUrl", "https://track.example/" + videoId);
    }

    /** Waits until the manager has the video's file and the zip is gone; makes the file known to ShadowMediaPlayer. */
    public static File awaitVideo(Activity activity, NativeCampaignVideoMgr mgr, String videoId, String name) throws Exception {
        // This path must match where the manager stores each video under the cache directory;
        // otherwise the loop ends only by timeout.
        File dir = new File(activity.getCacheDir(), "ttpsdk/nativeCampaign/" + videoId);
        // Up to 200 tries 50 ms apart, about 10 s. On timeout the loop ends without error, so a
        // caller sees the failure only later, when the file is used.
        for (int i = 0; i < 200 && (!existsOnDisk(mgr, videoId) || new File(dir, name + ".zip").exists()); i++) {
            Thread.sleep(50);
        }
        File video = new File(dir, name + ".mp4");
        // The shadow is keyed by this absolute path, so the 1000 ms info applies only if the
        // player opens the file by the same path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return video;
    }

    private static boolean existsOnDisk(NativeCampaignVideoMgr mgr, String videoId) {
        JSONArray videos = mgr.serialize();
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.optJSONObject(i);
            // optString and optBoolean default to an empty string and false, so an entry lacking
            // either key counts as not on disk.
            if (videoId.equals(video.optString("videoId")) && video.optBoolean("existsOnDisk")) {
                return true;
            }
        }
        return false;
    }
}
