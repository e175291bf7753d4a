/*
 * Reads from the server's answer how the account pays, for the purchase screen.
 */
package com.kakao.talk.activity.shop.digitalitem;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

/**
 * An account that pays on the server buys with purchaseGift instead of the market.
 */
final class PaymentInfoCallback extends ApiCallback {
  final ItemStorePurchaseActivity activity;

  PaymentInfoCallback(ItemStorePurchaseActivity activity1) {
    super(true);
    activity = activity1;
  }

  @Override
  public final boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
    // Only the exact string "server" leads to setGift. Any other value returns false without
    // touching the activity, and a missing field throws.
    return "server".equals(result.getString("payment")) && ItemStorePurchaseActivity.setGift(activity);
  }
}
