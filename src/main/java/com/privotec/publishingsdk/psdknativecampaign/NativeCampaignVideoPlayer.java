package com.privotec.publishingsdk.psdknativecampaign;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;

import java.io.IOException;

/**
 * Plays one video in a view placed in the shared container over the main layout; reports a tap,
 * and the video's end or a stop, to its delegate.
 */
public class NativeCampaignVideoPlayer implements SurfaceHolder.Callback {

    private static final String TAG = NativeCampaignVideoPlayer.class.getSimpleName();
    private final PublishingSDKAppInfo mAppInfo;
    private final RelativeLayout mContainer;
    private MediaPlayer mMediaPlayer;
    private SurfaceView mVideoView;
    private NativeCampaignVideoPlayerDelegate mDelegate;

    public NativeCampaignVideoPlayer(PublishingSDKAppInfo appInfo, RelativeLayout container) {
        mAppInfo = appInfo;
        mContainer = container;
    }

    /**
     * Opens the asset or file at path and plays it in a view at x, y, width and height times
     * scale; false when it cannot be opened. The views are placed on the UI thread.
     */
    public boolean show(float x, float y, float width, float height, float scale, String path, boolean isLocalAsset,
                        NativeCampaignVideoPlayerDelegate delegate, final ViewGroup mainLayout) {
        final Activity activity = mAppInfo.getActivity();
        // Prepared synchronously on the caller's thread, so a remote path blocks show() until the
        // player is ready.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            if (isLocalAsset) {
                AssetFileDescriptor fd = activity.getAssets().openFd(path);
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                // The descriptor may be closed once setDataSource has returned.
                fd.close();
            } else {
                mediaPlayer.setDataSource(path);
            }
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            // RuntimeException also covers the player's IllegalStateException and
            // IllegalArgumentException. The failed player is released so it holds no native
            // resources.
            Log.e(TAG, "show: failed to open " + path + ". exception - " + e.getMessage());
            mediaPlayer.release();
            return false;
        }
        // Set only after a successful open, so a failed show leaves the previous delegate and
        // player as they were.
        mDelegate = delegate;
        mMediaPlayer = mediaPlayer;
        // The video's end goes through stop(), so the delegate hears removeFromView for an end
        // just as for a stop.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });

        // Sizes and margins in pixels are the given values times scale, rounded. With x=10,
        // width=160 and scale=1.5, the margin is 15 and the width 240.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(width * scale), Math.round(height * scale));
        params.leftMargin = Math.round(x * scale);
        params.topMargin = Math.round(y * scale);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopped before this ran: nothing to place.
                if (mMediaPlayer != mediaPlayer) {
                    return;
                }
                // Added only on first use, because a view can have just one parent and a second
                // add would throw.
                if (mContainer.getParent() == null) {
                    mainLayout.addView(mContainer);
                }
                mVideoView = new SurfaceView(activity);
                // Drawn above the game's own surface.
                mVideoView.setZOrderMediaOverlay(true);
                // The player gets its display only once surfaceCreated fires, after this view is
                // attached.
                mVideoView.getHolder().addCallback(NativeCampaignVideoPlayer.this);
                mVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDelegate.onClicked();
                    }
                });
                mContainer.addView(mVideoView, params);
                // Started on the UI thread, after the view is placed.
                mediaPlayer.start();
            }
        });
        return true;
    }

    /** Plays on when the video was paused, e.g. while the app was in the background. */
    public void resume() {
        // After stop() the player is null, and resume does nothing.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /** Ends the video and takes its view out of the container; false when it was not playing. */
    public boolean stop() {
        // Read into a local and cleared before release, so a second stop returns false.
        MediaPlayer mediaPlayer = mMediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }
        mMediaPlayer = null;
        mediaPlayer.release();
        mAppInfo.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mVideoView is read when this runs on the UI thread, not when stop was called.
                mContainer.removeView(mVideoView);
            }
        });
        // Called on the thread that called stop, possibly before the view is removed.
        mDelegate.removeFromView();
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface may appear after stop, when there is no player to attach it to.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            // Cleared so the player no longer draws to a destroyed surface.
            mMediaPlayer.setDisplay(null);
        }
    }
}
