// Stand-in for the SafeDK monitoring SDK (not available): takes the thread reports; nothing here reads them.
package com.safedk.android.internal.partials;

public class ThreadBridge {
    public static void sendThreadReport(String sdk) {
    }
}
