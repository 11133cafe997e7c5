package com.facebook.ads.internal.view.e.b;

import android.net.Uri;

import com.facebook.ads.internal.j.d;

/** Posted on the video view's bus when a link over the video is clicked, before it opens. */
public class a extends d {
    private final Uri a;

    /**
     * The URI is stored as given. A null URI is not rejected.
     */
    public a(Uri uri) {
        a = uri;
    }
}
