package com.facebook.ads.internal.view.component;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.util.v;

import java.util.Map;

/**
 * The ad's call-to-action button, filled with the layout's colour. A tap tells the screen's
 * listener the click event, then runs the ad's click action for the button's URL.
 */
public class CallToActionButton extends Button {
    /** The button's padding, in pixels. */
    public static final int a = v.a(12);

    private final String b;
    private final com.facebook.ads.internal.m.c c;
    private final com.facebook.ads.internal.view.FullScreenAdView.a d;
    private String e;
    private String f;
    private Map<String, String> g;

    public CallToActionButton(Context context, boolean rounded, boolean overDark, String clickEvent, j colors,
            com.facebook.ads.internal.m.c adConfig, com.facebook.ads.internal.view.FullScreenAdView.a listener) {
        super(context);
        b = clickEvent;
        c = adConfig;
        d = listener;

        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(Typeface.DEFAULT_BOLD);
        setAllCaps(false);
        setGravity(Gravity.CENTER);
        // a is 12 dp in pixels on every side, e.g. 18 px at density 1.5.
        setPadding(a, a, a, a);
        GradientDrawable background = new GradientDrawable();
        // The fill colour comes from the colour set, chosen by overDark.
        background.setColor(colors.a(overDark));
        // Rounded buttons get 5 dp corners, and the rest stay square.
        background.setCornerRadius(rounded ? v.a(5) : 0);
        v.a(this, background);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears the click event before the click action runs. It hears it
                // even if opening the URL then fails.
                d.a(b);
                try {
                    // The click action is built afresh on each tap from the latest URL, token and
                    // extras, so a(...) may change them between taps.
                    com.facebook.ads.internal.a.b.a(getContext(), c, f, Uri.parse(e), g).b();
                } catch (ActivityNotFoundException ex) {
                    // Only a missing handler activity is caught. It is logged, and the tap does
                    // nothing more.
                    Log.e(String.valueOf(CallToActionButton.class), "Error while opening " + e, ex);
                }
            }
        });
    }

    /** Shows the text and keeps the URL, the ad's token and the extras for the click. */
    public void a(String text, String url, String token, Map<String, String> extras) {
        setText(text);
        e = url;
        f = token;
        g = extras;
    }
}
