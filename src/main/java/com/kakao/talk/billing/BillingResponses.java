/*
 * Forwards billing-service answers to the registered observer.
 */
package com.kakao.talk.billing;

import com.kakao.talk.activity.shop.digitalitem.BillingObserver;

/**
 * Hands the billing service's answers to the observer of the purchase screen that is open.
 */
public final class BillingResponses {
  /**
   * Holds one observer at a time: register replaces any earlier one, and registering null stops
   * forwarding.
   */
  private static BillingObserver observer;

  public static void register(BillingObserver observer1) {
    observer = observer1;
  }

  public static void checkBillingSupportedResponse(int responseCode) {
    // With no observer registered, the answer is dropped rather than queued.
    if (observer != null) {
      observer.onBillingSupported(responseCode);
    }
  }

  public static void purchaseStateChanged(String signedData, String signature, String[] notificationIds) {
    if (observer != null) {
      observer.onPurchaseStateChange(signedData, signature, notificationIds);
    }
  }
}
