package com.facebook.ads.internal.view.e.d;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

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
        a.a(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        a.a((Surface) null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void setup(Uri uri) {
        a.a(uri);
    }

    @Override
    public void a(com.facebook.ads.internal.view.e.a.a reason) {
        a.a(reason);
    }

    @Override
    public void a(boolean byUser) {
        a.b(byUser);
    }

    @Override
    public void a(int positionMs) {
        a.a(positionMs);
    }

    @Override
    public void b() {
        a.c(false);
    }

    @Override
    public void b(boolean dropVideo) {
        a.c(dropVideo);
    }

    @Override
    public void c() {
        a.a(0);
    }

    @Override
    public boolean d() {
        return a.d();
    }

    @Override
    public void e() {
        a.e();
    }

    @Override
    public d getState() {
        return a.f();
    }

    @Override
    public int getCurrentPosition() {
        return a.g();
    }

    @Override
    public int getDuration() {
        return a.h();
    }

    @Override
    public long getInitialBufferTime() {
        return a.i();
    }

    @Override
    public int getVideoWidth() {
        return a.j();
    }

    @Override
    public int getVideoHeight() {
        return a.k();
    }

    @Override
    public com.facebook.ads.internal.view.e.a.a getStartReason() {
        return a.l();
    }

    @Override
    public float getVolume() {
        return a.m();
    }

    @Override
    public void setRequestedVolume(float volume) {
        a.a(volume);
    }

    @Override
    public void setVideoStateChangeListener(e listener) {
        a.a(listener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setControlsAnchorView(View anchor) {
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
    }

    @Override
    public void setVideoMPD(String mpd) {
    }
}
