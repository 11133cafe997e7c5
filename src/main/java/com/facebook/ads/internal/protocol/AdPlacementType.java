package com.facebook.ads.internal.protocol;

/**
 * The kinds of ad placement, as the SDK's log names them.
 */
public enum AdPlacementType {
    /**
     * toString() gives "NATIVE", the name written in the load-duration log entry.
     */
    NATIVE
}
