/*
 * Handles the server's reply to a trial-history lookup for the item on the detail screen. An empty
 * items array opens the purchase screen for one unit as a BUY under request code 103. Otherwise a
 * confirm dialog appears, and its listener gets the first entry's id and type.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.Intent;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.JsonResultArray;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.tracking.Tracker;
import com.kakao.talk.util.IntentFactory;

final class DetailTrialCallback extends ApiCallback {
  final ItemStoreDetailActivity detailActivity;

  DetailTrialCallback(ItemStoreDetailActivity detailActivity1) {
    super(true);
    detailActivity = detailActivity1;
  }

  @Override
  public final boolean handleResponse(JsonResult jsonResult) throws ResultKeyException, ResultTypeException {
    JsonResultArray items = jsonResult.getArray(Keys.ITEMS);

    // Only the first entry is read when several come back, and the method returns true on both
    // paths.
    if (items.length() <= 0) {
      Tracker.getInstance().trackPage("I005");
      Intent intent = IntentFactory.newPurchaseIntent(detailActivity.self,
          detailActivity.item.getId(), 1, PurchaseType.BUY, null);
      detailActivity.startActivityForResult(intent, 103);
    } else {
      final String itemId = items.getResult(0).getString(Keys.ITEM_ID);
      final int itemType = items.getResult(0).getInt(Keys.ITEM_TYPE);
      detailActivity.dialogHelper.showConfirm(R.string.message_for_item_store_detail_used_trial,
          new UsedTrialDialogListener(this, itemId, itemType), null);
    }
    return true;
  }
}
