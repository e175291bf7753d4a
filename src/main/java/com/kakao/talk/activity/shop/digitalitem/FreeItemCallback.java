/*
 * Handles a free item's answer exactly as a gift's, by finishing with the returned room.
 */
package com.kakao.talk.activity.shop.digitalitem;

final class FreeItemCallback extends GiftPurchaseCallback {
  FreeItemCallback(ItemStorePurchaseActivity activity1) {
    super(activity1);
  }
}
