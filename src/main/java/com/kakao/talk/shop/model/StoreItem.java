/*
 * Reads one store item from a server JSON object. A missing or mistyped field fails the whole item
 * with ResultKeyException or ResultTypeException. Price and currency stay the strings the server
 * sent, and duration must be a number.
 */
package com.kakao.talk.shop.model;

import com.kakao.talk.constants.Keys;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

public class StoreItem {
  private final String id;
  private final String title;
  private final String name;
  private final Badge badge;
  private final String price;
  private final String currency;
  private final String imageUrl;
  private final int duration;

  public StoreItem(JsonResult json) throws ResultKeyException, ResultTypeException {
    id = json.getString(Keys.ITEM_ID);
    title = json.getString("title");
    name = json.getString("name");
    // valueOf needs the exact constant name, so NEW works but new or an unknown badge throws
    // IllegalArgumentException, an unchecked exception outside the declared ones.
    badge = Badge.valueOf(json.getString("badge"));
    price = json.getString("price");
    currency = json.getString("currency");
    imageUrl = json.getString("image");
    duration = json.getInt("duration");
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getName() {
    return name;
  }

  public Badge getBadge() {
    return badge;
  }

  public String getPrice() {
    return price;
  }

  public String getCurrency() {
    return currency;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getDuration() {
    return duration;
  }
}
