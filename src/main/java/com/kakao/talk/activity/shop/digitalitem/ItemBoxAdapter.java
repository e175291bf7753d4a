/*
 * Feeds the item box list: each row shows one BoxItem's purchase date, thumbnail, name and title,
 * plus a line naming who it came from or went to and a status area. The activity's current tab
 * decides the text and visibility of that third line. The item's status picks a price notice, an
 * expired notice with a remove button, or an expiry date with a download button. Row views are
 * recycled through a holder kept in the view's tag.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kakao.talk.constants.Keys;
import com.kakao.talk.image.ImageLoader;
import com.kakao.talk.log.Logger;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ResourceUrls;
import com.kakao.talk.shop.model.BoxItem;
import com.kakao.talk.util.DateFormatter;
import com.kakao.talk.util.StringUtil;

import java.util.List;

final class ItemBoxAdapter extends BaseAdapter {
  /**
   * Items are cast to BoxItem on read, so the list must contain only BoxItem objects.
   */
  private List items;
  final ItemBoxActivity activity;

  @Override
  public final Object getItem(final int position) {
    return getItemAt(position);
  }

  public ItemBoxAdapter(final ItemBoxActivity activity1, final List items1) {
    activity = activity1;
    // The adapter holds the caller's list itself, so a null list makes getCount throw.
    items = items1;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  public final BoxItem getItemAt(final int position) {
    return (BoxItem) items.get(position);
  }

  @Override
  public final long getItemId(final int position) {
    // The position doubles as the id, so ids follow list order rather than the item itself.
    return position;
  }

  @Override
  public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
    ItemBoxViewHolder viewHolder;
    // A new row inflates the layout once and caches its child views in a holder; recycled rows
    // read that holder back from the tag.
    if (convertView == null) {
      convertView = activity.inflater.inflate(R.layout.item_box_item, null);
      viewHolder = new ItemBoxViewHolder();
      viewHolder.dateView = convertView.findViewById(R.id.txt_date);
      viewHolder.imageView = convertView.findViewById(R.id.item_title_image);
      viewHolder.topContent2 = convertView.findViewById(R.id.txt_top_content_2);
      viewHolder.topContent1 = convertView.findViewById(R.id.txt_top_content_1);
      viewHolder.topContent3 = convertView.findViewById(R.id.txt_top_content_3);
      viewHolder.topContent4 = convertView.findViewById(R.id.txt_top_content_4);
      viewHolder.informView = convertView.findViewById(R.id.txt_inform);
      viewHolder.actionButton = convertView.findViewById(R.id.txt_del_button);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ItemBoxViewHolder) convertView.getTag();
    }
    try {
      // The fourth line is hidden on every bind, so this list never shows it, even on recycled
      // rows.
      viewHolder.topContent4.setVisibility(View.GONE);
      final BoxItem item = getItemAt(position);
      final String friendName = item.getFriendName();
      viewHolder.dateView.setText(DateFormatter.format(item.getPurchasedAt(), false));
      ImageLoader.getInstance().load(viewHolder.imageView, ResourceUrls.imageUrl(item.getImageUrl()),
          Keys.ITEM_THUMBNAIL);
      viewHolder.topContent1.setText(item.getName());
      viewHolder.topContent2.setText(item.getTitle());
      // On the SELECTED tab the line always shows. A blank friend name gives the trial or
      // own-purchase label depending on the purchase type, and a name N gives from N. On other
      // tabs a name N gives to N and a blank name hides the line.
      if (activity.currentTab == ItemBoxTab.SELECTED) {
        viewHolder.topContent3.setVisibility(View.VISIBLE);
        if (StringUtil.isBlank(friendName)) {
          if (item.getPurchaseType() == PurchaseType.TRIAL.getCode()) {
            viewHolder.topContent3.setText(activity.getString(R.string.label_for_item_store_trial));
          } else {
            viewHolder.topContent3.setText(activity.getString(R.string.label_for_item_store_my_buy));
          }
        } else {
          viewHolder.topContent3.setText("from " + friendName);
        }
      } else if (StringUtil.isBlank(friendName)) {
        viewHolder.topContent3.setVisibility(View.GONE);
      } else {
        viewHolder.topContent3.setVisibility(View.VISIBLE);
        viewHolder.topContent3.setText("to " + friendName);
      }
      // Every branch sets the button's visibility and both click listeners, because a recycled row
      // may still carry those of another status.
      switch (item.getStatus()) {
        case 0:
          viewHolder.actionButton.setVisibility(View.GONE);
          viewHolder.actionButton.setOnClickListener(null);
          viewHolder.informView.setTextColor(activity.getResources().getColor(R.color.light_blue));
          viewHolder.informView.setText(activity.getString(R.string.message_for_item_store_purchase_amount_with_currency,
              item.getPrice(), item.getCurrency()));
          viewHolder.informView.setOnClickListener(null);
          break;
        // Status 3 shows the expired label in red and a remove button bound to this row's position
        // and item.
        case 3:
          viewHolder.actionButton.setVisibility(View.VISIBLE);
          viewHolder.actionButton.setText(activity.getString(R.string.text_for_remove));
          viewHolder.actionButton.setOnClickListener(new RemoveClickListener(this, position,
              item));
          viewHolder.informView.setTextColor(Color.RED);
          viewHolder.informView.setText(activity.getString(R.string.label_for_item_store_expired));
          viewHolder.informView.setOnClickListener(null);
          break;
        // Any status other than 0 and 3 shows a download button and the expiry date in blue.
        default:
          viewHolder.actionButton.setVisibility(View.VISIBLE);
          viewHolder.actionButton.setText(activity.getString(R.string.label_for_download));
          viewHolder.actionButton.setOnClickListener(new DownloadClickListener(this, item));
          viewHolder.informView.setTextColor(Color.BLUE);
          viewHolder.informView.setText(activity.getString(R.string.label_for_item_store_expired_at,
              DateFormatter.format(item.getExpiresAt(), true)));
          viewHolder.informView.setOnClickListener(null);
          break;
      }
    } catch (Exception e) {
      // A failure while binding is only logged; the row is still returned, possibly holding values
      // from an earlier bind.
      Logger.error(e);
    }
    return convertView;
  }
}
