package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.f;

/** Handler of the progress event {@link n}. */
public abstract class o extends f<n> {
    /**
     * Fixes the event type to n, so subclasses only implement the handling method.
     */
    @Override
    public Class<n> a() {
        return n.class;
    }
}
