package com.privotec.publishingsdk.psdknativecampaign;

/** What a {@link NativeCampaignVideoPlayer} reports: a tap on the video, and its end or stop. */
public interface NativeCampaignVideoPlayerDelegate {

    void onClicked();

    /**
     * Called from stop(), both for an explicit stop and for the video's end.
     */
    void removeFromView();
}
