/*
 * Runs one HTTP request off the main thread as an AsyncTask and reports the outcome to a
 * ResponseListener. execute wraps the request in an array and submits the task to a static
 * single-thread executor, so tasks from all instances run one at a time in submission order.
 * doInBackground passes the first request to the RequestExecutor. A returned response reaches
 * listener.onResponse through onPostExecute. Any exception is stored in error and the task cancels
 * itself, so onCancelled reports it to listener.onError instead.
 */
package com.facebook.ads.internal.http;

import android.os.AsyncTask;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.ThreadBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DoHttpRequestTask extends AsyncTask implements RequestTask {
  /**
   * This is set on the background thread just before cancel(true) and read in onCancelled. It
   * stays null if the task is cancelled from outside.
   */
  private Exception error;
  private RequestExecutor client;
  private ResponseListener listener;
  /**
   * Shared by every instance and assigned only in initExecutor.
   */
  private static Executor executor;

  // the shared executor is only created while SafeDK reports the SDK as enabled
  static {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/p/a/h;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.facebook.ads")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/p/a/h;-><clinit>()V");
      initExecutor();
      instance.stopMeasure("Lcom/facebook/ads/internal/p/a/h;-><clinit>()V");
    }
  }

  public DoHttpRequestTask(RequestExecutor requestExecutor, ResponseListener responseListener) {
    client = requestExecutor;
    listener = responseListener;
  }

  static void initExecutor() {
    // One core and one maximum thread with an unbounded queue, so requests wait and run strictly
    // one after another. The zero keep-alive has no effect because the single core thread is not
    // timed out.
    executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // The cast works because execute always builds an HttpRequest[].
    return executeRequest((HttpRequest[]) params);
  }

  protected HttpResponse executeRequest(HttpRequest... requests) {
    HttpResponse httpResponse;
    try {
      if (requests != null) {
        // Only the first request is used and any others are ignored. A null or empty array reaches
        // the IllegalArgumentException, which the catch below turns into an error callback.
        if (requests.length > 0) {
          return client.handle(requests[0]);
        }
      }
      throw new IllegalArgumentException("DoHttpRequestTask takes exactly one argument of type HttpRequest");
    } catch (Exception exception) {
      // error must be stored before cancel(true), because cancelling makes AsyncTask call
      // onCancelled instead of onPostExecute.
      error = exception;
      cancel(true);
      httpResponse = null;
    }
    return httpResponse;
  }

  @Override
  public void execute(HttpRequest httpRequest) {
    // AsyncTask allows one execution per instance, so a second call on the same task throws
    // IllegalStateException.
    executeOnExecutorReported(executor, new HttpRequest[]{httpRequest});
  }

  @Override
  protected void onPostExecute(Object result) {
    deliverResponse((HttpResponse) result);
  }

  protected void deliverResponse(HttpResponse httpResponse) {
    // If the executor returns null without throwing, the listener receives a null response.
    listener.onResponse(httpResponse);
  }

  @Override
  protected void onCancelled() {
    listener.onError(error);
  }

  // reports the thread start to SafeDK before handing the task to the executor
  private AsyncTask executeOnExecutorReported(Executor taskExecutor, Object[] params) {
    Logger.d("FacebookAudienceNetworkThread|SafeDK: Partial-Thread> Lcom/facebook/ads/internal/p/a/h;->safedk_asynctask_h_asyncTaskExecuteOnExecutor_95b012f38bf011e09c3bc5333ee6a876(Ljava/util/concurrent/Executor;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
    ThreadBridge.sendThreadReport("com.facebook.ads");
        return super.executeOnExecutor(taskExecutor, params);
    }

}
