package com.facebook.ads.internal.adapters;

/**
 * Told by an ad adapter what happens to the ad it loads.
 */
public abstract class a {
    /** The adapter logged an impression of its ad. */
    public abstract void b();

    /** The adapter is done with its ad: the ad releases the adapter it holds. */
    public abstract void a(AdAdapter adAdapter);

    /** The adapter loaded a native ad's data. */
    public abstract void a(ab nativeAdDataModel);

    /** The load failed. */
    public abstract void a(com.facebook.ads.internal.protocol.a adError);

    /** The ad was clicked. */
    public abstract void a();
}
