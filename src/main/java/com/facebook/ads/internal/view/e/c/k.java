/*
 * Overlays a white indeterminate spinner, 40dp square and centered, on the host video view, and
 * hides it again once the video's event bus delivers an l event. The public constructors pass
 * through private overloads so that SafeDK logging and timing helpers can run inside this(...)
 * argument lists, since Java requires this(...) or super(...) to come first. Each public
 * constructor stops its own measurement after the chain returns, so the innermost one stops first.
 * a() shows the spinner and subscribes it, and b() unsubscribes and hides it; both run their real
 * body between start and stop measurements only when the SDK is enabled.
 */
package com.facebook.ads.internal.view.e.c;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * An indeterminate loading spinner centered over the video. It hides itself when the video's
 * event bus delivers a {@link com.facebook.ads.internal.view.e.b.l} event.
 */
public class k extends com.facebook.ads.internal.view.e.a.c {
	/**
	 * Event-bus subscriber: a() returns the event class the bus matches against, and the callback
	 * hides the spinner. The same instance is passed to both subscribe and unsubscribe, so it must
	 * stay one field rather than be recreated.
	 */
	private com.facebook.ads.internal.j.f<com.facebook.ads.internal.view.e.b.l> a =
		new com.facebook.ads.internal.j.f<com.facebook.ads.internal.view.e.b.l>() {
			@Override
			public Class<com.facebook.ads.internal.view.e.b.l> a() {
				return com.facebook.ads.internal.view.e.b.l.class;
			}

			@Override
			public void a(com.facebook.ads.internal.view.e.b.l preparedEvent) {
				setVisibility(View.GONE);
			}
		};

	/**
	 * The chain runs k(Context, StartTimeStats), then k(Context, null AttributeSet), then the
	 * two-argument and three-argument paths. The StartTimeStats argument selects a distinct
	 * private overload so that traceStart can log before delegation.
	 */
	public k (Context context) {
		this(context, traceStart("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;)V");
	}

	public k (Context context, AttributeSet attrs) {
		this(context, attrs, traceStart("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
	}

	public k (Context context, AttributeSet attrs, int style) {
		this(context, attrs, style, traceStart("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
	}

	/**
	 * Every public constructor ends up here; the context reaches the base constructor through
	 * trace() so the log line comes first.
	 */
	private k (Context context, AttributeSet attrs, int style, StartTimeStats stats) {
		super(trace(context, "FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"), attrs, style);
		// Without the SDK enabled the view stays empty.
		if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V")) {
			return;
		}
		
		// Converts 40dp to pixels for the spinner's width and height, and the cast truncates; at
		// density 2.0 this gives 80px, at 0.75 it gives 30px.
		final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		final int sizePx = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			40f,
			displayMetrics);
		
		ProgressBar spinner = new ProgressBar(getContext());
			spinner.setIndeterminate(true);
		// SRC_IN with opaque white keeps the drawable's shape and alpha but replaces its color, so
		// the spinner shows white over any frame.
		spinner.getIndeterminateDrawable().setColorFilter(
			0xFFFFFFFF, PorterDuff.Mode.SRC_IN);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizePx, sizePx);
		// Centers the spinner in this overlay whatever size the overlay gets.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		if (null == spinner) {
			return;
		}
		this.addView(spinner, params);
	}

	/**
	 * Supplies style 0 for the two-argument path after starting the measurement keyed to that
	 * signature.
	 */
	private k (Context context, AttributeSet attrs, StartTimeStats stats) {
		this(traceMeasure(context,
			"FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
			"com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"),
			attrs, 0);
	}

	private k (Context context, StartTimeStats stats) {
		this(traceMeasure(context,
			"FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;)V",
			"com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/k;-><init>(Landroid/content/Context;)V"),
			(AttributeSet) null);
	}

	// SafeDK hooks that have to run before the constructor chain continues.
	private static StartTimeStats traceStart(String trace) {
		Logger.d(trace);
		return StartTimeStats.getInstance();
	}

	private static Context trace(Context context, String trace) {
		Logger.d(trace);
		return context;
	}

	/**
	 * Logs, starts a measurement under measureKey if the SDK is enabled, and returns the context
	 * unchanged so it can sit inside a this(...) argument.
	 */
	private static Context traceMeasure(Context context, String trace, String measureKey) {
		Logger.d(trace);
		DexBridge.startMeasureIfSDKEnabled(measureKey);
		return context;
	}

	@Override
	protected void a() {
		Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;->a()V");
		// With the SDK disabled only the base behavior runs, so the spinner is neither shown nor
		// subscribed.
		if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
			super.a();
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/k;->a()V");
		safedk_k_a_fe711dd5a0e8c5a78ac4642963c95d56();
		instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/k;->a()V");
	}

	@Override
	protected void b() {
		Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/k;->b()V");
		if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
			super.b();
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/k;->b()V");
		safedk_k_b_8566e21eca3c27e094d4d6ecbb0e91bb();
		instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/k;->b()V");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring as 0x0 while the SDK is disabled keeps the empty overlay from taking layout
		// space.
		if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void safedk_k_a_fe711dd5a0e8c5a78ac4642963c95d56() {
		super.a();

		setVisibility(View.VISIBLE);

		// Without a video view there is no bus, so the spinner stays visible until b() hides it.
		if (null != getVideoView()) {
			getVideoView().getEventBus().a(a);
		}
	}

	protected void safedk_k_b_8566e21eca3c27e094d4d6ecbb0e91bb() {
		// Reverses a(): unsubscribe the same listener instance, hide, then run base teardown last.
		if (null != getVideoView()) {
			getVideoView().getEventBus().b(a);
		}

		setVisibility(View.GONE);

		super.b();
	}
}
