package com.facebook.ads.internal.view.e.a;

import com.facebook.ads.internal.view.e.b_2;

/**
 * Something bound to a video view: a(view) when the view binds its listeners, b(view) when it
 * unbinds them.
 */
public interface b {
    void a(b_2 videoView);

    void b(b_2 videoView);
}
