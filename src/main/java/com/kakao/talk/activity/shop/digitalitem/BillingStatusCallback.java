/*
 * Turns the server's billing status answer into the purchase screen's ready state.
 */
package com.kakao.talk.activity.shop.digitalitem;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

/**
 * The server tells whether purchases can go on with the market's billing answer.
 */
final class BillingStatusCallback extends ApiCallback {
  final ItemStorePurchaseActivity activity;

  BillingStatusCallback(ItemStorePurchaseActivity activity1) {
    super(true);
    activity = activity1;
  }

  @Override
  public final boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
    // Both parts must hold for true: a ready value other than 1 returns false without calling
    // setReady, and a missing or non-int field throws.
    return result.getInt("ready") == 1 && ItemStorePurchaseActivity.setReady(activity);
  }
}
