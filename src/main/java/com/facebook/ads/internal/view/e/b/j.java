package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view each time playback starts or resumes (player state d). */
public class j extends d {
}
