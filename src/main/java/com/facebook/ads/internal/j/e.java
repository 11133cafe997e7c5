package com.facebook.ads.internal.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An event bus: a(handlers) registers, b(handlers) unregisters, a(event) posts the event to every
 * handler registered for its class, in the order they were registered.
 */
public class e<T extends f, E extends d> {
    /**
     * Keyed by the event class each handler names; each list keeps registration order.
     */
    private final Map<Class<?>, List<T>> a = new HashMap<>();

    @SafeVarargs
    public final void a(T... handlers) {
        for (T handler : handlers) {
            // Duplicates are not checked: a handler registered twice is listed twice and gets each
            // event twice.
            List<T> list = a.get(handler.a());
            if (list == null) {
                list = new ArrayList<>();
                a.put(handler.a(), list);
            }
            list.add(handler);
        }
    }

    @SafeVarargs
    public final void b(T... handlers) {
        for (T handler : handlers) {
            List<T> list = a.get(handler.a());
            if (list != null) {
                // List.remove drops only the first equal occurrence, so a doubly registered
                // handler needs two calls.
                list.remove(handler);
            }
        }
    }

    /** A handler may register or unregister while the event is delivered: a copy is walked. */
    @SuppressWarnings("unchecked")
    public void a(E event) {
        // Looked up by the exact runtime class: handlers for a superclass of the event are not
        // called.
        List<T> list = a.get(event.getClass());
        if (list == null) {
            return;
        }
        for (T handler : new ArrayList<>(list)) {
            handler.a(event);
        }
    }
}
