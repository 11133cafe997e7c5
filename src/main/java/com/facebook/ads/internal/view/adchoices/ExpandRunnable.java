/*
 * Collapses an expanded badge: it clears the expanded flag and animates the layout width over 300
 * ms from the listener's start value to its end value.
 */
package com.facebook.ads.internal.view.adchoices;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandRunnable implements Runnable {

  final AnimationEndListener listener;

  ExpandRunnable(AnimationEndListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // It acts only when the badge is expanded, and it clears the flag first, so a press during the
    // collapse starts a new expand instead of opening the URL.
    if (AdChoicesView.AdChoicesLayout.isExpanded(listener.layout)) {
      AdChoicesView.AdChoicesLayout.setExpanded(listener.layout, false);

      final Animation animation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
          int newWidth = (int)(listener.start + interpolatedTime * (listener.end - listener.start));

          listener.layout.getLayoutParams().width = newWidth;
          listener.layout.requestLayout();
          // The label width is measured from the end value, so it reaches 0 when interpolatedTime
          // reaches 1.
          AdChoicesView.AdChoicesLayout.getLabelView(listener.layout).getLayoutParams().width = newWidth - listener.end;
          AdChoicesView.AdChoicesLayout.getLabelView(listener.layout).requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
          return true;
        }
      };

      animation.setDuration(300L);
      animation.setFillAfter(true);
      listener.layout.startAnimation(animation);
    }
  }
}
