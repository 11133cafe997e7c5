package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view when its volume is set (VideoView.setVolume). */
public class v extends d {
}
