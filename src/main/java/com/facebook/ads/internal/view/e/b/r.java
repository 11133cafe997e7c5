package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view when it is skipped (VideoView.e()), before its player stops. */
public class r extends d {
}
