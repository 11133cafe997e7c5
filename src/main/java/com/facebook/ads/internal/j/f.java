package com.facebook.ads.internal.j;

/**
 * A handler on an event bus: {@link #a()} names the event class it takes, {@link #a(d)} gets each
 * posted event of that class.
 */
public abstract class f<T extends d> {
    /**
     * Must return the same class on every call, since the bus uses it as the key to both register
     * and unregister.
     */
    public abstract Class<T> a();

    public abstract void a(T event);
}
