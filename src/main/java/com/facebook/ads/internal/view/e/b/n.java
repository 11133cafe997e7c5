package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view every 250 ms while it plays: read the position from the view. */
public class n extends d {
}
