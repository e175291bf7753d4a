/*
 * Handles the server's answer to the terms agreement for ItemStoreTermsActivity by closing that
 * screen with an OK result.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.app.Activity;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.shop.model.ShopPreferences;

/**
 * The server recorded the agreement: the terms aren't shown again and the purchase goes on.
 */
final class AgreeTermsCallback extends ApiCallback {
  final ItemStoreTermsActivity activity;

  AgreeTermsCallback(ItemStoreTermsActivity activity1) {
    // true makes a failed request show the standard load-error toast.
    super(true);
    activity = activity1;
  }

  @Override
  public final boolean handleResponse(JsonResult result) {
    // The flag goes into the shared shop preferences, so it holds after this screen closes.
    ShopPreferences.getInstance().putBoolean(Keys.SHOW_PAYMENT_TERMS, false);
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
    return true;
  }
}
