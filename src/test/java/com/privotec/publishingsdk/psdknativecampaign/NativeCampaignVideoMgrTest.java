/*
 * Tests the native-campaign video manager inside a Robolectric-built MainActivity, with a loopback
 * HTTP server serving zipped videos. setUp configures three videos and waits for two of them, so
 * each test starts with v1 and v2 unzipped and v3 failed. The tests then drive showLocation, taps,
 * serialize, stopWithId and the activity lifecycle. They check the view tree, the data source of
 * each shadow media player, the counters in LocalStorage and the ordered lines of the analytics
 * stub.
 */
package com.privotec.publishingsdk.psdknativecampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privotec.gameleveldata.MainActivity;
import com.privotec.gameleveldata.R;
import com.privotec.gameleveldata.VideoZipServer;
import com.privotec.publishingsdk.analytics.Analytics;
import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.AdvertisingIdClient;
import com.privotec.publishingsdk.core.utils.LocalStorage;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NativeCampaignVideoMgrTest {
    /**
     * A new server is started for every test in setUp and closed in tearDown, so no server
     * outlives its test.
     */
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NativeCampaignVideoMgr mgr;
    private Analytics analytics;
    private ViewGroup mainLayout;
    private File videoA;
    /**
     * Filled by the ShadowMediaPlayer create listener in creation order, so index 0 is the first
     * player any test made and the last entry is the newest.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** Starts the app with videos v1 (a.zip), v2 (b.zip) and v3 (its download fails), v1 and v2 downloaded. */
    @Before
    public void setUp() throws Exception {
        server = VideoZipServer.start();
        // The listener is registered before the activity is built so that every player the manager
        // creates is recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first child of the content frame is the activity's own root layout; the manager's
        // container is expected as that layout's child 0.
        mainLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        mgr = activity.getNativeCampaignVideoMgr();
        analytics = ServiceManager.instance().getAnalytics();
        // The path /missing makes v3's download fail, which leaves a configured video that is not
        // on disk.
        mgr.setConfig(new JSONArray().put(VideoZipServer.config(server, "v1", "/v1/a.zip"))
                .put(VideoZipServer.config(server, "v2", "/v2/b.zip")).put(VideoZipServer.config(server, "v3", "/missing")));
        // The returned v1 file is kept so that tests can compare player data sources with it and
        // check its folder.
        videoA = VideoZipServer.awaitVideo(activity, mgr, "v1", "a");
        VideoZipServer.awaitVideo(activity, mgr, "v2", "b");
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Scans serialize() linearly for the matching videoId and returns null if none matches, so a
     * dropped id makes the caller's getBoolean throw.
     */
    private JSONObject serialized(String videoId) {
        JSONArray videos = mgr.serialize();
        for (int i = 0; i < videos.length(); i++) {
            if (videoId.equals(videos.optJSONObject(i).optString("videoId"))) {
                return videos.optJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The cast fails if the manager has not put its RelativeLayout container at child 0 of the
     * main layout.
     */
    private RelativeLayout container() {
        return (RelativeLayout) mainLayout.getChildAt(0);
    }

    @Test
    public void setConfigDownloadsUnzipsAndDropsVideosNoLongerConfigured() throws Exception {
        assertTrue(videoA.isFile());
        // The folder has exactly one entry, so only the unzipped video remains beside it.
        assertEquals(1, videoA.getParentFile().list().length);
        // v2 is shown here so that removing it from the config can be seen closing it.
        assertTrue(mgr.showLocation("shop", "v2", 0, 0, 10, 10, 1));

        JSONObject newConfig = VideoZipServer.config(server, "v1", "/v1/a.zip").put("bundleId", "com.example.other");
        // v1 stays with a changed bundleId and v4 arrives without a URL; v2 and v3 are absent, so
        // serialize returns two entries.
        mgr.setConfig(new JSONArray().put(newConfig).put(new JSONObject().put("videoId", "v4")));
        assertEquals(2, mgr.serialize().length());
        assertFalse(serialized("v4").getBoolean("existsOnDisk"));
        assertEquals("com.example.other", serialized("v1").getString("bundleId"));
        assertTrue(serialized("v1").getBoolean("existsOnDisk"));
        assertEquals(0, container().getChildCount());
        // Dropping the playing v2 removes its view and ends its interaction with a Close at shop.
        assertTrue(analytics.events.get(analytics.events.size() - 1).startsWith("end uiInteraction {\"UIAction\":\"Close\",\"UILocation\":\"shop\",\"UIName\":\"b\""));
        assertFalse(mgr.showLocation("shop", "v2", 0, 0, 10, 10, 1));

        // A bundled video, then a config whose video is in the download cache: that plays as a file.
        JSONObject downloaded = VideoZipServer.config(server, "v5", "/v5/c.zip");
        mgr.setConfig(new JSONArray().put(downloaded));
        File videoC = VideoZipServer.awaitVideo(activity, mgr, "v5", "c");
        mgr.setConfig(new JSONArray().put(new JSONObject(downloaded.toString()).put("videoUrl", "intro.mp4")));
        mgr.setConfig(new JSONArray().put(downloaded));
        assertTrue(mgr.showLocation("shop", "v5", 0, 0, 10, 10, 1));
        // The last player is the one just created for v5, and it plays the cached file path.
        assertEquals(DataSource.toDataSource(videoC.getAbsolutePath()), shadowOf(players.get(players.size() - 1)).getDataSource());
    }

    @Test
    public void showLocationPlaysTheFileOverTheMainLayoutAndRecordsIt() throws Exception {
        // With scale 2 the view's layout is 10×2=20, 20×2=40, 100×2=200 and 50×2=100, as the next
        // asserts check.
        assertTrue(mgr.showLocation("menu", "v1", 10, 20, 100, 50, 2));
        assertSame(container(), mainLayout.getChildAt(0));
        SurfaceView view = (SurfaceView) container().getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals("20 40 200 100", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);
        assertEquals(DataSource.toDataSource(videoA.getAbsolutePath()), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());

        LocalStorage storage = new LocalStorage(activity);
        // Each show writes a display count and a lastSeen time under keys suffixed with the video
        // id.
        assertEquals(1, storage.getLong("display_v1", 0));
        assertTrue(storage.getLong("lastSeen_v1", 0) > 0);
        JSONObject config = VideoZipServer.config(server, "v1", "/v1/a.zip");
        // A fresh NativeCampaignVideo built from the same config reports display 1, so the count
        // is read back from storage.
        assertEquals(1, new NativeCampaignVideo(new PublishingSDKAppInfo(activity), config, null).serialize().getInt("display"));
        // Events 0 to 2 are the impression on backends 6, a Close action, and the Promotion Page
        // view on backends 2.
        assertTrue(analytics.events.get(0).startsWith("log 6 uiInteraction false true {\"UIAction\":\"Impression\",\"UILocation\":\"menu\",\"UIName\":\"a\""));
        assertTrue(analytics.events.get(1).contains("\"UIAction\":\"Close\""));
        assertTrue(analytics.events.get(2).startsWith("log 2 Promotion Page Ad Unit View false true"));

        // An unknown id and the undownloaded v3 both make showLocation return false.
        assertFalse(mgr.showLocation("menu", "unknown", 0, 0, 10, 10, 1));
        assertFalse(mgr.showLocation("menu", "v3", 0, 0, 10, 10, 1));
    }

    @Test
    public void tapCountsTheClickAndOpensTheStorePageOrTheTrackingLink() throws Exception {
        mgr.showLocation("menu", "v1", 0, 0, 10, 10, 1);
        // The tap raises click_v1, adds events 3 and 4 after the three from showing, and opens the
        // market page for v1's bundle id.
        container().getChildAt(0).performClick();
        assertEquals(1, new LocalStorage(activity).getLong("click_v1", 0));
        assertTrue(analytics.events.get(3).contains("\"UIAction\":\"Click\""));
        assertTrue(analytics.events.get(4).startsWith("log 2 Promotion Page Ad Unit Click"));
        assertEquals("market://details?id=com.example.v1", shadowOf(activity).getNextStartedActivity().getDataString());

        // The services are registered again with the same global data and analytics but a
        // different third argument; after that, v2's tap opens a tracking link in place of the
        // store page.
        ServiceManager.instance().register(ServiceManager.instance().getGlobalData(), analytics, new Object(), null);
        mgr.showLocation("shop", "v2", 0, 0, 10, 10, 1);
        // v2's view is child 1 because v1 still plays at child 0.
        container().getChildAt(1).performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        // The link ends with the location and the creative name as pl and cr.
        assertTrue(link, link.startsWith("https://track.example/v2?") && link.endsWith("pl=shop&cr=b"));

        // With ad tracking limited, the id that arrives later through the delegate is not used either.
        CountDownLatch read = new CountDownLatch(1);
        AdvertisingIdClient.getAdvertisingIdInfo(activity, info -> read.countDown());
        // Waits up to five seconds for one asynchronous id read before the limit flag is set.
        read.await(5, TimeUnit.SECONDS);
        activity.getSharedPreferences("adid_settings", 0).edit().putBoolean("enable_limit_ad_tracking", true).commit();
        // The new manager fills mAifa asynchronously, so the loop polls it up to 100 times at 50
        // ms, about five seconds.
        NativeCampaignVideoMgr limited = new NativeCampaignVideoMgr(new PublishingSDKAppInfo(activity), mainLayout);
        Field aifa = NativeCampaignVideoMgr.class.getDeclaredField("mAifa");
        aifa.setAccessible(true);
        for (int i = 0; i < 100 && !"unknown".equals(aifa.get(limited)); i++) {
            Thread.sleep(50);
        }
        assertEquals("unknown", aifa.get(limited));
    }

    @Test
    public void serializeGivesCountsAndState() throws Exception {
        mgr.showLocation("menu", "v1", 0, 0, 10, 10, 1);
        container().getChildAt(0).performClick();
        JSONObject v1 = serialized("v1");
        // The click count, the presence on disk and the not-yet-installed state are read from one
        // serialized entry.
        assertEquals("1 true false", v1.getInt("click") + " " + v1.getBoolean("existsOnDisk") + " " + v1.getBoolean("isInstalled"));
        // v3 was never shown, so its lastSeen stays 0.
        assertEquals("false 0", serialized("v3").getBoolean("existsOnDisk") + " " + serialized("v3").getLong("lastSeen"));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.v1";
        // Installing the package flips isInstalled on the next serialize, so that state is checked
        // on each call.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        assertTrue(serialized("v1").getBoolean("isInstalled"));
    }

    @Test
    public void resumeStopAndStopWithId() throws Exception {
        // Checks the launcher activity and the theme resource name before exercising the
        // lifecycle.
        assertEquals(MainActivity.class.getName(),
                activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertEquals("com.privotec.gameleveldata:style/AppTheme", activity.getResources().getResourceName(R.style.AppTheme));
        mgr.showLocation("menu", "v1", 0, 0, 10, 10, 1);
        mgr.showLocation("shop", "v2", 0, 0, 10, 10, 1);
        players.get(0).pause();
        // Pausing and resuming the activity restarts the player that was paused by hand.
        controller.pause().resume();
        assertTrue(players.get(0).isPlaying());

        // stopWithId returns true only while that id is playing, so the second call returns false.
        assertTrue(mgr.stopWithId("v1"));
        assertFalse(mgr.stopWithId("v1"));
        assertTrue(analytics.events.get(analytics.events.size() - 1).startsWith("end uiInteraction {\"UIAction\":\"Close\",\"UILocation\":\"menu\""));
        RelativeLayout container = container();
        // Only v2's view remains after v1 stops.
        assertEquals(1, container.getChildCount());

        controller.pause().stop();
        // Stopping the activity detaches the container and closes the still-playing v2.
        assertNull(container.getParent());
        assertTrue(analytics.events.get(analytics.events.size() - 1).startsWith("end uiInteraction {\"UIAction\":\"Close\",\"UILocation\":\"shop\""));

        // A video that plays to its end leaves the container on its own, and the container stays.
        controller.start().resume();
        mgr.showLocation("menu", "v1", 0, 0, 10, 10, 1);
        // Advancing the main looper two seconds lets playback reach its end in this shadow setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(container, mainLayout.getChildAt(0));
        assertEquals(0, container.getChildCount());
        // A video that has finished is no longer playing, so stopWithId returns false.
        assertFalse(mgr.stopWithId("v1"));
    }
}
