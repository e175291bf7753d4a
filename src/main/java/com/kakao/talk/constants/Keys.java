/*
 * String keys shared by requests, answers and preferences. ITEMS names the array that keepItems
 * reads, USER_ID the friend id field, and SHOW_PAYMENT_TERMS the preference cleared after
 * agreement.
 */
package com.kakao.talk.constants;

public final class Keys {
  public static final String ITEMS = "items";
  public static final String ITEM_ID = "item_id";
  public static final String ITEM_TYPE = "item_type";
  public static final String DOWNLOAD_INFO = "download_info";
  public static final String ITEM_THUMBNAIL = "item_thumbnail";
  public static final String SHOW_PAYMENT_TERMS = "show_payment_terms";
  public static final String TERMS_SCROLL_REQUIRED = "terms_scroll_required";
  public static final String USER_ID = "user_id";
  public static final String ACCOUNT_TOKEN = "account_token";
}
