/*
 * Reacts to a friend being tapped in the gift picker and allows at most one selected friend.
 * Tapping a selected friend deselects it at once. Tapping an unselected one while another is
 * selected shows an error toast. Otherwise selection waits on a server check whose reply
 * FriendAddCallback handles.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.widget.Toast;

import com.kakao.talk.activity.chat.FriendItem;
import com.kakao.talk.activity.friend.picker.FriendPickerCallback;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.util.ToastHelper;

import org.json.JSONArray;

final class FriendPickListener implements FriendPickerCallback {
  final ItemStoreAddFriendsActivity activity;

  FriendPickListener(final ItemStoreAddFriendsActivity activity1) {
    activity = activity1;
  }

  @Override
  public final boolean onFriendPicked(final FriendItem chatFriend) {
    if (!chatFriend.isSelected()) {
      if (activity.getSelectedFriends().size() > 0) {
        ToastHelper.showWithDuration(R.string.error_for_item_store_friends_exceed,
            Toast.LENGTH_SHORT);
        return true;
      }
    }

    if (chatFriend.isSelected()) {
      chatFriend.setSelected(false);
      activity.updateSelectedFriends();
      activity.refreshList();
      return true;
    }

    final FriendAddCallback cb = new FriendAddCallback(this, chatFriend);
    // The check is sent as a JSON array holding just this friend's user id.
    final JSONArray jsonArray = new JSONArray();
    jsonArray.put(chatFriend.getUserId());
    ApiRequests.getInstance().checkGiftReceivers(cb, jsonArray, activity.itemId);
    return true;
  }
}
