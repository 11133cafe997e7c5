/*
 * Hands this TextureView's surface to its own f player. When the texture becomes available, f gets
 * a Surface that wraps it; when the texture is destroyed, f gets null. Each of the four
 * constructors, which mirror View's, creates the player and registers this view as the texture
 * listener, so the view works built in code or inflated. Every playback call in c's defaults
 * reaches the player through f().
 */
package com.facebook.ads.internal.view.e.d;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * The texture-view player: the video is drawn into this TextureView.
 */
public class a extends TextureView implements c, TextureView.SurfaceTextureListener {
    private final f a;

    public a(Context context) {
        super(context);
        a = new f(context);
        setSurfaceTextureListener(this);
    }

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new f(context);
        setSurfaceTextureListener(this);
    }

    public a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a = new f(context);
        setSurfaceTextureListener(this);
    }

    public a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        a = new f(context);
        setSurfaceTextureListener(this);
    }

    /** In test mode the player logs each state change. */
    public void setTestMode(boolean testMode) {
        a.d(testMode);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A fresh Surface is made each time the texture becomes available, because the earlier
        // texture was released on destroy.
        a.a(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the texture itself; by then the player's surface
     * has already been set to null.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        a.a((Surface) null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public f f() {
        return a;
    }
}
