/*
 * Keeps the campaign videos keyed by video id, rebuilt from a JSON array by setConfig, and routes
 * show, resume, stop and serialize calls to them. Every video is shown inside one transparent
 * full-screen RelativeLayout built on the UI thread and passed along with the main layout. The map
 * is guarded by synchronizing on this. Apart from setConfig, the methods copy keys or entries
 * under the lock and then call the videos outside it. The advertising id resolved in the
 * constructor is handed to each video when it is built.
 */
package com.privotec.publishingsdk.psdknativecampaign;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.utils.AdvertisingIdClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeCampaignVideoMgr {

    protected static final String TAG = NativeCampaignVideoMgr.class.getSimpleName();
    private final Map<String, NativeCampaignVideo> mVideos = new HashMap<String, NativeCampaignVideo>();
    private RelativeLayout mContainerView;
    private final PublishingSDKAppInfo mAppInfo;
    /**
     * Volatile because the ad-id delegate can write it. It stays null until an id or the fallback
     * arrives, and while it is null the links leave the id out.
     */
    private volatile String mAifa;
    private final ViewGroup mMainLayout;

    public NativeCampaignVideoMgr(PublishingSDKAppInfo appInfo, ViewGroup mainLayout) {
        mAppInfo = appInfo;
        mMainLayout = mainLayout;
        try {
            // The id may come synchronously or later through the delegate; a later update applies
            // the same limit-ad-tracking check but does not reach videos already built, which keep
            // the value they got.
            AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mAppInfo.getActivity(), new AdvertisingIdClient.AdvertisingIdUpdateDelegate() {
                @Override
                public void updateAdvertisingId(@NonNull AdvertisingIdClient.AdInfo adInfo) {
                    mAifa = !adInfo.isLimitAdTrackingEnabled() && adInfo.getId() != null ? adInfo.getId() : "unknown";
                }
            });

            // Limited ad tracking and a missing id both give unknown. A null adInfo leaves the
            // value to the delegate.
            if (adInfo != null) {
                if (!adInfo.isLimitAdTrackingEnabled()) {
                    mAifa = adInfo.getId() != null ? adInfo.getId() : "unknown";
                } else {
                    mAifa = "unknown";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "failed to update advertising id. Exception - " + e.getMessage());
        }

        // The container is built on the UI thread. If the constructor already runs there,
        // runOnUiThread executes this immediately; otherwise mContainerView is null until the
        // posted task runs.
        mAppInfo.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainerView = new RelativeLayout(mAppInfo.getActivity());
                mContainerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mContainerView.setBackgroundColor(Color.TRANSPARENT);
            }
        });

    }

    /**
     * Returns false for a null id or an id missing from the last config, and otherwise the video's
     * own result.
     */
    public boolean showLocation(String location, String videoId, float x, float y, float width, float height, float scale) {
        if (videoId == null) {
            return false;
        }


        NativeCampaignVideo video;
        synchronized (this) {
            video = mVideos.get(videoId);
        }

        if (video == null) {
            Log.e(TAG, "NativeCampaignVideoMgr::showLocation no configured video with id " + videoId);
            return false;
        }

        return video.showLocation(location, x, y, width, height, scale, mContainerView, mMainLayout);
    }

    public void setConfig(JSONArray videos) {
        if (videos == null) {
            Log.e(TAG, "NativeCampaignVideoMgr::setConfig no content configured");
            return;
        }

        synchronized (this) {
            HashSet<String> videoIds = new HashSet<String>();

            for (int i = 0; i < videos.length(); i++) {
                try {
                    JSONObject config = videos.getJSONObject(i);
                    // A fresh instance is built for every entry to read its id. It is stored only
                    // for a new id; an existing video keeps its counters and player and just takes
                    // the new config.
                    NativeCampaignVideo video = new NativeCampaignVideo(mAppInfo, config, mAifa);

                    videoIds.add(video.getVideoId());

                    NativeCampaignVideo oldVideo = mVideos.get(video.getVideoId());

                    if (oldVideo != null) {
                        oldVideo.updateConfig(config);
                    } else {
                        mVideos.put(video.getVideoId(), video);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "failed to parse json for video. exception - " + e.getMessage());
                }
            }

            // Drop videos that are no longer part of the configuration.
            HashSet<String> keys = new HashSet<String>(mVideos.keySet());
            for (String videoId : keys) {
                if (!videoIds.contains(videoId)) {
                    // Stopping before removal logs a close for a video whose id has left the
                    // config and halts its playback.
                    mVideos.get(videoId).stop();
                    mVideos.remove(videoId);
                }
            }
        }


    }

    /**
     * Each lookup is repeated under the lock, so a video removed between the key snapshot and its
     * lookup is skipped.
     */
    public JSONArray serialize() {
        JSONArray array = new JSONArray();
        HashSet<String> keys;

        synchronized (this) {
            keys = new HashSet<String>(mVideos.keySet());
        }


        for (String key : keys) {
            NativeCampaignVideo video;
            synchronized (this) {
                video = mVideos.get(key);
            }
            if (video != null) {
                array.put(video.serialize());
            }
        }

        return array;
    }

    public void onResume() {
        Map<String, NativeCampaignVideo> videos;

        synchronized (this) {
            videos = new HashMap<String, NativeCampaignVideo>(mVideos);
        }

        for (NativeCampaignVideo video : videos.values()) {
            if (video.isPlaying()) {
                video.resume();
            }
        }
    }

    /**
     * Stops every playing video, then empties and detaches the shared container on the calling
     * thread. stopWithId instead posts this work to the UI thread.
     */
    public void stop() {
        Map<String, NativeCampaignVideo> videos;

        synchronized (this) {
            videos = new HashMap<String, NativeCampaignVideo>(mVideos);
        }

        for (NativeCampaignVideo video : videos.values()) {
            if (video.isPlaying()) {
                video.stop();
            }
        }

        mContainerView.removeAllViews();
        mMainLayout.removeView(mContainerView);

    }

    /**
     * Returns that video's stop result, or false for an unknown id. The container is cleared and
     * detached only when no other video is still playing, so stopping one of several shown videos
     * leaves the rest on screen.
     */
    public boolean stopWithId(String id) {

        boolean success = false;
        NativeCampaignVideo video;

        synchronized (this) {
            video = mVideos.get(id);
        }

        if (video != null) {
            success = video.stop();
        }

        Map<String, NativeCampaignVideo> videos;

        synchronized (this) {
            videos = new HashMap<String, NativeCampaignVideo>(mVideos);
        }

        boolean isAnyVideoPlaying = false;

        for (NativeCampaignVideo currVideo : videos.values()) {
            if (currVideo.isPlaying()) {
                isAnyVideoPlaying = true;
                break;
            }
        }

        if (!isAnyVideoPlaying) {
            mAppInfo.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContainerView != null) {
                        mContainerView.removeAllViews();
                    }

                    if (mMainLayout != null) {
                        mMainLayout.removeView(mContainerView);
                    }

                }
            });
        }

        return success;
    }


}
