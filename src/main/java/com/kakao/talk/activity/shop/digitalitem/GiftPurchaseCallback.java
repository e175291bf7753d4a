/*
 * Base callback that FreeItemCallback extends without changes, so free items and gifts end the
 * same way.
 */
package com.kakao.talk.activity.shop.digitalitem;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

/**
 * The server's answer to a bought gift or free item: the purchase screen finishes with its room.
 */
class GiftPurchaseCallback extends ApiCallback {
  final ItemStorePurchaseActivity activity;

  GiftPurchaseCallback(ItemStorePurchaseActivity activity1) {
    super(true);
    activity = activity1;
  }

  @Override
  public boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
    // The room id is read under "room_id". If it is missing or not a long, this throws before the
    // screen finishes, which leaves the screen open and sends the call to the failure path.
    ItemStorePurchaseActivity.finishWithRoom(activity, result.getLong(ItemStoreBaseActivity.EXTRA_ROOM_ID));
    return true;
  }
}
