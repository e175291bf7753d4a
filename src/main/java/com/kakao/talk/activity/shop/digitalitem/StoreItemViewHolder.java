/*
 * Views of one store row plus the id of the item it shows; StoreItemClickListener reads the id.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.widget.ImageView;
import android.widget.TextView;

final class StoreItemViewHolder {
  String itemId;
  TextView titleView;
  ImageView imageView;
  TextView nameView;
  TextView priceView;
  ImageView badgeView;
}
