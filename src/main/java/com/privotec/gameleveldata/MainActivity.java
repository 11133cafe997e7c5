package com.privotec.gameleveldata;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.privotec.publishingsdk.analytics.Analytics;
import com.privotec.publishingsdk.core.GlobalData;
import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.psdknativecampaign.NativeCampaignVideoMgr;

/**
 * The app's start: builds the main layout the game draws in, registers the publishing SDK's
 * services, and creates the native-campaign manager over that layout for the game engine.
 */
public class MainActivity extends Activity {

    private NativeCampaignVideoMgr mNativeCampaignVideoMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mainLayout = new FrameLayout(this);
        // The layout becomes the content view first, and the campaign manager below draws into
        // this same layout.
        setContentView(mainLayout);
        // Registered before the manager is created, so the shared services are already set when it
        // is built. The two nulls mean no attribution service is used.
        ServiceManager.instance().register(new GlobalData("google"), new Analytics(), null, null);
        mNativeCampaignVideoMgr = new NativeCampaignVideoMgr(new PublishingSDKAppInfo(this), mainLayout);
    }

    /** The manager the game engine calls. */
    public NativeCampaignVideoMgr getNativeCampaignVideoMgr() {
        return mNativeCampaignVideoMgr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Always non-null here, since onCreate sets it before the first onResume.
        mNativeCampaignVideoMgr.onResume();
    }

    @Override
    protected void onStop() {
        // Stopped each time the activity leaves the screen. The manager is stopped before the
        // activity's own onStop runs.
        mNativeCampaignVideoMgr.stop();
        super.onStop();
    }
}
