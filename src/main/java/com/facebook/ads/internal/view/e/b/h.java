package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view when playback is paused (player state e). */
public class h extends d {
}
