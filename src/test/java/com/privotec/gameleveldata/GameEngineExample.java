/*
 * Starts the main activity, hands the video manager a one-entry config that points at the loopback
 * zip server, and waits until the video is unpacked. It then shows the video at a location and
 * taps it, printing the results rather than asserting them. The server is stopped in finally, so a
 * failure part-way still releases its port.
 */
package com.privotec.gameleveldata;

import android.view.ViewGroup;

import com.privotec.publishingsdk.psdknativecampaign.NativeCampaignVideoMgr;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Plays the game engine's part (the engine is not rebuilt): starts the app, configures the
 * native-campaign videos served by a loopback server, shows one, taps it and prints the state.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEngineExample {

    @Test
    public void showAndTapAVideo() throws Exception {
        HttpServer server = VideoZipServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            NativeCampaignVideoMgr mgr = activity.getNativeCampaignVideoMgr();
            mgr.setConfig(new JSONArray().put(VideoZipServer.config(server, "v1", "/v1/clip.zip")));
            VideoZipServer.awaitVideo(activity, mgr, "v1", "clip");

            // The numeric arguments after the location and id are passed as given; the return
            // value is only printed.
            System.out.println("showLocation: " + mgr.showLocation("main_menu", "v1", 10, 10, 320, 180, 1));
            // The content frame's first child is the activity's layout, and the tapped view sits
            // two levels below it; a different view tree would throw here or tap another view.
            ViewGroup mainLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) mainLayout.getChildAt(0)).getChildAt(0).performClick();
            // getNextStartedActivity is null if the tap started nothing, and getData would then
            // throw.
            System.out.println("opened: " + Shadows.shadowOf(activity).getNextStartedActivity().getData());
            System.out.println("serialize: " + mgr.serialize().toString(2));
        } finally {
            server.stop(0);
        }
    }
}
