/*
 * Exception for a failed HTTP request that can carry the HttpResponse received, if any.
 * Construction runs through a chain. The public constructor logs and gets the SafeDK timing
 * instance, the next asks SafeDK whether the SDK is enabled and starts a measurement if so, and
 * the last sets message, cause and response. The public constructor then stops the measurement.
 * getResponse likewise returns null while the SDK is disabled and otherwise times the read of the
 * stored response.
 */
package com.facebook.ads.internal.http;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class RequestException extends Exception {
  private static final long serialVersionUID = -2413629666163901633L;
  private HttpResponse response;
  public RequestException(Exception cause, HttpResponse httpResponse) {
    // The helper is called as a constructor argument because Java allows no statement before
    // this(...), so logging happens first.
    this(cause, httpResponse, logConstruction());
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/p/a/m;-><init>(Ljava/lang/Exception;Lcom/facebook/ads/internal/p/a/n;)V");
  }

  private RequestException(Exception cause, HttpResponse httpResponse, StartTimeStats stats) {
    this(cause, httpResponse, checkEnabled());
  }

  // with the SDK disabled by SafeDK the exception only carries the disabled message and no response
  private RequestException(Exception cause, HttpResponse httpResponse, boolean isEnabled) {
    // The message is the cause's toString, or null for a null cause. For example,
    // IOException("timeout") gives "java.io.IOException: timeout".
    super(isEnabled ? (cause == null ? null : cause.toString()) : "SafeDK: SDK com.facebook.ads has been disabled", isEnabled ? cause : null);
    if (isEnabled) {
      // response stays null when disabled, so BasicRequestHandler.onError returns false for such
      // an exception.
      response = httpResponse;
    }
  }

  private static StartTimeStats logConstruction() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/p/a/m;-><init>(Ljava/lang/Exception;Lcom/facebook/ads/internal/p/a/n;)V");
    return StartTimeStats.getInstance();
  }

  private static boolean checkEnabled() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/p/a/m;-><init>(Ljava/lang/Exception;Lcom/facebook/ads/internal/p/a/n;)V");
    return DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/p/a/m;-><init>(Ljava/lang/Exception;Lcom/facebook/ads/internal/p/a/n;)V");
  }

  public HttpResponse getResponse() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/p/a/m;->a()Lcom/facebook/ads/internal/p/a/n;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/p/a/m;->a()Lcom/facebook/ads/internal/p/a/n;");
    HttpResponse result = getResponseUnmeasured();
    instance.stopMeasure("Lcom/facebook/ads/internal/p/a/m;->a()Lcom/facebook/ads/internal/p/a/n;");
    return result;
  }

	/**
	 * Returns the stored field with no SafeDK check or timing. It is null when no response was
	 * given or when the SDK was disabled at construction.
	 */
	public HttpResponse getResponseUnmeasured() {
		return response;
	}
}
