/*
 * Screen with no views that calls the billing service from initData and finishes within the same
 * call, so it never stays open.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.Intent;
import android.os.Bundle;

import com.kakao.talk.billing.BillingService;
import com.kakao.talk.shop.model.ParcelableFriend;

import java.util.ArrayList;

/**
 * Asks the market's billing service for the purchase and returns it as RESULT_OK with the extras
 * the confirm screen sends, or RESULT_CANCELED when it isn't paid. A gift's receiver rides in the
 * purchase's developer payload.
 */
public class ItemStoreBillingRequestActivity extends ItemStoreBaseActivity {
  @Override
  protected final void initViews() {
  }

  @Override
  protected final void initData() {
    ArrayList friends = getIntent().getParcelableArrayListExtra(EXTRA_FRIENDS);
    // Only the first friend's id goes into the payload, and with no friends extra the payload is
    // empty.
    String payload = friends == null ? "" : String.valueOf(((ParcelableFriend) friends.get(0)).getId());
    BillingService billingService = new BillingService();
    billingService.setContext(this);
    // The amount is 1 when the intent has no EXTRA_AMOUNT.
    Bundle purchase = billingService.requestPurchase(itemId, getIntent().getIntExtra(EXTRA_AMOUNT, 1), payload);
    // A null bundle counts as not paid.
    if (purchase == null) {
      setResult(RESULT_CANCELED);
    } else {
      setResult(RESULT_OK, new Intent().putExtras(purchase));
    }
    finish();
  }

  @Override
  public final String getPageId() {
    return "I010";
  }
}
