/*
 * Opens the download screen for one item box entry. The id travels as EXTRA_ITEM_ID, and
 * ItemStoreBaseActivity looks it up in the items that keepItems cached.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.Intent;
import android.view.View;

import com.kakao.talk.shop.model.BoxItem;

final class DownloadClickListener implements View.OnClickListener {
  final ItemBoxAdapter adapter;
  final BoxItem item;

  DownloadClickListener(ItemBoxAdapter adapter1, BoxItem item1) {
    adapter = adapter1;
    item = item1;
  }

  @Override
  public final void onClick(View view) {
    adapter.activity.startActivity(new Intent(adapter.activity, ItemStoreDownloadActivity.class)
        .putExtra(ItemStoreBaseActivity.EXTRA_ITEM_ID, item.getId()));
  }
}
