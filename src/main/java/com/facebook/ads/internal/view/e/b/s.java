package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view when its player is back to idle (player state a), e.g. stopped. */
public class s extends d {
}
