package com.facebook.ads.internal.view.adchoices;

import android.view.animation.Animation;

/**
 * Listens to the AdChoices badge's expand animation; when it ends, the badge collapses again
 * ({@link ExpandRunnable}) from the expanded width {@link #start} back to {@link #end} after a
 * while.
 */
final class AnimationEndListener implements Animation.AnimationListener {
    final AdChoicesView.AdChoicesLayout layout;
    final int start;
    final int end;

    AnimationEndListener(AdChoicesView.AdChoicesLayout layout, int start, int end) {
        this.layout = layout;
        this.start = start;
        this.end = end;
    }

    /**
     * Only the end of the animation matters here. Start and repeat do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /** The expanded badge stays open 3 s for a second touch to open its URL. */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Each animation end posts one more collapse to run on the layout's thread 3000 ms later.
        // Nothing here cancels an earlier post.
        layout.postDelayed(new ExpandRunnable(this), 3000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
