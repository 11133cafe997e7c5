package com.facebook.ads.internal.o;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.c;
import com.facebook.ads.internal.protocol.f;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * An ad request: placement id, request type, placement type, size and count of ads.
 */
public class b {
    public final f placementType;
    private final Context context;
    private final String placementId;
    private final c type;
    private final a size;
    private final int count;

    public b(Context context, String placementId, c type, f placementType, a size, int count) {
        this.context = context;
        this.placementId = placementId;
        this.type = type;
        this.placementType = placementType;
        this.size = size;
        this.count = count;
    }

    public String a() {
        return placementId;
    }

    public c b() {
        return type;
    }

    public a c() {
        return size;
    }

    public int d() {
        return count;
    }

    /** The SDK's state for this request: whether the app may use the network. */
    public e e() {
        // The flag is true, meaning the request cannot be sent, when this package lacks INTERNET.
        return new e(context.getPackageManager().checkPermission(Manifest.permission.INTERNET, context.getPackageName()) != PackageManager.PERMISSION_GRANTED);
    }

    /** The parameters sent to the ad server, with a new client request id each time. */
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("PLACEMENT_ID", placementId);
        // String.valueOf gives "null" for a null type, so REQUEST_TYPE is always present.
        params.put("REQUEST_TYPE", String.valueOf(type));
        // Unlike REQUEST_TYPE and COUNT, PLACEMENT_TYPE and the size are left out when null.
        if (placementType != null) {
            // Sends the constant's name, e.g. "j" for f.j.
            params.put("PLACEMENT_TYPE", placementType.name());
        }
        if (size != null) {
            // Sent in dp: a size of 320 by 50 gives WIDTH "320" and HEIGHT "50".
            params.put("WIDTH", String.valueOf(size.a()));
            params.put("HEIGHT", String.valueOf(size.b()));
        }
        params.put("COUNT", String.valueOf(count));
        // A new id on each call, so build the map once per request and reuse it.
        params.put("CLIENT_REQUEST_ID", UUID.randomUUID().toString());
        return params;
    }

    /** The ad size in dp. */
    public static class a {
        private final int width;
        private final int height;

        public a(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int a() {
            return width;
        }

        public int b() {
            return height;
        }
    }

    /** The outcome of the SDK-state check. */
    public static class e {
        private static final String MESSAGE = "The app lacks the INTERNET permission";
        private final boolean missingPermission;

        e(boolean missingPermission) {
            this.missingPermission = missingPermission;
        }

        /** Whether the request cannot be sent. */
        public boolean a() {
            return missingPermission;
        }

        /** Throws in a debuggable app, so the fault shows while the app is built. */
        public void a(boolean debuggable) throws com.facebook.ads.internal.protocol.b {
            // A non-debuggable app gets no exception here; the same error is available from b().
            if (debuggable) {
                throw new com.facebook.ads.internal.protocol.b(AdErrorType.AD_REQUEST_FAILED, MESSAGE);
            }
        }

        public com.facebook.ads.internal.protocol.a b() {
            // Same kind and message as the thrown exception, so both paths report the error alike.
            return com.facebook.ads.internal.protocol.a.a(AdErrorType.AD_REQUEST_FAILED, MESSAGE);
        }
    }
}
