package com.facebook.ads.internal.view.e.b;

/** Posted by the video view when its player failed (player state h). */
public class d extends com.facebook.ads.internal.j.d {
}
