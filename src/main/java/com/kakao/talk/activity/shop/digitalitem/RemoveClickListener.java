/*
 * Delete handler for one item box row: it asks the server to remove the item and, on success,
 * removes the row from the activity's boxItems by position and refreshes the adapter.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.view.View;

import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.shop.model.BoxItem;

final class RemoveClickListener implements View.OnClickListener {
  final ItemBoxAdapter adapter;
  final int position;
  final BoxItem item;

  RemoveClickListener(ItemBoxAdapter adapter1, int position1, BoxItem item1) {
    adapter = adapter1;
    position = position1;
    item = item1;
  }

  @Override
  public final void onClick(View view) {
    ApiRequests.getInstance().removeBoxItem(new ApiCallback(true) {
      @Override
      public boolean handleResponse(JsonResult result) {
        // position was captured when the row was bound, so it must still point at this item when
        // the answer arrives.
        adapter.activity.boxItems.remove(position);
        adapter.notifyDataSetChanged();
        return true;
      }
    }, item.getId());
  }
}
