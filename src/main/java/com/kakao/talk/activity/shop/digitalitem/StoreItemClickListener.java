/*
 * Store row click handler: it reads the item id from the row's StoreItemViewHolder tag and opens
 * the detail screen, so every row view must carry its holder as its tag.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.Intent;
import android.view.View;

final class StoreItemClickListener implements View.OnClickListener {
  final ItemStoreAdapter adapter;

  StoreItemClickListener(ItemStoreAdapter adapter1) {
    adapter = adapter1;
  }

  @Override
  public final void onClick(View view) {
    StoreItemViewHolder holder = (StoreItemViewHolder) view.getTag();
    adapter.activity.startActivity(new Intent(adapter.activity, ItemStoreDetailActivity.class)
        .putExtra(ItemStoreBaseActivity.EXTRA_ITEM_ID, holder.itemId));
  }
}
