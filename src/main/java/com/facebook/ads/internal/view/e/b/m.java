package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.f;

/** Handler of the prepared event {@link l}. */
public abstract class m extends f<l> {
    /**
     * Fixes the event type to l, so subclasses only implement the handling method.
     */
    @Override
    public Class<l> a() {
        return l.class;
    }
}
