/*
 * Draws a translucent filled circle behind a centered toggle button and turns clicks anywhere on
 * the overlay into calls on the video view, chosen by the video's current state. Three event-bus
 * listeners keep the toggle's checked state in step with the video; a() registers them and
 * installs the click handler, and b() removes both. The overlay sizes itself to 72dp square,
 * centered in its parent, with the toggle 23.76dp square in its middle. Constructors run through
 * private overloads so that SafeDK logging and timing happen inside this(...) arguments, and each
 * override runs its real body only when the SDK is enabled.
 */
package com.facebook.ads.internal.view.e.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * A round, clickable overlay that draws a filled circle behind a centered {@link m} toggle
 * button and forwards clicks to the video view depending on its state.
 */
public class l extends com.facebook.ads.internal.view.e.a.c {
	/**
	 * Fill paint for the circle; its color depends on the interactive flag passed to the
	 * constructor.
	 */
	private Paint e;
	private m toggleButton;

	/**
	 * Pause and complete events show the toggle checked, start shows it unchecked.
	 */
	private com.facebook.ads.internal.view.e.b.i pauseListener = 
		new com.facebook.ads.internal.view.e.b.i() {
			@Override
			public void a(com.facebook.ads.internal.view.e.b.h pauseEvent) {
				toggleButton.setChecked(true);
			}
		};
	/**
	 * Registered and removed together with pauseListener and c in single bus calls; removal lists
	 * them in the opposite order.
	 */
	private com.facebook.ads.internal.view.e.b.k b = 
		new com.facebook.ads.internal.view.e.b.k() {
			@Override
			public void a(com.facebook.ads.internal.view.e.b.j startEvent) {
				toggleButton.setChecked(false);
			}
		};
	private com.facebook.ads.internal.view.e.b.c c = 
		new com.facebook.ads.internal.view.e.b.c() {
			@Override
			public void a(com.facebook.ads.internal.view.e.b.b completeEvent) {
				toggleButton.setChecked(true);
			}
		};

	/**
	 * Defaults interactive to false, going through l(Context, StartTimeStats), which calls
	 * l(Context, false).
	 */
	public l (Context context) {
		this(context, traceStart("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;)V");
	}

	private l (Context context, StartTimeStats stats) {
		this(traceMeasure(context,
			"FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;)V",
			"com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;)V"),
			false);
	}
	
	public l (Context context, boolean interactive) {
		this(context, interactive, traceStart("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;Z)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;Z)V");
	}

	private l (Context context, boolean interactive, StartTimeStats stats) {
		// Unlike the spinner overlay, the base constructor here takes only the context.
		super(trace(context, "FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;Z)V"));
		// Without the SDK enabled the view stays empty.
		if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/l;-><init>(Landroid/content/Context;Z)V")) {
			return;
		}

		// Created only when the SDK is enabled; otherwise toggleButton stays null and the subscriber
		// callbacks and a() would dereference it.
		toggleButton = new m(context, interactive);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Converts 23.76dp to pixels by multiplying by density and truncating: at density 2.0 this
		// is 47px (from 47.52), at 3.0 it is 71px (from 71.28).
		final int sizePx = (int) (23.76 * displayMetrics.density);

		RelativeLayout.LayoutParams toggleButtonParams =
			new RelativeLayout.LayoutParams(sizePx, sizePx);

		toggleButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		toggleButton.setLayoutParams(toggleButtonParams);
		// Starts checked, the same state that pause and complete events set.
		toggleButton.setChecked(true);

		e = new Paint();
		e.setStyle(Paint.Style.FILL);
		if (interactive) {
			// Interactive: black with alpha 0x99, which is 153 of 255, about 60% opaque.
			e.setColor(0x99000000);
		} else {
			// Non-interactive: white, then setAlpha replaces the alpha byte with 204, giving a
			// final color of 0xCCFFFFFF, 80% opaque.
			e.setColor(0xFFFFFFFF);
			e.setAlpha(204);
		}
		
		// Transparent background, so only the circle drawn in onDraw shows and not a square behind
		// it.
		setBackgroundColor(Color.TRANSPARENT);

		if(null != toggleButton) {
			addView(toggleButton);
		}
		
		setGravity(Gravity.CENTER);
		// 72dp square: at density 2.0 this is 144px, leaving the 47px toggle centered with room
		// around it.
		final int sizePxT = (int) (72.0 * displayMetrics.density);
		RelativeLayout.LayoutParams layoutParamsT = new RelativeLayout.LayoutParams(sizePxT, sizePxT);
		layoutParamsT.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(layoutParamsT);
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

	private static Context traceMeasure(Context context, String trace, String measureKey) {
		Logger.d(trace);
		DexBridge.startMeasureIfSDKEnabled(measureKey);
		return context;
	}

	@Override
	protected void a() {
		Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/l;->a()V");
		// With the SDK disabled the toggle was never created, and this path never touches it.
		if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
			super.a();
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/l;->a()V");
		safedk_l_a_ccd35d8e02f23f37f87a3979bbd292a1();
		instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/l;->a()V");
	}

	@Override
	protected void b() {
		Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/l;->b()V");
		if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
			super.b();
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/l;->b()V");
		safedk_l_b_47668412d70b753e562e547c76dc925e();
		instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/l;->b()V");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/l;->onDraw(Landroid/graphics/Canvas;)V");
		if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
			super.onDraw(canvas);
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.facebook.ads",
			"Lcom/facebook/ads/internal/view/e/c/l;->onDraw(Landroid/graphics/Canvas;)V");
		safedk_l_onDraw_e6074d036173cdbbee738e77e4f7fad2(canvas);
		instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/l;->onDraw(Landroid/graphics/Canvas;)V");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring as 0x0 while the SDK is disabled keeps the empty overlay out of layout.
		if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void safedk_l_a_ccd35d8e02f23f37f87a3979bbd292a1() {
		super.a();

		if (null != getVideoView()) {
			getVideoView().getEventBus().a(
				pauseListener, 
				b, 
				c);
		}
		
		// The toggle no longer consumes clicks, so touches on it reach this overlay's listener and
		// every click goes through the state switch.
		toggleButton.setClickable(false);
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The video view is looked up on each click rather than captured, so a click after
				// it is gone does nothing.
				if (null == getVideoView()) {
					return;
				}
				// States c, a, e and g call a(a.b); state d calls a(true); a click in any other
				// state has no effect.
				switch (getVideoView().getState()) {
				case c:
				case a:
					getVideoView().a(com.facebook.ads.internal.view.e.a.a.b);
					break;
				case d:
					getVideoView().a(true);
					break;
				case e:
				case g:
					getVideoView().a(com.facebook.ads.internal.view.e.a.a.b);
					break;
				}
			}
		});
	}

	protected void safedk_l_b_47668412d70b753e562e547c76dc925e() {
		// Reverses a(): the click handler goes first, then the three listeners, and base teardown
		// runs last.
		setOnClickListener(null);
		
		if (null != getVideoView()) {
			getVideoView().getEventBus().b(
				c, 
				b, 
				pauseListener);
		}
		super.b();
	}

	protected void safedk_l_onDraw_e6074d036173cdbbee738e77e4f7fad2(Canvas canvas) {
		final int paddingHorizontal = getPaddingLeft() + getPaddingRight();
		final int paddingV = getPaddingTop() + getPaddingBottom();
		// The diameter is the smaller inner dimension, so the circle fits. For a 144x144 view
		// without padding it is 144, giving radius 72 centered at (72,72). At 200 wide by 144 tall
		// the center is still x=72, against the left padding edge, since x uses diameter/2 rather
		// than half the width. An odd diameter such as 47 gives radius 23.
		final int diameter = Math.min(
			getWidth() - paddingHorizontal,
			getHeight() - paddingV);
		
		canvas.drawCircle(
			getPaddingLeft() + diameter/2, 
			getPaddingTop() + diameter/2, 
			diameter/2,
			e);

		// The circle is drawn before super.onDraw, so whatever the base draws lands on top of it.
		super.onDraw(canvas);
	}
}
