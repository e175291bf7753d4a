/*
 * Feeds the store's item list: each row shows one StoreItem's title, name, optional badge, price
 * or free label, and thumbnail. Rows are recycled through a holder stored as the view's tag. Every
 * row gets the same click listener, created once in the constructor.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kakao.talk.constants.Keys;
import com.kakao.talk.image.ImageLoader;
import com.kakao.talk.log.Logger;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ResourceUrls;
import com.kakao.talk.shop.model.Badge;
import com.kakao.talk.shop.model.StoreItem;

import java.util.List;

final class ItemStoreAdapter extends BaseAdapter {
  final ItemStoreActivity activity;
  private List items;
  private final View.OnClickListener itemClickListener;

  @Override
  public final Object getItem(final int position) {
    return getItemAt(position);
  }

  public ItemStoreAdapter(final ItemStoreActivity activity1, final List items1) {
    itemClickListener = new StoreItemClickListener(this);
    activity = activity1;
    items = items1;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  private StoreItem getItemAt(final int position) {
    return (StoreItem) items.get(position);
  }

  @Override
  public final long getItemId(final int position) {
    return position;
  }

  @Override
  public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
    StoreItemViewHolder viewHolder;
    if (convertView == null) {
      convertView = activity.inflater.inflate(R.layout.item_store_item, null);
      viewHolder = new StoreItemViewHolder();
      viewHolder.titleView = convertView.findViewById(R.id.item_title);
      viewHolder.imageView = convertView.findViewById(R.id.item_title_image);
      viewHolder.nameView = convertView.findViewById(R.id.item_name);
      viewHolder.priceView = convertView.findViewById(R.id.item_price);
      viewHolder.badgeView = convertView.findViewById(R.id.badge);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (StoreItemViewHolder) convertView.getTag();
    }
    final StoreItem item = getItemAt(position);
    try {
      // The bound item's id is kept on the holder, which stays attached to the row as its tag.
      viewHolder.itemId = item.getId();
      viewHolder.titleView.setText(item.getTitle());
      viewHolder.nameView.setText(item.getName());

      // A null badge and Badge.NONE both hide the badge view.
      if (item.getBadge() != null && Badge.NONE != item.getBadge()) {
        viewHolder.badgeView.setVisibility(View.VISIBLE);
        viewHolder.badgeView.setImageResource(item.getBadge().getIconRes());
      } else {
        viewHolder.badgeView.setVisibility(View.GONE);
      }

      // 무료 아이템
      if (Float.valueOf(item.getPrice()) <= 0) {
        // The price string is parsed as a float. For example, 0 or -1 shows the free label, while
        // 1.5 with currency X shows 1.5X with no space. A non-numeric price throws and is caught
        // below.
        viewHolder.priceView.setText(activity.getString(R.string.label_for_item_store_free_item));
      } else {
        viewHolder.priceView.setText(String.format("%s%s", item.getPrice(), item.getCurrency()));
      }

      // The placeholder is set before the load so that a recycled row does not keep the previous
      // item's thumbnail while the new one loads.
      viewHolder.imageView.setImageResource(R.drawable.bg_store_mainlist_thumb);
      ImageLoader.getInstance().load(viewHolder.imageView, ResourceUrls.imageUrl(item.getImageUrl()),
          Keys.ITEM_THUMBNAIL);
    } catch (final Exception e) {
      Logger.error(e);
    }
    if (convertView != null) {
      convertView.setOnClickListener(itemClickListener);
    }

    return convertView;
  }
}
