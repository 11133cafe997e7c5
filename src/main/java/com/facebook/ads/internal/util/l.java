package com.facebook.ads.internal.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the ad loader's pool threads, each named with its number.
 */
public class l implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // Numbers start at 1 and rise once per thread made by this factory, e.g. AdLoader-1, then
        // AdLoader-2. The atomic counter keeps them unique when threads are made concurrently.
        return new Thread(runnable, "AdLoader-" + count.incrementAndGet());
    }
}
