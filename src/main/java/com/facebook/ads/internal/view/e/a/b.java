package com.facebook.ads.internal.view.e.a;

import com.facebook.ads.internal.view.e.VideoView;

/**
 * Something bound to a video view: a(view) when the view binds its listeners, b(view) when it
 * unbinds them.
 */
public interface b {
    void a(VideoView videoView);

    /**
     * Unbinding hook. The interface does not require a call to a to come first.
     */
    void b(VideoView videoView);
}
