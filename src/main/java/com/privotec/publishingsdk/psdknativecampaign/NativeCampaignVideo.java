/*
 * Manages one promotional video described by a JSON config. It looks for the file in bundled
 * assets or a per-video cache folder, and otherwise downloads and unzips it on a background
 * thread. It then shows the video through NativeCampaignVideoPlayer inside a container the caller
 * supplies. Show and click counts and the last-seen time are kept in LocalStorage under keys
 * suffixed with the video id, so a new instance built for the same id picks them up again.
 * Impressions, clicks and closes go to the analytics service, a click opens the promoted app with
 * a tracking link, and serialize returns the config enriched with this state.
 */
package com.privotec.publishingsdk.psdknativecampaign;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privotec.publishingsdk.core.AppLauncher;
import com.privotec.publishingsdk.core.HttpConnector;
import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.LocalStorage;
import com.privotec.publishingsdk.core.utils.PublishingSDKFileUtils;
import com.privotec.publishingsdk.core.utils.Utils;
import com.privotec.publishingsdk.core.utils.ZipDecompress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeCampaignVideo {

    protected static final String TAG = NativeCampaignVideo.class.getSimpleName();
    /**
     * These keys are added to the serialized JSON. The click, display and lastSeen keys also
     * prefix the LocalStorage keys, as in display_<videoId>.
     */
    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_IS_INSTALLED = "isInstalled";
    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_EXISTS_ON_DISK = "existsOnDisk";
    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_CLICK_COUNT = "click";
    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_DISPLAY_COUNT = "display";
    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_LAST_SEEN = "lastSeen";


    private final LocalStorage mLocalStorage;
    private final PublishingSDKAppInfo mAppInfo;
    private JSONObject mConfig;

    private String mFilePathOnDisc;
    private AssetFileDescriptor mFileAsd;
    /**
     * True when mFilePathOnDisc is an asset-relative path rather than an absolute file path. It is
     * passed to the player so that it knows how to open the file.
     */
    private boolean mIsLocalVideo;


    private final String mAifa;
    private final String mRemoteDir;
    /**
     * Set after a successful show and cleared by the player's removeFromView callback. While it is
     * true, showLocation does not start a second show.
     */
    private boolean mIsPlaying;

    private NativeCampaignVideoPlayer mPlayer;

    /**
     * Location of the current show. It goes into the analytics params and the tracking link, and
     * is reset to null when the player removes itself.
     */
    private String mLocation;
    private final String mStore;
    private int mShows;
    private int mClicks;
    private long mLastSeen;


    private String mBundleId;
    private String mVideoUrl;
    private String mTrackingUrl;

    private String mVideoId;

    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_IMPRESSION = "Impression";
    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_CLICK = "Click";
    private static final String PSDK_NATIVE_CAMPAIGN_VIDEO_CLOSE = "Close";


    protected final PublishingSDKFileUtils mFileUtils;


    public NativeCampaignVideo(PublishingSDKAppInfo appInfo, JSONObject config, String aifa) {

        mAifa = aifa;
        mAppInfo = appInfo;
        mLocalStorage = new LocalStorage(mAppInfo.getActivity());

        // Downloads for each video go into <cacheDir>/ttpsdk/nativeCampaign/<videoId>.
        mRemoteDir = mAppInfo.getCacheDir() + "/ttpsdk/nativeCampaign";
        mFileUtils = new PublishingSDKFileUtils();
        mStore = ServiceManager.instance().getGlobalData().getStore();
        mConfig = config;
        mIsLocalVideo = false;

        updateConfig(config);

        // This must come after updateConfig, which sets the mVideoId used in these keys. A key
        // that was never stored reads as 0.
        mLastSeen = mLocalStorage.getLong(PSDK_NATIVE_CAMPAIGN_VIDEO_LAST_SEEN + "_" + mVideoId, 0);
        mShows = (int) mLocalStorage.getLong(PSDK_NATIVE_CAMPAIGN_VIDEO_DISPLAY_COUNT + "_" + mVideoId, 0);
        mClicks = (int) mLocalStorage.getLong(PSDK_NATIVE_CAMPAIGN_VIDEO_CLICK_COUNT + "_" + mVideoId, 0);

    }

    /**
     * Any of these fields missing from the JSON becomes null. If the video is found in neither the
     * assets nor the cache, a background download starts, and the file path stays null until it
     * finishes.
     */
    public void updateConfig(JSONObject config) {
        mConfig = config;
        mBundleId = config.optString("bundleId", null);
        mVideoUrl = config.optString("videoUrl", null);
        mTrackingUrl = config.optString("trackingUrl", null);
        mVideoId = config.optString("videoId", null);

        if (!updateExistOnDisk()) {
            downloadVideo();
        }
    }

    // Looks for the video among the bundled assets first, then in the download cache.
    public boolean updateExistOnDisk() {
        AssetManager assetManager = mAppInfo.getActivity().getAssets();
        try {
            // An asset path is tried first when a URL is given; on a hit mFilePathOnDisc holds the
            // asset-relative path and mIsLocalVideo tells the player to open it as an asset rather
            // than as a file.
            InputStream assetStream = mVideoUrl != null ? assetManager.open(mVideoUrl) : null;

            if (assetStream != null) {
                assetStream.close();
                mFilePathOnDisc = mVideoUrl;
                mIsLocalVideo = true;
                return true;
            }

        } catch (IOException e) {

            // A failed asset lookup, such as one for a path that is not bundled, is not fatal: the
            // cache folder is checked next.
            Log.e(TAG, "failed to get video from assets manager. exception - " + e.getMessage());
        }

        // The first .mp4 in the listing is used. A null or empty listing, as for a folder that was
        // never downloaded, returns false.
        File[] videoFolder = new PublishingSDKFileUtils().listFiles(mRemoteDir + "/" + mVideoId);
        if (videoFolder != null && videoFolder.length > 0) {
            for (File file : videoFolder) {
                if (file.getName().endsWith(".mp4")) {
                    mFilePathOnDisc = file.getAbsolutePath();
                    mIsLocalVideo = false;
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Runs on a new thread and returns at once, and does nothing when mVideoUrl is null. The
     * download is treated as a zip archive named after the URL's last path segment: a URL ending
     * in /promo.zip is saved as <dir>/promo.zip and unpacked into the same folder.
     */
    public void downloadVideo() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mVideoUrl != null) {
                    Uri url = Uri.parse(mVideoUrl);
                    String dir = mRemoteDir + "/" + mVideoId;
                    String zipPath = dir + "/" + url.getLastPathSegment();
                    // Clearing first throws away any earlier partial download for this id before a
                    // fresh copy is fetched.
                    mFileUtils.clearDir(dir);
                    mFileUtils.makeDir(dir);
                    HttpConnector connector = new HttpConnector();

                    boolean downloadSuccess = connector.startDownload(mVideoUrl, dir);
                    if (downloadSuccess) {
                        boolean unzipSuccess = new ZipDecompress(zipPath, dir).unzip();
                        if (unzipSuccess) {
                            File videoFolder[] = mFileUtils.listFiles(dir);
                            if (videoFolder != null && videoFolder.length > 0) {
                                // The loop does not stop at the first match, so if there are
                                // several .mp4 files the last one listed wins. Any leftover .zip
                                // files are deleted.
                                for (File file : videoFolder) {
                                    if (file.getName().endsWith(".mp4")) {
                                        mFilePathOnDisc = file.getAbsolutePath();
                                        mIsLocalVideo = false;
                                    } else if (file.getName().endsWith(".zip")) {
                                        mFileUtils.removeFile(file.getAbsolutePath());
                                    }
                                }
                            }
                        } else {
                            Log.e(TAG, "downloadVideo: failed to unzip video zip");
                        }
                        // The downloaded archive is removed whether or not unpacking succeeded.
                        mFileUtils.removeFile(zipPath);

                    } else {
                        Log.e(TAG, "downloadVideo: failed to download video file");
                    }

                }
            }
        });

        thread.start();
    }

    public String getVideoId() {
        return mVideoId;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * Returns true without a second show if the video is already playing, and false if no file has
     * been found yet. Otherwise it builds a new player for the container. Only when the player
     * reports success are the show count and last-seen time saved and an Impression logged.
     */
    public boolean showLocation(String location, float x, float y, float width, float height, float scale,
                                RelativeLayout container, ViewGroup mainLayout) {
        if (mIsPlaying) {
            Log.e(TAG, "showLocation::show failed, video already shown");
            return true;
        }
        if (mFilePathOnDisc == null) {
            Log.e(TAG, "showLocation::show failed, video does not exists on disc");
            return false;
        }
        mLocation = location;
        mPlayer = new NativeCampaignVideoPlayer(mAppInfo, container);

        boolean success = mPlayer.show(x, y, width, height, scale, mFilePathOnDisc, mIsLocalVideo, new NativeCampaignVideoPlayerDelegate() {
            @Override
            public void onClicked() {
                // The click count is saved before the analytics event is sent and the app is
                // launched.
                mClicks++;
                mLocalStorage.setLong(PSDK_NATIVE_CAMPAIGN_VIDEO_CLICK_COUNT + "_" + mVideoId, mClicks);
                sendLogEvent(PSDK_NATIVE_CAMPAIGN_VIDEO_CLICK);
                new AppLauncher().OpenAppImpl(mStore, mBundleId, buildLink(), mAppInfo.getActivity());
            }

            @Override
            public void removeFromView() {
                // Clearing these lets a later showLocation create a fresh player.
                mPlayer = null;
                mLocation = null;
                mIsPlaying = false;
            }
        }, mainLayout);

        if (success) {
            mIsPlaying = true;
            mShows++;
            // Dividing DateTime millis by 1000 stores seconds, so 5,500 ms becomes 5.
            mLastSeen = new DateTime().getMillis() / 1000;
            mLocalStorage.setLong(PSDK_NATIVE_CAMPAIGN_VIDEO_DISPLAY_COUNT + "_" + mVideoId, mShows);
            mLocalStorage.setLong(PSDK_NATIVE_CAMPAIGN_VIDEO_LAST_SEEN + "_" + mVideoId, mLastSeen);
            sendLogEvent(PSDK_NATIVE_CAMPAIGN_VIDEO_IMPRESSION);
        }
        return success;
    }

    public void resume() {
        if (mPlayer != null) {
            mPlayer.resume();
        }
    }

    /**
     * Logs Close only while a show is in progress, then returns the player's own stop result.
     * Returns false when there is no player.
     */
    public boolean stop() {
        if (mPlayer != null) {
            if(mIsPlaying) {
                sendLogEvent(PSDK_NATIVE_CAMPAIGN_VIDEO_CLOSE);
            }
            return mPlayer.stop();
        }
        return false;
    }

    /**
     * Copies mConfig by round-tripping it through its string form, so the added keys never change
     * the stored config. Returns null if any put fails.
     */
    public JSONObject serialize() {
        JSONObject config = null;
        try {
            config = new JSONObject(mConfig.toString());
            config.put(PSDK_NATIVE_CAMPAIGN_VIDEO_CLICK_COUNT, mClicks);
            config.put(PSDK_NATIVE_CAMPAIGN_VIDEO_DISPLAY_COUNT, mShows);
            config.put(PSDK_NATIVE_CAMPAIGN_VIDEO_LAST_SEEN, mLastSeen);

            // isInstalled is false when no bundleId was configured.
            if (mBundleId != null && Utils.isPackageInstalled(mBundleId, mAppInfo.getActivity())) {

                config.put(PSDK_NATIVE_CAMPAIGN_VIDEO_IS_INSTALLED, true);
            } else {
                config.put(PSDK_NATIVE_CAMPAIGN_VIDEO_IS_INSTALLED, false);
            }

            config.put(PSDK_NATIVE_CAMPAIGN_VIDEO_EXISTS_ON_DISK, mFilePathOnDisc != null);

        } catch (JSONException e) {
            Log.e(TAG, "failed to create json object. exception - " + e.getMessage());
            return null;
        }
        return config;
    }


    /**
     * Picks parameter names by which attribution service is available, checking Singular first.
     * When neither is present the link is null.
     */
    private String buildLink() {

        if (ServiceManager.instance().getSingular() != null) {
            return AddToLink("aifa", "pl", "cr");
        }

        if (ServiceManager.instance().getAppsFlyer() != null) {
            return AddToLink("advertising_id", "af_adset", "af_ad");
        }

        return null;
    }

    /**
     * Appends each known value to the tracking URL, using ? for the first parameter and & after
     * that. With Singular keys, a tracking URL ending in ?x=1, aifa abc, location menu and file
     * path .../promo.mp4 gives ...?x=1&aifa=abc&pl=menu&cr=promo.
     */
    private String AddToLink(String aifaKey, String locationKey, String fileKey) {

        String adUrl = mTrackingUrl;
        if (adUrl == null)
            return adUrl;

        if (mAifa != null) {
            adUrl += (adUrl.contains("?") ? "&" : "?") + aifaKey + "=" + mAifa;
        }

        if (mLocation != null) {
            adUrl += (adUrl.contains("?") ? "&" : "?") + locationKey + "=" + mLocation;
        }

        if (mFilePathOnDisc != null) {
            String fileName;
            // The file name is the text between the last slash and the last dot, so both
            // videos/promo.mp4 and promo.mp4 give promo.
            int index = mFilePathOnDisc.lastIndexOf("/");
            if (index < 0) {
                fileName = mFilePathOnDisc.substring(0, mFilePathOnDisc.lastIndexOf("."));
            } else {
                fileName = mFilePathOnDisc.substring(index + 1, mFilePathOnDisc.lastIndexOf("."));
            }
            adUrl += (adUrl.contains("?") ? "&" : "?") + fileKey + "=" + fileName;
        }

        return adUrl;
    }

    /**
     * Reports one UI action to two analytics streams. The first is a uiInteraction record logged
     * with first argument 6. The second, for Impression and Click only, is a promotion-page event
     * logged with first argument 2.
     */
    public void sendLogEvent(String event) {
        // The path may be an asset path or an absolute path. Either way, its last segment without
        // the extension becomes UIName.
        Uri videoUri = Uri.parse(mFilePathOnDisc);
        String fileName = videoUri.getLastPathSegment();

        try {
            JSONObject params = new JSONObject();
            params.put("UIAction", event);
            params.put("UILocation", mLocation);
            params.put("UIName", fileName.substring(0, fileName.lastIndexOf('.')));
            params.put("UIType", "Native");
            params.put("platform", "ANDROID");

            // Close ends the uiInteraction event instead of logging a new one.
            if (event.equals(PSDK_NATIVE_CAMPAIGN_VIDEO_CLOSE)) {
                ServiceManager.instance().getAnalytics().endLogEvent("uiInteraction", params);
            } else {
                ServiceManager.instance().getAnalytics().logEvent(6L, "uiInteraction", params, false, true);
            }

            // After an Impression, a second record with UIAction Close is logged with the fourth
            // argument set to true, reusing the same params object.
            if (event.equals(PSDK_NATIVE_CAMPAIGN_VIDEO_IMPRESSION)) {
                params.put("UIAction", PSDK_NATIVE_CAMPAIGN_VIDEO_CLOSE);
                ServiceManager.instance().getAnalytics().logEvent(6L, "uiInteraction", params, true, true);
            }
        } catch (JSONException e) {
            Log.e(TAG, "failed to create params json. exception - " + e.getMessage());
        }

        // The video id fills all four id and name fields, and the bundle id serves as both the
        // promoted app and the creative set.
        try {
            JSONObject params = new JSONObject();
            params.put("psdk in app location", mLocation);
            params.put("promoted app bundle id", mBundleId);
            params.put("ad unit id", mVideoId);
            params.put("promotion page name", mVideoId);
            params.put("ad unit name", mVideoId);
            params.put("promotion page id", mVideoId);
            params.put("automation mode", "manual");
            params.put("promotion page type", "native_campaign");
            params.put("ad unit type", "native_campaign_video");
            params.put("ad unit creative set", mBundleId);

            String mappedEvent = null;

            if (event.equals(PSDK_NATIVE_CAMPAIGN_VIDEO_IMPRESSION)) {
                mappedEvent = "Promotion Page Ad Unit View";
            } else if (event.equals(PSDK_NATIVE_CAMPAIGN_VIDEO_CLICK)) {

                mappedEvent = "Promotion Page Ad Unit Click";
            }

            if (mappedEvent != null) {
                ServiceManager.instance().getAnalytics().logEvent(2L, mappedEvent, params, false, true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
