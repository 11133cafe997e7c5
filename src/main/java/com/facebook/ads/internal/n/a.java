/*
 * Builds a native ad view tree inside the given container. The container gets the adapter's
 * background color and a height of the layout type's dp value times density, and holds a centered
 * t view 280 to 375 dp wide that wraps a vertical LinearLayout. Switch fall-through on the layout
 * type picks the header, media and action rows. The media, icon and call-to-action views are
 * collected in e and handed to the callback with the container, and then the ad choices view is
 * added with a 4 dp margin.
 */
package com.facebook.ads.internal.n;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.t;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

/**
 * Lays out a native ad inside the given container, scaling every dp value by the screen
 * density.
 */
public class a {

    /**
     * Static and shared by all instances. Every dp size is multiplied by it when the constructor
     * runs.
     */
    private static float density;
    private final RelativeLayout d;
    /**
     * Supplies the background color and is passed to the header and action components.
     */
    private final h b;
    /**
     * Receives the container and the collected views, is passed to every component, and receives
     * D() from a().
     */
    private final e c;
    /**
     * The views handed to the callback, in the order they were added: media view, then icon view,
     * then call-to-action view.
     */
    private ArrayList<View> e;

    static {
        // density stays 0 until the SafeDK hook runs. If that SDK is disabled, every scaled size
        // rounds to 0.
        density = 0.0F;
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/n/a;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/n/a;-><clinit>()V");
            safedk_a_clinit_42755c723df321c6aa859e5b3fe79eac();
            instance.stopMeasure("Lcom/facebook/ads/internal/n/a;-><clinit>()V");
        }
    }

    public a(Context context, e callback, RelativeLayout container, RelativeLayout adChoicesView, RelativeLayout mediaView, i layoutType, h adapter) {
        this.d = container;
        this.d.setBackgroundColor(adapter.b());
        this.b = adapter;
        this.c = callback;
        int layoutHeight = layoutType.b();
        // For example, a layout height of 300 dp at density 2.0 gives 600 px.
        final RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(layoutHeight * density));
        this.d.setLayoutParams(containerParams);

        //container to be added to the layout
        t adContainerViewContainer = new t(context);
        // At density 3.0 this allows widths from 840 to 1125 px.
        adContainerViewContainer.setMinWidth(Math.round(280 * density));
        adContainerViewContainer.setMaxWidth(Math.round(375 * density));
        final RelativeLayout.LayoutParams adContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        adContainerViewContainer.setLayoutParams(adContainerParams);
        this.d.addView(adContainerViewContainer);

        //layout container to be added to container
        LinearLayout layout = new LinearLayout(context);
        // Must exist before the switch, because the media and action helpers add to it.
        e = new ArrayList<View>();
        layout.setOrientation(LinearLayout.VERTICAL);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        adContainerViewContainer.addView(layout);

        //Adding header, media and cta
        switch (layoutType) {
            case d:
                a(layout);
            case c:
                a(layout, mediaView);
            case a:

            case b:
            default:
                a(layout, layoutType);
                break;
        }
        // Called before the ad choices view is added, so that view is not in the list.
        callback.a(this.d, e);

        //Add adChoices view
        final RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adChoicesParams.setMargins(Math.round(4 * density), Math.round(4 * density), Math.round(4 * density), Math.round(4 * density));
        adContainerViewContainer.addView(adChoicesView);
    }

    private void a(ViewGroup viewGroup) {
        com.facebook.ads.internal.view.component.h header = new com.facebook.ads.internal.view.component.h(d.getContext(), c, b);
        // The header is a fixed 110 dp tall.
        final LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(110 * density));
        header.setLayoutParams(headerParams);
        viewGroup.addView(header);
    }

    private void a(ViewGroup viewGroup, RelativeLayout mediaView) {
        RelativeLayout mediaViewContainer = new RelativeLayout(d.getContext());
        final LinearLayout.LayoutParams mediaContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(180 * density));
        mediaViewContainer.setLayoutParams(mediaContainerParams);
        mediaViewContainer.setBackgroundColor(b.b());
        mediaViewContainer.addView(mediaView);
        // The truncating cast can differ from the rounded container height by one pixel. At
        // density 2.625, 180 dp is 472.5, which becomes 472 here and 473 for the container.
        final RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * density));
        mediaViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mediaView.setLayoutParams(mediaViewParams);
        viewGroup.addView(mediaViewContainer);
        e.add(mediaView);
    }

    private void a(ViewGroup viewGroup, i layoutType) {
        // The flag is true for layouts c and b. The height value from b(i) is passed both to the
        // component and to its row height.
        com.facebook.ads.internal.view.component.c actionComponent = new com.facebook.ads.internal.view.component.c(d.getContext(), c, b, a(layoutType), b(layoutType));
        final LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(b(layoutType) * density));
        actionComponent.setLayoutParams(actionParams);
        viewGroup.addView(actionComponent);
        e.add(actionComponent.getIconView());
        e.add(actionComponent.getCallToActionView());
    }

    private boolean a(i layoutType) {
        return layoutType == i.c || layoutType == i.b;
    }

    /**
     * The row gets the whole layout height for a and b, the height minus the 180 dp media row for
     * c, and half of that remainder for d. For example, a d layout of 400 dp gives (400 - 180) / 2
     * = 110, the same as the header. Integer division drops the remainder, so 401 also gives 110.
     */
    private int b(i layoutType) {
        switch (layoutType) {
            case a:
                return layoutType.b();
            case b:
                return layoutType.b();
            case c:
                return layoutType.b() - 180;
            case d:
                return (layoutType.b() - 180) / 2;
        }
        // Any constant of i other than the four cases gets a zero-height row.
        return 0;
    }

    /**
     * Runs only when the SDK check in the static block passes. It sets the density used by all
     * instances.
     */
    static void safedk_a_clinit_42755c723df321c6aa859e5b3fe79eac() {
        density = v.b;
    }

    /**
     * Forwards straight to the callback's D().
     */
    public void a() {
        c.D();
    }
}
