/*
 * Shows one cached item's name, title, price, duration and image, with buy and gift buttons.
 * initViews sets the layout and button handlers, and initData fills the views from item, which
 * must already be in the cache. Buy checks the user's used trials through DetailTrialCallback;
 * gift opens the friend picker for this item.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kakao.talk.constants.Keys;
import com.kakao.talk.image.ImageLoader;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.ResourceUrls;

public class ItemStoreDetailActivity extends ItemStoreBaseActivity implements View.OnClickListener {
  @Override
  protected final void initViews() {
    setContentView(R.layout.item_store_detail_layout);
    findViewById(R.id.btn_buy).setOnClickListener(this);
    findViewById(R.id.btn_gift).setOnClickListener(this);
  }

  /**
   * The price string is parsed as a float. Zero or less shows the free label; otherwise the price
   * and currency are joined with no space, so "1.99" and "USD" give "1.99USD". A price that
   * doesn't parse throws NumberFormatException.
   */
  @Override
  protected final void initData() {
    ((TextView) findViewById(R.id.txt_top_content_1)).setText(item.getName());
    ((TextView) findViewById(R.id.txt_top_content_2)).setText(item.getTitle());
    ((TextView) findViewById(R.id.txt_top_content_3)).setText(Float.valueOf(item.getPrice()) <= 0
        ? getString(R.string.label_for_item_store_free_item) : item.getPrice() + item.getCurrency());
    ((TextView) findViewById(R.id.txt_top_content_4))
        .setText(getString(R.string.label_for_item_store_duration, item.getDuration()));
    ImageLoader.getInstance().load(findViewById(R.id.item_title_image),
        ResourceUrls.imageUrl(item.getImageUrl()), Keys.ITEM_THUMBNAIL);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btn_buy) {
      ApiRequests.getInstance().requestUsedTrials(new DetailTrialCallback(this), itemId);
    } else {
      startActivity(new Intent(self, ItemStoreAddFriendsActivity.class).putExtra(EXTRA_ITEM_ID, itemId));
    }
  }

  @Override
  public final String getPageId() {
    return "I002";
  }
}
