package com.kakao.talk.billing;

import static com.kakao.talk.activity.shop.digitalitem.ItemStoreBaseActivity.*;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the market's billing service, which can't be had here. Billing is supported, but a
 * purchase answers unpaid unless a test's own call to setPaid makes it answer paid. verifyPurchase
 * accepts a paid purchase's random signature until a CONFIRM_NOTIFICATION consumes its notification.
 */
public class BillingService extends Service {
  private static boolean paid;
  private static long lastRequestId;
  private static final Map<String, String> signatures = new HashMap<>();
  private static final Map<String, String> notifications = new HashMap<>();

  public static void setPaid(boolean paid1) {
    paid = paid1;
  }

  public void setContext(Context context) {
    attachBaseContext(context);
  }

  public boolean checkBillingSupported() {
    BillingResponses.checkBillingSupportedResponse(0);
    return true;
  }

  /**
   * Returns the purchase as the billing screens' extras, or null when it isn't paid. Its signed
   * data names the order, product, amount and developer payload.
   */
  public Bundle requestPurchase(String productId, int amount, String payload) {
    if (!paid) {
      return null;
    }
    long requestId = ++lastRequestId;
    String orderId = "order-" + requestId;
    String signedData = new JSONObject(Map.of("orderId", orderId, "productId", productId, "amount", amount,
        "payload", payload)).toString();
    String signature = UUID.randomUUID().toString();
    signatures.put(signedData, signature);
    notifications.put(orderId, signedData);
    BillingResponses.purchaseStateChanged(signedData, signature, new String[] {orderId});
    Bundle purchase = new Bundle();
    purchase.putInt(EXTRA_PAYMENT_TYPE, 1);
    purchase.putInt(EXTRA_AMOUNT, amount);
    purchase.putString(EXTRA_ORDER_ID, orderId);
    purchase.putString(EXTRA_PRODUCT_ID, productId);
    purchase.putString(EXTRA_SIGNED_DATA, signedData);
    purchase.putString(EXTRA_SIGNATURE, signature);
    purchase.putLong(EXTRA_REQUEST_ID, requestId);
    return purchase;
  }

  public boolean verifyPurchase(String signedData, String signature) {
    return signature != null && signature.equals(signatures.get(signedData));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    for (String id : intent.getStringArrayExtra("notification_id")) {
      signatures.remove(notifications.remove(id));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
