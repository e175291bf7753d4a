/*
 * Touch handler on the terms: every touch event, not just a tap, marks agreement and updates the
 * checkbox.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the terms counts as reading them.
 */
final class TermsTouchListener implements View.OnTouchListener {
  final ItemStoreTermsActivity activity;

  TermsTouchListener(ItemStoreTermsActivity activity1) {
    activity = activity1;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    ItemStoreTermsActivity.markAgreed(activity);
    ItemStoreTermsActivity.updateCheckBox(activity);
    // Returning false leaves the event unconsumed, so the view still scrolls and clicks as usual.
    return false;
  }
}
