/*
 * Hands this SurfaceView's surface to its own f player, using the holder's callbacks. On creation,
 * f gets the holder's Surface; on destruction, f gets null. Each of the four constructors, which
 * mirror View's, creates the player and registers the callback.
 */
package com.facebook.ads.internal.view.e.d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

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

    /**
     * A change of size or format keeps the same Surface, so nothing is passed on here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        a.a((Surface) null);
    }

    @Override
    public f f() {
        return a;
    }
}
