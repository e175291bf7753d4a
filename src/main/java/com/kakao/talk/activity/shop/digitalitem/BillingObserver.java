/*
 * Passes billing-service answers, which BillingResponses forwards, on to the purchase screen by
 * posting them to the screen's handler. The screen's static helpers then run on that handler's
 * thread, not on the caller's thread.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.os.Handler;

public final class BillingObserver {
  final ItemStorePurchaseActivity activity;
  final Handler handler;

  BillingObserver(ItemStorePurchaseActivity activity1, Handler handler1) {
    activity = activity1;
    handler = handler1;
  }

  public void onBillingSupported(final int responseCode) {
    handler.post(() -> ItemStorePurchaseActivity.requestBillingStatus(activity, responseCode));
  }

  /**
   * A purchase that the billing service signed is confirmed, so that it stops notifying it.
   */
  public void onPurchaseStateChange(final String signedData, final String signature,
      final String[] notificationIds) {
    handler.post(() -> {
      // If the data doesn't verify, nothing is sent back, so its notifications stay unconfirmed.
      if (activity.verifyPurchase(signedData, signature)) {
        ItemStorePurchaseActivity.sendConfirmNotification(activity, notificationIds);
      }
    });
  }
}
