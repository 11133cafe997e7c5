package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view when its video is prepared (player state c): the duration is known. */
public class l extends d {
}
