/*
 * Purchase kinds whose ordinal is the code passed in intents: BUY is 0, GIFT is 1, TRIAL is 2.
 */
package com.kakao.talk.activity.shop.digitalitem;

public enum PurchaseType {
  BUY, GIFT, TRIAL;

  public int getCode() {
    return ordinal();
  }
}
