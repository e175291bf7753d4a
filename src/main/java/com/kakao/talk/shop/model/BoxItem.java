/*
 * Extends a store item with the item-box fields read from the same JSON object: the friend's name,
 * the purchase time, the purchase type under Keys.ITEM_TYPE, the status and the expiry. The
 * superclass constructor reads the store fields first, so a missing store field fails before any
 * box field is checked. Any missing or mistyped field fails the whole item.
 */
package com.kakao.talk.shop.model;

import com.kakao.talk.constants.Keys;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

public class BoxItem extends StoreItem {
  private final String friendName;
  private final long purchasedAt;
  private final int purchaseType;
  private final int status;
  private final long expiresAt;

  public BoxItem(JsonResult json) throws ResultKeyException, ResultTypeException {
    super(json);
    friendName = json.getString("friend_name");
    purchasedAt = json.getLong("purchased_at");
    purchaseType = json.getInt(Keys.ITEM_TYPE);
    status = json.getInt("status");
    expiresAt = json.getLong("expires_at");
  }

  public String getFriendName() {
    return friendName;
  }

  public long getPurchasedAt() {
    return purchasedAt;
  }

  public int getPurchaseType() {
    return purchaseType;
  }

  /**
   * 0 waits for the purchase, 3 has expired, any other value can be downloaded.
   */
  public int getStatus() {
    return status;
  }

  public long getExpiresAt() {
    return expiresAt;
  }
}
