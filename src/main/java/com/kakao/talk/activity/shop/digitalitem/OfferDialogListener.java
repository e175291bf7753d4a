/*
 * Dialog button handler that only dismisses the dialog; it never touches the purchase screen it
 * holds.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.DialogInterface;

final class OfferDialogListener implements DialogInterface.OnClickListener {
  final ItemStorePurchaseActivity activity;

  OfferDialogListener(ItemStorePurchaseActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
