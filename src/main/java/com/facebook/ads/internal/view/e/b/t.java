package com.facebook.ads.internal.view.e.b;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.internal.j.d;

/** Posted by the video view for every touch on it; no subscriber reads the touch, so it is not kept. */
public class t extends d {
    /**
     * Both arguments are dropped, so subscribers learn only that a touch happened.
     */
    public t(View view, MotionEvent event) {
    }
}
