package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.f;

/** Handler of the pause event {@link h}. */
public abstract class i extends f<h> {
    /**
     * Fixes the event type to h, so subclasses only implement the handling method.
     */
    @Override
    public Class<h> a() {
        return h.class;
    }
}
