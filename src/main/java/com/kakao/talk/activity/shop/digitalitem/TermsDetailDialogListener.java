/*
 * Dialog button handler for the full terms: it marks agreement first and then updates the
 * checkbox, so the box shows the new state.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.DialogInterface;

/**
 * OK on the full terms counts as reading them.
 */
final class TermsDetailDialogListener implements DialogInterface.OnClickListener {
  final ItemStoreTermsActivity activity;

  TermsDetailDialogListener(ItemStoreTermsActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ItemStoreTermsActivity.markAgreed(activity);
    ItemStoreTermsActivity.updateCheckBox(activity);
  }
}
