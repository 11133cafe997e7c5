package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.adapters.j;

/**
 * The ad's texts: a bold title over a subtitle, in the layout's colours, with an AdChoices label
 * below them when asked for.
 */
public class i extends LinearLayout {
    private final TextView a;
    private final TextView b;
    private final TextView c;

    public i(Context context, j colors, boolean overDark, boolean showSubtitle, boolean singleLineTitle) {
        super(context);
        setOrientation(VERTICAL);

        // The views are added as title, subtitle, label, so the label always sits below both
        // texts.
        a = new TextView(context);
        a.setTextColor(colors.b(overDark));
        a.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        a.setTypeface(Typeface.DEFAULT_BOLD);
        if (singleLineTitle) {
            a.setSingleLine(true);
            a.setEllipsize(TextUtils.TruncateAt.END);
        }
        addView(a);

        b = new TextView(context);
        b.setTextColor(colors.c(overDark));
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        b.setEllipsize(TextUtils.TruncateAt.END);
        // A hidden subtitle is GONE, not INVISIBLE, so it takes no space.
        b.setVisibility(showSubtitle ? VISIBLE : GONE);
        addView(b);

        c = new TextView(context);
        c.setText("AdChoices");
        c.setTextColor(colors.c(overDark));
        c.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The label starts hidden. Only a(...) with showAdChoices shows it.
        c.setVisibility(GONE);
        addView(c);
    }

    /**
     * Shows the texts. The subtitle keeps to two lines unless fullSubtitle.
     */
    public void a(String title, String subtitle, boolean fullSubtitle, boolean showAdChoices) {
        a.setText(title);
        b.setText(subtitle);
        // Integer.MAX_VALUE lifts the line limit. Otherwise the subtitle stops at two lines with
        // an ellipsis.
        b.setMaxLines(fullSubtitle ? Integer.MAX_VALUE : 2);
        c.setVisibility(showAdChoices ? VISIBLE : GONE);
    }

    /** Aligns the texts by the given gravity. */
    public void setAlignment(int gravity) {
        // Gravity goes to the layout and to each text, so the lines also align within each text's
        // own width.
        setGravity(gravity);
        a.setGravity(gravity);
        b.setGravity(gravity);
        c.setGravity(gravity);
    }
}
