/*
 * Common base of the single-item screens. onCreate reads the item id and purchase type from the
 * intent and looks the item up in a static cache. It then calls initViews and initData in that
 * order, so a subclass can fill its views in initData. keepItems fills the cache from the store
 * list and item box answers, and all screens in the process share it. A later load with the same
 * id replaces the earlier object.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.os.Bundle;

import com.kakao.talk.activity.BaseActivity;
import com.kakao.talk.activity.Trackable;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.JsonResultArray;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.shop.model.BoxItem;
import com.kakao.talk.shop.model.StoreItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen of one item: the item whose id EXTRA_ITEM_ID holds, looked up among the items that the
 * store list and the item box loaded.
 */
public abstract class ItemStoreBaseActivity extends BaseActivity implements Trackable {
  public static final String EXTRA_ITEM_ID = "item_id";
  public static final String EXTRA_AMOUNT = "amount";
  public static final String EXTRA_PURCHASE_TYPE = "purchase_type";
  public static final String EXTRA_FRIENDS = "friends";
  public static final String EXTRA_PAYMENT_TYPE = "payment_type";
  public static final String EXTRA_ORDER_ID = "order_id";
  public static final String EXTRA_PRODUCT_ID = "product_id";
  public static final String EXTRA_SIGNED_DATA = "signed_data";
  public static final String EXTRA_SIGNATURE = "signature";
  public static final String EXTRA_REQUEST_ID = "request_id";
  public static final String EXTRA_FRIEND_ID = "friend_id";
  public static final String EXTRA_ROOM_ID = "room_id";
  /**
   * The cache is static, so it only holds items loaded since the process started. Until a list
   * loads, item is null for any id.
   */
  private static final Map<String, StoreItem> loadedItems = new HashMap<>();
  String itemId;
  StoreItem item;
  PurchaseType purchaseType;

  /**
   * Reads the items of a server's answer, box entries or store items, and keeps them for lookup.
   */
  static List<StoreItem> keepItems(JsonResult result, boolean boxItems)
      throws ResultKeyException, ResultTypeException {
    JsonResultArray array = result.getArray(Keys.ITEMS);
    List<StoreItem> items = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      // The cached object has the chosen subclass, so an item loaded from the box is a BoxItem.
      StoreItem item = boxItems ? new BoxItem(array.getResult(i)) : new StoreItem(array.getResult(i));
      loadedItems.put(item.getId(), item);
      items.add(item);
    }
    return items;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
    item = loadedItems.get(itemId);
    // A missing extra gives 0, which is BUY; the int is a PurchaseType ordinal, the same value
    // getCode returns.
    purchaseType = PurchaseType.values()[getIntent().getIntExtra(EXTRA_PURCHASE_TYPE, 0)];
    initViews();
    initData();
  }

  protected abstract void initViews();

  protected abstract void initData();
}
