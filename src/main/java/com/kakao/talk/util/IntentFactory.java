/*
 * Builds the intents that move between the shop screens. A purchase intent carries the item id,
 * the amount and the purchase type's code, plus friends only when a list is given. A gift and a
 * finished purchase both open the item box and differ only in the tab. The home intent returns to
 * the store.
 */
package com.kakao.talk.util;

import static com.kakao.talk.activity.shop.digitalitem.ItemStoreBaseActivity.*;

import android.content.Context;
import android.content.Intent;

import com.kakao.talk.activity.shop.digitalitem.ItemBoxActivity;
import com.kakao.talk.activity.shop.digitalitem.ItemBoxTab;
import com.kakao.talk.activity.shop.digitalitem.ItemStoreActivity;
import com.kakao.talk.activity.shop.digitalitem.ItemStorePurchaseActivity;
import com.kakao.talk.activity.shop.digitalitem.PurchaseType;

import java.util.ArrayList;

public final class IntentFactory {
  public static Intent newPurchaseIntent(Context context, String itemId, int amount, PurchaseType purchaseType,
      ArrayList friends) {
    Intent intent = new Intent(context, ItemStorePurchaseActivity.class).putExtra(EXTRA_ITEM_ID, itemId)
        .putExtra(EXTRA_AMOUNT, amount).putExtra(EXTRA_PURCHASE_TYPE, purchaseType.getCode());
    // Without friends the extra is left out instead of being stored as null, so the receiving
    // screen finds no EXTRA_FRIENDS key.
    if (friends != null) {
      intent.putParcelableArrayListExtra(EXTRA_FRIENDS, friends);
    }
    return intent;
  }

  public static Intent newHomeIntent(Context context) {
    // CLEAR_TOP closes the screens above an existing store screen instead of stacking a new one.
    return new Intent(context, ItemStoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  /**
   * A sent gift shows in the item box, on the tab of sent gifts.
   */
  public static Intent newGiftIntent(Context context, String itemId, ArrayList friends, long friendId) {
    return newItemBoxIntent(context, ItemBoxTab.SENT);
  }

  /**
   * A bought item shows in the item box, on the tab of own items.
   */
  public static Intent newPurchaseResultIntent(Context context, String itemId, PurchaseType purchaseType,
      long roomId) {
    return newItemBoxIntent(context, ItemBoxTab.SELECTED);
  }

  private static Intent newItemBoxIntent(Context context, ItemBoxTab tab) {
    // The tab travels as its ordinal, so reordering the ItemBoxTab constants changes which tab an
    // intent opens.
    return new Intent(context, ItemBoxActivity.class).putExtra(ItemBoxActivity.EXTRA_TAB, tab.ordinal());
  }
}
