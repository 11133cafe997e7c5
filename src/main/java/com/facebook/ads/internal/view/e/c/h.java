/*
 * Adds a small overlay view that holds one child of type m, sized 25 density-independent pixels
 * square, and keeps that child's checked state in step with events from the attached VideoView's
 * event bus. The view starts hidden and becomes visible when a visibility event arrives. Touches
 * on the overlay or on the child are forwarded to handleTouch, which drives the video view on a
 * finger lift. Each lifecycle call (a, b, onTouch, onMeasure) first asks DexBridge whether the
 * "com.facebook.ads" SDK is enabled and falls back to parent or empty behaviour when it is not.
 * When enabled, the call is wrapped in StartTimeStats start/stop measurements keyed by a method
 * signature string.
 */
package com.facebook.ads.internal.view.e.c;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.e.VideoView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class h extends com.facebook.ads.internal.view.e.a.c implements View.OnTouchListener {

    /**
     * Created only in the constructor that receives sdkEnabled as true, so it stays null when the
     * SDK was disabled at construction time.
     */
    private m checkBox;

    /**
     * Shows the overlay on any event of type l, undoing the GONE set in the constructor. It is
     * registered in attachPlugin and removed in detachPlugin.
     */
    private com.facebook.ads.internal.view.e.b.m visibilityListener = new com.facebook.ads.internal.view.e.b.m() {
        @Override
        public void a(com.facebook.ads.internal.view.e.b.l event) {
            setVisibility(VISIBLE);
        }
    };

    /**
     * Checks the child when an event of type h arrives; it reaches the field through getCheckBox,
     * so the access is itself measured and gated.
     */
    private com.facebook.ads.internal.view.e.b.i checkedListener = new com.facebook.ads.internal.view.e.b.i() {
        @Override
        public void a(com.facebook.ads.internal.view.e.b.h event) {
            getCheckBox(h.this).setChecked(true);
        }
    };

    /**
     * Unchecks the child on an event of type j, the only listener that sets the state to false.
     */
    private com.facebook.ads.internal.view.e.b.k uncheckedListener = new com.facebook.ads.internal.view.e.b.k() {
        @Override
        public void a(com.facebook.ads.internal.view.e.b.j event) {
            getCheckBox(h.this).setChecked(false);
        }
    };

    /**
     * Rechecks the child on an event of type b, with the same effect as checkedListener.
     */
    private com.facebook.ads.internal.view.e.b.c completedCheckedListener = new com.facebook.ads.internal.view.e.b.c() {
        @Override
        public void a(com.facebook.ads.internal.view.e.b.b event) {
            getCheckBox(h.this).setChecked(true);
        }
    };

    /**
     * Delegates through the private (Context, StartTimeStats) constructor, which passes a null
     * attribute set on to the two-argument public constructor. A one-argument construction
     * therefore logs and measures at three levels, each closed by its own stopMeasure on the way
     * out.
     */
    public h(final Context context) {
        this(context, logExecution("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;)V");
    }

    /**
     * logExecution runs before delegation because an argument expression is the only place code
     * may run ahead of this(...).
     */
    public h(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, logExecution("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * The matching stopMeasure runs only after the whole constructor chain, including view setup,
     * has returned.
     */
    public h(
            final Context context,
            final AttributeSet attributeSet,
            final int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, logExecution("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    private h(
            final Context context,
            final AttributeSet attributeSet,
            final int defStyleAttr,
            final StartTimeStats stats) {
        // startMeasure both starts the timing and returns whether the SDK is enabled; that boolean
        // picks the setup constructor below.
        this(context, attributeSet, defStyleAttr, startMeasure(
                "FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
                "com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
    }

    // The view is only set up when the SDK is enabled.
    private h(
            final Context context,
            final AttributeSet attributeSet,
            final int defStyleAttr,
            final boolean sdkEnabled) {
        super(context, attributeSet, defStyleAttr);
        // With the SDK disabled, the parent is still built, but no child is created, visibility
        // stays at its default, and the view is not made clickable.
        if (!sdkEnabled) {
            return;
        }
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        this.checkBox = new m(context);
        this.checkBox.setChecked(true);

        // Pixel size is truncated from 25 times the density, e.g. a density of 2.0 gives 50 pixels
        // and 1.5 gives 37 (37.5 cut down).
        final RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        (int) (25f * displayMetrics.density),
                        (int) (25f * displayMetrics.density));

        // Stays GONE until visibilityListener fires after attachPlugin has registered it.
        setVisibility(GONE);

        if (this.checkBox != null) {
            addView(this.checkBox, params);
        }

        setClickable(true);
        this.setFocusable(true);
    }

    private h(final Context context, final AttributeSet attributeSet, final StartTimeStats stats) {
        // The three-argument overload of startMeasure hands the attribute set through unchanged;
        // the default style attribute is 0.
        this(context, startMeasure(
                "FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
                "com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
                attributeSet), 0);
    }

    private h(final Context context, final StartTimeStats stats) {
        // Passes a null attribute set to the two-argument public constructor.
        this(context, startMeasure(
                "FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;)V",
                "com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/h;-><init>(Landroid/content/Context;)V",
                null));
    }

    // Logs a constructor call and returns the timing instance for it.
    private static StartTimeStats logExecution(final String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    // Logs a call and starts SafeDK's timing; returns whether the SDK is enabled.
    private static boolean startMeasure(final String message, final String measureKey) {
        Logger.d(message);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }

    // Same as above, handing the attribute set on to the delegated constructor.
    private static AttributeSet startMeasure(
            final String message,
            final String measureKey,
            final AttributeSet attributeSet) {
        // The enabled flag is discarded here, so timing starts regardless of what it returns.
        startMeasure(message, measureKey);
        return attributeSet;
    }

    static m getCheckBox(final h view) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;->a(Lcom/facebook/ads/internal/view/e/c/h;)Lcom/facebook/ads/internal/view/e/c/m;");
        // When the SDK is disabled, callers get an object from DexBridge.generateEmptyObject
        // instead of the field, so listener calls never touch the real child.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (m) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/c/m;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/h;->a(Lcom/facebook/ads/internal/view/e/c/h;)Lcom/facebook/ads/internal/view/e/c/m;");
        // Reads the field through a plain static accessor so that only this wrapper is timed.
        m checkBox = readCheckBox(view);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/h;->a(Lcom/facebook/ads/internal/view/e/c/h;)Lcom/facebook/ads/internal/view/e/c/m;");
        return checkBox;
    }

    static m readCheckBox(final h view) {
        return view.checkBox;
    }

    @Override
    protected void a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;->a()V");
        // With the SDK disabled, only the parent's a() runs, so no touch listeners or bus
        // listeners are attached.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.a();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/h;->a()V");
        attachPlugin();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/h;->a()V");
    }

    @Override
    protected void b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;->b()V");
        // Mirrors a(): with the SDK disabled, nothing attached by attachPlugin is removed, only
        // the parent's b() runs.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.b();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/h;->b()V");
        detachPlugin();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/h;->b()V");
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Reports a zero size when the SDK is disabled, so the view takes no space in layout.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(final View view,
                           final MotionEvent motionEvent) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/h;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            // Returning false leaves the touch unconsumed for other handlers.
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/h;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        boolean handled = handleTouch(view, motionEvent);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/h;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        return handled;
    }

    protected void attachPlugin() {
        // The parent's attach runs first and detachPlugin calls the parent's detach last, so the
        // two calls unwind in reverse order.
        super.a();
        this.checkBox.setOnTouchListener(this);
        this.setOnTouchListener(this);
        // With no video view yet, only the touch listeners are set and no bus events will reach
        // this view.
        if (getVideoView() != null) {
            getVideoView().getEventBus().a(
                    visibilityListener, completedCheckedListener,
                    checkedListener, uncheckedListener);
        }
    }

    protected void detachPlugin() {
        // Listeners are removed in reverse of their registration order before touch listeners are
        // cleared.
        if (getVideoView() != null) {
            getVideoView().getEventBus().b(
                    uncheckedListener, checkedListener,
                    completedCheckedListener, visibilityListener);
        }
        this.setOnTouchListener(null);
        this.checkBox.setOnTouchListener(null);
        super.b();
    }

    public boolean handleTouch(final View view,
                               final MotionEvent motionEvent) {
        final VideoView videoView;
        // Only ACTION_UP is handled; every other action falls through and returns false.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                videoView = this.getVideoView();
                // For states c, e and g the video view receives a.b and the touch is consumed. For
                // state d it gets a(true) but false is still returned. Any other state does
                // nothing.
                if (videoView == null) {
                    return false;
                } else if (videoView.getState() == com.facebook.ads.internal.view.e.d.d.c
                        || videoView.getState() == com.facebook.ads.internal.view.e.d.d.e
                        || videoView.getState() == com.facebook.ads.internal.view.e.d.d.g) {
                    videoView.a(com.facebook.ads.internal.view.e.a.a.b);
                    return true;
                } else if (videoView.getState() == com.facebook.ads.internal.view.e.d.d.d) {
                    videoView.a(true);
                }
                break;
        }
        return false;
    }
}
