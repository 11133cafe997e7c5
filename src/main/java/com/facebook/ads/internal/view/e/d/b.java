package com.facebook.ads.internal.view.e.d;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * The plain player: the video is drawn onto this SurfaceView.
 */
public class b extends SurfaceView implements c, SurfaceHolder.Callback {
    private final f a;

    public b(Context context) {
        super(context);
        a = new f(context);
        getHolder().addCallback(this);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new f(context);
        getHolder().addCallback(this);
    }

    public b(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a = new f(context);
        getHolder().addCallback(this);
    }

    public b(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        a = new f(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        a.a(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        a.a((Surface) null);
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
