package com.facebook.ads.internal.q.c;

import static org.junit.Assert.assertEquals;

import com.safedk.android.internal.DexBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayExceptionTest {
    @Test
    public void messageFollowsTheSdkState() {
        assertEquals("Google Play is not installed", new c().getMessage());
        DexBridge.setSDKEnabled("com.facebook.ads", false);
        try {
            assertEquals("SafeDK: SDK com.facebook.ads has been disabled", new c().getMessage());
        } finally {
            DexBridge.setSDKEnabled("com.facebook.ads", true);
        }
    }
}
