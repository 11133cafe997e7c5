package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.f;

/** Handler of the start event {@link j}. */
public abstract class k extends f<j> {
    /**
     * Fixes the event type to j, so subclasses only implement the handling method.
     */
    @Override
    public Class<j> a() {
        return j.class;
    }
}
