/*
 * Drives the purchase screen through the local shop server. The cases are free items and gifts,
 * market purchases with and without payment, a gift refused for lack of balance, an unknown item,
 * and the payment terms. Screens started for a result are built by hand with openNext, and their
 * results are fed back with returnResult. held reads the server's stored data to see what a
 * purchase changed.
 */
package com.kakao.talk.activity.shop.digitalitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;

import com.kakao.talk.application.App;
import com.kakao.talk.billing.BillingService;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.shop.model.ShopPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends ShopTestBase {
  private ItemStorePurchaseActivity purchase;

  private ItemStorePurchaseActivity buy(String itemId, int amount, PurchaseType type, long... friendIds)
      throws Exception {
    // With the terms flag off, the buy click skips the terms screen and goes straight to the
    // purchase.
    ShopPreferences.getInstance().putBoolean(Keys.SHOW_PAYMENT_TERMS, false);
    purchase = openPurchase(itemId, amount, type, friendIds);
    purchase.findViewById(R.id.btn_buy).performClick();
    return purchase;
  }

  @Test
  public void aFreeItemLandsInTheOwnBox() throws Exception {
    // A free item needs no market step: the own-box screen opens and user 1 then holds two dogs.
    assertEquals(ItemBoxActivity.class.getName(), nextScreen(buy("dog", 1, PurchaseType.BUY)));
    assertEquals(2, held(1, "dog"));
  }

  @Test
  public void aFreeGiftGoesToTheFriendAndHome() throws Exception {
    // A gift to user 3 returns to the store screen and adds one dog to that user's box.
    assertEquals(ItemStoreActivity.class.getName(), nextScreen(buy("dog", 1, PurchaseType.GIFT, 3)));
    assertEquals(1, held(3, "dog"));
  }

  @Test
  public void anUnpaidMarketPurchaseBuysNothing() throws Exception {
    // The screen started with request code 104 finishes unpaid because the paid flag is off. The
    // total for three cats reads 4.5USD, nothing further is started and user 1 still holds one
    // cat.
    returnResult(buy("cat", 3, PurchaseType.BUY), openNext(purchase, 104));
    assertEquals("4.5USD", text(purchase.getWindow().getDecorView(), R.id.txt_total_price));
    assertNull(shadowOf(purchase).getNextStartedActivityForResult());
    assertEquals(1, held(1, "cat"));
  }

  @Test
  public void aPaidMarketPurchaseIsConfirmedByTheServer() throws Exception {
    BillingService.setPaid(true);
    returnResult(buy("sky", 1, PurchaseType.BUY), openNext(purchase, 104));
    // A paid result makes the app start a service with the confirm action.
    assertEquals("com.kakao.talk.CONFIRM_NOTIFICATION", shadowOf(App.getApp()).getNextStartedService().getAction());
    // After the screen with request code 105 completes, the own box opens and user 1 holds a
    // second sky.
    returnResult(purchase, openNext(purchase, 105));
    assertEquals(ItemBoxActivity.class.getName(), nextScreen(purchase));
    assertEquals(2, held(1, "sky"));
  }

  @Test
  public void aGiftPaidOnTheServerIsRefusedWithoutBalance() throws Exception {
    // User 2 gives a cat to user 1 and the server refuses it, so the load-failure toast shows, the
    // screen stays open and user 1 still holds one cat.
    signIn(2, "joon-token");
    purchase = openPurchase("cat", 1, PurchaseType.GIFT, 1);
    // The click waits until the screen has marked itself as a gift.
    await(() -> purchase.isGift);
    purchase.findViewById(R.id.btn_buy).performClick();
    await(() -> purchase.getString(R.string.error_message_for_load_data_failure).equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(purchase.isFinishing());
    assertEquals(1, held(1, "cat"));
  }

  @Test
  public void anUnknownItemShowsTheLoadErrorAndCloses() throws Exception {
    // An id the server does not know brings an alert at once; confirming it finishes the screen.
    purchase = open(ItemStorePurchaseActivity.class, itemIntent("none"));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(purchase::isFinishing);
  }

  /**
   * The buy button of the free dog shows the terms first.
   */
  private ItemStoreTermsActivity openTerms() throws Exception {
    purchase = openPurchase("dog", 1, PurchaseType.BUY);
    purchase.findViewById(R.id.btn_buy).performClick();
    // The terms screen is the one started with request code 100.
    ItemStoreTermsActivity terms = (ItemStoreTermsActivity) openNext(purchase, 100);
    // termsTitle is filled once the server's terms have arrived.
    await(() -> "Payment terms".equals(terms.termsTitle));
    return terms;
  }

  @Test
  public void agreeingToUncheckedTermsAsksToReadThem() throws Exception {
    ItemStoreTermsActivity terms = openTerms();
    // Agreeing with the box unchecked only shows a toast and keeps the screen open.
    terms.findViewById(R.id.btn_agree).performClick();
    assertEquals(terms.getString(R.string.message_for_agree_terms_and_privacy), ShadowToast.getTextOfLatestToast());
    assertFalse(terms.isFinishing());
  }

  @Test
  public void readCheckedAndAgreedTermsLetThePurchaseGoOn() throws Exception {
    ItemStoreTermsActivity terms = openTerms();
    // The checkbox stays unclickable until the terms text is touched; the bare event has action 0,
    // which is ACTION_DOWN.
    assertFalse(terms.paymentTermsCheck.isClickable());
    terms.findViewById(R.id.txt_payment_terms).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
    assertTrue(terms.paymentTermsCheck.isClickable());
    terms.paymentTermsCheck.performClick();
    terms.findViewById(R.id.btn_agree).performClick();
    // After agreeing, the result is OK, the server records user 1's agreement, the local terms
    // flag is cleared and the purchase completes with a second dog.
    returnResult(purchase, terms);
    assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
    assertTrue(data.getJSONArray("users").getJSONObject(0).getBoolean("agreed"));
    assertFalse(ShopPreferences.getInstance().getBoolean(Keys.SHOW_PAYMENT_TERMS, true));
    await(() -> held(1, "dog") == 2);
  }

  @Test
  public void disagreeingBuysNothing() throws Exception {
    ItemStoreTermsActivity terms = openTerms();
    terms.findViewById(R.id.btn_disagree).performClick();
    returnResult(purchase, terms);
    // Disagreeing cancels the terms screen, and the purchase screen starts nothing further.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());
    assertNull(shadowOf(purchase).getNextStartedActivityForResult());
  }
}
