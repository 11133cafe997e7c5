package com.facebook.ads.internal.view.e.b;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.internal.j.d;

/** Posted by the video view for every touch on it. */
public class t extends d {
    private final View a;
    private final MotionEvent b;

    public t(View view, MotionEvent event) {
        a = view;
        b = event;
    }
}
