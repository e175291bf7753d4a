/*
 * Handles the server's list of downloadable items for the download screen. It scans for the entry
 * whose id matches the screen's item, stores that entry's download info and starts the download.
 * When no entry matches, the item is treated as expired.
 */
package com.kakao.talk.activity.shop.digitalitem;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.constants.Keys;
import com.kakao.talk.data.DataException;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.JsonResultArray;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

import java.io.IOException;

import org.json.JSONException;

final class DownloadCheckCallback extends ApiCallback {
  final ItemStoreDownloadActivity downloadActivity;

  DownloadCheckCallback(ItemStoreDownloadActivity downloadActivity1) {
    super(true);
    downloadActivity = downloadActivity1;
  }

  @Override
  public final boolean handleResponse(JsonResult response) throws ResultKeyException, ResultTypeException,
      DataException, IOException, JSONException {
    JsonResultArray itemList = response.getArray(Keys.ITEMS);
    // The loop stops at the first match, so any later entry with the same id is ignored.
    for (int j = 0; j < itemList.length(); j++) {
      JsonResult item = itemList.getResult(j);
      String itemId = item.getString(Keys.ITEM_ID);
      if (itemId.equals(downloadActivity.item.getId())) {
        ItemStoreDownloadActivity.setDownloadInfo(downloadActivity, item.get(
            Keys.DOWNLOAD_INFO));
        downloadActivity.startDownload();
        return true;
      }
    }
    // 만료된 아이템
    downloadActivity.dialogHelper.showAlert(R.string.label_for_item_store_expired, new ExpiredDialogListener(this));
    // Reached only when nothing matched: the expired alert is shown and the base handler's result
    // is returned instead of true.
    return super.handleResponse(response);
  }
}
