package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.f;

/** Handler of the volume event {@link v}. */
public abstract class w extends f<v> {
    /**
     * Fixes the event type to v, so subclasses only implement the handling method.
     */
    @Override
    public Class<v> a() {
        return v.class;
    }
}
