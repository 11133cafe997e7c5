package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view when playback has completed (player state g). */
public class b extends d {
}
