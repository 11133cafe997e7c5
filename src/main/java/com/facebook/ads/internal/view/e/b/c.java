package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.f;

/** Handler of the completion event {@link b}. */
public abstract class c extends f<b> {
    /**
     * Fixes the event type to b, so subclasses only implement the handling method.
     */
    @Override
    public Class<b> a() {
        return b.class;
    }
}
