/*
 * Dialog button handler used after the trial check: it starts a BUY purchase of the item from the
 * detail screen and waits for its result under request code 103.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.DialogInterface;

import com.kakao.talk.util.IntentFactory;

final class UsedTrialDialogListener implements DialogInterface.OnClickListener {
  final DetailTrialCallback callback;
  final String itemId;
  final int itemType;

  UsedTrialDialogListener(DetailTrialCallback callback1, String itemId1, int itemType1) {
    callback = callback1;
    itemId = itemId1;
    itemType = itemType1;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    callback.detailActivity.startActivityForResult(IntentFactory.newPurchaseIntent(callback.detailActivity.self,
        itemId, 1, PurchaseType.BUY, null), 103);
  }
}
