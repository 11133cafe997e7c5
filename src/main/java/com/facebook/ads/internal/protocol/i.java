package com.facebook.ads.internal.protocol;

/**
 * An ad answer whose hash does not match the one computed from its nonce.
 */
public class i extends Exception {
    /**
     * The message is fixed and no cause is kept.
     */
    public i() {
        super("The ad answer's hash does not match its nonce");
    }
}
